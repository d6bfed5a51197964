/*
 * Converts one JSON object describing a fuel site into a CFNSite. It reads every expected property
 * by name, maps the numeric network code to a NetworkType, and returns null instead of throwing
 * when the object is incomplete. The property names and network codes are kept as constants at the
 * bottom of the class.
 */
package com.solbemex.cfnsitelocator.entity.adapters;

import com.solbemex.cfnsitelocator.NetworkType;
import com.solbemex.cfnsitelocator.entity.CFNSite;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteJSON {
    public static CFNSite JSON2Site(JSONObject src)
    {
        // Stays null unless every read below succeeds and the constructor runs.
        CFNSite siteBuffer = null;
        try
        {
            int identity = src.getInt(IDENTITY_PROPERTY_NAME);
            String name = src.getString(NAME_PROPERTY_NAME);
            String address = src.getString(ADDRESS_PROPERTY_NAME);
            // The Address2 and County values are discarded, but the calls still require those keys
            // to exist. A missing one throws JSONException and the whole site becomes null.
            src.getString(ADDRESS2_PROPERTY_NAME);
            String city = src.getString(CITY_PROPERTY_NAME);
            String state = src.getString(STATE_PROVINCE_PROPERTY_NAME);
            String zip = src.getString(ZIP_PROPERTY_NAME);
            src.getString(COUNTY_PROPERTY_NAME);
            String brand = src.getString(BRAND_PROPERTY_NAME);
            String hours = src.getString(HOURS_OF_OPERATION_PROPERTY_NAME);
            String phone = src.getString(PHONE_PROPERTY_NAME);
            String hwy = src.getString(HIGHWAY_PROPERTY_NAME);
            String exitNo = src.getString(EXIT_NUMBER_PROPERTY_NAME);
            // The network is read as an int here and resolved only after all other reads, so a bad
            // value in any later property still yields null.
            int rawNetwork = src.getInt(NETWORK_PROPERTY_NAME);
            int fuelTypes = src.getInt(FUEL_PROPERTY_NAME);
            int driverComforts = src.getInt(DRIVER_PROPERTY_NAME);
            int truckSpecifics = src.getInt(TRUCK_PROPERTY_NAME);
            int siteFacilities = src.getInt(FACILITIES_PROPERTY_NAME);
            double lat = src.getDouble(LAT_PROPERTY_NAME);
            double lon = src.getDouble(LON_PROPERTY_NAME);
            double distanceFromSearchOrigin = src.getDouble(DISTANCE_FROM_SEARCH_ORIGIN_PROPERTY_NAME);

            //Resolve NetworkType
            NetworkType resolvedNetworkType;

            // Only CFN_NETWORK_ID maps to CFN; every other code becomes FLEETWIDE, including
            // FLEETWIDE_NETWORK_ID, FUELMAN_NETWORK_ID, UNKNOWN_NETWORK_ID and any unlisted
            // number. For example, a Network value of 97 gives NetworkType.CFN and 99 gives
            // NetworkType.FLEETWIDE.
            switch (rawNetwork)
            {
                case CFN_NETWORK_ID:
                    resolvedNetworkType = NetworkType.CFN;
                    break;
                default:
                    resolvedNetworkType = NetworkType.FLEETWIDE;
                    break;
            }

            // The argument order must match the CFNSite constructor exactly. The many adjacent
            // String and int parameters would still compile even if two were swapped.
            siteBuffer = new CFNSite(identity, lat, lon, name, address, city, state, zip, phone,
                    hours, hwy, exitNo, brand, distanceFromSearchOrigin, fuelTypes, driverComforts,
                    truckSpecifics, siteFacilities, resolvedNetworkType);
        }
        catch (JSONException e)
        {
            // A missing or malformed property yields null
        }

        // Callers must handle null, which signals a missing or malformed property.
        return siteBuffer;
    }
    private static final int UNKNOWN_NETWORK_ID = 3;
    private static final int CFN_NETWORK_ID = 97;
    private static final int FLEETWIDE_NETWORK_ID = 98;
    private static final int FUELMAN_NETWORK_ID = 99;
    /**
     * Keys are matched case-sensitively against the incoming JSON, so each string must equal the
     * sender's property name exactly.
     */
    private static final String IDENTITY_PROPERTY_NAME = "Identity";
    private static final String NAME_PROPERTY_NAME = "Name";
    private static final String ADDRESS_PROPERTY_NAME = "Address";
    private static final String ADDRESS2_PROPERTY_NAME = "Address2";
    private static final String CITY_PROPERTY_NAME = "City";
    private static final String STATE_PROVINCE_PROPERTY_NAME = "StateProvince";
    private static final String ZIP_PROPERTY_NAME = "Zip";
    private static final String COUNTY_PROPERTY_NAME = "County";
    private static final String BRAND_PROPERTY_NAME = "Brand";
    private static final String HOURS_OF_OPERATION_PROPERTY_NAME = "HoursOfOp";
    private static final String PHONE_PROPERTY_NAME = "Phone";
    private static final String HIGHWAY_PROPERTY_NAME = "Highway";
    private static final String EXIT_NUMBER_PROPERTY_NAME = "ExitNumber";
    private static final  String NETWORK_PROPERTY_NAME = "Network";
    private static final String FUEL_PROPERTY_NAME = "Fuel";
    private static final String DRIVER_PROPERTY_NAME = "Driver";
    private static final String TRUCK_PROPERTY_NAME = "Truck";
    private static final String FACILITIES_PROPERTY_NAME = "Facilities";
    private static final String LAT_PROPERTY_NAME = "Lat";
    private static final String LON_PROPERTY_NAME = "Lon";
    private static final String DISTANCE_FROM_SEARCH_ORIGIN_PROPERTY_NAME = "DistanceFromSearchOrigin";

}
