package com.solbemex.cfnsitelocator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TabHost;

import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.activity.utility.ContextHelper;
import com.solbemex.cfnsitelocator.activity.utility.SearchUtil;
import com.solbemex.cfnsitelocator.provider.ProviderFactory;

/**
 * The app's start: four tabs. Map, List and Favorites each show a fragment, added once into the
 * view that carries R.id.realtabcontent and then shown or hidden; Settings shows its own view.
 */
public class MainActivity extends FragmentActivity implements TabHost.OnTabChangeListener, TabHost.TabContentFactory {
    static final String MAP_TAB_NAME = "mapTab";
    static final String LIST_TAB_NAME = "listTab";
    static final String FAV_TAB_NAME = "favTab";
    static final String SETTINGS_TAB_NAME = "settingsTab";
    // The fragments go by these names too, apart from the "list" and "fav" tags of the lists inside.
    private static final String[] FRAGMENT_TAB_NAMES = {MAP_TAB_NAME, LIST_TAB_NAME, FAV_TAB_NAME};

    private TabHost tabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The providers and the shared context must be there before any fragment reads them.
        ContextHelper.getInstance().setContext(getApplicationContext());
        ProviderFactory.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        tabHost.findViewWithTag("realtabcontent").setId(R.id.realtabcontent);
        addTab(MAP_TAB_NAME, R.string.map_tab_text);
        addTab(LIST_TAB_NAME, R.string.list_tab_text);
        addTab(FAV_TAB_NAME, R.string.fav_tab_text);
        addTab(SETTINGS_TAB_NAME, R.string.settings_tab_text);
        tabHost.setOnTabChangedListener(this);
        onTabChanged(tabHost.getCurrentTabTag());
    }

    private void addTab(String name, int label) {
        tabHost.addTab(tabHost.newTabSpec(name).setIndicator(getResources().getString(label)).setContent(this));
    }

    @Override
    public void onTabChanged(String tabId) {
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
        fragmentManager.executePendingTransactions();
    }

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
            return new View(this);
        }
        View settings = getLayoutInflater().inflate(R.layout.settings_tab_view, null);
        opens(settings, R.id.imageButtonFuel, settingsFuelTypes.class);
        opens(settings, R.id.imageButtonDriver, settingsDriver.class);
        opens(settings, R.id.imageButtonSite, settingsSiteFacilities.class);
        opens(settings, R.id.imageButtonTruck, settingsTruckSpecs.class);
        opens(settings, R.id.imageButtonBrands, settingsBrands.class);

        final SearchUtil searchUtil = new SearchUtil(getApplicationContext());
        final CheckBox cfnOnly = (CheckBox) settings.findViewById(R.id.checkBoxIsCFNOnly);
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
        settings.findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
