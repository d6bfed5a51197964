package com.solbemex.cfnsitelocator;

/**
 * Various constants used by the intent broadcast receivers during
 * asynchronous communication between the service and the activities.
 * 
 *
 */

public class Broadcasts {

    /**
     * A broadcast send from the service when an update is availble to the selected sites
     */
    public static final String SITES_UPDATE_SUCCESS = "com.solbemex.cfnsitelocator.sites_update_success";

    /**
     * A broadcast send from the service when the network is not available
     */
    public static final String SITES_UPDATE_FAILURE = "com.solbemex.cfnsitelocator.sites_update_failure";

    /**
     * A broadcast send from the service when an update is available for a favorite site
     */
    public static final String SITES_FAVORITES_UPDATE = "com.solbemex.cfnsitelocator.favorites_update_success";

    /**
     * A broadcast send from the map dailog when a new set of sites needs to be updated
     */
    public static final String MAP_UPDATE = "com.solbemex.cfnsitelocator.map_update";

    /**
     * A broadcast send from the map dailog when a new location is available
     */
    public static final String LOCATION_UPDATED = "com.solbemex.cfnsitelocator.locationupdated";

    /**
     * A broadcast send from the map dailog when it has acquired satellite fix
    */
    public static final String LOCATION_AVAILABLE = "com.solbemex.cfnsitelocator.locationavailable";

    /**
     * A broadcast send from the map dailog when it reached seach timeout
     */
    public static final String LOCATION_TIMEOUT = "com.solbemex.cfnsitelocator.locationtimeout";

    /**
     * A broadcast send from the map dailog when it found GPS provider disabled
     */
    public static final String LOCATION_GPS_PROVIDER_DISABLED = "com.solbemex.cfnsitelocator.locationgpsproviderdisabled";

    /**
     * A broadcast send from the map dailog when it found GPS provider enabled
     */
    public static final String LOCATION_GPS_PROVIDER_ENABLED = "com.solbemex.cfnsitelocator.locationgpsproviderenabled";

    /**
     * A broadcast send from the map dailog when it found Network provider disabled
     */
    public static final String LOCATION_NETWORK_PROVIDER_DISABLED = "com.solbemex.cfnsitelocator.locationnetworkproviderdisabled";

    /**
     * A broadcast send from the map dailog when it found Network provider enabled
     */
    public static final String LOCATION_NETWORK_PROVIDER_ENABLED = "com.solbemex.cfnsitelocator.locationnetworkproviderenabled";
}
