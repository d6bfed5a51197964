/*
 * Runs the whole app under Robolectric and prints what it shows; nothing is asserted. The locator
 * process is started and the shadow LocationManager is given a last known network location before
 * MainActivity is built, so anything that reads the device location at startup finds it. The tabs
 * are walked and labelled. Then show prints the map's camera and sites twice: after startup and
 * after a camera move.
 */
package com.solbemex.cfnsitelocator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TabHost;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.solbemex.cfnsitelocator.activity.MainActivity;
import com.solbemex.cfnsitelocator.entity.CFNSite;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, its host here, against the locator stand-in, and prints what
 * its first screen shows: `mvn -B -q test -Pstart` (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        LocatorStandIn.start();
        System.out.println("Locator stand-in on 127.0.0.1:" + LocatorStandIn.PORT);
        // The emulated device stands in downtown Dallas.
        Location device = new Location(LocationManager.NETWORK_PROVIDER);
        device.setLatitude(32.7800);
        device.setLongitude(-96.8000);
        // MainActivity.handleSearch reads the last known location of exactly this provider, so a
        // search that uses the current location centers on these coordinates.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, device);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = (TabHost) activity.findViewById(android.R.id.tabhost);
        StringBuilder labels = new StringBuilder();
        // Walks from the last tab down to the first and puts each label in front, so the line
        // lists the tabs in their own order (mapTab first, settingsTab last). The loop ends with
        // tab 0, the Map tab, showing. Visiting each tab also makes onTabChanged add the List and
        // Favorites fragments.
        for (int i = 3; i >= 0; i--) {
            tabs.setCurrentTab(i);
            labels.insert(0, "[" + shadowOf(tabs).getCurrentTabSpec() .getTag() + ": "
                    + shadowOf(shadowOf(tabs).getCurrentTabSpec()).getIndicatorLabel() + "] ");
        }
        System.out.println("Tabs: " + labels + "- showing " + tabs.getCurrentTabTag());

        GoogleMap map = ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        show(activity, map, "At start");
        System.out.println("Moving the map over Dallas, as a user would ...");
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(32.7767, -96.7970), 11));
        show(activity, map, "After the move");
        LocatorStandIn.stop();
    }

    @SuppressWarnings("unchecked")
    private static void show(MainActivity activity, GoogleMap map, String when) throws Exception {
        // The 50 rounds move the looper clock on by 5 seconds, while the 20 ms sleeps give worker
        // threads about one second of real time to answer.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // siteMap is a private field of the Map tab's fragment, read by reflection; its values are
        // the sites whose markers are on the map.
        Map<Marker, CFNSite> markers = (Map<Marker, CFNSite>) AppTestSupport.field(
                activity.getSupportFragmentManager().findFragmentByTag("mapTab"), "siteMap");
        System.out.println(when + ": camera " + map.getCameraPosition().target + " zoom " + map.getCameraPosition().zoom
                + "; last message: " + ShadowToast.getTextOfLatestToast() + "; " + markers.size() + " sites on the map");
        for (CFNSite site : markers.values()) {
            System.out.println(String.format("  %s pin  %-22s %s, %s  (%.1f mi)", site.getNetworkType() == NetworkType.CFN ? "blue" : "red ",
                    site.getIsBranded() ? site.getBrand() : site.getName(), site.getAddress(), site.getCity(),
                    site.getDistanceFromSearchPoint()));
        }
    }
}
