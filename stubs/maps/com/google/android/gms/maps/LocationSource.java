/*
 * Stand-in for the Google Maps Android API v2 class of this name (stubs/maps, see README): the
 * served library no longer has the calls this app makes, so this small copy keeps what it is given.
 */
package com.google.android.gms.maps;

import android.location.Location;

/** Hands the map the device's location for its my-location dot. */
public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
