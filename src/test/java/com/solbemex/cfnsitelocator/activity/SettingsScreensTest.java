/*
 * Checks each settings screen against SearchUtil's stored search filters, and checks that
 * switched-on filters narrow what a SiteProvider fetch from LocatorStandIn returns. checkScreen is
 * the shared walk: a toggle mirrors and flips its flag, the change survives rebuilding the screen,
 * and clear-all then set-all move every toggle and flag together while sending one MAP_UPDATE
 * broadcast per toggle. Each screen test passes its toggle ids and flag getters in matching order,
 * since index i of one is checked against index i of the other.
 */
package com.solbemex.cfnsitelocator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ToggleButton;

import com.solbemex.cfnsitelocator.AppTestSupport;
import com.solbemex.cfnsitelocator.Broadcasts;
import com.solbemex.cfnsitelocator.LocatorStandIn;
import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.activity.utility.SearchUtil;
import com.solbemex.cfnsitelocator.entity.CFNSite;
import com.solbemex.cfnsitelocator.entity.utility.Coordinate;
import com.solbemex.cfnsitelocator.provider.SiteProvider;

import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This instance is separate from the ones the screens use, so it reads the stored values the
     * screens write.
     */
    private final SearchUtil searchUtil = new SearchUtil(context);
    /**
     * Counted by the receiver that checkScreen registers, and reset before each clear-all or
     * set-all click.
     */
    private int mapUpdates;

    private <T extends Activity> void checkScreen(Class<T> screen, int[] toggles, List<Predicate<SearchUtil>> flags) throws Exception {
        AppTestSupport.freshBroadcasts();
        // Local broadcasts are delivered through the main looper, so the count only grows when the
        // looper idles.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                mapUpdates++;
            }
        }, new IntentFilter(Broadcasts.MAP_UPDATE));

        T activity = Robolectric.buildActivity(screen).setup().get();
        ToggleButton first = (ToggleButton) activity.findViewById(toggles[0]);
        boolean before = first.isChecked();
        // The first toggle must open showing its stored flag. Its label must not be empty, and it
        // must change when clicked, so on and off read differently.
        assertEquals(flags.get(0).test(searchUtil), before);
        assertFalse(first.getText().toString().isEmpty());
        CharSequence shownBefore = first.getText();
        first.performClick();
        // One click must flip the stored flag, not only the button.
        assertEquals(!before, flags.get(0).test(searchUtil));
        assertFalse(shownBefore.equals(first.getText()));
        // Every settings screen uses the same back-button id, and clicking it finishes the screen.
        activity.findViewById(R.id.settings_site_fac_back).performClick();
        assertTrue(activity.isFinishing());

        T again = Robolectric.buildActivity(screen).setup().get();
        // A freshly built screen must show the flipped state, so the toggle's change was stored,
        // not kept in the view.
        assertEquals(!before, ((ToggleButton) again.findViewById(toggles[0])).isChecked());
        // Clear-all runs first and set-all second, so each ends with every toggle and flag at its
        // own value, whatever the state before.
        for (int id : new int[] {R.id.settings_site_fac_clearall, R.id.settings_site_fac_setall}) {
            mapUpdates = 0;
            again.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            boolean expected = id == R.id.settings_site_fac_setall;
            for (int i = 0; i < toggles.length; i++) {
                assertEquals(expected, ((ToggleButton) again.findViewById(toggles[i])).isChecked());
                assertEquals(expected, flags.get(i).test(searchUtil));
            }
            // Each button must send exactly one MAP_UPDATE per toggle on the screen.
            assertEquals(toggles.length, mapUpdates);
        }
    }

    @Test
    public void fuelScreen() throws Exception {
        checkScreen(settingsFuelTypes.class,
                new int[] {R.id.hasDiesel, R.id.hasBioDiesel, R.id.hasE85, R.id.hasGas, R.id.buttonHasCNG,
                        R.id.buttonHasgasAndDiesel, R.id.buttonHasKerosene, R.id.buttonHasOil, R.id.buttonHasPropane},
                List.of(SearchUtil::getHasDiesel, SearchUtil::getHasBioDiesel, SearchUtil::getHasE85, SearchUtil::getHasGas,
                        SearchUtil::getHasCNG, SearchUtil::getHasGasAndDiesel, SearchUtil::getHasKerosene,
                        SearchUtil::getHasOil, SearchUtil::getHasPropane));
    }

    @Test
    public void driverScreen() throws Exception {
        checkScreen(settingsDriver.class,
                new int[] {R.id.has24HourService, R.id.has24HourRestaurant, R.id.hasATM, R.id.hasShowers},
                List.of(SearchUtil::getHas24HourService, SearchUtil::getHas24HourRestaurant, SearchUtil::getHasATM,
                        SearchUtil::getHasShowers));
    }

    @Test
    public void siteFacilitiesScreen() throws Exception {
        checkScreen(settingsSiteFacilities.class,
                new int[] {R.id.hasHiWayAccessButton, R.id.ToggleHasTuckStop, R.id.ToggleConvenienceStore,
                        R.id.TogglePayAtPump, R.id.ToggleHasUnattended, R.id.ToggleHasMaintenenace},
                List.of(SearchUtil::getHasHwyAccess, SearchUtil::getHasTruckStop, SearchUtil::getHasConvenienceStore,
                        SearchUtil::getHasPayAtPump, SearchUtil::getHasUnattended, SearchUtil::getHasMaintenance));
    }

    @Test
    public void truckScreen() throws Exception {
        checkScreen(settingsTruckSpecs.class,
                new int[] {R.id.buttonhasTruckAccess, R.id.buttonHastruckwash, R.id.buttonhasScales,
                        R.id.buttonHashighspeedpumps, R.id.buttonHastruckparking},
                List.of(SearchUtil::getHas18WheelAccess, SearchUtil::getHasTruckWash, SearchUtil::getHasScales,
                        SearchUtil::getHasHighSpeedPumps, SearchUtil::getHasTruckParking));
    }

    @Test
    public void brandsScreenLeavesAllOtherAsItWas() throws Exception {
        // Brand set-all and clear-all must leave the all-other-brands flag false, as checked at
        // the end.
        searchUtil.setHasAllOtherBrands(false);
        String[] keys = {"monro", "aamco", "firestone", "meineke", "cottman", "merchant_tires", "independent_locations",
                "maaco", "ntb", "tire_kingdom", "speedy", "mr_tire"};
        int[] toggles = {R.id.ToggleButtonMonroe, R.id.ToggleButtonAAMCO, R.id.ToggleButtonFirestone,
                R.id.ToggleButtonMeineke, R.id.ToggleButtonCottman, R.id.ToggleButtonMerchantTires,
                R.id.ToggleButtonIndependent_Locations, R.id.ToggleButtonMaaco, R.id.ToggleButtonNTB,
                R.id.ToggleButtonTire_Kingdom, R.id.ToggleButtonSpeedy, R.id.ToggleButtonMr_Tire};
        // The generic array is created raw, and each lambda captures its own copy of the key from
        // its loop pass.
        Predicate<SearchUtil>[] flags = new Predicate[keys.length];
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            flags[i] = util -> util.getHasBrand(key);
        }
        checkScreen(settingsBrands.class, toggles, List.of(flags));
        // The brand list and the sites spell it "Monro": that is the key the filter reads.
        assertTrue(searchUtil.getHasBrand("Monro"));
        assertFalse(searchUtil.getHasAllOtherBrands());
    }

    private List<CFNSite> fetchDallas(SiteProvider provider) throws Exception {
        // fetchSites must accept the request. awaitReady then blocks until its results are stored,
        // so getSites returns this fetch's sites.
        assertTrue(provider.fetchSites(new Coordinate(32.7767, -96.7970), 15, 0, 0, 0, 0, 0, 0));
        LocatorStandIn.awaitReady(context, provider);
        return provider.getSites();
    }

    @Test
    public void switchedOnFiltersNarrowTheNextFetchAndResetBringsThemBack() throws Exception {
        LocatorStandIn.start();
        SiteProvider provider = new SiteProvider(context);
        int all = fetchDallas(provider).size();

        Activity facilities = Robolectric.buildActivity(settingsSiteFacilities.class).setup().get();
        // With highway access and pay-at-pump switched on, the next fetch must return some sites,
        // but fewer than before. Each site returned has every bit of the 0x21 mask set in its
        // facilities value.
        facilities.findViewById(R.id.hasHiWayAccessButton).performClick();
        facilities.findViewById(R.id.TogglePayAtPump).performClick();
        List<CFNSite> equipped = fetchDallas(provider);
        assertTrue(equipped.size() > 0 && equipped.size() < all);
        for (CFNSite site : equipped) assertEquals(0x21, site.getSiteFacilities() & 0x21);

        // Facilities are reset first, so only the Monro switch-off narrows the next fetch.
        searchUtil.resetFilters();
        Robolectric.buildActivity(settingsBrands.class).setup().get().findViewById(R.id.ToggleButtonMonroe).performClick();
        List<CFNSite> withoutMonro = fetchDallas(provider);
        // Exactly one Dallas site must disappear, and no remaining site may be Monro-branded.
        assertEquals(all - 1, withoutMonro.size());
        for (CFNSite site : withoutMonro) assertFalse("Monro".equals(site.getBrand()));
        // Monro is the sixth brand, so its bit (32) is the one cleared from the brand mask.
        assertEquals(4095 - 32, searchUtil.getFilterBrand());

        searchUtil.setHasDiesel(true);
        searchUtil.setHasScales(true);
        searchUtil.setHasATM(true);
        searchUtil.setHasTruckStop(true);
        searchUtil.setHasAllOtherBrands(false);
        searchUtil.resetFilters();
        // resetFilters must zero all four filter masks, turn every listed brand and all-other back
        // on, and bring the fetch back to the unfiltered count.
        assertEquals(0, searchUtil.getFilterFuel() + searchUtil.getFilterTruck() + searchUtil.getFilterDriver() + searchUtil.getFilterSite());
        for (String brand : SearchUtil.getBrands()) assertTrue(brand, searchUtil.getHasBrand(brand));
        assertTrue(searchUtil.getHasAllOtherBrands());
        assertEquals(all, fetchDallas(provider).size());
    }
}
