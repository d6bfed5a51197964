/*
 * Represents a search around a fixed coordinate with no brand filter, which reports that it is
 * neither in history nor tied to the current location.
 */
package com.solbemex.cfnsitelocator.entity;

import com.solbemex.cfnsitelocator.entity.utility.Coordinate;

public class CitySearchLocation extends SearchLocation
{
    /**
     * Package-private, so code outside this package builds instances through
     * SearchLocationFactory.createInstance or the public copy constructor.
     */
    CitySearchLocation(int identity, String displayText, Coordinate coordinate, int searchTextPotentialMatchCodedIdentifier)
    {
        super(identity, displayText, coordinate, searchTextPotentialMatchCodedIdentifier);
    }
    public CitySearchLocation(CitySearchLocation src) { super(src); }

    public SearchTextPotentialMatch toSearchTextPotentialMatch()
    {
        return new SearchTextPotentialMatch(getIdentity(), getDisplayText(), getLocationTypeIdentifier());
    }
    public boolean existsInHistory() { return false; }
    public boolean usesCurrentLocation() { return false; }
    public boolean hasBrandFilter() { return false; }
}
