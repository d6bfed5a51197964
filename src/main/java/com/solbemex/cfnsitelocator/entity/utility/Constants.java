/*
 * Provides four fixed integer codes, 1 to 4, that tell location kinds apart: city, brand, historic
 * city and historic brand. The values are private constants, and each one is read only through its
 * own static getter.
 */
package com.solbemex.cfnsitelocator.entity.utility;

public class Constants 
{
	private static final int CITY_LOCATION_TYPE_IDENTIFIER = 1;
	private static final int BRAND_LOCATION_TYPE_IDENTIFIER = 2;
	private static final int HISTORIC_CITY_LOCATION_TYPE_IDENTIFIER = 3;
	private static final int HISTORIC_BRAND_LOCATION_TYPE_IDENTIFIER = 4;
	
	public static int getCityLocationTypeIdentifier()
	{
		return CITY_LOCATION_TYPE_IDENTIFIER;
	}
	
	public static int getBrandLocationTypeIdentifier()
	{
		return BRAND_LOCATION_TYPE_IDENTIFIER;
	}
	
	public static int getHistoricCityLocationTypeIdentifier()
	{
		return HISTORIC_CITY_LOCATION_TYPE_IDENTIFIER;
	}
	
	public static int getHistoricBrandLocationTypeIdentifier()
	{
		return HISTORIC_BRAND_LOCATION_TYPE_IDENTIFIER;
	}
}
