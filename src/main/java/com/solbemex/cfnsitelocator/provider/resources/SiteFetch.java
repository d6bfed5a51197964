/*
 * Builds the HTTP GET for a location query. The base URL comes from RestServiceResource, using the
 * service host settings and the LocationQuery action. getHttpRequest appends the network id and a
 * query string with latitude, longitude and radius.
 */
package com.solbemex.cfnsitelocator.provider.resources;

import com.solbemex.cfnsitelocator.Globals;
import com.solbemex.cfnsitelocator.framework.rest.RestServiceResource;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

public class SiteFetch extends RestServiceResource 
{
	private double latitude;
	private double longitude;
	private int networkId;
	private int radius;
	private int filters;

	
	private static final String NETWORK_ID_CFN = "97";
	private static final String LOCATION_QUERY_ACTION = "LocationQuery/";
	
	public SiteFetch(double latitude, double longitude, int networkId, int radius, int filterFuel, int filterDriver, int filterSite, int filterTruck, int filters, int brands) 
	{
		super(Globals.SERVICE_HOST_IS_SECURE, Globals.SERVICE_HOST, Globals.SERVICE_PATH, LOCATION_QUERY_ACTION);
		this.latitude = latitude;
		this.longitude = longitude;
		this.networkId = networkId;
		this.radius = radius;
		
		this.filters=0;
	}
	
	@Override
	public HttpRequestBase getHttpRequest() {
		HttpRequestBase result;
		String netIdBuff=Integer.toString(networkId);
		// For example, network id 5, latitude 34.5, longitude -118.25 and radius 10 give
		// "5?lat=34.5&lon=-118.25&radius=10".
		String parameters = netIdBuff + "?lat=" + Double.toString(this.latitude) + "&lon=" + Double.toString(this.longitude) + "&radius=" + Integer.toString(radius);
		String urlBuff = this.getUrl() + parameters;
		result = new HttpGet(urlBuff);
		// Accepts any response type.
		result.setHeader("Accept","*/*");
		return result;
	}

}
