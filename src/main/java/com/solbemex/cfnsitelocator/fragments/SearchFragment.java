/*
 * Search screen fragment: the user types an address, and either the keyboard's search action or
 * the search button geocodes it and asks the site provider to fetch sites around the result.
 * Geocoding runs in a GetLocationTask that is handed a two-slot Address array, and the calling
 * thread blocks on the task before it reads the first slot. Receivers for the site-update success
 * and failure broadcasts are created and registered in onStart and unregistered in onStop. Each
 * receiver posts its work to a handler that was created with the fragment.
 */
package com.solbemex.cfnsitelocator.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.solbemex.cfnsitelocator.Broadcasts;
import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.activity.utility.ContextHelper;
import com.solbemex.cfnsitelocator.entity.GetLocationTask;
import com.solbemex.cfnsitelocator.entity.utility.Coordinate;
import com.solbemex.cfnsitelocator.provider.ProviderFactory;
import com.solbemex.cfnsitelocator.provider.SiteProvider;

public class SearchFragment extends Fragment {
	ImageButton SearchButton;
	EditText searchEditField;
	Geocoder gc;
	private SiteDataUpdateSuccessBroadcastReceiver siteDataUpdateSuccessBroadcastReceiver;
	private SiteDataUpdateFailureBroadcastReceiver siteDataUpdateFailureBroadcastReceiver;
	/**
	 * Bound to the looper of the thread that constructs the fragment, so posted runnables run on
	 * that thread.
	 */
	private final Handler handler = new Handler();
	private SiteProvider siteProvider;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.search_fragment, container, false);
		SearchButton = (ImageButton) v.findViewById(R.id.btnSearch);
		searchEditField = (EditText) v.findViewById(R.id.editAddress);
		searchEditField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action starts a search; returning false for other actions leaves
				// them to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					performSearch();
					return true;
				}
				return false;
			}

		});
		SearchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performSearch();
			}
		});

		return v;
	}

	/*
	 * Turns the keyboard off and geocodes the entered address to a Latitude and
	 * Longitude, then calls LoadSitesForLatLon to load sites for the searched
	 * address.
	 */
	private void performSearch() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEditField.getWindowToken(), 0);

		if (searchEditField == null) {
			Toast toast = Toast.makeText(ContextHelper.getInstance().getContext(), getResources()
					.getString(R.string.generalError), Toast.LENGTH_LONG);
			toast.show();
		} else {
			String addressInput = searchEditField.getText().toString();

			if (addressInput == null) {
				Toast toast = Toast.makeText(ContextHelper.getInstance().getContext(), getResources()
						.getString(R.string.gei_code_error1), Toast.LENGTH_LONG);
				toast.show();
			} else {
				// Slot 0 holds the geocoded address read below; a null slot 0 after the task means
				// nothing was found.
				final Address[] addrResults = new Address[2];
				try {
					// Results are taken from the array after the task finishes, not from the value
					// returned by get().
					GetLocationTask geoTask = new GetLocationTask(addressInput, addrResults);
					geoTask.execute(new Void[0]);// execute the task that is
													// getting the latlon
					// Waits until the task's work is done, with or without a result. Its status
					// leaves RUNNING only after onPostExecute, which needs this very thread.
					geoTask.get();
					// The task has finished, so this has no effect.
					geoTask.cancel(true);
				} catch (Exception e) {
					// Any failure, including an interrupted or failed wait, is only printed, and
					// control continues to the empty-result check.
					e.printStackTrace();
				}

				// An empty first slot shows the empty-search toast; a filled one loads sites at
				// that address's latitude and longitude.
				if (addrResults == null || addrResults[0] == null) {
					Toast toast = Toast.makeText(ContextHelper.getInstance().getContext(), getResources().getString(
							R.string.empty_search_error), Toast.LENGTH_LONG);
					toast.show();
				}
				if (addrResults != null && addrResults[0] != null) {
					LoadSitesForLatLon(addrResults[0].getLatitude(), addrResults[0].getLongitude());
				}
			}
		}
	}


	/*
	 * Creates a coordinate from the lat/lon and fetches the sites around it.
	 */
	private void LoadSitesForLatLon(final double _lat, final double _lon) {
		Coordinate currentSearchCoordinate = new Coordinate(_lat, _lon);
		// The provider is looked up from the factory on every search and kept in the field.
		siteProvider = ProviderFactory.getSiteProvider();
		siteProvider.fetchSites(currentSearchCoordinate, 15, 0, 0, 0, 0, 0, 0);

	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		
        // Fresh receiver instances are made on every start, so onStop unregisters exactly the ones
        // registered here.
        this.siteDataUpdateSuccessBroadcastReceiver = new SiteDataUpdateSuccessBroadcastReceiver();
        this.siteDataUpdateFailureBroadcastReceiver = new SiteDataUpdateFailureBroadcastReceiver();
        
        // The application context's LocalBroadcastManager delivers only broadcasts sent within
        // this process.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity().getApplicationContext());
        lbm.registerReceiver(this.siteDataUpdateSuccessBroadcastReceiver, new IntentFilter(Broadcasts.SITES_UPDATE_SUCCESS));
        lbm.registerReceiver(this.siteDataUpdateFailureBroadcastReceiver, new IntentFilter(Broadcasts.SITES_UPDATE_FAILURE));
	}
	
	@Override
	public void onStop() {
		
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity().getApplicationContext());
        lbm.unregisterReceiver(this.siteDataUpdateSuccessBroadcastReceiver);
        lbm.unregisterReceiver(this.siteDataUpdateFailureBroadcastReceiver);
        
        // Clearing the fields pairs each registration in onStart with a single unregister.
        this.siteDataUpdateSuccessBroadcastReceiver = null;
        this.siteDataUpdateFailureBroadcastReceiver = null;
        
		// super.onStop runs last, after getActivity() has been used to reach the broadcast
		// manager.
		super.onStop();
	}
	
	/*
     * This is what happens when the Site list loads now:
     */
    private class SiteDataUpdateSuccessBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Posting hands the work to the handler's thread instead of running it inside
            // onReceive.
            handler.post(new Runnable()
            {
                public void run()
                {
                }
            });
        }
    }
    
    private class SiteDataUpdateFailureBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            handler.post(new Runnable()
            {
                public void run()
                {
                }
            });
        }
    }

}
