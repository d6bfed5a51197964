package com.solbemex.cfnsitelocator;

public class Constants {

    /**
     * Network identifiers
     */
    public static final int FLEETWIDE_NETWORK_IDENTIFIER = 98;
    public static final int CFN_NETWORK_IDENTIFIER = 97;
    public static final int FUELMAN_NETWORK_IDENTIFIER = 99;

    /**
     * 98 + 97 = 195. The ids are added rather than OR-ed, so this value must not match any single
     * identifier.
     */
    public static final int CFN_FLEETWIDE_NETWORK_IDENTIFIER = FLEETWIDE_NETWORK_IDENTIFIER + CFN_NETWORK_IDENTIFIER;

    /**
     * A key used for locating the reference to the actual site in the Intent sent from the activities
     */
    public static final String SITE_EXTRA_KEY_NAME = "com.sesc.android.cfn.sitedetailactivity.cfnsite";

    /**
     * Earth's radius in kilometer
     */
    public static final double EARTH_RADIUS_KM = 6371;

    /**
     * Conversion factor for miles to kilometers
     */
    public static final double MILES_TO_KM_CONVERSION = 1.609;
}
