/*
 * Keeps the user's favorite sites in a CFNSiteCache and saves them as one JSON string under the
 * key "favorites" in private SharedPreferences. The constructor loads the saved string through
 * SiteJSONParser. addFavorite and removeFavorite rebuild the cache, rewrite and commit the full
 * JSON list, then send a local SITES_FAVORITES_UPDATE broadcast. Favorite membership is decided by
 * comparing site ids.
 */
package com.solbemex.cfnsitelocator.provider;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.solbemex.cfnsitelocator.Broadcasts;
import com.solbemex.cfnsitelocator.entity.CFNSite;
import com.solbemex.cfnsitelocator.provider.definition.BaseContextProvider;
import com.solbemex.cfnsitelocator.provider.parsers.SiteJSONParser;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FavoriteSiteProvider extends BaseContextProvider {

    @SuppressWarnings( "FieldCanBeLocal" )
    private static final String APPLICATION_PREFERENCES_NAME = "com.solbemex.cfnsitelocator.preference";

    public enum SiteProviderState {
        READY,
        PROCESSING_REQUEST
    };
    /**
     * Context passed to the constructor; used to open the preferences file.
     */
    Context context;

    /**
     * Read and written through methods synchronized on this instance; the only write is the READY
     * set in the constructor.
     */
    private SiteProviderState siteProviderState;
    private CFNSiteCache sites;
    private UUID cacheKey;

    public FavoriteSiteProvider( Context applicationContext ) {
        super( applicationContext );

        this.sites = new CFNSiteCache();
        context = applicationContext;
        setSiteProviderState( SiteProviderState.READY );
        // A new random key is made for each provider instance.
        this.cacheKey = UUID.randomUUID();

        // Must run after sites and context are assigned above, because loading reads preferences
        // through context and fills sites.
        loadFavoriteSite();
    }

    public synchronized SiteProviderState getSiteProviderState() {
        return this.siteProviderState;
    }

    private synchronized void setSiteProviderState( SiteProviderState siteProviderState ) {
        this.siteProviderState = siteProviderState;
    }

    public UUID getCacheKey() {
        return this.cacheKey;
    }

    public ArrayList<CFNSite> getSites() {
        return sites.getSites();
    }

    /**
     * Builds one site's JSON object by string concatenation; JSONObject.quote quotes and escapes its
     * texts. Address2 and County are always empty and Network is the site's own network value.
     * Driver, Facilities, Fuel and Truck are inserted without quotes.
     */
    private String makeSite( CFNSite site ) {
        StringBuffer s = new StringBuffer();
        s.append( "{" );

        s.append( " \"Address\" : " + JSONObject.quote( site.getAddress() ) + "," );
        s.append( " \"Address2\" : \"\"," );
        s.append( " \"Brand\" : " + JSONObject.quote( site.getBrand() ) + "," );
        s.append( " \"City\" : " + JSONObject.quote( site.getCity() ) + "," );
        s.append( " \"County\" : \"\"," );
        s.append( " \"DistanceFromSearchOrigin\" : " + site.getDistanceFromSearchPoint() + "," );
        s.append( " \"Driver\" : " + site.getDriveComforts() + "," );
        s.append( " \"ExitNumber\" : " + JSONObject.quote( site.getExitNo() ) + "," );
        s.append( " \"Facilities\" : " + site.getSiteFacilities() + "," );
        s.append( " \"Fuel\" : " + site.getFuelTypes() + "," );
        s.append( " \"Highway\" : " + JSONObject.quote( site.getHwy() ) + "," );
        s.append( " \"HoursOfOp\" : " + JSONObject.quote( site.getHoursOfOperation() ) + "," );
        s.append( " \"Identity\" : " + site.getId() + "," );
        s.append( " \"Lat\" : " + site.getLatitude() + "," );
        s.append( " \"Lon\" : " + site.getLongitude() + "," );
        s.append( " \"Name\" : " + JSONObject.quote( site.getName() ) + "," );
        s.append( " \"Network\" : " + site.getNetworkType().getValue() + "," );
        s.append( " \"Phone\" : " + JSONObject.quote( site.getPhoneNumber() ) + "," );
        s.append( " \"StateProvince\" : " + JSONObject.quote( site.getState() ) + "," );
        s.append( " \"Truck\" : " + site.getTruckSpecifics() + "," );
        s.append( " \"Zip\" : " + JSONObject.quote( site.getZip() ) );

        s.append( "}" );

        return s.toString();
    }

    public void addFavorite( CFNSite _site ) {

        // Does nothing if a site with the same id is already a favorite.
        if ( ! isSiteAFavorite(_site) ) {
            ArrayList<CFNSite> aSites = getSites();

            // getSites returned a separate list, so the cache can be cleared and then refilled
            // with the old favorites plus the new one, all stamped with fresh times.
            this.sites.clearSites();
            aSites.add( _site );
            this.sites.add( aSites );

            SharedPreferences sp = context.getSharedPreferences(APPLICATION_PREFERENCES_NAME, Context.MODE_PRIVATE );


            StringBuffer fav = new StringBuffer();

            // The new site is written first, followed by the earlier favorites, each preceded by a
            // comma.
            fav.append( "{ \"Sites\" : [ " );

            String addSite = makeSite( _site );

            fav.append( addSite );

            if ( aSites.size() > 0 ) {
                for ( CFNSite iSite : aSites ) {
                    // The new site is already written above.
                    if ( iSite == _site ) continue;

                    fav.append( "," );

                    addSite = makeSite( iSite );

                    fav.append( addSite );
                }
            }

            fav.append( "]}" );

            SharedPreferences.Editor spEditor = sp.edit();
            spEditor.putString( "favorites", fav.toString() );
            // commit writes synchronously, so the new list is saved before the broadcast below
            // goes out.
            spEditor.commit();

            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance( applicationContext );
            // LocalBroadcastManager delivers this intent only to receivers inside the app.
            lbm.sendBroadcast(new Intent(Broadcasts.SITES_FAVORITES_UPDATE));
        }
    } // addFavorite()

    public void removeFavorite( CFNSite _site ) {

        if ( isSiteAFavorite(_site) ) {
            ArrayList<CFNSite> aSites = getSites();

            // List.remove matches using CFNSite.equals, while isSiteAFavorite above matched on id.
            aSites.remove(_site);
            this.sites.clearSites();
            this.sites.add( aSites );

            SharedPreferences sp = context.getSharedPreferences(APPLICATION_PREFERENCES_NAME, Context.MODE_PRIVATE );

            StringBuffer fav = new StringBuffer();

            fav.append( "{ \"Sites\" : [ " );

            // addSite stays empty until the first site is written, so no comma comes before the
            // first site; after that it holds the previous site's JSON, which is never empty.
            // Three sites give "{...},{...},{...}".
            String addSite = "";

            if ( aSites.size() > 0 ) {
                for ( CFNSite iSite : aSites ) {

                    if ( addSite.length() > 0 ) {
                        fav.append(",");
                    }
                    addSite = makeSite( iSite );

                    fav.append( addSite );
                }
            }

            // If no favorites are left, the saved text is "{ \"Sites\" : [ ]}".
            fav.append( "]}" );

            SharedPreferences.Editor spEditor = sp.edit();
            spEditor.putString( "favorites", fav.toString() );
            spEditor.commit();

            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance( applicationContext );
            lbm.sendBroadcast(new Intent(Broadcasts.SITES_FAVORITES_UPDATE));
        }
    } // removeFavorite()

    /**
     * Leaves the cache empty when the key is missing or empty. It returns without a change when
     * the top-level value is not a JSON object, keeps the cache as it is when parse() returns
     * false, and logs any exception instead of throwing it.
     */
    private void loadFavoriteSite() {
        SharedPreferences sp = context.getSharedPreferences(APPLICATION_PREFERENCES_NAME, Context.MODE_PRIVATE );
        String favoriteJSON = sp.getString("favorites", "");

        if ((favoriteJSON != null) && (favoriteJSON.length() > 0 )) {
            try {
                JSONTokener jsonTokener = new JSONTokener( favoriteJSON );
                Object genericJSONObject = jsonTokener.nextValue();

                if ( ! ( genericJSONObject instanceof JSONObject ) )
                    return;

                // We parse everything from the JSON to the interface model objects, and then back again ... this
                // is something which could be optimized.
                JSONObject JSONContent = (JSONObject)genericJSONObject;
                SiteJSONParser siteJSONParser = new SiteJSONParser( JSONContent );

                if( siteJSONParser.parse() ) {
                    ArrayList<CFNSite> aSites = siteJSONParser.getSites();
                    this.sites.clearSites();
                    this.sites.add( aSites );
                }
            } catch( Exception e ) {
                Log.e("Add Favorite", e.toString() );
            }
        }

    } // loadFavoriteSite()

    /**
     * Scans a fresh sorted copy of the cache and stops at the first site whose id matches.
     */
    public boolean isSiteAFavorite( CFNSite _site ) {
        boolean ret = false;
        ArrayList<CFNSite> aSites = getSites();

        for ( CFNSite iSite : aSites ) {
            if ( _site.getId() == iSite.getId() ) {
                ret = true;
                break;
            }
        }

        return ret;
    } // isSiteAFavorite

    /**
     * Builds a full sorted copy just to count it.
     */
    public int getSiteCount() {
        return this.sites.getSites().size();
    }
}
