/*
 * Lazily created single holder for one Context that any code can set and read back; getContext
 * returns null until setContext is called.
 */
package com.solbemex.cfnsitelocator.activity.utility;

import android.content.Context;

public class ContextHelper
{
    protected ContextHelper()
    {
    }

    private static ContextHelper self = null;

    public static ContextHelper getInstance()
    {
        if (self == null)
        {
            self = new ContextHelper();
        }
        return self;
    }

    protected Context SavedContext;

    public Context getContext()
    {
        return SavedContext;
    }

    public void setContext( Context _context )
    {
        SavedContext = _context;
    }

}
