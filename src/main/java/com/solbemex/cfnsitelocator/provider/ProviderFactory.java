/*
 * Holds one shared instance of each of three providers in static fields. initialize creates any
 * that are still missing and is synchronized, so concurrent callers cannot build duplicates. Each
 * getter throws SolbeMexApplicationException until initialize has run; the getters themselves are
 * not synchronized.
 */
package com.solbemex.cfnsitelocator.provider;

import android.content.Context;

import com.solbemex.cfnsitelocator.exceptions.SolbeMexApplicationException;

/**
 *  Provides a central location to retain the providers used throughout the life span of the application.
 */
public class ProviderFactory {
    private static FavoriteSiteProvider favoriteSiteProvider;
    private static SiteProvider siteProvider;
    private static LocationSearchSuggestionProvider locationSearchSuggestionProvider;

    public synchronized static void initialize( Context applicationContext ) {
        // Use the application context, and start up any of our services ...
        applicationContext = applicationContext.getApplicationContext();

        if( favoriteSiteProvider == null ) {
            // Construction runs inside the lock, and this constructor loads saved favorites from
            // preferences before initialize returns.
            favoriteSiteProvider = new FavoriteSiteProvider( applicationContext );
        }

        if( siteProvider == null ) {
            siteProvider = new SiteProvider( applicationContext );
        }

        if( locationSearchSuggestionProvider == null ) {
            locationSearchSuggestionProvider = new LocationSearchSuggestionProvider( applicationContext );
        }
    }

    public static FavoriteSiteProvider getFavoriteSiteProvider() {
        if( favoriteSiteProvider == null ) {
            // Thrown when called before initialize.
            throw new SolbeMexApplicationException();
        }
        return favoriteSiteProvider;
    }

    public static SiteProvider getSiteProvider() {
        if( siteProvider == null ) {
            throw new SolbeMexApplicationException();
        }
        return siteProvider;
    }

    public static LocationSearchSuggestionProvider getLocationSearchSuggestionProvider() {
        if( locationSearchSuggestionProvider == null ) {
            throw new SolbeMexApplicationException();
        }
        return locationSearchSuggestionProvider;
    }
} // Class ProviderFactory
