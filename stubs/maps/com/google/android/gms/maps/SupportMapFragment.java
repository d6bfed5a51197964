/*
 * Stand-in for the Google Maps Android API v2 class of this name (stubs/maps, see README): the
 * served library no longer has the calls this app makes, so this small copy keeps what it is given.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A fragment that shows a plain view in place of map tiles, and hands out one GoogleMap. */
public class SupportMapFragment extends Fragment {
    private View mapView;
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getMap();
        return mapView;
    }

    public GoogleMap getMap() {
        // Makes the map as soon as there is an activity, while the real getMap gives null until
        // onCreateView has run.
        if (map == null && getActivity() != null) {
            mapView = new View(getActivity());
            mapView.setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
            map = new GoogleMap(mapView);
        }
        return map;
    }
}
