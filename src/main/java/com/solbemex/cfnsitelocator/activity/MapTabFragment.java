/*
 * Shows sites from the site provider as map markers and refetches them whenever the camera
 * settles. Camera moves, start-up, failure broadcasts and map-update broadcasts all post a delayed
 * message to a shared static handler. That handler works out a search radius from the visible area
 * and asks the provider to fetch; a success broadcast then rebuilds the markers through
 * populateMap. onCreateView must run first to obtain mMap and the providers, then onStart restores
 * the saved camera and calls setUpMap, and onStop saves the camera again. selectedSite is shared
 * between the click listeners, populateMap and the info window renderer.
 */
package com.solbemex.cfnsitelocator.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solbemex.cfnsitelocator.Broadcasts;
import com.solbemex.cfnsitelocator.Constants;
import com.solbemex.cfnsitelocator.NetworkType;
import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.activity.utility.BrandImageFactory;
import com.solbemex.cfnsitelocator.activity.utility.ContextHelper;
import com.solbemex.cfnsitelocator.entity.CFNSite;
import com.solbemex.cfnsitelocator.entity.utility.Coordinate;
import com.solbemex.cfnsitelocator.provider.LocationSearchSuggestionProvider;
import com.solbemex.cfnsitelocator.provider.ProviderFactory;
import com.solbemex.cfnsitelocator.provider.SiteProvider;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class MapTabFragment extends Fragment  implements GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapClickListener, 
													 	 LocationSource, LocationListener, GoogleMap.OnCameraChangeListener
{
    private static final String APPLICATION_PREFERENCES_NAME = "com.solbemex.cfnsitelocator.preferences";
    private final static double LATITUDE_CENTER_NORTH_AMERICA = 36.527295;
    private final static double LONGITUDE_CENTER_NORTH_AMERICA = -97.485353 ;
    private final static float DEFAULT_ZOOM_LEVEL = 13.0f;
    private final static int START_DELAY = 2500;
	
    private static final int TOUCH_DELAY = 1000;
	private static final LatLng CENTER = new LatLng(LATITUDE_CENTER_NORTH_AMERICA, LONGITUDE_CENTER_NORTH_AMERICA);
	/**
	 * A single static handler serves every instance, and each message carries its fragment in obj.
	 * Senders remove pending what=1 messages before queueing, so only the latest reload runs.
	 */
	private static Handler handlerMapReload = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);

			MapTabFragment mapFrag=(MapTabFragment)msg.obj;
			try
			{
				// A reload is skipped when the processing flag is set, or when its lock cannot be
				// taken within 10 ms.
				if(!mapFrag.isProcessingChangeNotification()) 
				{
					CameraPosition pointCamera = mapFrag.mMap.getCameraPosition();
					// A fetch is made only when the zoom or centre differs from the values
					// LocateMe left in currentMapZoomLevel and currentMapCenter.
					if (mapFrag.currentMapZoomLevel != pointCamera.zoom || !mapFrag.currentMapCenter.equals(pointCamera.target))
					{
						// Screen point (0,0) is the top-left corner, so the span runs from the
						// camera centre to that corner, which is about half the visible diagonal.
						LatLng pointTopLeft = mapFrag.mMap.getProjection().fromScreenLocation(new Point(0,0));
				        
						double dblLatitudeSpan=pointTopLeft.latitude-pointCamera.target.latitude;
				        double dblLongitudeSpan=pointTopLeft.longitude-pointCamera.target.longitude;
				        double dblDistance;

				        double dblLat=Math.toRadians(dblLatitudeSpan);
				        double dblLon=Math.toRadians(dblLongitudeSpan);

				        // Haversine formula over the centre-to-corner offsets, giving the
				        // great-circle angle c in radians.
				        double a = Math.sin(dblLat/2) * Math.sin(dblLat/2) + Math.sin(dblLon/2) * 
				                    Math.sin(dblLon/2) * Math.cos(Math.toRadians(pointCamera.target.latitude)) * 
				                    Math.cos(Math.toRadians(pointTopLeft.latitude));

				        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));

				        dblDistance = Constants.EARTH_RADIUS_KM * c;

				        // Converts kilometres to miles and rounds up by one. For example, 8 km
				        // gives 4.97 + 1 = 5.97, which truncates to a radius of 5; 60 km gives
				        // 38.3, capped to 25.
				        double dblSearch = (dblDistance/1.60934);

				        dblSearch += 1;

				        if (dblSearch > 25)
				            dblSearch = 25;

				        int nSearchRadius = (int)dblSearch;
				        Coordinate currentSearchCoordinate = new Coordinate(pointCamera.target.latitude, pointCamera.target.longitude);
				  		
						// Marks the coming results as camera-driven, so populateMap will not
						// animate the camera back to the provider's centre.
						mapFrag.bCameraChanged = true;
						mapFrag.siteProvider.fetchSites(currentSearchCoordinate, nSearchRadius, 0, 0, 0, 0, 0, 0);
					}
				}
			}
			catch (Exception ex)
			{
			}
		}
	};
	
	/**
	 * Last known network location, which activate replays to the map's listener as soon as it
	 * attaches.
	 */
	private Location currentLoc;
    private float		currentMapZoomLevel = DEFAULT_ZOOM_LEVEL;
    private LatLng		currentMapCenter = CENTER;
	/**
	 * True while the camera was moved or a reload was scheduled. populateMap reads it to decide
	 * whether to recentre and clears it only when sites were returned.
	 */
	private boolean			bCameraChanged=false;
    /**
     * Guards isProcessingChangeNotification for the reload handler's timed check.
     */
    private final ReentrantLock isProcessingChangeNotificationLock = new ReentrantLock();
    private GoogleMap mMap;
	private UiSettings mUiSettings;
    private final Handler handler = new Handler();
    private LocationSearchSuggestionProvider locationSearchSuggestionProvider;
    private SiteProvider siteProvider;
    private UUID siteCacheKey;
	private Handler gpsTimeoutHandler=null;  
	boolean isProcessingChangeNotification=false;

    /**
     * Replaced on every populateMap by the provider's list. siteMap maps each current Marker back
     * to its site for the click handlers.
     */
    private ArrayList<CFNSite> sites = new ArrayList<CFNSite>();
    private HashMap<Marker, CFNSite> siteMap = new HashMap<Marker, CFNSite>();
    Coordinate currentSearchCoordinate = null;

    Criteria					myCriteria;
    LocationManager				mLocationManager = null;
    LocationSource.OnLocationChangedListener 	mLocationListener = null;
    boolean						bNotRecvLocation = true;
    
    /**
     * Saved camera position, filled either from preferences by RestoreMap or from the live camera
     * by SaveMap.
     */
    double	m_dblSavedLatitude;
    double	m_dblSavedLongitude;
    float	m_fSavedZoomLevel;
    float	m_fSavedTilt;
    float	m_fSavedBearing;

	SharedPreferences prefs;
    /**
     * Set by a marker or info window click and cleared by a map click. render draws from it, and
     * populateMap reselects it by coordinates.
     */
    CFNSite selectedSite;

    /**
     * Returns true, meaning busy, unless the lock is acquired within 10 ms, in which case it
     * returns the flag's value.
     */
    boolean isProcessingChangeNotification() 
    {
    	boolean result = true;
    	try 
    	{
    		if (isProcessingChangeNotificationLock.tryLock(10, TimeUnit.MILLISECONDS)) 
    		{
    			result = isProcessingChangeNotification;
    			isProcessingChangeNotificationLock.unlock();
    		}
    	} 
    	catch (InterruptedException e) 
    	{
    		// Interrupted while waiting for the lock; treat as still processing.
    	}
    	return result;
    }

    /**
     * On a failed fetch, this schedules another reload one TOUCH_DELAY later and does not show an
     * alert.
     */
    private void showServiceErrorAlert() 
    {
        // Schedule a map reload.
		bCameraChanged = true;
    	final Message msg = new Message();
        msg.what = 1;
        msg.obj = this;
        handlerMapReload.removeMessages(1);
        handlerMapReload.sendMessageDelayed(msg, TOUCH_DELAY);
    }
    
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    { 
		View view = null;
		
		// With no container there is nothing to host the view, so map setup is skipped as well.
		if (container == null) 
		{
			return null;
		}

		try
		{		
			view = inflater.inflate(R.layout.maptabview, container, false);
		}
		catch (Exception ex)
		{
			Log.e("Map", "Exception occurred: " + ex.toString());
			view = null;
		}
        // Runs even if inflation failed. It looks up the map fragment through getFragmentManager
        // by R.id.map.
        setUpMapIfNeeded();
		return view;
    }

	@Override public void onDestroyView()
	{
		super.onDestroyView();
	}
	
	@Override public void onStart()
    {
    	super.onStart();

        siteDataUpdateSuccessBroadcastReceiver = new SiteDataUpdateSuccessBroadcastReceiver();
        siteDataUpdateFailureBroadcastReceiver = new SiteDataUpdateFailureBroadcastReceiver();
        mapUpdateReceiver = new updateMapReceiver();

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity().getApplicationContext());
        lbm.registerReceiver(siteDataUpdateSuccessBroadcastReceiver, new IntentFilter(Broadcasts.SITES_UPDATE_SUCCESS));
        lbm.registerReceiver(siteDataUpdateFailureBroadcastReceiver, new IntentFilter(Broadcasts.SITES_UPDATE_FAILURE));
        lbm.registerReceiver(mapUpdateReceiver, new IntentFilter(Broadcasts.MAP_UPDATE));
        // Needs mMap from setUpMapIfNeeded. It also schedules the first site fetch START_DELAY ms
        // later, from the position that RestoreMap reads back.
        RestoreMap();
        setUpMap();
    }

	@Override public void onPause()
	{
		// Detaches the location source and cancels pending single updates so no fixes arrive while
		// paused; LocateMe in onResume attaches them again.
		mMap.setLocationSource(null);
		mLocationManager.removeUpdates(this);
        super.onPause();
	}
	
	@Override
    public void onResume()
    {
    	super.onResume();
        
    	// While a request is in flight the success broadcast will repopulate, so nothing is done
    	// here. Otherwise markers are rebuilt only if the provider's cache key changed since the
    	// last populate; a null key means nothing was populated yet.
    	if (siteProvider.getSiteProviderState() != SiteProvider.SiteProviderState.PROCESSING_REQUEST) 
    	{
            if (siteCacheKey != null && !siteCacheKey.equals(siteProvider.getCacheKey())) 
            {
                populateMap(null);
            }
        }        
        LocateMe();
    }    
    
    @Override public void onStop()
	{
    	// The camera is saved before the receivers go, so the next onStart can restore it.
    	SaveMap();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity().getApplicationContext());
        lbm.unregisterReceiver(siteDataUpdateSuccessBroadcastReceiver);
        lbm.unregisterReceiver(siteDataUpdateFailureBroadcastReceiver);
        lbm.unregisterReceiver(mapUpdateReceiver);

        siteDataUpdateSuccessBroadcastReceiver = null;
        siteDataUpdateFailureBroadcastReceiver = null;
        mapUpdateReceiver = null;

        // Updates are removed only while the map's location listener is attached.
        if (mLocationManager != null) 
        {
        	if (mLocationListener != null)
        	{
        		mLocationManager.removeUpdates(this);
            	mLocationListener = null;
        	}
        }
        super.onStop();
	}

	@Override public void onDestroy()
	{
		super.onDestroy();
	}
	
    private void setUpMapIfNeeded()
    {
        if (mMap == null)
        {
            // getMap can return null, and then the providers are not initialized and mMap stays
            // null for the later lifecycle calls.
            mMap = ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap(); 
            if (mMap != null)
            {
                // Initialize if needed.
                ProviderFactory.initialize(getActivity().getApplicationContext());

                locationSearchSuggestionProvider = ProviderFactory.getLocationSearchSuggestionProvider();
                locationSearchSuggestionProvider.initialize();

                siteProvider = ProviderFactory.getSiteProvider();             
            }
        }
    }
    
    private void setUpMap()
    {
        try
        {
	        mMap.setOnMarkerClickListener(this);
	        mMap.setOnInfoWindowClickListener(this);
	        mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
	        mMap.setOnCameraChangeListener(this);
	        mMap.setOnMapClickListener(this);
        }
        catch (Exception ex)
        {
        }
        mMap.setTrafficEnabled(true);

        mUiSettings = mMap.getUiSettings();
        if (mUiSettings != null)
        {
        	mUiSettings.setZoomControlsEnabled(true);
			mUiSettings.setCompassEnabled(true);
			mUiSettings.setMyLocationButtonEnabled(true); 
			mMap.setMyLocationEnabled(true);
			
			mUiSettings.setScrollGesturesEnabled(true);
			mUiSettings.setZoomGesturesEnabled(true);
			mUiSettings.setTiltGesturesEnabled(true);
			mUiSettings.setRotateGesturesEnabled(true);
        }        

		// LocateMe sets currentMapCenter from the last known location, or falls back to CENTER at
		// zoom 6. These values are used below when no saved position exists.
		LocateMe(); 
        //Try and preserve the positional data for the map.

        float fZoom =  currentMapZoomLevel;       
        LatLng centerMap=new LatLng(currentMapCenter.latitude,currentMapCenter.longitude);
        
        // 360 is the default RestoreMap returns when nothing was stored, and 0 is the field
        // default before any save. Either one means there is no saved position, so the current
        // center and zoom that LocateMe left are used.
        if ((m_dblSavedLatitude!=360.0f && m_dblSavedLongitude!=360.0f) &&
			(m_dblSavedLatitude!=0.0f && m_dblSavedLongitude!=0.0f))
        {
	        centerMap=new LatLng(m_dblSavedLatitude,m_dblSavedLongitude);
	        if (centerMap.latitude==LATITUDE_CENTER_NORTH_AMERICA && centerMap.longitude==LONGITUDE_CENTER_NORTH_AMERICA)
	        {
	        	//Set to default location for the map. Will get perturbed Locate Me
	        }
	        fZoom=m_fSavedZoomLevel;
        }
        
        CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(centerMap, fZoom);
        mMap.moveCamera(camera);

        // The first fetch is scheduled START_DELAY (2.5 s) out. Because removeMessages(1) is
        // called, any camera change before then replaces it with a TOUCH_DELAY message.
        bCameraChanged=true;
    	final Message msg = new Message();
        msg.what = 1;
        msg.obj = this;
        handlerMapReload.removeMessages(1);
        handlerMapReload.sendMessageDelayed(msg, START_DELAY);
    }
    /**
     * Rebuilds every marker from the provider's current list. It keeps the selection by matching
     * the previously selected site's exact coordinates against the new sites.
     */
    protected void populateMap(CFNSite favSite)
    {
        sites.clear();
        sites = siteProvider.getSites();

        siteMap.clear();
        mMap.clear();
        
        // -360 is not a valid coordinate, so with no prior selection no site can match.
        double selectedLat = -360;
    	double selectedLng = -360;
    	if (selectedSite != null)
    	{
    		selectedLat = selectedSite.getLatitude();
    		selectedLng = selectedSite.getLongitude();
    	}
    	
    	selectedSite = null;
        // Add all sites to the map.
        if (sites.size() != 0) 
        {
            // Remembers which provider data is on screen, so onResume can tell when newer data
            // arrived.
            siteCacheKey = siteProvider.getCacheKey();                

            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (CFNSite site : sites) 
            {
                boundsBuilder.include(new LatLng(site.getLatitude(), site.getLongitude()));

				// Sites default to a red pin; those whose network type is CFN get a blue pin.
				BitmapDescriptor dr = BitmapDescriptorFactory.fromResource(R.drawable.red_pin_marker);
				if (site.getNetworkType() == NetworkType.CFN)
				{
					dr = BitmapDescriptorFactory.fromResource(R.drawable.blue_pin_marker);
				}
				
                Marker markerSite = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(site.getLatitude(), site.getLongitude()))
                    .title(site.getName())
                    .snippet(site.getAddress())
                    .draggable(false)
                    .visible(true)
                    .icon(dr));

                // Uses exact double equality, so only a site at exactly the old coordinates is
                // reselected and has its info window reopened.
                if (selectedLat == site.getLatitude() && selectedLng == site.getLongitude()) 
                {
                	selectedSite = site;
                	markerSite.showInfoWindow();
                }
                siteMap.put(markerSite, site);
            }
            
            // Only results not driven by the camera pan to the provider's centre; after that the
            // flag is reset.
            if (!bCameraChanged && sites.size() > 0)
            {
	            CameraUpdate camera =CameraUpdateFactory.newLatLng(new LatLng(siteProvider.getCenterLatitude(), siteProvider.getCenterLongitude()));
	            mMap.animateCamera(camera);
            }
            bCameraChanged=false;
        } 
        else // No sites? Show basic alert
        {
        	selectedSite = null;
        	// With no sites a toast is shown, and bCameraChanged stays as it was.
        	Toast toast = Toast.makeText(ContextHelper.getInstance().getContext(), getResources().getString(R.string.no_sites_error), Toast.LENGTH_LONG);
        	toast.show();
        }
    }

    /**
     * Forwards the fix to the map's blue-dot listener. removeUpdates then ends the single-update
     * request and any GPS timeout listening.
     */
    @Override public void onLocationChanged(Location loc) 
	{
    	if (mLocationListener != null)
		{
	    	mLocationListener.onLocationChanged(loc);
		}
    	
		if (mLocationManager != null)
		{
			mLocationManager.removeUpdates(this);
			
		}
	}

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	
	/**
	 * Called by the map after setLocationSource. The cached last-known location is pushed at once,
	 * so the dot appears before any fresh fix.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) 
	{
		mLocationListener = listener;
		if (currentLoc != null)
			mLocationListener.onLocationChanged(currentLoc);
	}

	@Override
	public void deactivate() 
	{
		mLocationListener = null;
	}
	
	/**
	 * Every camera move restarts the one-second timer, so a reload runs only after the camera has
	 * stayed still for TOUCH_DELAY.
	 */
	@Override
	public void onCameraChange(CameraPosition position) 
	{
		bCameraChanged = true;
		final Message msg = new Message();
	        msg.what = 1;
	        msg.obj = this;
	        handlerMapReload.removeMessages(1);
	        handlerMapReload.sendMessageDelayed(msg, TOUCH_DELAY);
	}
    public void gpsStopListening() 
    {
    	if (mLocationManager != null)
    	{
    		mLocationManager.removeUpdates(this);
    	}	
    }
    /**
     * Posted 15 s after a GPS request, so a GPS fix that never arrives stops listening instead of
     * running on.
     */
    class GPSTimer implements Runnable
    {
        @Override
        public void run()
        {
        	gpsStopListening();
        }
    }
    private void LocateMe() 
    {
    	try
    	{
	    	// Criteria are built once and ask for fine accuracy with no cost.
	    	if (myCriteria==null)
	    	{
				myCriteria=new Criteria();
				myCriteria.setAccuracy(Criteria.ACCURACY_FINE);
				myCriteria.setCostAllowed(false);
	    	}
	    	
	    	if (mLocationManager==null) 
	    	{
	    		mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
	    	}
	    	
	    	if (mLocationManager!=null)
	    	{
		    	// The last network location centres the map at once. The fresher fix requested
		    	// below only feeds the location dot through onLocationChanged.
		    	Location loc = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		    	currentLoc=loc;

		    	mMap.setLocationSource(this);
		        mMap.setMyLocationEnabled(true);
		        
				//
				// Try and get an update as quickly as possible from the best provider.
				//
				String strProvider=mLocationManager.getBestProvider(myCriteria, true);
				if (strProvider!=null)
				{
					//Only set up the timeout handler if the provider is GPS.
					if (strProvider.compareTo(LocationManager.GPS_PROVIDER)==0)
					{
						gpsTimeoutHandler = new Handler();
						gpsTimeoutHandler.postDelayed(new GPSTimer(), 15000);
					}		
					mLocationManager.requestSingleUpdate(strProvider, this, null);
				}

		    	// If there is no last known network location, loc is null. A fresh fix is asked
		    	// for above all the same; the call below then throws, and the catch falls back to
		    	// the North America center at zoom 6.
		    	currentMapCenter = new LatLng(loc.getLatitude(),loc.getLongitude());
		    	// Gives the provider the same centre the map uses.
		    	siteProvider.setCurrentLocation(currentMapCenter);
	    	}
    	}
    	catch(Exception ex)
    	{
    		// Any failure, including a null last location, ends up here and sets the default
    		// continental centre at zoom 6.
    		currentMapCenter=CENTER;
    		currentMapZoomLevel=6.0f;
    		CharSequence text = "Error occurred trying to Locate the device. Please search of the inital location.";
    		Toast toast = Toast.makeText(getActivity().getApplicationContext(), text, Toast.LENGTH_LONG);
            toast.show();
    	}
    }

    @Override public void onInfoWindowClick(Marker marker)
    {
        // Opens the detail screen with the site as an extra. siteMap only knows markers from the
        // latest populateMap.
        CFNSite cfnSite = siteMap.get(marker);
        selectedSite = cfnSite;

        Intent siteDetail = new Intent(getActivity().getApplicationContext(), SiteDetailActivity.class);
        siteDetail.putExtra(Constants.SITE_EXTRA_KEY_NAME, cfnSite);
        startActivity(siteDetail);
    }

    @Override public boolean onMarkerClick(Marker marker)
    {
        CFNSite cfnSite = siteMap.get(marker);
    	selectedSite = cfnSite;

    	// Returning false keeps the default behaviour of centring on the marker and opening its
    	// info window. render then draws the selectedSite set here.
    	return false;
    }

    @Override public void onMapClick(LatLng latLng) 
    {
    	selectedSite = null;
    }
        
    /**
     * Created and registered in onStart, then unregistered and nulled in onStop.
     */
    private BroadcastReceiver siteDataUpdateSuccessBroadcastReceiver;
    private BroadcastReceiver siteDataUpdateFailureBroadcastReceiver;
    private BroadcastReceiver mapUpdateReceiver;
    
    private class SiteDataUpdateSuccessBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        {
            // The broadcast only posts work to handler, so populateMap runs on the looper of the
            // thread that created the fragment.
            handler.post(new Runnable() 
            {
                @Override public void run() 
                {
                	populateMap(null); 
                } });
        }
    }
    
    private class SiteDataUpdateFailureBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        {
            handler.post(new Runnable() 
            {
            	@Override public void run() 
            	{
                  showServiceErrorAlert();
                } });
        }
    }
    /**
     * Responds to a MAP_UPDATE broadcast the same way as a camera change: it marks the camera
     * changed and restarts the TOUCH_DELAY reload timer.
     */
    private class updateMapReceiver  extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        {
            handler.post(new Runnable() 
            {
                @Override public void run() 
                {
                	// Schedule a map reload.
            		bCameraChanged = true;
                	final Message msg = new Message();
                    msg.what = 1;
                    msg.obj = MapTabFragment.this;
                    handlerMapReload.removeMessages(1);
                    handlerMapReload.sendMessageDelayed(msg, TOUCH_DELAY);
                } });
        }
    }
    /**
     * Both views are inflated once and reused for every marker. Because getInfoWindow returns a
     * view, the map uses mWindow for the whole window and does not call getInfoContents.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter 
    {
        private final View mWindow = getLayoutInflater(null).inflate(R.layout.site_callout, null);
        private final View mContents = getLayoutInflater(null).inflate(R.layout.site_callout_contents, null);

        @Override
        public View getInfoWindow(Marker marker) {
            render(marker, mWindow);
            return mWindow;
        }

        @Override
        public View getInfoContents(Marker marker) {
    	    render(marker, mContents);
            return mContents;
        }

        /**
         * Fills the view from selectedSite, not from the marker passed in. selectedSite must be
         * set by a click or by populateMap before the window is shown.
         */
        private void render(Marker marker, View view) 
        {
            int badge;
            if (selectedSite.getIsBranded())
            {
            	badge = BrandImageFactory.resolveResourceId(selectedSite.getBrand());
            }
            else  // set the unbranded logo
            {
            	badge = R.drawable.unbranded;
            }
            
            ((ImageView) view.findViewById(R.id.mapCallOutBadge)).setImageResource(badge);

            TextView tvSiteName = (TextView) view.findViewById(R.id.mapCallOutSiteName);
            TextView tvAddress = (TextView) view.findViewById(R.id.mapCallOutAddress);
            TextView tvCityStateZip = (TextView) view.findViewById(R.id.mapCallOutCityStateZip);
            
            if (tvSiteName != null) 
            {
            	String brand = selectedSite.getBrand();
            	String name = selectedSite.getName();
            	// Branded sites show their brand and others show their site name, with the badge
            	// chosen the same way above.
            	tvSiteName.setText(selectedSite.getIsBranded() ? brand : name);
            }

            if (tvAddress != null) 
            {
                tvAddress.setText(selectedSite.getAddress());
            }

            if (tvCityStateZip != null) 
            {
                // Joins city, state and zip as "city, state zip" on one line.
                tvCityStateZip.setText(String.format("%s, %s %s", selectedSite.getCity(), selectedSite.getState(), selectedSite.getZip()));
            }
        }
    }

    /**
     * Snapshots the live camera into the saved fields and preferences. Coordinates are narrowed
     * from double to float for storage, and commit writes synchronously.
     */
    void SaveMap()
    {
    	CameraPosition cam = mMap.getCameraPosition();
    	m_fSavedZoomLevel = cam.zoom;
    	m_fSavedTilt=cam.tilt;
    	m_fSavedBearing=cam.bearing;
    	m_dblSavedLatitude=cam.target.latitude;
    	m_dblSavedLongitude=cam.target.longitude;
    	
		if (getActivity().getApplicationContext() != null)
		{
	        prefs = this.getActivity().getApplicationContext().getSharedPreferences(APPLICATION_PREFERENCES_NAME, Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = prefs.edit();
	        editor.putFloat("ZoomLevel", m_fSavedZoomLevel);
	        editor.putFloat("Tilt", m_fSavedTilt);
	        editor.putFloat("Bearing", m_fSavedBearing);
	        editor.putFloat("Latitude", (float)m_dblSavedLatitude);
	        editor.putFloat("Longitude", (float)m_dblSavedLongitude);
	        
	        editor.commit();
		}
    }
    /**
     * A missing latitude or longitude reads back as 360, which setUpMap treats as no saved
     * position. Zoom defaults to DEFAULT_ZOOM_LEVEL.
     */
    void RestoreMap()
    {
		if (getActivity().getApplicationContext() != null)
		{
	        prefs = this.getActivity().getApplicationContext().getSharedPreferences(APPLICATION_PREFERENCES_NAME, Context.MODE_PRIVATE);
	        m_fSavedZoomLevel = prefs.getFloat("ZoomLevel", DEFAULT_ZOOM_LEVEL);
	        m_fSavedTilt = prefs.getFloat("Tilt", 0.00f);
	        m_fSavedBearing = prefs.getFloat("Bearing", 0.00f);
	        m_dblSavedLatitude = prefs.getFloat("Latitude", 360.0f);
	        m_dblSavedLongitude = prefs.getFloat("Longitude", 360.0f);
		}
    }
}
