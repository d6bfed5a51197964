/*
 * Drives SiteDetailActivity under Robolectric by passing a CFNSite in the launching intent, then
 * reads views inside its tab host to check the labels, service icons, map pin, call and directions
 * prompts, favorite star and back button. site() builds every test site with the same coordinates,
 * address and bit fields, varying only brand, network, phone and hours. open() wraps the site in
 * the intent extra and brings the activity up. tab() switches the TabHost before each lookup, so
 * every read depends on which tab was made current last.
 */
package com.solbemex.cfnsitelocator.activity;

import static com.solbemex.cfnsitelocator.AppTestSupport.answerYes;
import static com.solbemex.cfnsitelocator.AppTestSupport.drawableOf;
import static com.solbemex.cfnsitelocator.AppTestSupport.markerIcons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.solbemex.cfnsitelocator.AppTestSupport;
import com.solbemex.cfnsitelocator.NetworkType;
import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.entity.CFNSite;
import com.solbemex.cfnsitelocator.provider.FavoriteSiteProvider;
import com.solbemex.cfnsitelocator.provider.ProviderFactory;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SiteDetailActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every site built here carries the same four bit fields, so one site decides what each tab
     * marks available; 2.46 is the only argument that rounds to the 2.5 the info tab shows.
     */
    static CFNSite site(int id, String brand, NetworkType network, String phone, String hours) {
        return new CFNSite(id, 32.78, -96.8, "Depot " + id, "12 Main St", "Dallas", "TX", "75201",
                phone, hours, "I-35", "4", brand, 2.46, 0x09, 0x05, 0x14, 0x21, network);
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshProviders(context);
    }

    private SiteDetailActivity open(CFNSite site) {
        Intent intent = new Intent(context, SiteDetailActivity.class);
        // This key string must match the one SiteDetailActivity reads the site from.
        intent.putExtra("com.sesc.android.cfn.sitedetailactivity.cfnsite", site);
        // setup() takes the activity through create, start and resume, so the tab host and map
        // fragment exist by the time get() returns.
        return Robolectric.buildActivity(SiteDetailActivity.class, intent).setup().get();
    }

    /** The content of a tab; under Robolectric the tab host keeps it apart from the window. */
    private static View tab(SiteDetailActivity activity, int index) {
        TabHost tabs = (TabHost) activity.findViewById(R.id.siteDetail_tabhost);
        // getCurrentView returns only the current tab's content, so the tab must be selected
        // first; the lookups below use 0 for info, 1 fuel, 2 driver comforts, 3 site details and 4
        // truck specifics.
        tabs.setCurrentTab(index);
        return tabs.getCurrentView();
    }

    private static String text(SiteDetailActivity activity, int id) {
        // Always reads from tab 0, so calling it also switches the host back to the info tab.
        return ((TextView) tab(activity, 0).findViewById(id)).getText().toString();
    }

    private static List<Integer> markers(SiteDetailActivity activity) throws Exception {
        // markerIcons yields one drawable id per marker on the detail map, which lets the pin
        // colour be compared as a list.
        return markerIcons(((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.siteDetailMap)).getMap());
    }

    @Test
    public void showsBrandOrNameAddressHoursDistanceAndPin() throws Exception {
        SiteDetailActivity branded = open(site(1, "Shell", NetworkType.CFN, "2145550100", "24 hours"));
        assertEquals("Shell", text(branded, R.id.siteLabel));
        assertEquals(R.drawable.shell, drawableOf((ImageView) tab(branded, 0).findViewById(R.id.brandImage)));
        assertEquals("12 Main St", text(branded, R.id.addressLine1));
        assertEquals("Dallas, TX 75201", text(branded, R.id.addressCityStateZip));
        assertEquals("24 hours", text(branded, R.id.hoursOfOperation));
        // The distance is shown to one decimal with a trailing space, so 2.46 becomes "2.5 miles
        // ".
        assertEquals("2.5 miles ", text(branded, R.id.distance));
        // A CFN site gets the blue pin; the FLEETWIDE site below gets the red one.
        assertEquals(List.of(R.drawable.blue_pin_marker), markers(branded));

        // A brand of a single space counts as no brand: the label falls back to the site name, the
        // brand image is hidden, and empty hours show as "--".
        SiteDetailActivity unbranded = open(site(2, " ", NetworkType.FLEETWIDE, "2145550100", ""));
        assertEquals("Depot 2", text(unbranded, R.id.siteLabel));
        assertEquals(View.GONE, tab(unbranded, 0).findViewById(R.id.brandImage).getVisibility());
        assertEquals("--", text(unbranded, R.id.hoursOfOperation));
        assertEquals(List.of(R.drawable.red_pin_marker), markers(unbranded));
    }

    /**
     * Fails if the icon is neither service drawable, so an unset image cannot pass as unavailable.
     */
    private static boolean available(View tab, int id) {
        int drawable = drawableOf((ImageView) tab.findViewById(id));
        assertTrue(drawable == R.drawable.service_available || drawable == R.drawable.service_unavailable);
        return drawable == R.drawable.service_available;
    }

    @Test
    public void eachTabShowsItsItemsBySiteBits() {
        SiteDetailActivity activity = open(site(3, "Shell", NetworkType.CFN, "2145550100", ""));
        View fuel = tab(activity, 1);
        // The fuel tab repeats the brand label, so the header is checked away from the info tab
        // too.
        assertEquals("Shell", ((TextView) fuel.findViewById(R.id.siteLabel)).getText().toString());
        assertTrue(available(fuel, R.id.fuelDiesel) && available(fuel, R.id.fuelGas));
        for (int id : new int[] {R.id.fuelBioDiesel, R.id.fuelE85, R.id.fuelCNG, R.id.fuelGasAndDiesel, R.id.fuelKerosene, R.id.fuelOil, R.id.fuelPropane}) {
            assertFalse(available(fuel, id));
        }
        View driver = tab(activity, 2);
        assertTrue(available(driver, R.id.driverComforts24HrSvc) && available(driver, R.id.driverComfortsATM));
        assertFalse(available(driver, R.id.driverComforts24HrRestaurant) || available(driver, R.id.driverComfortsShower));
        View siteTab = tab(activity, 3);
        assertTrue(available(siteTab, R.id.siteDetailsHighwayAccess) && available(siteTab, R.id.siteDetailsPayAtPump));
        for (int id : new int[] {R.id.siteDetailsUnattended, R.id.siteDetailsTruckStop, R.id.siteDetailsMaintenance, R.id.siteDetailsCStore}) {
            assertFalse(available(siteTab, id));
        }
        View truck = tab(activity, 4);
        assertTrue(available(truck, R.id.truckSpecificsScales) && available(truck, R.id.truckSpecificsTruckParking));
        assertFalse(available(truck, R.id.truckSpecifics18WheelAccess) || available(truck, R.id.truckSpecificsTruckWash)
                || available(truck, R.id.truckSpecificsTruckHighSpeedPumps));
    }

    @Test
    public void callAsksWithTheFormattedNumberAndDialsOnYes() {
        // A dotted ten-digit number is reformatted to (214) 555-0100 in both the prompt and the
        // tel: URI.
        SiteDetailActivity activity = open(site(4, "Shell", NetworkType.CFN, "214.555.0100", ""));
        tab(activity, 0).findViewById(R.id.CallSiteButton1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Call (214) 555-0100?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dismissal triggered by the negative button run before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Answering no starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tab(activity, 0).findViewById(R.id.CallSiteButton1).performClick();
        answerYes();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:(214) 555-0100", dial.getData().toString());

        // This number gets no call button at all rather than a prompt.
        SiteDetailActivity invalid = open(site(5, "Shell", NetworkType.CFN, "0000000000", ""));
        assertEquals(View.GONE, tab(invalid, 0).findViewById(R.id.CallSiteButton1).getVisibility());
    }

    @Test
    public void starTogglesTheFavoriteAndACfnFavoriteKeepsItsNetwork() {
        SiteDetailActivity activity = open(site(6, "Shell", NetworkType.CFN, "2145550100", ""));
        ImageView star = (ImageView) tab(activity, 0).findViewById(R.id.FavoriteButton1);
        // The first click stores the site as a favorite and swaps the star to star_on.
        star.performClick();
        assertEquals(android.R.drawable.star_on, drawableOf(star));
        // A new provider reads the stored favorites back, so this checks that the CFN network type
        // survives storage.
        CFNSite stored = new FavoriteSiteProvider(context).getSites().get(0);
        assertEquals(NetworkType.CFN, stored.getNetworkType());

        star.performClick();
        assertEquals(android.R.drawable.star_off, drawableOf(star));
        // The second click removes the favorite, and the provider from ProviderFactory no longer
        // reports it.
        assertFalse(ProviderFactory.getFavoriteSiteProvider().isSiteAFavorite(stored));
    }

    @Test
    public void directionsSendsAGeoIntentOnYesAndBackCloses() {
        // With an empty brand, the geo query uses the site name as its label.
        SiteDetailActivity activity = open(site(7, "", NetworkType.FLEETWIDE, "2145550100", ""));
        tab(activity, 0).findViewById(R.id.dirButton1).performClick();
        answerYes();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The query is the latitude and longitude followed by the URL-encoded name in parentheses.
        assertEquals("geo:0,0?q=32.78, -96.8(Depot%207)", directions.getData().toString());

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
