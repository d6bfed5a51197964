package com.solbemex.cfnsitelocator;

/**
 * Various network types with corresponding indication values
 * 
 *
 */
public enum NetworkType {
    UNKNOWN(0),
    FLEETWIDE(Constants.FLEETWIDE_NETWORK_IDENTIFIER),
    CFN(Constants.CFN_NETWORK_IDENTIFIER);
    
    private int value;
    NetworkType(int value) { this.value = value; }
    public int getValue() { return this.value; }
    public static NetworkType fromInt(int val)
    {
    	// Two inputs reach each known constant: 2 or 97 give CFN, 0 or 98 give FLEETWIDE, and
    	// anything else, such as 195, gives UNKNOWN, so UNKNOWN.getValue() of 0 reads back as
    	// FLEETWIDE.
    	switch(val)
    	{
			case 2:
			case Constants.CFN_NETWORK_IDENTIFIER:
				return CFN;
			case 0:
			case Constants.FLEETWIDE_NETWORK_IDENTIFIER:
				return FLEETWIDE;
			default:
					return UNKNOWN;
    	}
    }
}
