package com.solbemex.cfnsitelocator.entity;

import com.solbemex.cfnsitelocator.entity.utility.Coordinate;

/**
 * Base class for the four kinds of search. Fields are set once at construction and have no
 * setters; only a brand search is given its coordinate later, by setCurrentLocation.
 */
public abstract class SearchLocation
{
    //*********************************INITIALIZERS ****************************************************
    private int identity;
    private String displayText;
    protected Coordinate coordinate;
    private int locationTypeIdentifier;

    //*******************************PROPERTIES*******************************************************
    public int getIdentity() { return this.identity; }
    public Coordinate getCoordinate() { return coordinate; }
    public int getLocationTypeIdentifier() { return locationTypeIdentifier; }
    public String getDisplayText() { return displayText; }

    //*******************************Constant established characteristics**************************************
    protected SearchLocation(int identity, String displayText, Coordinate coordinate, int searchTextPotentialMatchCodedIdentifier)
    {
        this.identity = identity;
        this.displayText = displayText;
        this.coordinate = coordinate;
        // Stores the type code, so toSearchTextPotentialMatch and the factory see the same value.
        this.locationTypeIdentifier = searchTextPotentialMatchCodedIdentifier;
    }

    /**
     * Copy constructor, constructs a new object with the same attributes.
     * @param src
     */
    public SearchLocation(SearchLocation src)
    {
        // The Coordinate reference is shared with src, not cloned. A null coordinate stays null,
        // as in both brand kinds.
        this.coordinate = src.getCoordinate();
        this.identity = src.getIdentity();
        this.displayText = src.getDisplayText();
        this.locationTypeIdentifier = src.getLocationTypeIdentifier();
    }

//**********************************************OPERATIONS*****************************************************

    public SearchTextPotentialMatch toSearchTextPotentialMatch()
    {
        return new SearchTextPotentialMatch(getIdentity(), getDisplayText(), getLocationTypeIdentifier());
    }

    //*************************ABSTRACT PROPERTIES**********************************************************
    public abstract boolean existsInHistory();
    public abstract boolean hasBrandFilter();
    public abstract boolean usesCurrentLocation();

}
