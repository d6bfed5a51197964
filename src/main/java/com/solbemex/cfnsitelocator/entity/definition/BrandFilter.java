/*
 * Declares a brand filter that accepts a current location and yields a filter string.
 */
package com.solbemex.cfnsitelocator.entity.definition;

import com.solbemex.cfnsitelocator.entity.utility.Coordinate;

public interface BrandFilter 
{
	void setCurrentLocation(Coordinate _c);
	String getBrandFilter();
}
