/*
 * Builds the tab host in onCreate and sends every tab change through onTabChanged, which adds,
 * shows or hides the tab fragments in one transaction. Search intents from onCreate and
 * onNewIntent become a site fetch through ProviderFactory. The providers must be initialized
 * before anything else, and tabHost must exist before handleSearch runs, because it switches tabs.
 * The menu follows the search data: building it sets a flag in Globals, and refreshMenu, handed
 * out through the SearchableActivity getters, has the menu prepared again.
 */
package com.solbemex.cfnsitelocator.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.Toast;

import com.solbemex.cfnsitelocator.Globals;
import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.activity.definition.SearchableActivity;
import com.solbemex.cfnsitelocator.activity.utility.ContextHelper;
import com.solbemex.cfnsitelocator.activity.utility.SearchSupportingActivityUtility;
import com.solbemex.cfnsitelocator.activity.utility.SearchUtil;
import com.solbemex.cfnsitelocator.entity.SearchLocation;
import com.solbemex.cfnsitelocator.entity.SearchTextPotentialMatch;
import com.solbemex.cfnsitelocator.entity.utility.Coordinate;
import com.solbemex.cfnsitelocator.provider.LocationSearchSuggestionProvider;
import com.solbemex.cfnsitelocator.provider.ProviderFactory;

import java.util.List;

/**
 * The app's start: four tabs. Map, List and Favorites each show a fragment, added once into the
 * view that carries R.id.realtabcontent and then shown or hidden; Settings shows its own view.
 * It is also the searchable activity: a place picked or typed in the search dialog loads the sites
 * around it on the Map tab.
 */
public class MainActivity extends FragmentActivity implements TabHost.OnTabChangeListener, TabHost.TabContentFactory,
        SearchableActivity {
    /**
     * Passed as the radius of every fetch that a search starts; the unit is whatever
     * SiteProvider.fetchSites expects.
     */
    private static final int SEARCH_RADIUS = 15;
    static final String MAP_TAB_NAME = "mapTab";
    static final String LIST_TAB_NAME = "listTab";
    static final String FAV_TAB_NAME = "favTab";
    static final String SETTINGS_TAB_NAME = "settingsTab";
    // The fragments go by these names too, apart from the "list" and "fav" tags of the lists inside.
    private static final String[] FRAGMENT_TAB_NAMES = {MAP_TAB_NAME, LIST_TAB_NAME, FAV_TAB_NAME};

    private TabHost tabHost;
    /**
     * Created along with the activity, so it posts to the looper of the thread that builds the
     * activity, the main one; getMainThreadHandler hands it out.
     */
    private final Handler handler = new Handler();
    private SearchSupportingActivityUtility searchSupportingActivityUtility;
    /**
     * Serves for both search-data notifications: invalidating the menu makes onPrepareOptionsMenu
     * read the Globals flag again and enable or disable search.
     */
    private final Runnable refreshMenu = new Runnable() {
        @Override
        public void run() {
            invalidateOptionsMenu();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The providers and the shared context must be there before any fragment reads them.
        ContextHelper.getInstance().setContext(getApplicationContext());
        ProviderFactory.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() is needed before addTab on a TabHost taken from a layout rather than from a
        // TabActivity.
        tabHost.setup();
        // The layout marks the frame for the tab fragments only by a tag; it gets
        // R.id.realtabcontent here so that onTabChanged can add fragments into it by id.
        tabHost.findViewWithTag("realtabcontent").setId(R.id.realtabcontent);
        addTab(MAP_TAB_NAME, R.string.map_tab_text);
        addTab(LIST_TAB_NAME, R.string.list_tab_text);
        addTab(FAV_TAB_NAME, R.string.fav_tab_text);
        addTab(SETTINGS_TAB_NAME, R.string.settings_tab_text);
        tabHost.setOnTabChangedListener(this);
        // The first tab became current while no listener was set, so this explicit call is what
        // adds the Map fragment.
        onTabChanged(tabHost.getCurrentTabTag());
        searchSupportingActivityUtility = new SearchSupportingActivityUtility(this, getApplicationContext());
        // The launching intent goes through the same path; an intent whose action is neither VIEW
        // nor SEARCH does nothing.
        handleSearch(getIntent());
    }

    @Override
    protected void onDestroy() {
        searchSupportingActivityUtility.dispose();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent returns this search, not the intent
        // the activity started with.
        setIntent(intent);
        handleSearch(intent);
    }

    @Override public Handler getMainThreadHandler() { return handler; }
    @Override public Runnable getSearchDBAvailableNotificationHandler() { return refreshMenu; }
    @Override public Runnable getSearchDBUnavailableNotificationHandler() { return refreshMenu; }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map_view_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /** Search is offered only once its data is built. */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The flag is true from the moment LocationSearchSuggestionProvider.initialize starts
        // building until its worker thread finishes.
        menu.findItem(R.id.map_menu_search).setEnabled(!Globals.getIsSearchDBBeingBuilt());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.map_menu_search) {
            return onSearchRequested();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A picked suggestion comes as a VIEW intent whose data is "type identifier/identity"; a typed
     * query takes its first match. The sites around the place, or around the device for one that
     * uses the current location, are then fetched and the Map tab shown.
     */
    private void handleSearch(Intent intent) {
        LocationSearchSuggestionProvider suggestions = ProviderFactory.getLocationSearchSuggestionProvider();
        SearchLocation location = null;
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            // Example: data whose path is /5/42 gives row ["5", "42"], so identity 42 of location
            // type 5 is looked up.
            List<String> row = intent.getData().getPathSegments();
            location = suggestions.selectSearchLocation(Integer.parseInt(row.get(1)), Integer.parseInt(row.get(0)));
        } else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            List<SearchTextPotentialMatch> matches =
                    suggestions.listSearchTextPotentialMatches(intent.getStringExtra(SearchManager.QUERY), 1);
            if (!matches.isEmpty()) {
                location = suggestions.selectSearchLocation(matches.get(0).getIdentity(), matches.get(0).getCodedIdentifier());
            }
        } else {
            return;
        }
        // Reached when the picked suggestion or the typed text names no known location.
        if (location == null) {
            Toast.makeText(getApplicationContext(), R.string.empty_search_error, Toast.LENGTH_LONG).show();
            return;
        }
        Coordinate center = location.getCoordinate();
        // A location that has no coordinate is also searched around the device.
        if (location.usesCurrentLocation() || center == null) {
            Location device = ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (device == null) {
                Toast.makeText(getApplicationContext(), R.string.locationUnavailableMsg, Toast.LENGTH_LONG).show();
                return;
            }
            center = new Coordinate(device);
        }
        // The result of the fetch is not read here, and the Map tab is shown at once, before the
        // sites arrive.
        ProviderFactory.getSiteProvider().fetchSites(center, SEARCH_RADIUS, 0, 0, 0, 0, 0, 0);
        // This switch runs onTabChanged only when another tab was showing.
        tabHost.setCurrentTabByTag(MAP_TAB_NAME);
    }

    private void addTab(String name, int label) {
        // setContent(this) makes createTabContent build each tab's content view.
        tabHost.addTab(tabHost.newTabSpec(name).setIndicator(getResources().getString(label)).setContent(this));
    }

    @Override
    public void onTabChanged(String tabId) {
        // Every call builds one transaction over all three fragment tabs. The chosen fragment is
        // added on its first visit and shown after that, and the others that exist are hidden;
        // choosing Settings hides all three. Example: the first switch from mapTab to listTab
        // hides the map fragment and adds a ListTabFragment tagged listTab.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String name : FRAGMENT_TAB_NAMES) {
            Fragment fragment = fragmentManager.findFragmentByTag(name);
            if (name.equals(tabId)) {
                if (fragment == null) {
                    transaction.add(R.id.realtabcontent, newTabFragment(name), name);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        // Runs the transaction now, so findFragmentByTag finds a fragment just added as soon as
        // this method returns.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Called only with the names in FRAGMENT_TAB_NAMES, so any name other than map or list gives
     * the Favorites fragment.
     */
    private static Fragment newTabFragment(String name) {
        if (MAP_TAB_NAME.equals(name)) {
            return new MapTabFragment();
        }
        return LIST_TAB_NAME.equals(name) ? new ListTabFragment() : new FavTabFragment();
    }

    /**
     * The Settings tab's view; the other tabs show their fragments instead, so their own content
     * is empty.
     */
    @Override
    public View createTabContent(String tag) {
        if (!SETTINGS_TAB_NAME.equals(tag)) {
            // An empty view; the fragment in realtabcontent is what the user sees.
            return new View(this);
        }
        View settings = getLayoutInflater().inflate(R.layout.settings_tab_view, null);
        opens(settings, R.id.imageButtonFuel, settingsFuelTypes.class);
        opens(settings, R.id.imageButtonDriver, settingsDriver.class);
        opens(settings, R.id.imageButtonSite, settingsSiteFacilities.class);
        opens(settings, R.id.imageButtonTruck, settingsTruckSpecs.class);
        opens(settings, R.id.imageButtonBrands, settingsBrands.class);

        // One SearchUtil per settings view, shared by both listeners below.
        final SearchUtil searchUtil = new SearchUtil(getApplicationContext());
        final CheckBox cfnOnly = (CheckBox) settings.findViewById(R.id.checkBoxIsCFNOnly);
        // The box shows the stored setting when the view is built, and each click writes it
        // straight back.
        cfnOnly.setChecked(searchUtil.getCFNOnly());
        cfnOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchUtil.setCFNOnly(cfnOnly.isChecked());
            }
        });
        settings.findViewById(R.id.settings_resetall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchUtil.resetFilters();
            }
        });
        return settings;
    }

    private void opens(View settings, int buttonId, final Class<?> screen) {
        // Each button opens its settings screen as a new activity on top of this one.
        settings.findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
