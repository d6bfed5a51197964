package com.solbemex.cfnsitelocator.entity;

import com.solbemex.cfnsitelocator.entity.definition.HistoryLocation;
import com.solbemex.cfnsitelocator.entity.utility.Coordinate;

/**
 * Search using distance from a specified location with no brand qualifier.
 */
public class HistoricCitySearchLocation extends CitySearchLocation implements HistoryLocation
{
    HistoricCitySearchLocation(int identifier,
                              String displayText,
                              Coordinate coordinate,
                              int searchTextPotentialMatchCodedIdentifier)
    {
        // The coordinate comes from the stored entry, not from the device's current location.
        super(identifier, displayText, coordinate, searchTextPotentialMatchCodedIdentifier);
    }

    /**
     * Copy constructor, constructs a new object from the same attributes.
     * @param src
     */
    public HistoricCitySearchLocation(HistoricCitySearchLocation src)
    {
        super(src);
    }

    /**
     * Differs from CitySearchLocation only here. The stored type code also differs: it is the
     * historic city identifier.
     */
    public boolean existsInHistory() { return true; }
    public boolean usesCurrentLocation() { return false; }
    public boolean hasBrandFilter(){ return false; }
}
