/*
 * Shows one fuel site passed in through the launching Intent: a map with a pin at the site's
 * coordinates, plus five tabs that describe it. onCreate stores the CFNSite extra in the site
 * field before anything else, because the map setup, every tab builder and every click handler
 * read it. The activity is its own TabContentFactory, so createTabContent switches on the tab tag.
 * The info tab gets a full layout of its own. The other four share a header layout whose container
 * is filled with available/unavailable icons decoded from one bitmask each. The public *_onClick
 * handlers let the user call the site after a confirmation dialog, toggle it as a favorite, or
 * confirm and then open a geo URI for directions.
 */
package com.solbemex.cfnsitelocator.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.solbemex.cfnsitelocator.Constants;
import com.solbemex.cfnsitelocator.NetworkType;
import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.activity.utility.BrandImageFactory;
import com.solbemex.cfnsitelocator.activity.utility.CallLaunchClickListener;
import com.solbemex.cfnsitelocator.entity.CFNSite;
import com.solbemex.cfnsitelocator.entity.utility.TelephoneFormatter;
import com.solbemex.cfnsitelocator.exceptions.SolbeMexApplicationException;
import com.solbemex.cfnsitelocator.provider.ProviderFactory;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;

/**
 * Implements TabContentFactory so each tab spec can pass this activity to setContent and have its
 * view built by createTabContent.
 */
public class SiteDetailActivity extends FragmentActivity implements TabHost.TabContentFactory {
	/**
	 * These tab tags are used twice: in newTabSpec in onCreate and in the equals checks in
	 * createTabContent. Renaming one place without the other makes createTabContent throw.
	 */
	private static final String SITE_TAB_NAME = "site";
	private static final String TRUCK_TAB_NAME = "truck";
	private static final String SITE_INFO_TAB_NAME = "site_info";
	private static final String FUEL_TAB_NAME = "fuel";
	private static final String DRIVER_TAB_NAME = "driver";
	/**
	 * Holds the site unpacked from the Intent in onCreate. The rest of the class assumes it is
	 * set.
	 */
	private CFNSite site = null;
	private Button backButton; 
	private TabHost tabs;
	/**
	 * Stays null until setUpMapIfNeeded gets a map from the fragment. That null check also keeps
	 * setUpMap from running twice.
	 */
	private GoogleMap mMap; // Might be null if Google Play services APK is not available.
	private UiSettings mUiSettings;
	/**
	 * Camera zoom passed to newLatLngZoom when the map centres on the site.
	 */
	private static final float DEFAULT_ZOOM_LEVEL = 12;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setUpMapIfNeeded and before any tab is built, because both read site.
		site = (CFNSite)getIntent().getExtras().getParcelable(Constants.SITE_EXTRA_KEY_NAME);
		// The layout must be set before setUpMapIfNeeded, since findFragmentById looks the map
		// fragment up in this view hierarchy.
		setContentView(R.layout.site_detail_view);
		setUpMapIfNeeded();
		backButton = (Button)findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();	
			}
		});
		tabs =(TabHost)findViewById(R.id.siteDetail_tabhost);
		// A TabHost obtained through findViewById needs setup() before addTab, or adding tabs
		// fails.
		tabs.setup();
		// The site info tab is added first, so it is the tab shown when the screen opens. The
		// order of the addTab calls is the order of the tabs on screen.
		TabHost.TabSpec spec=tabs.newTabSpec(SITE_INFO_TAB_NAME);
		// Each spec names this activity as its content factory, so the spec's tag (for example
		// "fuel") is what createTabContent receives.
		spec.setContent(this);
		spec.setIndicator(getResources().getString(R.string.site_info_tab_text),
				getResources().getDrawable(R.drawable.site_info_tab));
		tabs.addTab(spec);

		spec = tabs.newTabSpec(FUEL_TAB_NAME);
		spec.setContent(this);
		spec.setIndicator(getResources().getString(R.string.fuel_tab_text),
				getResources().getDrawable(R.drawable.fuel_tab));	
		tabs.addTab(spec);

		spec = tabs.newTabSpec(DRIVER_TAB_NAME);
		spec.setContent(this);
		spec.setIndicator(getResources().getString(R.string.driver_tab_text),
				getResources().getDrawable(R.drawable.driver_tab));	
		tabs.addTab(spec);

		spec = tabs.newTabSpec(SITE_TAB_NAME);
		spec.setContent(this);
		spec.setIndicator(getResources().getString(R.string.site_tab_text),
				getResources().getDrawable(R.drawable.site_tab));	
		tabs.addTab(spec);

		spec = tabs.newTabSpec(TRUCK_TAB_NAME);
		spec.setContent(this);
		spec.setIndicator(getResources().getString(R.string.truck_tab_text),
				getResources().getDrawable(R.drawable.truck_tab));	
		tabs.addTab(spec);
	}

	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the map.
		if (mMap == null) {
			// The fragment is looked up by the id from site_detail_view. getMap() can return null,
			// and the existing check below handles that.
			mMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.siteDetailMap)).getMap();
			// Check if we were successful in obtaining the map.
			if (mMap != null) {
				setUpMap();
			}
		}
	}

	private void setUpMap() {
		// Traffic is drawn on the map whether or not UiSettings could be obtained.
		mMap.setTrafficEnabled(true);
		mUiSettings = mMap.getUiSettings();
		if (mUiSettings != null){
			mUiSettings.setZoomControlsEnabled(true);
			mUiSettings.setCompassEnabled(true);
			// Both the my-location button and the location layer are turned off. The map only ever
			// shows the fixed site pin.
			mUiSettings.setMyLocationButtonEnabled(false);
			mMap.setMyLocationEnabled(false);
			mUiSettings.setScrollGesturesEnabled(true);
			mUiSettings.setZoomGesturesEnabled(true);
			mUiSettings.setTiltGesturesEnabled(true);
			mUiSettings.setRotateGesturesEnabled(true);        	
		}
		//Add a marker at the site's position, and centre
		//the map on the marker

		mMap.clear();

		// Red is the default pin. Only sites whose network type is CFN switch to blue.
		BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.red_pin_marker);

		if(site.getNetworkType() == NetworkType.CFN){
			markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.blue_pin_marker);
		}

		// The marker uses the site's latitude and longitude. Its title is the site name, even for
		// branded sites.
		mMap.addMarker(new MarkerOptions()
		.position(new LatLng(site.getLatitude(),site.getLongitude()))
		.title(site.getName())
		.draggable(false)
		.visible(true)
		.icon(markerIcon));

		// Updates the location and zoom of the MapView
		CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(new LatLng(site.getLatitude(), site.getLongitude()),
				DEFAULT_ZOOM_LEVEL);
		// Animates the camera rather than jumping, to the same coordinates as the marker at
		// DEFAULT_ZOOM_LEVEL.
		mMap.animateCamera(camera);
	}

	@Override
	public View createTabContent(String tabId) {
		// The site info tab returns its own full layout. The other four tabs wrap their detail
		// grid inside the common header from inflateBaseSiteDetailView.
		if(tabId.equals(SITE_INFO_TAB_NAME)){
			return inflateSiteInfoTab();
		} else if(tabId.equals(FUEL_TAB_NAME)){
			View baseLayout = inflateBaseSiteDetailView(); 
			FrameLayout siteDetailContainer = (FrameLayout)baseLayout.findViewById(R.id.siteDetailContainer);
			// Each branch passes one bitmask from the site to its tab builder and adds the result
			// to the header's siteDetailContainer frame.
			siteDetailContainer.addView(inflateFuelTabDetails(site.getFuelTypes()));
			return baseLayout; 
		} else if(tabId.equals(DRIVER_TAB_NAME)){
			View baseLayout = inflateBaseSiteDetailView();            	
			FrameLayout siteDetailContainer = (FrameLayout)baseLayout.findViewById(R.id.siteDetailContainer);
			siteDetailContainer.addView(inflateDriverTabDetails(site.getDriveComforts()));
			return baseLayout; 
		} else if(tabId.equals(SITE_TAB_NAME)){
			View baseLayout = inflateBaseSiteDetailView();
			FrameLayout siteDetailContainer = (FrameLayout)baseLayout.findViewById(R.id.siteDetailContainer);
			siteDetailContainer.addView(inflateSiteTabDetails(site.getSiteFacilities()));
			return baseLayout; 
		} else if(tabId.equals(TRUCK_TAB_NAME)){
			View baseLayout = inflateBaseSiteDetailView();
			FrameLayout siteDetailContainer = (FrameLayout)baseLayout.findViewById(R.id.siteDetailContainer);
			siteDetailContainer.addView(inflateTruckTabDetails(site.getTruckSpecifics())); 
			return baseLayout; 
		} else {
			// Any tag other than the five constants ends up here. A tab added with a new tag needs
			// a matching branch.
			throw new IllegalArgumentException("Tab name supplied for 's' argument is not recognized");
		}
	}
	
	/**
	 * Builds the site info tab: name or brand, address, hours, distance, the dialer button's
	 * visibility and the favorite star's state.
	 */
	private View inflateSiteInfoTab(){
		View result = this.getLayoutInflater().inflate(R.layout.site_info_tab_content, null);
		TelephoneFormatter telephoneFormatter = new TelephoneFormatter(site.getPhoneNumber());
		String phoneNumber;
		// Only a number that TelephoneFormatter accepts as valid is kept. Otherwise phoneNumber
		// becomes empty, which hides the dialer button further down.
		if(telephoneFormatter.getIsValid()){
			phoneNumber = telephoneFormatter.getFormattedNumber();
		} else {
			phoneNumber = "";
		}
		ImageView brandImage = (ImageView)result.findViewById(R.id.brandImage);
		TextView tvSiteName = (TextView)result.findViewById(R.id.siteLabel); 
		// A branded site shows its brand text and logo. An unbranded one, or one with an empty
		// brand, shows the site name and hides the logo with GONE so it takes up no space.
		String brand = site.getIsBranded() ? site.getBrand() : "";
		if(brand.length() == 0){
			tvSiteName.setText(site.getName());
			brandImage.setVisibility(View.GONE);
		} else {
			tvSiteName.setText(brand); 
			brandImage.setImageDrawable
			(getResources().getDrawable(BrandImageFactory.resolveResourceId(brand)));
		}
		
		//Set the site address line components
		TextView tvAddressLine1 = (TextView)result.findViewById(R.id.addressLine1);
		tvAddressLine1.setText(site.getAddress());
		TextView tvAddressCityStateZip = (TextView)result.findViewById(R.id.addressCityStateZip);
		// Builds the city line as city, comma, state, space, zip, for example "Atlanta, GA 30301".
		StringBuilder cityStateZip = new StringBuilder(site.getCity());
		cityStateZip.append(", ");
		cityStateZip.append(site.getState());
		cityStateZip.append(" ");
		cityStateZip.append(site.getZip());
		tvAddressCityStateZip.setText(cityStateZip.toString());

		String hoursOfOperation = site.getHoursOfOperation();
		// Null and empty hours both show as "--", so the field is never blank.
		if(hoursOfOperation == null || hoursOfOperation.length() == 0){
			hoursOfOperation = "--";
		} 
		TextView tvHoursOfOperation = (TextView)result.findViewById(R.id.hoursOfOperation);
		tvHoursOfOperation.setText(hoursOfOperation);
		ImageButton dialerButton = (ImageButton)result.findViewById(R.id.CallSiteButton1);
		if(phoneNumber.length() == 0){
			dialerButton.setVisibility(View.GONE);
		} else {
			dialerButton.setVisibility(View.VISIBLE);
		}

		//Set the distance from the search point element
		DecimalFormat decimalFormat = new DecimalFormat("#.0");
		StringBuilder distanceText = new StringBuilder();
		distanceText.append(decimalFormat.format(site.getDistanceFromSearchPoint()));
		// The result is the number, a space, the localized miles string and a trailing space, for
		// example "3.5 miles ".
		distanceText.append(" ");
		distanceText.append(getResources().getString(R.string.miles));
		distanceText.append(" ");
		TextView tvDistance = (TextView)result.findViewById(R.id.distance);
		tvDistance.setText(distanceText);

		//Set the favorite button image
		ImageButton FavoriteButton = (ImageButton)result.findViewById(R.id.FavoriteButton1);
		try {
			// The star reflects whether the provider already holds this site, and
			// addFavorite_onClick keeps it in sync afterwards.
			if(ProviderFactory.getFavoriteSiteProvider().isSiteAFavorite(site)){
				FavoriteButton.setImageDrawable
				(getResources().getDrawable(android.R.drawable.star_on));
			} else {
				FavoriteButton.setImageDrawable
				(getResources().getDrawable(android.R.drawable.star_off));
			}
		} catch (SolbeMexApplicationException e) {
			// If the favorite lookup fails, the user sees a restart message and the star keeps the
			// image from the layout.
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_restart), 
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Builds the header shared by the fuel, driver, site and truck tabs. It has the same
	 * brand/name and hours rules as the info tab, but no address, phone or distance. Callers look
	 * up siteDetailContainer in the returned view to add their details.
	 */
	private View inflateBaseSiteDetailView(){ 
		View result = getLayoutInflater().inflate(R.layout.base_tab_content, null);
		ImageView brandImage = (ImageView)result.findViewById(R.id.brandImage);
		TextView tvSiteName = (TextView)result.findViewById(R.id.siteLabel); 
		String brand = site.getIsBranded() ? site.getBrand() : "";
		if(brand.length() == 0){
			tvSiteName.setText(site.getName());
			brandImage.setVisibility(View.GONE);
		} else {
			tvSiteName.setText(brand); 
			brandImage.setImageDrawable
			(getResources().getDrawable(BrandImageFactory.resolveResourceId(brand)));
		}

		String hoursOfOperation = site.getHoursOfOperation();
		if(hoursOfOperation == null || hoursOfOperation.length() == 0){
			hoursOfOperation = "--";
		} 
		TextView tvHoursOfOperation = (TextView)result.findViewById(R.id.hoursOfOperation);
		tvHoursOfOperation.setText(hoursOfOperation);
		return result; 
	}
	
	/**
	 * Each fuel maps to one bit of fuelTypes, from 0x01 for diesel up to 0x100 for propane. For
	 * example, fuelTypes 0x09 marks diesel (0x01) and gas (0x08) as available and the other seven
	 * as unavailable.
	 */
	private View inflateFuelTabDetails(int fuelTypes){
		View fuelDetails = getLayoutInflater().inflate(R.layout.fuel_tab_content, null);
		// The two drawables are loaded once and reused for every icon in this tab.
		Drawable serviceAvailable = getResources().getDrawable(R.drawable.service_available);
		Drawable serviceUnavailable = getResources().getDrawable(R.drawable.service_unavailable);
		ImageView dieselItem = (ImageView)fuelDetails.findViewById(R.id.fuelDiesel);
		ImageView bioDieselItem = (ImageView)fuelDetails.findViewById(R.id.fuelBioDiesel);
		ImageView E85Item = (ImageView)fuelDetails.findViewById(R.id.fuelE85);
		ImageView gasItem = (ImageView)fuelDetails.findViewById(R.id.fuelGas);
		ImageView cngItem = (ImageView)fuelDetails.findViewById(R.id.fuelCNG);		
		ImageView gasAndDieselItem = (ImageView)fuelDetails.findViewById(R.id.fuelGasAndDiesel);    		
		ImageView keroseneItem = (ImageView)fuelDetails.findViewById(R.id.fuelKerosene);
		ImageView oilItem = (ImageView)fuelDetails.findViewById(R.id.fuelOil);
		ImageView propaneItem = (ImageView)fuelDetails.findViewById(R.id.fuelPropane);

		// Each test masks one bit and compares it to that same bit, so any other set bits do not
		// affect the result.
		dieselItem.setImageDrawable((fuelTypes & 0x01) == 0x01 ? serviceAvailable : serviceUnavailable);
		bioDieselItem.setImageDrawable((fuelTypes & 0x02) == 0x02 ? serviceAvailable : serviceUnavailable);
		E85Item.setImageDrawable((fuelTypes & 0x04) == 0x04 ? serviceAvailable : serviceUnavailable);
		gasItem.setImageDrawable((fuelTypes & 0x08) == 0x08 ? serviceAvailable : serviceUnavailable);
		cngItem.setImageDrawable((fuelTypes & 0x10) == 0x10 ? serviceAvailable : serviceUnavailable);
		gasAndDieselItem.setImageDrawable((fuelTypes & 0x20) == 0x20 ? serviceAvailable : serviceUnavailable);
		keroseneItem.setImageDrawable((fuelTypes & 0x40) == 0x40 ? serviceAvailable : serviceUnavailable);
		oilItem.setImageDrawable((fuelTypes & 0x80) == 0x80 ? serviceAvailable : serviceUnavailable);
		propaneItem.setImageDrawable((fuelTypes & 0x100) == 0x100 ? serviceAvailable : serviceUnavailable);
		return fuelDetails;
	}
	
	/**
	 * Uses the low four bits of driverComforts: 0x01 for 24-hour service, 0x02 for a 24-hour
	 * restaurant, 0x04 for an ATM and 0x08 for showers. Higher bits are ignored.
	 */
	private View inflateDriverTabDetails(int driverComforts){
		View driverDetails = getLayoutInflater().inflate(R.layout.driver_tab_content, null);
		Drawable serviceAvailable = getResources().getDrawable(R.drawable.service_available);
		Drawable serviceUnavailable = getResources().getDrawable(R.drawable.service_unavailable);
		ImageView twentyFourHourServiceItem = (ImageView)driverDetails.findViewById(R.id.driverComforts24HrSvc);
		ImageView twentyFourHourRestaurantItem = (ImageView)driverDetails.findViewById(R.id.driverComforts24HrRestaurant);
		ImageView atmItem = (ImageView)driverDetails.findViewById(R.id.driverComfortsATM);
		ImageView showerItem = (ImageView)driverDetails.findViewById(R.id.driverComfortsShower);

		twentyFourHourServiceItem.setImageDrawable((driverComforts & 0x01) == 0x01 ? 
				serviceAvailable : serviceUnavailable);
		twentyFourHourRestaurantItem.setImageDrawable((driverComforts & 0x02) == 0x02 ? 
				serviceAvailable : serviceUnavailable);
		atmItem.setImageDrawable((driverComforts & 0x04) == 0x04 ? 
				serviceAvailable : serviceUnavailable);
		showerItem.setImageDrawable((driverComforts & 0x08) == 0x08 ? 
				serviceAvailable : serviceUnavailable);
		return driverDetails;
	}

	/**
	 * The bits here are not checked in layout order. Highway access is 0x01, truck stop 0x02,
	 * unattended 0x04, maintenance 0x08, convenience store 0x10 and pay at pump 0x20. For example,
	 * siteFacilities 0x21 marks highway access and pay at pump as available.
	 */
	private View inflateSiteTabDetails(int siteFacilities){
		View siteDetails = getLayoutInflater().inflate(R.layout.site_tab_content, null);
		Drawable serviceAvailable = getResources().getDrawable(R.drawable.service_available);
		Drawable serviceUnavailable = getResources().getDrawable(R.drawable.service_unavailable);
		ImageView unattendedItem = (ImageView)siteDetails.findViewById(R.id.siteDetailsUnattended);
		ImageView truckStopItem = (ImageView)siteDetails.findViewById(R.id.siteDetailsTruckStop);
		ImageView highwayAccessItem = (ImageView)siteDetails.findViewById(R.id.siteDetailsHighwayAccess);
		ImageView maintenanceItem = (ImageView)siteDetails.findViewById(R.id.siteDetailsMaintenance);
		ImageView payAtPumpItem = (ImageView)siteDetails.findViewById(R.id.siteDetailsPayAtPump);
		ImageView cStoreItem = (ImageView)siteDetails.findViewById(R.id.siteDetailsCStore);

		unattendedItem.setImageDrawable((siteFacilities & 0x04) == 0x04 ? 
				serviceAvailable : serviceUnavailable);
		truckStopItem.setImageDrawable((siteFacilities & 0x02) == 0x02 ? 
				serviceAvailable : serviceUnavailable);
		highwayAccessItem.setImageDrawable((siteFacilities & 0x01) == 0x01 ? 
				serviceAvailable : serviceUnavailable);
		maintenanceItem.setImageDrawable((siteFacilities & 0x08) == 0x08 ? 
				serviceAvailable : serviceUnavailable);
		payAtPumpItem.setImageDrawable((siteFacilities & 0x20) == 0x20 ? 
				serviceAvailable : serviceUnavailable);
		cStoreItem.setImageDrawable((siteFacilities & 0x10) == 0x10 ? 
				serviceAvailable : serviceUnavailable);
		return siteDetails;
	}

	/**
	 * Truck bits are also out of layout order: 18-wheel access is 0x01, truck wash 0x02, scales
	 * 0x04, high-speed pumps 0x08 and truck parking 0x10. For example, specifics 0x14 marks scales
	 * and parking as available.
	 */
	private View inflateTruckTabDetails(int specifics){
		View truckDetails = getLayoutInflater().inflate(R.layout.truck_tab_content, null);
		Drawable serviceAvailable = getResources().getDrawable(R.drawable.service_available);
		Drawable serviceUnavailable = getResources().getDrawable(R.drawable.service_unavailable);
		ImageView scalesItem = (ImageView)truckDetails.findViewById(R.id.truckSpecificsScales);
		ImageView truckParkingItem = (ImageView)truckDetails.findViewById(R.id.truckSpecificsTruckParking);
		ImageView highSpeedPumpsItem = (ImageView)truckDetails.findViewById(R.id.truckSpecificsTruckHighSpeedPumps);
		ImageView eighteenWheelAccess = (ImageView)truckDetails.findViewById(R.id.truckSpecifics18WheelAccess);
		ImageView truckWash = (ImageView)truckDetails.findViewById(R.id.truckSpecificsTruckWash);

		scalesItem.setImageDrawable((specifics & 0x04) == 0x04 ? 
				serviceAvailable : serviceUnavailable);
		truckParkingItem.setImageDrawable((specifics & 0x10) == 0x10 ? 
				serviceAvailable : serviceUnavailable);
		highSpeedPumpsItem.setImageDrawable((specifics & 0x08) == 0x08 ? 
				serviceAvailable : serviceUnavailable);
		eighteenWheelAccess.setImageDrawable((specifics & 0x01) == 0x01 ? 
				serviceAvailable : serviceUnavailable);
		truckWash.setImageDrawable((specifics & 0x02) == 0x02 ? 
				serviceAvailable : serviceUnavailable);
		return truckDetails;
	}
	
	/**
	 * Builds a geo URI with a query point and a label, for example "geo:0,0?q=33.7, -84.3(Name)".
	 * The label, encoded, is the brand for branded sites and the name otherwise.
	 */
	private void requestNavigationInformation(){
		// ACTION_VIEW on a geo URI hands the location to whichever installed app handles geo
		// links.
		Intent directionsIntent = new Intent(Intent.ACTION_VIEW);
		StringBuilder uriString = new StringBuilder();
		uriString.append("geo:");
		// The "0,0" position is a placeholder. The q parameter carries the actual coordinates to
		// search for.
		uriString.append("0,0");
		uriString.append("?q=");
		uriString.append(site.getLatitude());
		uriString.append(", ");
		uriString.append(site.getLongitude());
		uriString.append("(");
		// Uri.encode escapes spaces and punctuation in the label, so a name like "Joe's Fuel"
		// cannot break the parenthesised part of the query.
		uriString.append(Uri.encode(site.getIsBranded() ? site.getBrand() : site.getName()));
		uriString.append(")");
		directionsIntent.setData(Uri.parse(uriString.toString()));
		startActivity(directionsIntent);
	}

	/**
	 * Public with a single View parameter, the signature Android needs for a handler named in a
	 * layout's onClick attribute. The dialer button that triggers it is hidden in
	 * inflateSiteInfoTab when the number is not valid.
	 */
	public void call_onClick(View v){
		TelephoneFormatter telephoneFormatter = new TelephoneFormatter(site.getPhoneNumber());
		// The formatted number appears in the question text and is also passed to
		// CallLaunchClickListener, which together with this activity is what the Yes button runs.
		String formattedPhoneNumber = telephoneFormatter.getFormattedNumber();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		// setCancelable(false) means the dialog can only be closed with Yes or No, not with the
		// back key.
		dialogBuilder.setMessage(getResources().getString(R.string.call_confirmation) + 
				formattedPhoneNumber + "?")
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.yes),
						new CallLaunchClickListener(formattedPhoneNumber, this))
				.setNegativeButton(getResources().getString(R.string.no),
						new DialogInterface.OnClickListener() {     	
					public void onClick(DialogInterface dialogInterface, int i) {		
						dialogInterface.cancel();
					}
				});
		AlertDialog alert = dialogBuilder.create();
		alert.show();
	}

	/**
	 * Toggles the favorite state through the provider and swaps the star to match. v must be the
	 * ImageButton itself, because the cast relies on that.
	 */
	public void addFavorite_onClick(View v){
		ImageButton FavoriteButton = (ImageButton)v;
		// The provider is queried again on every tap instead of relying on the star image, so the
		// toggle follows the provider's current state.
		if(ProviderFactory.getFavoriteSiteProvider().isSiteAFavorite(site)){
			ProviderFactory.getFavoriteSiteProvider().removeFavorite(site);
			FavoriteButton.setImageDrawable
			(getResources().getDrawable(android.R.drawable.star_off));
		} else {
			ProviderFactory.getFavoriteSiteProvider().addFavorite(site);
			FavoriteButton.setImageDrawable
			(getResources().getDrawable(android.R.drawable.star_on));
		}
	} 
	
	/**
	 * Goes through a confirmation dialog first. Only Yes leads to requestNavigationInformation and
	 * leaves the app for a maps handler.
	 */
	public void directions_onClick(View v){
		presentNavigationConfirmationDialog();
	}
	
	private void presentNavigationConfirmationDialog(){
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(getResources().getString(R.string.nav_confirm))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {	
					public void onClick(DialogInterface dialog, int id) {
						// Runs only on the Yes button. No simply cancels, and the non-cancelable
						// dialog cannot be dismissed any other way.
						requestNavigationInformation();	
					}
				})
				.setNegativeButton(getResources().getString(R.string.no),
						new DialogInterface.OnClickListener() {     	
					public void onClick(DialogInterface dialogInterface, int i) {		
						dialogInterface.cancel();
					}
				});
		AlertDialog alert = dialogBuilder.create();
		alert.show();
	}

}
