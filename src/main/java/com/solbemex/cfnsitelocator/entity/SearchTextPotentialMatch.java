/*
 * Holds a location's identity and display text together with its coded type identifier, as
 * produced by SearchLocation.toSearchTextPotentialMatch, with no setters after construction.
 */
package com.solbemex.cfnsitelocator.entity;

public class SearchTextPotentialMatch
{
    private String displayText;
    private int identity;
    private int codedIdentifier;

    public final String getDisplayText() { return displayText; }
    public final int getIdentity() { return identity; }
    public int getCodedIdentifier() { return codedIdentifier; }


    public SearchTextPotentialMatch(int identity, String displayText, int codedIdentifier)
    {
        this.displayText = displayText;
        this.identity = identity;
        this.codedIdentifier = codedIdentifier;
    }

}
