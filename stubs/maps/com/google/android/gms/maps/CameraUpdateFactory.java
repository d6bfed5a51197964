/*
 * Stand-in for the Google Maps Android API v2 class of this name (stubs/maps, see README): the
 * served library no longer has the calls this app makes, so this small copy keeps what it is given.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Lacks the real factory's other updates, such as zoomIn.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
