/*
 * Drives MainActivity under Robolectric from launch to restart: each test launches it through
 * launch(), moves the map camera or taps tabs, rows and buttons, then checks the markers, list
 * rows, dialogs, toasts and started intents that follow. moveMapTo ties a camera move to the site
 * provider's cache key, so a test goes on only after the fetch that move caused has landed. setUp
 * starts LocatorStandIn and clears the providers before every test. Tests that restart the
 * activity clear the providers again, so the new instance has only what the first one stored.
 * Private fields of the map tab and the map are read by name through field.
 */
package com.solbemex.cfnsitelocator.activity;

import static com.solbemex.cfnsitelocator.AppTestSupport.answerYes;
import static com.solbemex.cfnsitelocator.AppTestSupport.drawableOf;
import static com.solbemex.cfnsitelocator.AppTestSupport.field;
import static com.solbemex.cfnsitelocator.AppTestSupport.markerIcons;
import static com.solbemex.cfnsitelocator.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.solbemex.cfnsitelocator.AppTestSupport;
import com.solbemex.cfnsitelocator.Broadcasts;
import com.solbemex.cfnsitelocator.LocatorStandIn;
import com.solbemex.cfnsitelocator.NetworkType;
import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.activity.utility.SearchUtil;
import com.solbemex.cfnsitelocator.entity.CFNSite;
import com.solbemex.cfnsitelocator.entity.utility.TelephoneFormatter;
import com.solbemex.cfnsitelocator.fragments.SitesListFragment;
import com.solbemex.cfnsitelocator.provider.ProviderFactory;
import com.solbemex.cfnsitelocator.provider.SiteProvider;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final LatLng DALLAS = new LatLng(32.7767, -96.7970);
    static final LatLng DENVER = new LatLng(39.7392, -104.9903);
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LocatorStandIn.start();
        AppTestSupport.clearProviders();
    }

    /**
     * Package-visible so SearchTest can start the app the same way. setup() takes the activity
     * through create, start and resume, and idling the main looper then runs the work posted
     * during those steps, so callers get a map and first tab that are ready.
     */
    static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static GoogleMap map(MainActivity activity) {
        // The map fragment is found by its layout id rather than a tag, and getMap hands the map
        // back synchronously.
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    @SuppressWarnings("unchecked")
    static Map<Marker, CFNSite> markers(MainActivity activity) throws Exception {
        // The map tab keeps its marker-to-site pairs in a private siteMap field, read here by
        // name. The cast is unchecked because field gives back a plain Object.
        return (Map<Marker, CFNSite>) field(activity.getSupportFragmentManager().findFragmentByTag(MainActivity.MAP_TAB_NAME), "siteMap");
    }

    /** Moves the map as a user would, and waits for the sites that the move loads. */
    static Map<Marker, CFNSite> moveMapTo(MainActivity activity, LatLng place) throws Exception {
        final SiteProvider provider = ProviderFactory.getSiteProvider();
        // Waiting for READY first makes the key taken next belong to a finished fetch, so an
        // earlier fetch that ends late cannot change the key and end the wait below too soon.
        runUntil(() -> provider.getSiteProviderState() == SiteProvider.SiteProviderState.READY);
        final Object before = provider.getCacheKey();
        // Zoom 11 is also the zoom the restart check expects to get back.
        map(activity).moveCamera(CameraUpdateFactory.newLatLngZoom(place, 11));
        // A new cache key means the fetch for this move has stored its sites. The idle that
        // follows lets the map tab turn them into markers before they are read.
        runUntil(() -> !provider.getCacheKey().equals(before));
        shadowOf(Looper.getMainLooper()).idle();
        return markers(activity);
    }

    private static TabHost tabs(MainActivity activity) {
        return (TabHost) activity.findViewById(android.R.id.tabhost);
    }

    @Test
    public void mapLoadsSitesAsMarkersWithInfoWindowsAndKeepsItsCameraAcrossRestarts() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        // The map tab is the one selected straight after launch.
        assertEquals(MainActivity.MAP_TAB_NAME, tabs(activity).getCurrentTabTag());

        Map<Marker, CFNSite> markers = moveMapTo(activity, DENVER);
        assertFalse(markers.isEmpty());
        List<Integer> expected = new ArrayList<Integer>();
        for (CFNSite site : markers.values()) {
            // CFN sites must carry the blue pin and every other network the red pin, one expected
            // icon per site.
            expected.add(site.getNetworkType() == NetworkType.CFN ? R.drawable.blue_pin_marker : R.drawable.red_pin_marker);
        }
        List<Integer> icons = markerIcons(map(activity));
        // Marker order need not match site order, so the lists are compared both ways with
        // containsAll. The size check catches an extra or missing marker.
        assertTrue(icons.containsAll(expected) && expected.containsAll(icons) && icons.size() == markers.size());
        // Both pins must appear, so the Denver data really exercises both branches of the icon
        // choice.
        assertTrue(icons.contains(R.drawable.blue_pin_marker) && icons.contains(R.drawable.red_pin_marker));

        MapTabFragment mapTab = (MapTabFragment) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.MAP_TAB_NAME);
        boolean sawUnbranded = false;
        for (Map.Entry<Marker, CFNSite> entry : markers.entrySet()) {
            CFNSite site = entry.getValue();
            // The fragment's click handler runs first, as a tap would. The window is then shown,
            // and its rendered view is read from the map's infoWindow field.
            mapTab.onMarkerClick(entry.getKey());
            entry.getKey().showInfoWindow();
            View window = (View) field(map(activity), "infoWindow");
            // The call-out title is the brand for a branded site and the name otherwise. The
            // address line is checked separately below.
            assertEquals(site.getIsBranded() ? site.getBrand() : site.getName(),
                    ((TextView) window.findViewById(R.id.mapCallOutSiteName)).getText().toString());
            assertEquals(site.getAddress(), ((TextView) window.findViewById(R.id.mapCallOutAddress)).getText().toString());
            sawUnbranded |= !site.getIsBranded();
        }
        // At least one unbranded site must be seen, or the name branch of the title would go
        // unchecked.
        assertTrue(sawUnbranded);
        Marker first = markers.keySet().iterator().next();
        // Tapping an info window must start SiteDetailActivity with the tapped site as a
        // parcelable extra. The sites are matched by id, because the parcelled object is a new
        // instance.
        mapTab.onInfoWindowClick(first);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(markers.get(first).getId(), ((CFNSite) detail.getParcelableExtra("com.sesc.android.cfn.sitedetailactivity.cfnsite")).getId());

        // The activity is fully torn down and the providers cleared before relaunch, so the camera
        // that comes back must have been stored by the first instance. It must match Denver to
        // within 1e-4 degrees, at zoom 11.
        controller.pause().stop().destroy();
        AppTestSupport.clearProviders();
        CameraPosition restored = map(launch().get()).getCameraPosition();
        assertEquals(DENVER.latitude, restored.target.latitude, 1e-4);
        assertEquals(DENVER.longitude, restored.target.longitude, 1e-4);
        assertEquals(11, restored.zoom, 1e-6);
    }

    @Test
    public void mapSearchesAsFarAsTheCornerOfItsView() throws Exception {
        MainActivity activity = launch().get();
        // LocatorStandIn is stopped so that this server can bind its port. The app's next site
        // request then reaches the recorder, which answers with an empty site list.
        LocatorStandIn.stop();
        final List<String> queries = new CopyOnWriteArrayList<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", LocatorStandIn.PORT), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            // 12 is the exact byte length of the JSON body written on the next line, as
            // sendResponseHeaders requires for a fixed-length reply.
            exchange.sendResponseHeaders(200, 12);
            exchange.getResponseBody().write("{\"Sites\":[]}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        try {
            map(activity).moveCamera(CameraUpdateFactory.newLatLngZoom(DALLAS, 11));
            runUntil(() -> !queries.isEmpty());
        } finally {
            // The server is stopped in finally so the port is free even if the wait fails. The
            // next test's setUp needs that port to start LocatorStandIn again.
            server.stop(0);
        }
        // Screen point (0, 0) is the top-left corner of the view, projected back to a map
        // position.
        LatLng corner = map(activity).getProjection().fromScreenLocation(new Point(0, 0));
        float[] meters = new float[1];
        Location.distanceBetween(DALLAS.latitude, DALLAS.longitude, corner.latitude, corner.longitude, meters);
        // The radius is the corner's distance in miles, plus one, cut to a whole number.
        assertEquals(meters[0] / 1609.34 + 1, Integer.parseInt(queries.get(0).replaceAll(".*radius=", "")), 1.0);
    }

    @Test
    public void withoutAKnownPlaceTheMapShowsTheContinentAndAsksForAFix() throws Exception {
        // With no location known at launch, the camera must sit on the fixed default target at
        // zoom 6.
        MainActivity activity = launch().get();
        CameraPosition camera = map(activity).getCameraPosition();
        assertEquals(36.527295, camera.target.latitude, 1e-6);
        assertEquals(6, camera.zoom, 1e-6);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(DALLAS.latitude);
        fix.setLongitude(DALLAS.longitude);
        // A GPS fix is simulated after launch. Once the looper idles, the map's myLocation must
        // hold Dallas, which only happens if the activity asked for location updates.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DALLAS.latitude, ((Location) field(map(activity), "myLocation")).getLatitude(), 1e-9);
    }

    @Test
    public void everyTabOpensAgainAndAgain() {
        MainActivity activity = launch().get();
        TabHost tabs = tabs(activity);
        // Tabs 0 to 2 host fragments under these tags. Tab 3 is a plain settings view, picked out
        // by its fuel button.
        String[] fragmentTabs = {MainActivity.MAP_TAB_NAME, MainActivity.LIST_TAB_NAME, MainActivity.FAV_TAB_NAME};
        // Three rounds make every tab reopen after being left, not only open once.
        for (int round = 0; round < 3; round++) {
            for (int tab = 0; tab < 4; tab++) {
                tabs.setCurrentTab(tab);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < fragmentTabs.length; i++) {
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragmentTabs[i]);
                    // At each step only the fragment of the selected tab may be visible. The
                    // others may be absent or present but hidden.
                    assertEquals(i == tab, fragment != null && fragment.isVisible());
                }
                assertEquals(tab == 3, tabs.getCurrentView().findViewById(R.id.imageButtonFuel) != null);
            }
        }
        // After the cycling, the list and favourites fragments must still exist in the fragment
        // manager.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("list"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fav"));
    }

    private static SitesListFragment list(MainActivity activity, String tag) {
        return (SitesListFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View row(MainActivity activity, String tag, int position) {
        SitesListFragment list = list(activity, tag);
        // Passing null as the convert view makes the adapter build a fresh row each time. The
        // clicks below act on these rows directly, not on rows laid out on screen.
        return list.getListAdapter().getView(position, null, list.getListView());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listRowsShowSitesAndTheirButtonsWork() throws Exception {
        MainActivity activity = launch().get();
        moveMapTo(activity, DENVER);
        tabs(activity).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        List<CFNSite> sites = ProviderFactory.getSiteProvider().getSites();
        ListAdapter adapter = list(activity, "list").getListAdapter();
        // The list must hold one row per site the provider returned, in the same order, since rows
        // are matched to sites by index.
        assertEquals(sites.size(), adapter.getCount());

        boolean sawInvalidPhone = false;
        for (int i = 0; i < sites.size(); i++) {
            CFNSite site = sites.get(i);
            View row = row(activity, "list", i);
            assertEquals(site.getIsBranded() ? site.getBrand() : site.getName(), text(row, R.id.siteListItem_Name));
            // The distance is shown with one decimal and " mi", formatted in the default locale.
            // For example, 3.46 becomes "3.5 mi".
            assertEquals(String.format("%.1f mi", site.getDistanceFromSearchPoint()), text(row, R.id.siteListItem_Distance));
            assertEquals(site.getAddress(), text(row, R.id.siteListItem_Address));
            ImageView brand = (ImageView) row.findViewById(R.id.siteListItem_BrandImage);
            // The brand image is GONE for unbranded sites, and the call button is GONE for phone
            // numbers TelephoneFormatter rejects.
            assertEquals(site.getIsBranded() ? View.VISIBLE : View.GONE, brand.getVisibility());
            boolean validPhone = new TelephoneFormatter(site.getPhoneNumber()).getIsValid();
            assertEquals(validPhone ? View.VISIBLE : View.GONE, row.findViewById(R.id.CallSiteButton).getVisibility());
            sawInvalidPhone |= !validPhone;
        }
        // The Denver data must include a site with an invalid phone, so the hidden-button case is
        // covered.
        assertTrue(sawInvalidPhone);

        // The first site with a valid phone is taken, so the call button clicked below is visible
        // and wired.
        int callable = 0;
        while (!new TelephoneFormatter(sites.get(callable).getPhoneNumber()).getIsValid()) callable++;
        String formatted = new TelephoneFormatter(sites.get(callable).getPhoneNumber()).getFormattedNumber();
        row(activity, "list", callable).findViewById(R.id.CallSiteButton).performClick();
        // The call first asks for confirmation, showing the formatted number. answerYes accepts
        // it, and only then is the dial intent started.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(formatted));
        answerYes();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in, and the number in the data is
        // the formatted one.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + formatted, dial.getData().toString());

        View row = row(activity, "list", 0);
        // The same row view is clicked twice, so the star listener must toggle: the first click
        // adds the site and shows star_on, the second removes it again.
        row.findViewById(R.id.FavoriteButton).performClick();
        assertTrue(ProviderFactory.getFavoriteSiteProvider().isSiteAFavorite(sites.get(0)));
        assertEquals(android.R.drawable.star_on, drawableOf((ImageView) row.findViewById(R.id.FavoriteButton)));
        row.findViewById(R.id.FavoriteButton).performClick();
        assertFalse(ProviderFactory.getFavoriteSiteProvider().isSiteAFavorite(sites.get(0)));

        // Directions also go through a confirmation dialog before the intent starts.
        row.findViewById(R.id.dirButton).performClick();
        answerYes();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        CFNSite first = sites.get(0);
        // The geo URI is the site's latitude, a comma and space, its longitude, then the encoded
        // title in parentheses. For example, a site at 39.7, -104.9 titled "A B" gives
        // geo:0,0?q=39.7, -104.9(A%20B).
        assertEquals("geo:0,0?q=" + first.getLatitude() + ", " + first.getLongitude() + "("
                + Uri.encode(first.getIsBranded() ? first.getBrand() : first.getName()) + ")", directions.getData().toString());

        // A click on the row itself, not on one of its buttons, opens the site detail screen.
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void favoriteShowsInItsTabAfterRestartUntilUnstarred() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        moveMapTo(activity, DALLAS);
        tabs(activity).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Starring the first Dallas row must add exactly one entry to the favourites tab.
        row(activity, "list", 0).findViewById(R.id.FavoriteButton).performClick();
        tabs(activity).setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list(activity, "fav").getListAdapter().getCount());

        controller.pause().stop().destroy();
        // Clearing the providers before relaunch means the favourite seen afterwards comes from
        // stored data, not from an in-memory provider.
        AppTestSupport.clearProviders();
        MainActivity restarted = launch().get();
        tabs(restarted).setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list(restarted, "fav").getListAdapter().getCount());
        // Unstarring from the favourites tab, then idling, must refresh that list to empty. This
        // also leaves no favourite behind for later tests.
        row(restarted, "fav", 0).findViewById(R.id.FavoriteButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list(restarted, "fav").getListAdapter().getCount());
    }

    @Test
    public void failingServiceIsRetriedAndAnEmptyPlaceSaysSo() throws Exception {
        final MainActivity activity = launch().get();
        // The count is held in a one-element array so the anonymous receiver can change it.
        final int[] failures = {0};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                failures[0]++;
            }
        }, new IntentFilter(Broadcasts.SITES_UPDATE_FAILURE));
        LocatorStandIn.stop();
        map(activity).moveCamera(CameraUpdateFactory.newLatLngZoom(DALLAS, 11));
        // A SITES_UPDATE_FAILURE broadcast must arrive while the service is down.
        runUntil(() -> failures[0] > 0);
        LocatorStandIn.start();
        // Markers appear after the restart without any further camera move, so the failed fetch
        // must have been tried again.
        runUntil(() -> !markersOf(activity).isEmpty());

        // Around this point the sites come back empty. The map must then show no markers and toast
        // no_sites_error.
        moveMapTo(activity, new LatLng(45.0, -100.0));
        assertTrue(markers(activity).isEmpty());
        assertEquals(context.getString(R.string.no_sites_error), ShadowToast.getTextOfLatestToast());
    }

    private static Map<Marker, CFNSite> markersOf(MainActivity activity) {
        try {
            return markers(activity);
        } catch (Exception e) {
            // Wraps the checked exception so markers can be polled inside the runUntil lambda.
            throw new AssertionError(e);
        }
    }

    @Test
    public void settingsTabOpensTheFilterScreensAndSetsCfnOnlyAndReset() throws Exception {
        MainActivity activity = launch().get();
        TabHost tabs = tabs(activity);
        tabs.setCurrentTab(3);
        View settings = tabs.getCurrentView();
        int[] buttons = {R.id.imageButtonFuel, R.id.imageButtonDriver, R.id.imageButtonSite, R.id.imageButtonTruck, R.id.imageButtonBrands};
        // The buttons and screens are paired by index: each button must start the matching
        // settings screen.
        Class<?>[] screens = {settingsFuelTypes.class, settingsDriver.class, settingsSiteFacilities.class, settingsTruckSpecs.class, settingsBrands.class};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // A separate SearchUtil sees the setting the checkbox wrote, so the value lives in shared
        // storage, not in one instance.
        SearchUtil searchUtil = new SearchUtil(context);
        settings.findViewById(R.id.checkBoxIsCFNOnly).performClick();
        assertTrue(searchUtil.getCFNOnly());
        tabs.setCurrentTab(0);
        Map<Marker, CFNSite> markers = moveMapTo(activity, DALLAS);
        assertFalse(markers.isEmpty());
        // With CFN-only on, every site loaded for Dallas must be on the CFN network.
        for (CFNSite site : markers.values()) assertEquals(NetworkType.CFN, site.getNetworkType());

        searchUtil.setHasDiesel(true);
        searchUtil.setHasBrand("Speedy", false);
        // Reset all must turn diesel back off and turn the Speedy brand back on, restoring both to
        // their defaults.
        settings.findViewById(R.id.settings_resetall).performClick();
        assertFalse(searchUtil.getHasDiesel());
        assertTrue(searchUtil.getHasBrand("Speedy"));
    }
}
