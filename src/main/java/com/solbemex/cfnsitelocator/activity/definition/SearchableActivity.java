/*
 * Lets SearchSupportingActivityUtility post the search-database available or unavailable runnable
 * onto the activity's main-thread handler.
 */
package com.solbemex.cfnsitelocator.activity.definition;

import android.os.Handler;

public interface SearchableActivity
{
    Handler getMainThreadHandler();
    Runnable getSearchDBAvailableNotificationHandler();
    Runnable getSearchDBUnavailableNotificationHandler();
}
