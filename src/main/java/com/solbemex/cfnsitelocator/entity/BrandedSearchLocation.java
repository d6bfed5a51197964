/*
 * Represents a search filtered by brand that starts without a fixed point. The constructor hands
 * SearchLocation a null coordinate, and the caller fills it in later through setCurrentLocation.
 * The display text also serves as the brand filter.
 */
package com.solbemex.cfnsitelocator.entity;

import com.solbemex.cfnsitelocator.entity.definition.BrandFilter;
import com.solbemex.cfnsitelocator.entity.utility.Coordinate;

public class BrandedSearchLocation extends SearchLocation implements BrandFilter
{
    public BrandedSearchLocation(int identity, String displayName, int searchTextPotentialMatchCodedIdentifier)
    {
        super(identity, displayName, null, searchTextPotentialMatchCodedIdentifier);
    }
    public BrandedSearchLocation(BrandedSearchLocation src) { super(src); }

    public boolean existsInHistory() { return false; }
    public boolean usesCurrentLocation() { return true; }
    public boolean hasBrandFilter() { return true; }
    public String getBrandFilter() { return getDisplayText(); }

    public void setCurrentLocation(Coordinate coordinate) { this.coordinate = coordinate; }

}
