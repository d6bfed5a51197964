/*
 * Gives a site-display helper a main-thread handler, runnables for site data arriving or missing,
 * and the application context.
 */
package com.solbemex.cfnsitelocator.activity.definition;

import android.content.Context;
import android.os.Handler;

public interface SiteDisplayActivity
{
    Handler getMainThreadHandler();
    Runnable getSiteDataAvailableRunnable();
    Runnable getSiteDataUnavailableRunnable();

    Context getApplicationContext();
}
