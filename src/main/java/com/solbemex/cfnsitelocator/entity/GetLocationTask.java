/*
 * Runs one Geocoder lookup off the main thread and hands the result back through an array that the
 * caller owns and reads after the task finishes.
 */
package com.solbemex.cfnsitelocator.entity;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.solbemex.cfnsitelocator.activity.utility.ContextHelper;

import java.io.IOException;
import java.util.List;

/**
 * Geocodes a typed address on a worker thread and puts the first result at index 0 of the array
 * it was given; index 0 stays null when there is no result.
 */
public class GetLocationTask extends AsyncTask<Void, Void, Void> {
    private final String address;
    /**
     * Only index 0 is ever written, so the caller must pass an array with at least one slot.
     */
    private final Address[] results;

    public GetLocationTask(String address, Address[] results) {
        this.address = address;
        this.results = results;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            List<Address> found = new Geocoder(ContextHelper.getInstance().getContext()).getFromLocationName(address, 1);
            if (found != null && !found.isEmpty()) {
                results[0] = found.get(0);
            }
        } catch (IOException e) {
            // No result: index 0 stays null.
        }
        return null;
    }
}
