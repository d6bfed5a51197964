/*
 * Exercises the app's search paths: an address typed on the list tab, the suggestion content
 * provider, suggestions picked or queries sent as intents, and the enabled state of the search
 * menu item. A Robolectric shadow replaces Geocoder, so only names starting with "dallas" resolve,
 * and always to one coordinate. Each fetch is awaited by watching the site provider's cache key
 * change and its state return to READY, then idling the main looper so the UI catches up. The app
 * is started through MainActivityTest.launch, with setUp starting LocatorStandIn and clearing the
 * providers first.
 */
package com.solbemex.cfnsitelocator.activity;

import static com.solbemex.cfnsitelocator.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TabHost;

import com.solbemex.cfnsitelocator.AppTestSupport;
import com.solbemex.cfnsitelocator.Globals;
import com.solbemex.cfnsitelocator.LocatorStandIn;
import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.entity.SearchLocationFactory;
import com.solbemex.cfnsitelocator.entity.SearchTextPotentialMatch;
import com.solbemex.cfnsitelocator.entity.utility.Coordinate;
import com.solbemex.cfnsitelocator.fragments.SitesListFragment;
import com.solbemex.cfnsitelocator.provider.LocationSearchSuggestionProvider;
import com.solbemex.cfnsitelocator.provider.ProviderFactory;
import com.solbemex.cfnsitelocator.provider.SiteProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchTest.KnowsDallasGeocoder.class)
public class SearchTest {
    /**
     * The suggestion provider's authority prefix: query paths such as search_suggest_query are
     * appended to it.
     */
    private static final String SUGGESTIONS = "content://" + "com.solbemex.fuelman.android.locationsearchsuggestioncontentprovider/";
    private final Context context = RuntimeEnvironment.getApplication();

    /** A geocoder that knows one address. */
    @Implements(Geocoder.class)
    public static class KnowsDallasGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<Address>();
            if (name.toLowerCase(Locale.US).startsWith("dallas")) {
                Address address = new Address(Locale.US);
                address.setLatitude(32.7767);
                address.setLongitude(-96.7970);
                found.add(address);
            }
            return found;
        }
    }

    @Before
    public void setUp() throws Exception {
        LocatorStandIn.start();
        AppTestSupport.clearProviders();
    }

    /** The app, its map open on the continent: it loads nothing until the camera moves. */
    private static MainActivity started() throws Exception {
        return MainActivityTest.launch().get();
    }

    private static void awaitFetch(UUID before) throws Exception {
        final SiteProvider provider = ProviderFactory.getSiteProvider();
        // Both conditions must hold. A new key alone may be seen while the fetch is still running,
        // and READY alone may be left over from before the action.
        runUntil(() -> !provider.getCacheKey().equals(before) && provider.getSiteProviderState() == SiteProvider.SiteProviderState.READY);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addressSearchOnTheListTabFillsTheListAndTheMap() throws Exception {
        MainActivity activity = started();
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        EditText address = (EditText) activity.findViewById(R.id.editAddress);
        SitesListFragment list = (SitesListFragment) activity.getSupportFragmentManager().findFragmentByTag("list");

        address.setText("Dallas, TX");
        UUID before = ProviderFactory.getSiteProvider().getCacheKey();
        // The search button geocodes the typed text and starts a fetch around the result.
        activity.findViewById(R.id.btnSearch).performClick();
        awaitFetch(before);
        int found = ProviderFactory.getSiteProvider().getSites().size();
        assertTrue(found > 0);
        // The list and the map markers must both reflect the same fetch, with one entry per site
        // found.
        assertEquals(found, list.getListAdapter().getCount());
        assertEquals(found, MainActivityTest.markers(activity).size());
        assertEquals(32.7767, ProviderFactory.getSiteProvider().getLastSearchCoordinate().getLat(), 1e-9);

        for (String typed : new String[] {"Nowhere at all", ""}) {
            // The toast is reset each time, so the toast read below comes from this attempt.
            ShadowToast.reset();
            address.setText(typed);
            // Unresolvable text and empty text, sent through the keyboard's search action, must
            // both toast empty_search_error.
            address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(context.getString(R.string.empty_search_error), ShadowToast.getTextOfLatestToast());
        }
        // A failed search must leave the earlier Dallas results in the list.
        assertEquals(found, list.getListAdapter().getCount());
    }

    private Cursor suggestions(String path) {
        return context.getContentResolver().query(Uri.parse(SUGGESTIONS + path), null, null, null, null);
    }

    private static String iconOf(int drawable) {
        // The icon URI a suggestion row carries: the app package followed by the drawable's
        // resource id.
        return "android.resource://com.solbemex.cfnsitelocator/" + drawable;
    }

    @Test
    public void contentProviderSuggestsMatchesWithIconsWithinTheLimit() throws Exception {
        // initialize builds the search database in the background, and the Globals flag stays set
        // until the build ends.
        AppTestSupport.freshProviders(context);
        LocationSearchSuggestionProvider provider = ProviderFactory.getLocationSearchSuggestionProvider();
        provider.initialize();
        runUntil(() -> !Globals.getIsSearchDBBeingBuilt());

        // The "da" prefix matches more than two places, and limit=2 caps the rows. "Dallas, TX"
        // comes first, with the location icon.
        Cursor cities = suggestions("search_suggest_query/da?limit=2");
        assertEquals(2, cities.getCount());
        cities.moveToFirst();
        assertEquals("Dallas, TX", cities.getString(cities.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        assertEquals(iconOf(R.drawable.search_location), cities.getString(cities.getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1)));
        // A brand match carries that brand's own drawable. A match with no dedicated drawable
        // falls back to search_unknown.
        Cursor brand = suggestions("search_suggest_query/monro");
        brand.moveToFirst();
        assertEquals(iconOf(R.drawable.monroe), brand.getString(brand.getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1)));
        Cursor noLogo = suggestions("search_suggest_query/merchant");
        noLogo.moveToFirst();
        assertEquals(iconOf(R.drawable.search_unknown), noLogo.getString(noLogo.getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1)));

        // A query with no text gives null while the history is empty.
        assertNull(suggestions("search_suggest_query"));
        SearchTextPotentialMatch dallas = provider.listSearchTextPotentialMatches("Dallas", 1).get(0);
        // Selecting a location records it, so the same empty query then returns it as one history
        // row with the favourite icon. Its intent data is the historic-city type id.
        provider.selectSearchLocation(dallas.getIdentity(), dallas.getCodedIdentifier());
        Cursor history = suggestions("search_suggest_query");
        assertEquals(1, history.getCount());
        history.moveToFirst();
        assertEquals(iconOf(R.drawable.search_favorite), history.getString(history.getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1)));
        assertEquals(SearchLocationFactory.getHistoricCityLocationTypeIdentifier() + "",
                history.getString(history.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));

        try {
            // A path the provider does not know must throw IllegalArgumentException, not return an
            // empty cursor.
            suggestions("no_such_path");
            throw new AssertionError("an unknown URI was answered");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    /** What the search dialog hands the app for a picked row: its data and its id, joined. */
    private static Intent picked(SearchTextPotentialMatch match) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(match.getCodedIdentifier() + "/" + match.getIdentity()));
    }

    @Test
    public void pickedSuggestionsLoadTheirSitesAndComeFirstInHistory() throws Exception {
        ActivityController<MainActivity> controller = MainActivityTest.launch();
        Location denver = new Location(LocationManager.NETWORK_PROVIDER);
        denver.setLatitude(39.7392);
        denver.setLongitude(-104.9903);
        // The last known network location is set to Denver. A brand pick, which has no place of
        // its own, is searched around it.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, denver);
        final SiteProvider sites = ProviderFactory.getSiteProvider();
        LocationSearchSuggestionProvider suggestions = ProviderFactory.getLocationSearchSuggestionProvider();
        runUntil(() -> !Globals.getIsSearchDBBeingBuilt());
        TabHost tabs = (TabHost) controller.get().findViewById(android.R.id.tabhost);

        // The test starts on the list tab, so that a switch to the map tab after the pick can be
        // seen.
        tabs.setCurrentTab(1);
        UUID before = sites.getCacheKey();
        // Picking a city must fetch around that city's coordinate, switch to the map tab and
        // return sites in that city first.
        controller.newIntent(picked(suggestions.listSearchTextPotentialMatches("Phoenix", 1).get(0)));
        awaitFetch(before);
        assertEquals(new Coordinate(33.4484, -112.0740), sites.getLastSearchCoordinate());
        assertEquals(MainActivity.MAP_TAB_NAME, tabs.getCurrentTabTag());
        assertEquals("Phoenix", sites.getSites().get(0).getCity());

        before = sites.getCacheKey();
        controller.newIntent(picked(suggestions.listSearchTextPotentialMatches("Speedy", 1).get(0)));
        awaitFetch(before);
        // Picking a brand must search around the last known location, not around any place in the
        // brand's data.
        assertEquals(new Coordinate(denver), sites.getLastSearchCoordinate());

        controller.pause().stop().destroy();
        AppTestSupport.clearProviders();
        MainActivityTest.launch();
        // After a restart the history lists the newest pick first, and a city shows with its
        // state.
        List<SearchTextPotentialMatch> history = ProviderFactory.getLocationSearchSuggestionProvider().listHistoricSearchTextPotentialMatches();
        assertEquals("Speedy", history.get(0).getDisplayText());
        assertEquals("Phoenix, AZ", history.get(1).getDisplayText());

        Intent query = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "zzz");
        ShadowToast.reset();
        // A search intent whose query matches nothing must toast empty_search_error on a fresh
        // launch.
        MainActivityTest.launch().newIntent(query);
        assertEquals(context.getString(R.string.empty_search_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchMenuItemFollowsTheSearchData() throws Exception {
        MainActivity activity = started();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);

        // The Globals flag is set and the broadcast sent together. After idling, the menu item
        // must be disabled while the database is being built and enabled again once it is ready.
        Globals.setIsSearchDBBeingBuilt(true);
        lbm.sendBroadcast(new Intent("com.solbemex.fuelman.android.provider.SearchUnAvailable"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.map_menu_search).isEnabled());

        Globals.setIsSearchDBBeingBuilt(false);
        lbm.sendBroadcast(new Intent("com.solbemex.fuelman.android.provider.SearchAvailable"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.map_menu_search).isEnabled());
        // Selecting the enabled search item must report it as handled.
        assertTrue(activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.map_menu_search)));
    }
}
