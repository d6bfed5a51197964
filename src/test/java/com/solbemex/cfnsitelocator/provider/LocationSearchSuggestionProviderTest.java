/*
 * Tests LocationSearchSuggestionProvider once its search data is built: prefix matching of cities
 * and brands under a result limit, the broadcasts sent around a build, and a history of picked
 * locations that a new provider reads back. built() starts the build with initialize() and waits
 * on the global being-built flag. It then idles the main looper so that posted work and broadcasts
 * have run. Every test goes through built() before it queries.
 */
package com.solbemex.cfnsitelocator.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.solbemex.cfnsitelocator.Globals;
import com.solbemex.cfnsitelocator.entity.SearchLocation;
import com.solbemex.cfnsitelocator.entity.SearchLocationFactory;
import com.solbemex.cfnsitelocator.entity.SearchTextPotentialMatch;
import com.solbemex.cfnsitelocator.entity.definition.BrandFilter;
import com.solbemex.cfnsitelocator.entity.utility.Coordinate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationSearchSuggestionProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static LocationSearchSuggestionProvider built(Context context) throws InterruptedException {
        LocationSearchSuggestionProvider provider = new LocationSearchSuggestionProvider(context);
        provider.initialize();
        // Polls up to 100 times at 50 ms, about five seconds, for the build to clear the flag; a
        // timeout does not fail here, only the later assertions do.
        for (int i = 0; i < 100 && Globals.getIsSearchDBBeingBuilt(); i++) {
            Thread.sleep(50);
        }
        // Broadcasts and callbacks posted to the main thread run only when the Robolectric main
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return provider;
    }

    private static List<String> texts(List<SearchTextPotentialMatch> matches) {
        List<String> result = new ArrayList<String>();
        for (SearchTextPotentialMatch match : matches) {
            result.add(match.getDisplayText());
        }
        return result;
    }

    @Test
    public void typedTextGivesMatchingCitiesAndBrandsWithinTheLimit() throws Exception {
        LocationSearchSuggestionProvider provider = built(context);

        // Upper and lower case prefixes both match, and the second call shows the count argument
        // capping the results at 2.
        assertEquals(List.of("Dallas, TX", "Davenport, IA", "Dayton, OH"), texts(provider.listSearchTextPotentialMatches("DA", 10)));
        assertEquals(2, provider.listSearchTextPotentialMatches("da", 2).size());
        // A prefix containing a space matches a brand name of two words.
        assertEquals(List.of("Tire Kingdom"), texts(provider.listSearchTextPotentialMatches("tire k", 10)));
        SearchTextPotentialMatch brand = provider.listSearchTextPotentialMatches("Monro", 10).get(0);
        // Brand matches carry the brand type identifier, which selectSearchLocation is later given
        // to pick what it builds.
        assertEquals(SearchLocationFactory.getBrandLocationTypeIdentifier(), brand.getCodedIdentifier());
        assertTrue(provider.listSearchTextPotentialMatches("zz", 10).isEmpty());
    }

    @Test
    public void buildingIsAnnouncedUnavailableThenAvailable() throws Exception {
        final List<String> seen = new ArrayList<String>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The flag is read when each broadcast is delivered; both are delivered only once
                // the looper is idled, after the build has finished, so each reads "built".
                seen.add(intent.getAction() + (Globals.getIsSearchDBBeingBuilt() ? " building" : " built"));
            }
        };
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.registerReceiver(receiver, new IntentFilter("com.solbemex.fuelman.android.provider.SearchUnAvailable"));
        lbm.registerReceiver(receiver, new IntentFilter("com.solbemex.fuelman.android.provider.SearchAvailable"));

        LocationSearchSuggestionProvider provider = built(context);
        // Even with initialize called twice, only one unavailable and available pair is received.
        provider.initialize();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(Globals.getIsSearchDBBeingBuilt());
        assertEquals(List.of("com.solbemex.fuelman.android.provider.SearchUnAvailable built",
                "com.solbemex.fuelman.android.provider.SearchAvailable built"), seen);
    }

    @Test
    public void pickedLocationComesBackFirstInHistoryOnceAfterRestart() throws Exception {
        LocationSearchSuggestionProvider provider = built(context);
        // History is empty before anything has been picked.
        assertTrue(provider.listHistoricSearchTextPotentialMatches().isEmpty());
        SearchTextPotentialMatch dallas = provider.listSearchTextPotentialMatches("Dallas", 1).get(0);
        SearchTextPotentialMatch speedy = provider.listSearchTextPotentialMatches("Speedy", 1).get(0);

        // Picking a city returns its location, here Dallas at latitude 32.7767.
        SearchLocation picked = provider.selectSearchLocation(dallas.getIdentity(), dallas.getCodedIdentifier());
        assertEquals(32.7767, picked.getCoordinate().getLat(), 1e-9);
        // A brand pick returns an object that is both a BrandFilter and a SearchLocation, and its
        // coordinate is the current location it is given.
        BrandFilter brand = (BrandFilter) provider.selectSearchLocation(speedy.getIdentity(), speedy.getCodedIdentifier());
        // A brand search runs from the place it is given.
        brand.setCurrentLocation(new Coordinate(32.78, -96.8));
        assertEquals(32.78, ((SearchLocation) brand).getCoordinate().getLat(), 1e-9);
        // Picking Dallas a second time keeps it at the front of the history and does not add a
        // second entry.
        provider.selectSearchLocation(dallas.getIdentity(), dallas.getCodedIdentifier());

        // A newly built provider reads the history back, each entry recoded with its historic
        // type.
        List<SearchTextPotentialMatch> history = built(context).listHistoricSearchTextPotentialMatches();
        assertEquals(List.of("Dallas, TX", "Speedy"), texts(history));
        assertEquals(SearchLocationFactory.getHistoricCityLocationTypeIdentifier(), history.get(0).getCodedIdentifier());
        assertEquals(SearchLocationFactory.getHistoricBrandLocationTypeIdentifier(), history.get(1).getCodedIdentifier());

        // A history entry picked again moves to the front, keeping its coordinate.
        SearchLocation again = provider.selectSearchLocation(history.get(1).getIdentity(), history.get(1).getCodedIdentifier());
        assertTrue(again.existsInHistory());
        assertEquals(List.of("Speedy", "Dallas, TX"), texts(provider.listHistoricSearchTextPotentialMatches()));
        // Selecting by identity with the historic city type still yields the Dallas longitude.
        assertEquals(-96.7970, provider.selectSearchLocation(dallas.getIdentity(),
                SearchLocationFactory.getHistoricCityLocationTypeIdentifier()).getCoordinate().getLon(), 1e-9);
        // An unknown identity gives null.
        assertNull(provider.selectSearchLocation(9999, dallas.getCodedIdentifier()));
    }
}
