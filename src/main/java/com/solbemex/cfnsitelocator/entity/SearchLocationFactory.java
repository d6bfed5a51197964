/*
 * Builds and copies the four concrete SearchLocation kinds. createInstance chooses the class from
 * an integer type identifier held in Constants, and copyInstance chooses it from the runtime class
 * of an existing object. The static getters only forward to Constants, so callers can compare
 * identifiers without importing it.
 */
package com.solbemex.cfnsitelocator.entity;

import com.solbemex.cfnsitelocator.entity.utility.Constants;
import com.solbemex.cfnsitelocator.entity.utility.Coordinate;

public class SearchLocationFactory
{
    public static int getCityLocationTypeIdentifier() { return Constants.getCityLocationTypeIdentifier(); }
    public static int getBrandLocationTypeIdentifier() { return Constants.getBrandLocationTypeIdentifier(); }
    public static int getHistoricCityLocationTypeIdentifier() { return Constants.getHistoricCityLocationTypeIdentifier(); }
    public static int getHistoricBrandLocationTypeIdentifier() { return Constants.getHistoricBrandLocationTypeIdentifier(); }

    /**
     * Only the city kinds use latitude and longitude; brand kinds ignore them and start with a
     * null coordinate. For example, passing getHistoricCityLocationTypeIdentifier() fails the
     * first three checks and builds a HistoricCitySearchLocation with a new Coordinate. A value
     * matching none of the four throws IllegalArgumentException.
     */
    public static  SearchLocation createInstance(int identity, Double latitude, Double longitude, String displayText, int locationTypeIdentifier)
    {
        SearchLocation result;

        if(locationTypeIdentifier == getBrandLocationTypeIdentifier())
            result = new BrandedSearchLocation(identity, displayText, getBrandLocationTypeIdentifier());
        else if(locationTypeIdentifier == getCityLocationTypeIdentifier())
            result = new CitySearchLocation(identity, displayText, new Coordinate(latitude, longitude), getCityLocationTypeIdentifier());
        else if(locationTypeIdentifier == getHistoricBrandLocationTypeIdentifier())
            result = new HistoricBrandedSearchLocation(identity, displayText, getHistoricBrandLocationTypeIdentifier());
        else if(locationTypeIdentifier == getHistoricCityLocationTypeIdentifier())
            result = new HistoricCitySearchLocation(identity, displayText, new Coordinate(latitude, longitude), getHistoricCityLocationTypeIdentifier());
        else
            throw new IllegalArgumentException("Received an unrecognized locationTypeIdentifier");

        return result;
    }

    public static SearchLocation copyInstance(SearchLocation src)
    {
        SearchLocation result;

        // Compares exact classes rather than using instanceof, so a HistoricCitySearchLocation
        // does not fall into the CitySearchLocation branch and get copied as its parent type. A
        // null src throws NullPointerException here.
        if(src.getClass() == CitySearchLocation.class)
            result = new CitySearchLocation((CitySearchLocation)src);
        else if(src.getClass() == HistoricCitySearchLocation.class)
            result = new HistoricCitySearchLocation((HistoricCitySearchLocation)src);
        else if(src.getClass() == BrandedSearchLocation.class)
            result = new BrandedSearchLocation((BrandedSearchLocation)src);
        else if(src.getClass() == HistoricBrandedSearchLocation.class)
            result = new HistoricBrandedSearchLocation((HistoricBrandedSearchLocation)src);
        else result = null;

        if(result == null)
            throw new IllegalArgumentException("Type of src is not recognized");

        return result;

    }


}
