/*
 * Stand-in for the Google Maps Android API v2 class of this name (stubs/maps, see README): the
 * served library no longer has the calls this app makes, so this small copy keeps what it is given.
 */
package com.google.android.gms.maps.model;

/** A marker on a map; showing its info window asks the map's adapter for the window's view. */
public final class Marker {
    /** Asks for the info window of a marker; the map that made the marker answers. */
    public interface InfoWindowHost {
        void showInfoWindow(Marker marker);
    }

    /**
     * Keeps only its options, while the real marker also has getters, setters and remove().
     */
    final MarkerOptions options;
    private final InfoWindowHost host;

    public Marker(MarkerOptions options, InfoWindowHost host) {
        this.options = options;
        this.host = host;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
