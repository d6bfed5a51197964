/*
 * Runs site searches against a REST service, one at a time, and keeps the filtered results for the
 * app. fetchSites marks the provider busy and starts a ServiceProxy call with a
 * SiteFetchResultHandler. That handler either drops a successful answer if cancel was called, or
 * hands its JSON to a newly started thread where SiteJSONParser builds the site list. Parsed sites
 * and errors are posted back through the Handler to processNewData or processError. These update
 * the cache, send a local success or failure broadcast and return the state to READY. The state
 * and cancel flags are read and written under the object's lock because part of this flow runs on
 * that separate thread.
 */
package com.solbemex.cfnsitelocator.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.solbemex.cfnsitelocator.AppErrorCodes;
import com.solbemex.cfnsitelocator.Broadcasts;
import com.solbemex.cfnsitelocator.Constants;
import com.solbemex.cfnsitelocator.NetworkType;
import com.solbemex.cfnsitelocator.activity.utility.SearchUtil;
import com.solbemex.cfnsitelocator.entity.CFNSite;
import com.solbemex.cfnsitelocator.entity.utility.Coordinate;
import com.solbemex.cfnsitelocator.exceptions.SolbeMexApplicationException;
import com.solbemex.cfnsitelocator.framework.rest.RESTOperationResultHandler;
import com.solbemex.cfnsitelocator.framework.rest.ServiceProxy;
import com.solbemex.cfnsitelocator.framework.rest.results.OperationFailure;
import com.solbemex.cfnsitelocator.framework.rest.results.OperationSuccess;
import com.solbemex.cfnsitelocator.provider.definition.BaseContextProvider;
import com.solbemex.cfnsitelocator.provider.parsers.SiteJSONParser;
import com.solbemex.cfnsitelocator.provider.resources.SiteFetch;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

public class SiteProvider extends BaseContextProvider
{
	// the centerLatitude and centerLongitude are the last search center; currentLatitude and currentLongitude the user's current location
	double centerLatitude = 0.0;
	double centerLongitude = 0.0;
	double currentLatitude = 0.0;
	double currentLongitude = 0.0;

	/**
	 * Holds only the sites that passed every filter in processNewData, and is replaced as a whole
	 * on each successful update.
	 */
	private CFNSiteCache sites = new CFNSiteCache();
	
	private ServiceProxy fetchServiceProxy;

	private Coordinate lastSearchCoordinate;
	/**
	 * Set when a fetch starts and moved into lastSearchCoordinate only on success; after a failure
	 * or a cancelled answer it keeps the value until the next fetch overwrites it.
	 */
	private Coordinate pendingSearchCoordinate;
	/**
	 * A Handler built without a Looper argument binds to the thread that constructs the provider,
	 * so processNewData and processError run on that thread; constructing it on a thread with no
	 * Looper throws.
	 */
	private Handler handler = new Handler();
	Context context;

	public enum SiteProviderState {READY, PROCESSING_REQUEST};
	private SiteProviderState siteProviderState;
	
	/**
	 * Set by cancel and cleared by each new fetch; only a successful response checks it.
	 */
	private boolean latestRequestIsCancelled;
	
	/**
	 * Random at construction and replaced after each successful update, so a key read earlier no
	 * longer matches once the cache has changed.
	 */
	private UUID cacheKey;
	
	public SiteProvider(Context applicationContext) {
		super(applicationContext);
		lastSearchCoordinate = Coordinate.invalidCoordinate();
		pendingSearchCoordinate = Coordinate.invalidCoordinate();
		context = applicationContext;
		// Starting in READY lets the first fetchSites call through.
		this.setSiteProviderState(SiteProviderState.READY);
		cacheKey = UUID.randomUUID();
	}

	public synchronized SiteProviderState getSiteProviderState(){
		return this.siteProviderState;
	}
	private synchronized void setSiteProviderState(SiteProviderState siteProviderState){
		this.siteProviderState = siteProviderState;
	}
	private synchronized boolean isLatestRequestIsCancelled(){
		return latestRequestIsCancelled;
	}
	private synchronized void setLatestRequestIsCancelled(boolean latestRequestIsCancelled){
		this.latestRequestIsCancelled = latestRequestIsCancelled;
	}
	public Coordinate getLastSearchCoordinate() { return lastSearchCoordinate;}
	public UUID getCacheKey(){return cacheKey;}
	public ArrayList<CFNSite> getSites(){return sites.getSites();}
	public void setCurrentLocation(LatLng currLoc) {

		this.currentLatitude = currLoc.latitude;
		this.currentLongitude = currLoc.longitude;
	}

	/**
	 * Returns false and does nothing while a request is in progress, otherwise true once the
	 * request has been handed to ServiceProxy; the outcome arrives later as a SITES_UPDATE_SUCCESS
	 * or SITES_UPDATE_FAILURE local broadcast.
	 */
	public boolean fetchSites(Coordinate searchCenter, int radius, int filterFuel, int filterDriver, int filterSite, int filterTruck, int filters, int brands) throws SolbeMexApplicationException {
		boolean result=true;
		if (this.getSiteProviderState() != SiteProviderState.READY) result=false;
		else {

			// Marking the provider busy before invoking makes a second call return false instead
			// of starting another request.
			this.setSiteProviderState(SiteProviderState.PROCESSING_REQUEST);
			// a new request starts out not cancelled
			this.setLatestRequestIsCancelled(false);
			pendingSearchCoordinate = new Coordinate(searchCenter);
			this.centerLatitude = searchCenter.getLat();
			this.centerLongitude = searchCenter.getLon();

			SearchUtil searchUtil = new SearchUtil(context);
			// The CFN-only setting picks the network id sent to the service, and processNewData
			// checks the same setting again for each returned site.
			int networkId=searchUtil.getCFNOnly() ? Constants.CFN_NETWORK_IDENTIFIER : Constants.CFN_FLEETWIDE_NETWORK_IDENTIFIER;
			SiteFetch siteFetchResource = new SiteFetch(searchCenter.getLat(),
					searchCenter.getLon(),
					networkId,
					radius,
					filterFuel, filterDriver, filterSite, filterTruck, filters, brands);
			// Each request gets its own result handler; being an inner class, it reaches this
			// provider's flags, Handler and processing methods.
			fetchServiceProxy = new ServiceProxy(siteFetchResource.getHttpRequest(), new SiteFetchResultHandler());
			fetchServiceProxy.invoke();
		}
		return result;
	}


	/**
	 * Only raises the flag, so the network call goes on; a successful answer arriving afterwards
	 * is dropped and the state returns to READY without any broadcast.
	 */
	public void cancel() {
		this.setLatestRequestIsCancelled(true);
	}

	private void processNewData(ArrayList<CFNSite> newSites){
		SearchUtil searchUtil=new SearchUtil(this.context);
		ArrayList<CFNSite>sitesAfterFiltering=new ArrayList<CFNSite>();
		boolean bNetwork;
		boolean bFuelType;
		boolean bTruck;
		boolean bDriver;
		boolean bSite;
		boolean bBrands;
		double d;
		// Each mask test keeps a site only if it has all the selected bits: with a filter of
		// 0b0101, a site with 0b0111 gives 0b0101 and passes, while a site with 0b0100 gives
		// 0b0100 and fails. A zero filter passes every site, which is why the site-facility test
		// needs no separate zero check.
		for(int nIndex=0; nIndex<newSites.size(); nIndex++)
		{
			CFNSite site = newSites.get(nIndex);

			//filter results
			bNetwork=true;
			bFuelType=true;
			bTruck=true;
			bDriver=true;
			bBrands=true;

			//check NetworkType
			if(site.getNetworkType() == NetworkType.CFN && searchUtil.getCFNOnly())
			{
				//CFN site and CFN only is selected
				bNetwork=true;
			}
			else if (searchUtil.getCFNOnly()==false)
			{
				//CFN + nonCFN -- no need for filtering
				bNetwork=true;
			}
			else
			{
				//nonCFN site but CFN only is selected => no
				bNetwork=false;
			}

			//fuel type
			if(searchUtil.getFilterFuel() == 0)
			{
				//no fuel type filtering to be done
				bFuelType=true;
			}
			else
			{
				//fuel type filtering selected
				bFuelType= (site.getFuelTypes() & searchUtil.getFilterFuel()) == searchUtil.getFilterFuel();
			}

			//Special Interest - Truck Related
			if(searchUtil.getFilterTruck() == 0)
			{
				//Truck filtering is off
				bTruck=true;
			}
			else
			{
				//Truck filter is selected - check each option
				bTruck= (site.getTruckSpecifics() & searchUtil.getFilterTruck()) == searchUtil.getFilterTruck();
			}

			//Special Interest - Driver Comforts
			if(searchUtil.getFilterDriver() == 0)
			{
				//Driver filtering is off
				bDriver=true;
			}
			else
			{
				//Driver filter is selected - Check options
				bDriver= (site.getDriveComforts() & searchUtil.getFilterDriver()) == searchUtil.getFilterDriver();
			}

			//Site facilities, like the masks above
			bSite = (site.getSiteFacilities() & searchUtil.getFilterSite()) == searchUtil.getFilterSite();

			//Brands
			if(site.getIsBranded() == true)
			{
				// A branded site whose brand has its own filter uses that brand's setting, any
				// other brand shares the all-other-brands setting, and unbranded sites use the
				// Independent_Locations entry.
				if(searchUtil.isBrandFilterAvailable(site.getBrand()))
				{
					//brand specific
					bBrands=searchUtil.getHasBrand(site.getBrand());
				}
				else
				{
					bBrands=searchUtil.getHasAllOtherBrands();
				}
			}
			else
			{
				//Independent locations
				bBrands=searchUtil.getHasBrand("Independent_Locations");
			}

			if(	bNetwork	&&
					bFuelType	&&
					bTruck		&&
					bDriver		&&
					bSite		&&
					bBrands
					)
			{
				//this site is satisfies all filters

				//update distance from the current location
				d=calculateDistance(currentLatitude, currentLongitude, site.getLatitude(), site.getLongitude());

				// The distance is measured from the user's current location, not from the search
				// center; if setCurrentLocation was never called, it is measured from 0,0.
				site.setDistanceFromSearchPoint(d);
				sitesAfterFiltering.add(site);
			}
		}

		// The cache, key and coordinates are updated before the broadcast, and READY is set last,
		// so a caller that sees READY finds the cache already replaced.
		sites.clearSites();
		sites.add(sitesAfterFiltering);
		cacheKey=UUID.randomUUID();
		lastSearchCoordinate = new Coordinate(pendingSearchCoordinate);
		pendingSearchCoordinate = Coordinate.invalidCoordinate();
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(applicationContext);
		lbm.sendBroadcast(new Intent(Broadcasts.SITES_UPDATE_SUCCESS));
		this.setSiteProviderState(SiteProviderState.READY);
	}

	//distance between two Lat/Long points in MILES
	private double calculateDistance(double userLat, double userLng, double venueLat, double venueLng)
	{
		// Haversine on a 6371 km sphere, divided by 1.60934 to give miles. For a 1 degree latitude
		// difference, c is about 0.017453, which is 111.19 km or 69.09 mi.
		double dLat = Math.toRadians((userLat - venueLat));
		double dLng = Math.toRadians((userLng - venueLng));
		double a = Math.sin(dLat/2) *
				Math.sin(dLat/2) +
				Math.cos(Math.toRadians(userLat)) *
						Math.cos(Math.toRadians(venueLat)) *
						Math.sin(dLng/2) *
						Math.sin(dLng/2);
		double c = 2 * Math.atan2(Math.sqrt(a),Math.sqrt(1-a) );
		double dDistance = (Constants.EARTH_RADIUS_KM * c) / (1.60934);

		return dDistance;
	}

	/**
	 * Sends the failure broadcast and frees the provider; the cache, key and lastSearchCoordinate
	 * keep their previous values.
	 */
	private void processError(SolbeMexApplicationException aException){
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(applicationContext);
		lbm.sendBroadcast(new Intent(Broadcasts.SITES_UPDATE_FAILURE));
		this.setSiteProviderState(SiteProviderState.READY);
	}

	// private class represents the ResultHandler for the operation of fetching sites
	private class SiteFetchResultHandler implements RESTOperationResultHandler
	{
		@Override	public void operationCompleted(OperationSuccess result) {
			if (!isLatestRequestIsCancelled()) {
				// Each accepted response is parsed on its own new thread rather than on the thread
				// that called back.
				SiteFetchResultProcessor siteFetchResultProcessor = new SiteFetchResultProcessor(result.getResponseContent());
				Thread siteResultProcessorThread = new Thread(siteFetchResultProcessor);
				siteResultProcessorThread.start();
			}
			else setSiteProviderState(SiteProviderState.READY);
		}

		@Override public void operationCompletedWithErrors(OperationFailure result) {
			// The cancel flag is not checked here, so a failure is reported even after cancel.
			handler.post(new Runnable() {
				@Override public void run() {
					SolbeMexApplicationException e= new SolbeMexApplicationException(AppErrorCodes.UNKNOWN_SERVICE_ERROR);
					processError(e);
				}
			});
		}
	}
	// private class represents the Processor for the JSON content received after fetching sites
	private class SiteFetchResultProcessor implements Runnable {
		private JSONObject JSONContent;
		public SiteFetchResultProcessor(JSONObject JSONContent) {
			this.JSONContent = JSONContent;
		}
		@Override
		public void run()
		{
			// Parsing runs on the worker thread, and both outcomes are posted back through the
			// Handler, so the cache is changed only on the Handler's thread.
			SiteJSONParser siteJSONParser = new SiteJSONParser(this.JSONContent);

			if (siteJSONParser.parse())
			{
				// parsing was successful
				final ArrayList<CFNSite> sites = siteJSONParser.getSites();
				// Here sites is the parsed list, which shadows the cache field.
				handler.post(new Runnable() {
					@Override public void run() {
						processNewData(sites);
					}
				});
			}
			else
			{
				// parsing failed
				handler.post(new Runnable() {
					@Override public void run() {
						SolbeMexApplicationException e= new SolbeMexApplicationException(AppErrorCodes.PARSING_ERROR);
						processError(e);
					}
				});			}
		}
	}
	/**
	 * Counts the filtered cache, not the raw response.
	 */
	public int getSiteCount(){return sites.getSites().size();}

	/**
	 * Updated when a fetch starts, so it reflects the latest attempt even if that attempt failed.
	 */
	public double getCenterLatitude(){return this.centerLatitude;}
	public double getCenterLongitude(){return this.centerLongitude;}
}
