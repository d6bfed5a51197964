package com.solbemex.cfnsitelocator;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
