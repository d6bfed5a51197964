/*
 * Bridges search-database availability broadcasts to an activity. The constructor registers two
 * receivers with the LocalBroadcastManager for the application context; when either action
 * arrives, its receiver posts the matching runnable from the SearchableActivity onto that
 * activity's main-thread handler. dispose unregisters both receivers and has to be called once the
 * activity no longer wants notifications.
 */
package com.solbemex.cfnsitelocator.activity.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.solbemex.cfnsitelocator.activity.definition.SearchableActivity;

public class SearchSupportingActivityUtility
{
    SearchableActivity searchableActivity;
    Context applicationContext;
    
    private SearchAvailableBroadcastReceiver searchAvailableBroadcastReceiver;
    private SearchUnavailableBroadcastReceiver searchUnavailableBroadcastReceiver;

    public SearchSupportingActivityUtility(SearchableActivity _searchableActivity, Context _applicationContext)
    {
        searchableActivity = _searchableActivity;
        searchAvailableBroadcastReceiver = new SearchAvailableBroadcastReceiver();
        searchUnavailableBroadcastReceiver = new SearchUnavailableBroadcastReceiver();
        // Keeping the application context rather than the passed one avoids holding the caller's
        // context here, and dispose reuses it to fetch the manager.
        applicationContext = _applicationContext.getApplicationContext();
        
        // Get a LocalBroadcastManager instance.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(applicationContext);

        // Register the receivers for the search available and search unavailable broadcasts
        // sent through the local broadcast manager.
        lbm.registerReceiver(searchAvailableBroadcastReceiver,
                new IntentFilter("com.solbemex.fuelman.android.provider.SearchAvailable"));

        // The action strings must match the sender's intents exactly, including the capital A in
        // "SearchUnAvailable".
        lbm.registerReceiver(searchUnavailableBroadcastReceiver,
                new IntentFilter("com.solbemex.fuelman.android.provider.SearchUnAvailable"));
    }

    /**
     * Without this call the manager keeps both receivers, and through them the SearchableActivity,
     * reachable after the activity ends.
     */
    public void dispose()
    {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(applicationContext);
        lbm.unregisterReceiver(searchAvailableBroadcastReceiver);
        lbm.unregisterReceiver(searchUnavailableBroadcastReceiver);
    }

    private class SearchAvailableBroadcastReceiver extends  BroadcastReceiver
    {
        @Override public void onReceive(Context context, Intent intent)
        {
            // Posting rather than running directly moves the work onto whatever thread the
            // activity's handler is bound to.
            searchableActivity.getMainThreadHandler().post(searchableActivity.getSearchDBAvailableNotificationHandler());
        }

    }

    private class SearchUnavailableBroadcastReceiver extends  BroadcastReceiver
    {
        @Override public void onReceive(Context context, Intent intent)
        {
            searchableActivity.getMainThreadHandler().post(searchableActivity.getSearchDBUnavailableNotificationHandler());
        }
    }

}
