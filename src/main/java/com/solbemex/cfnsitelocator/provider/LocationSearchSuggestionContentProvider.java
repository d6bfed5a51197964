/*
 * Content provider that feeds the Android search UI with suggestion rows. It matches URIs against
 * this authority's suggest-query and shortcut paths. A query that carries text merges historic
 * matches with new matches up to a limit, while an empty query returns only historic ones. Each
 * match becomes a MatrixCursor row with an icon URI chosen by the match's kind. Shortcut refreshes
 * yield null, and insert, delete and update are not supported.
 */
package com.solbemex.cfnsitelocator.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.activity.utility.BrandImageFactory;
import com.solbemex.cfnsitelocator.entity.SearchLocationFactory;
import com.solbemex.cfnsitelocator.entity.SearchTextPotentialMatch;

import java.util.List;

public class LocationSearchSuggestionContentProvider extends ContentProvider {
	/**
	 * Declared before sURIMatcher, so its value is already set when buildUriMatcher runs during
	 * class initialization. Assigning it later does not change matching.
	 */
	public static String AUTHORITY = "com.solbemex.fuelman.android.locationsearchsuggestioncontentprovider";

    private static final UriMatcher sURIMatcher = buildUriMatcher();
	
    /**
     * Codes returned by sURIMatcher.match; an unmatched URI yields UriMatcher.NO_MATCH and reaches
     * the default branches.
     */
    private static final int SEARCH_SUGGEST_EMPTY = 0;
    private static final int SEARCH_SUGGEST = 1;
    private static final int SHORTCUT_REFRESH_EMPTY = 2;
    private static final int SHORTCUT_REFRESH = 3;

    /**
     * Optional query parameter that caps the number of rows; a missing or non-numeric value falls
     * back to 50.
     */
    private static final String QUERY_COUNT_LIMIT_PARAMETER = "limit";
    private static final int DEFAULT_COUNT_LIMIT = 50;

    /**
     * Column order must match the order of values in each row built by marshallListToCursor.
     */
    private static final String[] COLUMNS = {
        BaseColumns._ID,
        SearchManager.SUGGEST_COLUMN_TEXT_1,
        SearchManager.SUGGEST_COLUMN_INTENT_DATA,
        SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
        SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,
        SearchManager.SUGGEST_COLUMN_ICON_1
    };
    
    private static UriMatcher buildUriMatcher( ) {
        UriMatcher ret = new UriMatcher( UriMatcher.NO_MATCH );
                        
        // search suggestions...
        ret.addURI( AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST_EMPTY );
        ret.addURI( AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST );
        
        // shortcut refreshes...
        ret.addURI( AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT, SHORTCUT_REFRESH_EMPTY );
        ret.addURI( AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", SHORTCUT_REFRESH );
        
        return ret;
    }

    @Override
    public boolean onCreate() {
        // We use this as a hook to make sure that we're initialized here ...
        ProviderFactory.initialize( getContext().getApplicationContext() );
        return true;
    }
	
	@Override
	public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder ) {
        String queryText;
        List<SearchTextPotentialMatch> contents;
        Cursor ret = null;
		
		switch (sURIMatcher.match(uri)) {
			case SEARCH_SUGGEST_EMPTY:
                contents = ProviderFactory.getLocationSearchSuggestionProvider().listHistoricSearchTextPotentialMatches();
				break;
            case SEARCH_SUGGEST:
                // Obtain the query text
                queryText = uri.getLastPathSegment();

                // Determine the maximum number of items to return
                int maxCount;
                String maxCountTextValue = uri.getQueryParameter( QUERY_COUNT_LIMIT_PARAMETER );
                if ( maxCountTextValue == null ) {
                    maxCount = DEFAULT_COUNT_LIMIT;
                } else {
                    try {
                        maxCount = Integer.parseInt(maxCountTextValue);
                    } catch( NumberFormatException e ) {
                        maxCount = DEFAULT_COUNT_LIMIT;
                    }
                }

                // Create the content ...
                LocationSearchSuggestionProvider locationSearchSuggestionProvider = ProviderFactory.getLocationSearchSuggestionProvider();
                contents = locationSearchSuggestionProvider.listHistoricSearchTextPotentialMatches();
                // Requests only the slots the historic matches left free; with the default limit
                // of 50 and 12 historic matches, 38 are requested.
                contents.addAll( locationSearchSuggestionProvider.listSearchTextPotentialMatches( queryText, maxCount - contents.size() ) );
                break;
            case SHORTCUT_REFRESH_EMPTY:
            case SHORTCUT_REFRESH:
                // ret is still null here, so shortcut refreshes return no cursor.
                return ret;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
		}

        // Marshall the content into a cursor, and return that ...
        ret = marshallListToCursor( contents );
		return ret;
	} // query()
	
	@Override
	public String getType(Uri uri) {
		// Only the text-bearing suggest and shortcut URIs have a type; the empty-path variants
		// that query accepts make this method throw.
		final String ret;
		
	    switch (sURIMatcher.match(uri)) {
	    case SEARCH_SUGGEST:
	        ret = SearchManager.SUGGEST_MIME_TYPE;
	        break;
	    case SHORTCUT_REFRESH:
	        ret = SearchManager.SHORTCUT_MIME_TYPE;
	        break;
	    default:
	        throw new IllegalArgumentException("Unknown URL: " + uri);
	    }
	    
	    return ret;
	} // getType()
	
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selectionClause, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

    /**
     * Converts matches to rows. Historic brands and cities get the favorite icon, brands get their
     * brand image, and cities get the location icon. A brand that resolves to the unbranded image,
     * or any other kind, gets the unknown icon. An empty list produces null, not an empty cursor.
     */
    private Cursor marshallListToCursor( List<SearchTextPotentialMatch> srcList ) {

        MatrixCursor results = null;

        if( srcList.size() > 0 ) {

            results = new MatrixCursor(COLUMNS);
            for( SearchTextPotentialMatch element : srcList ) {
                // identity fills both _ID and INTENT_DATA_ID, and INTENT_DATA carries the coded
                // identifier. "_-1" in SHORTCUT_ID is the platform's never-make-shortcut value.
                String identity = Integer.toString( element.getIdentity() );

                // Build the icon uri
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.scheme( ContentResolver.SCHEME_ANDROID_RESOURCE );
                uriBuilder.authority( getContext().getPackageName() );
                if( ( element.getCodedIdentifier() == SearchLocationFactory.getHistoricBrandLocationTypeIdentifier() ) ||
                        ( element.getCodedIdentifier() == SearchLocationFactory.getHistoricCityLocationTypeIdentifier() ) ) {
                    uriBuilder.appendPath( Integer.toString( R.drawable.search_favorite ) );
                } else {
                    if( element.getCodedIdentifier() == SearchLocationFactory.getBrandLocationTypeIdentifier() ) {
                        int resourceId = BrandImageFactory.resolveResourceId( element.getDisplayText() );
                        if ( resourceId == R.drawable.unbranded )
                            resourceId = R.drawable.search_unknown;
                        uriBuilder.appendPath( Integer.toString( resourceId ) );
                    } else {
                        if( element.getCodedIdentifier() == SearchLocationFactory.getCityLocationTypeIdentifier() ) {
                            uriBuilder.appendPath( Integer.toString( R.drawable.search_location ) );
                        } else {
                            uriBuilder.appendPath( Integer.toString( R.drawable.search_unknown ) );
                        }
                    } // else - neither a city, nor a brand
                } // else - neither historic brand, nor historic city

                // And finally, add the row to the result set
                results.addRow(
                        new Object[]{
                                identity, element.getDisplayText(),
                                element.getCodedIdentifier(),
                                identity, "_-1", uriBuilder.build().toString()
                        }
                );
            }
        }

        return results;
    } // marshallListToCursor()
}
