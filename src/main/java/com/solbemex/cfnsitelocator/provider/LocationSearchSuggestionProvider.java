/*
 * Loads the city list and the brand names once, on a worker thread, into an in-memory list. It
 * answers prefix queries against that list and records each picked location in a JSON history.
 * Until initialize has run and its thread has assigned locations, the list is empty. The public
 * methods and the assignment of locations all lock this object, so a query sees the list before
 * the build or after it, never part of it. selectSearchLocation reads the history, moves the pick
 * to the front and writes the history back within one locked call.
 */
package com.solbemex.cfnsitelocator.provider;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.solbemex.cfnsitelocator.Globals;
import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.activity.utility.SearchUtil;
import com.solbemex.cfnsitelocator.entity.SearchLocation;
import com.solbemex.cfnsitelocator.entity.SearchLocationFactory;
import com.solbemex.cfnsitelocator.entity.SearchTextPotentialMatch;
import com.solbemex.cfnsitelocator.entity.utility.Coordinate;
import com.solbemex.cfnsitelocator.provider.definition.BaseContextProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The places the search dialog offers: the cities of res/raw/city_data and the brands that have
 * filters, plus the locations the user picked before, most recent first, kept in private
 * SharedPreferences.
 */
public class LocationSearchSuggestionProvider extends BaseContextProvider {
    private static final String APPLICATION_PREFERENCES_NAME = "com.solbemex.cfnsitelocator.searchhistory";
    private static final String HISTORY_KEY = "history";

    /**
     * Empty until the worker thread assigns the built list; the list is replaced whole, never
     * changed in place.
     */
    private List<SearchLocation> locations = Collections.emptyList();
    /**
     * Set before the thread starts, so a second call returns even while the first build is still
     * running.
     */
    private boolean initialized = false;

    public LocationSearchSuggestionProvider(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Builds the search data once, on a worker thread. Searching is announced unavailable before
     * and available after.
     */
    public synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        // The flag is set and the unavailable broadcast is sent on the calling thread before the
        // worker starts, so it is always sent before the available one.
        Globals.setIsSearchDBBeingBuilt(true);
        final LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(applicationContext);
        lbm.sendBroadcast(new Intent("com.solbemex.fuelman.android.provider.SearchUnAvailable"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SearchLocation> built = buildLocations();
                synchronized (LocationSearchSuggestionProvider.this) {
                    locations = built;
                }
                // The list is assigned before the flag clears and the broadcast goes out, so a
                // receiver that queries at once finds the data.
                Globals.setIsSearchDBBeingBuilt(false);
                lbm.sendBroadcast(new Intent("com.solbemex.fuelman.android.provider.SearchAvailable"));
            }
        }).start();
    }

    private List<SearchLocation> buildLocations() {
        List<SearchLocation> result = new ArrayList<SearchLocation>();
        // One counter runs over the cities and then the brands, starting at 1, so no two built
        // locations share an identity.
        int identity = 0;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    applicationContext.getResources().openRawResource(R.raw.city_data), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.split(",");
                    // A line needs exactly four comma-separated fields. The line "Dallas, TX,
                    // 32.78, -96.80" gives display text "Dallas, TX" at latitude 32.78 and
                    // longitude -96.80; lines with more or fewer fields are skipped.
                    if (parts.length == 4) {
                        result.add(SearchLocationFactory.createInstance(++identity,
                                Double.valueOf(parts[2].trim()), Double.valueOf(parts[3].trim()),
                                parts[0].trim() + ", " + parts[1].trim(),
                                SearchLocationFactory.getCityLocationTypeIdentifier()));
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // A read error keeps the cities read up to that point, and the brands are still added.
            Log.e("Search", "City data unreadable: " + e);
        }
        for (String brand : SearchUtil.getBrands()) {
            // Brands get no coordinate, and underscores in their names become spaces: A_B is
            // offered as "A B".
            result.add(SearchLocationFactory.createInstance(++identity, null, null, brand.replace('_', ' '),
                    SearchLocationFactory.getBrandLocationTypeIdentifier()));
        }
        return result;
    }

    /**
     * The cities and brands whose display text starts with the given text, ignoring case, at most
     * maxCount of them.
     */
    public synchronized List<SearchTextPotentialMatch> listSearchTextPotentialMatches(String text, int maxCount) {
        List<SearchTextPotentialMatch> result = new ArrayList<SearchTextPotentialMatch>();
        // Locale.US keeps the lowercasing free of locale-specific case rules. An empty text
        // matches every location up to maxCount, and a maxCount of 0 gives an empty list.
        String prefix = text.toLowerCase(Locale.US);
        // Results keep the order of locations: cities in file order, then brands.
        for (SearchLocation location : locations) {
            if (result.size() >= maxCount) {
                break;
            }
            if (location.getDisplayText().toLowerCase(Locale.US).startsWith(prefix)) {
                result.add(location.toSearchTextPotentialMatch());
            }
        }
        return result;
    }

    /**
     * A new list of the locations picked before, most recent first, each once.
     */
    public synchronized List<SearchTextPotentialMatch> listHistoricSearchTextPotentialMatches() {
        List<SearchTextPotentialMatch> result = new ArrayList<SearchTextPotentialMatch>();
        for (SearchLocation location : readHistory()) {
            result.add(location.toSearchTextPotentialMatch());
        }
        return result;
    }

    /**
     * The location that a picked suggestion names by its identity and type identifier, which then
     * goes first in the history; null when there is none.
     */
    public synchronized SearchLocation selectSearchLocation(int identity, int locationTypeIdentifier) {
        List<SearchLocation> history = readHistory();
        // Historic type identifiers are looked up in the stored history and all others in the
        // built list; both the identity and the type must match.
        List<SearchLocation> candidates = locationTypeIdentifier == SearchLocationFactory.getHistoricCityLocationTypeIdentifier()
                || locationTypeIdentifier == SearchLocationFactory.getHistoricBrandLocationTypeIdentifier() ? history : locations;
        SearchLocation picked = null;
        for (SearchLocation location : candidates) {
            if (location.getIdentity() == identity && location.getLocationTypeIdentifier() == locationTypeIdentifier) {
                picked = location;
                break;
            }
        }
        if (picked == null) {
            return null;
        }
        // Every history entry with this identity is dropped, whatever its type, before the pick
        // goes in front. Example: history identities [7, 12, 3] and a pick of 12 give [12, 7, 3].
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).getIdentity() == identity) {
                history.remove(i);
            }
        }
        Coordinate coordinate = picked.getCoordinate();
        // The history entry keeps the identity and the coordinate but takes a historic type, brand
        // or city as hasBrandFilter says, so picking it again later looks in the history.
        history.add(0, SearchLocationFactory.createInstance(identity,
                coordinate == null ? null : coordinate.getLat(), coordinate == null ? null : coordinate.getLon(),
                picked.getDisplayText(), picked.hasBrandFilter()
                        ? SearchLocationFactory.getHistoricBrandLocationTypeIdentifier()
                        : SearchLocationFactory.getHistoricCityLocationTypeIdentifier()));
        writeHistory(history);
        // Returns the location that was found, not the new history entry, so its type stays the
        // one asked for.
        return picked;
    }

    private SharedPreferences preferences() {
        return applicationContext.getSharedPreferences(APPLICATION_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private List<SearchLocation> readHistory() {
        List<SearchLocation> result = new ArrayList<SearchLocation>();
        try {
            // A missing history reads as an empty array. Each entry is an object with Identity,
            // Text and Type, plus Lat and Lon only when it has a coordinate.
            JSONArray entries = new JSONArray(preferences().getString(HISTORY_KEY, "[]"));
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                result.add(SearchLocationFactory.createInstance(entry.getInt("Identity"),
                        entry.has("Lat") ? entry.getDouble("Lat") : null,
                        entry.has("Lon") ? entry.getDouble("Lon") : null,
                        entry.getString("Text"), entry.getInt("Type")));
            }
        } catch (JSONException e) {
            // A malformed entry ends the read, and the entries parsed before it are still
            // returned.
            Log.e("Search", "History unreadable: " + e);
        }
        return result;
    }

    private void writeHistory(List<SearchLocation> history) {
        JSONArray entries = new JSONArray();
        try {
            for (SearchLocation location : history) {
                JSONObject entry = new JSONObject();
                entry.put("Identity", location.getIdentity());
                entry.put("Text", location.getDisplayText());
                entry.put("Type", location.getLocationTypeIdentifier());
                // Without a coordinate the entry gets no Lat or Lon keys, which readHistory turns
                // back into null.
                if (location.getCoordinate() != null) {
                    entry.put("Lat", location.getCoordinate().getLat());
                    entry.put("Lon", location.getCoordinate().getLon());
                }
                entries.put(entry);
            }
        } catch (JSONException e) {
            Log.e("Search", "History not written: " + e);
        }
        // commit writes before it returns; after a JSON error the entries built up to that point
        // are still stored.
        preferences().edit().putString(HISTORY_KEY, entries.toString()).commit();
    }
}
