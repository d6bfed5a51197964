package com.solbemex.cfnsitelocator.entity;

import com.solbemex.cfnsitelocator.entity.definition.HistoryLocation;

/**
 * Indicates that search from a specific pinned location that was defined a brand qualifier.
 */
public class HistoricBrandedSearchLocation extends BrandedSearchLocation implements HistoryLocation
{
    HistoricBrandedSearchLocation(int identifier, String brandName, int searchTextPotentialMatchCodedIdentifier)
    {
        super(identifier, brandName, searchTextPotentialMatchCodedIdentifier);
    }

    public HistoricBrandedSearchLocation(HistoricBrandedSearchLocation src)
    {
        super(src);
    }

    /**
     * Keeps the parent's brand filter and null coordinate, but is recalled from history instead of
     * being tied to the current location.
     */
    public boolean existsInHistory() { return true; }
    public boolean usesCurrentLocation() { return false; }
}
