/*
 * List fragment that shows sites, either all sites from the site provider or, when the fragment's
 * tag is "fav", only favorites. populateTheListView rebuilds the adapter from whichever provider
 * applies. It runs in onCreate and onResume, after a favorite is toggled in the favorites list,
 * and on site-update or favorites-update broadcasts received between onStart and onStop. Each row
 * and its buttons carry their CFNSite as a view tag, so click handlers read the site itself rather
 * than a list position. Row buttons can call the site after a confirmation, toggle its favorite
 * status, or, after another confirmation, open a map app with a geo: query.
 */
package com.solbemex.cfnsitelocator.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbemex.cfnsitelocator.Broadcasts;
import com.solbemex.cfnsitelocator.Constants;
import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.activity.SiteDetailActivity;
import com.solbemex.cfnsitelocator.activity.utility.BrandImageFactory;
import com.solbemex.cfnsitelocator.activity.utility.CallLaunchClickListener;
import com.solbemex.cfnsitelocator.activity.utility.ContextHelper;
import com.solbemex.cfnsitelocator.entity.CFNSite;
import com.solbemex.cfnsitelocator.entity.utility.TelephoneFormatter;
import com.solbemex.cfnsitelocator.provider.ProviderFactory;

import java.util.ArrayList;

public class SitesListFragment extends ListFragment
{
	private ArrayList<CFNSite> sites;
	private SiteDataUpdateSuccessBroadcastReceiver siteDataUpdateSuccessBroadcastReceiver;
	private FavoriteUpdateBroadcastReceiver siteFavoriteUpdateBroadcastReceiver;

	private final Handler handler = new Handler();
	/**
	 * Set when the navigation dialog opens and read on confirmation, so only the site of the most
	 * recently opened dialog is used.
	 */
	private CFNSite tempSite; //container used for confirm dialog
	/**
	 * Set once in onCreate from the fragment tag; it picks the favorites provider and turns on
	 * list rebuilding after a favorite toggle.
	 */
	private boolean favoriteVersion = false;

	private class SiteArrayAdapter extends ArrayAdapter<CFNSite>
	{
		/**
		 * The same list instance the adapter was built with; rows are looked up in it by position.
		 */
		private ArrayList<CFNSite> items;

		public SiteArrayAdapter(Context context, int textViewResourceId, ArrayList<CFNSite> _items)
		{
			super(context, textViewResourceId, _items);
			this.items = _items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View v = convertView;
			// A recycled row keeps the previous site's state, so the code below overwrites its
			// tags, images, texts and listeners.
			if (v == null)
			{
				LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.site_list_item, null);
			}

			final CFNSite site = items.get(position);
			if (site != null)
			{
				ImageView brandImageView = (ImageView) v.findViewById(R.id.siteListItem_BrandImage);

				TextView tvSiteName = (TextView) v.findViewById(R.id.siteListItem_Name);
				TextView tvDistance = (TextView) v.findViewById(R.id.siteListItem_Distance);
				TextView tvAddress = (TextView) v.findViewById(R.id.siteListItem_Address);
				TextView tvCityStateZip = (TextView) v.findViewById(R.id.siteListItem_CityStateZip);
				v.setTag(site); // sneakily tag the site on the row to avoid array position trouble
				ImageButton callButton = (ImageButton) v.findViewById(R.id.CallSiteButton);

				ImageButton FavoriteButton = (ImageButton)v.findViewById(R.id.FavoriteButton);
				// The favorite and directions buttons carry the site too, and their listeners read
				// it back from the clicked view.
				FavoriteButton.setTag(site);

				ImageButton DirButton = (ImageButton)v.findViewById(R.id.dirButton);
				DirButton.setTag(site);

				// The star shows the current favorite status each time the row is bound.
				if (ProviderFactory.getFavoriteSiteProvider().isSiteAFavorite(site)) {	
					FavoriteButton.setImageDrawable(getResources().getDrawable(android.R.drawable.star_on));
				} else {
					FavoriteButton.setImageDrawable(getResources().getDrawable(android.R.drawable.star_off));
				}

				// Branded sites show the brand image from the factory; other sites get the
				// unbranded drawable and the view is set to GONE, which takes no layout space.
				if (brandImageView != null && site.getIsBranded()){
					brandImageView.setImageResource(BrandImageFactory.resolveResourceId(site.getBrand()));
					brandImageView.setVisibility(View.VISIBLE);
				} else {
					brandImageView.setImageResource(R.drawable.unbranded);
					brandImageView.setVisibility(View.GONE);
				}

				if (tvSiteName != null)
				{
					String brand = site.getBrand();
					String name = site.getName();
					// Branded sites are titled by brand, all others by name.
					tvSiteName.setText(site.getIsBranded() ? brand : name);
				}

				if(tvDistance != null)
				{
					// Shows one decimal in miles, e.g. 2.36 becomes "2.4 mi" in a locale that uses
					// a decimal point.
					tvDistance.setText(String.format("%.1f mi", site.getDistanceFromSearchPoint()));
				}

				if (callButton != null)
				{
					// The call button is shown only for a number the formatter accepts: not null,
					// not blank, and not made only of zeros and separators, e.g. "000-000-0000"
					// hides it.
					TelephoneFormatter telephoneFormatter = new TelephoneFormatter(site.getPhoneNumber());
					if (telephoneFormatter.getIsValid())
					{
						// The raw number is stored here; QuestionCall formats it again for the
						// dialog and the dialer.
						callButton.setTag(site.getPhoneNumber());
						callButton.setVisibility(View.VISIBLE);
					}
					else 
					{
						callButton.setVisibility(View.GONE);
					}

				}

				if (tvAddress != null)
				{
					SpannableString content = new SpannableString(site.getAddress());
					// Underlines the whole text, from index 0 to its length, with no span flags.
					content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
					tvAddress.setText(content);
				}

				if (tvCityStateZip != null)
				{
					SpannableString content = new SpannableString(String.format("%s, %s %s", site.getCity(), site.getState(), site.getZip()));
					content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
					tvCityStateZip.setText(content);
				}

				callButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						QuestionCall((String)v.getTag());
					}
				});

				FavoriteButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// v is the favorite button itself; findViewById also matches the view's
						// own id, so this lookup returns that same button.
						ImageButton FavoriteButton = (ImageButton)v.findViewById(R.id.FavoriteButton);
						if (ProviderFactory.getFavoriteSiteProvider().isSiteAFavorite((CFNSite)v.getTag()))
						{
							ProviderFactory.getFavoriteSiteProvider().removeFavorite((CFNSite)v.getTag());
							FavoriteButton.setImageDrawable(getResources().getDrawable(android.R.drawable.star_off));

						} else {
							ProviderFactory.getFavoriteSiteProvider().addFavorite((CFNSite)v.getTag());
							FavoriteButton.setImageDrawable(getResources().getDrawable(android.R.drawable.star_on));

						}
						// In the favorites list the provider's list has just changed, so the
						// adapter is rebuilt to add or drop the row.
						if(favoriteVersion)
						{
							populateTheListView(ContextHelper.getInstance().getContext());
						}
					}
				});
				v.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						CFNSite selectedSite = (CFNSite) v.getTag();
						Intent siteDetail = new Intent(getActivity(), SiteDetailActivity.class);
						// The whole CFNSite is passed as an extra, so the site detail screen
						// receives the site object rather than an index.
						siteDetail.putExtra(Constants.SITE_EXTRA_KEY_NAME, selectedSite);

						startActivity(siteDetail);
					}
				});

				DirButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						presentNavigationConfirmationDialog((CFNSite) v.getTag());

					}
				});
			}

			return v;
		}
	}

	/**
	 * Shows a yes/no dialog that cannot be dismissed by back or outside touch, with the formatted
	 * number. Yes passes the formatted number and the activity to CallLaunchClickListener, and No
	 * only cancels the dialog. An invalid number appears as "--".
	 */
	public void QuestionCall(String _PhoneNumber)
	{
		AlertDialog alert = null;
		TelephoneFormatter telephoneFormatter = new TelephoneFormatter(_PhoneNumber);
		String formattedPhoneNumber = telephoneFormatter.getFormattedNumber();

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setMessage(getResources().getString(R.string.call_confirmation) + " " + formattedPhoneNumber + "?")
		.setCancelable(false)
		.setPositiveButton(getResources().getString(R.string.yes), new CallLaunchClickListener(formattedPhoneNumber, getActivity()))
		.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.cancel();
			}
		});

		alert = dialogBuilder.create();
		if (alert != null)
		{
			alert.show();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A fragment added with the tag "fav" lists favorites instead of all sites.
		if(getTag().equals("fav"))
		{
			favoriteVersion = true;
		}

		populateTheListView(ContextHelper.getInstance().getContext());

	}


	/**
	 * Builds a new adapter on every call instead of updating the old one, so the list always
	 * mirrors the provider's current list; _context is used only to build the adapter.
	 */
	protected void populateTheListView(Context _context)
	{

		if(favoriteVersion)
		{
			sites = ProviderFactory.getFavoriteSiteProvider().getSites();
		} else {
			sites = ProviderFactory.getSiteProvider().getSites();
		}

		SiteArrayAdapter adapter = new SiteArrayAdapter(_context, R.layout.site_list_item, sites);

		setListAdapter(adapter);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
	}

	@Override
	public void onStart() {
		super.onStart();

		// New receivers are made on every start so that onStop unregisters exactly these
		// instances.
		this.siteDataUpdateSuccessBroadcastReceiver = new SiteDataUpdateSuccessBroadcastReceiver();
		this.siteFavoriteUpdateBroadcastReceiver = new FavoriteUpdateBroadcastReceiver();
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity().getApplicationContext());
		lbm.registerReceiver(this.siteDataUpdateSuccessBroadcastReceiver, new IntentFilter(Broadcasts.SITES_UPDATE_SUCCESS));
		lbm.registerReceiver(this.siteFavoriteUpdateBroadcastReceiver, new IntentFilter(Broadcasts.SITES_FAVORITES_UPDATE));

	}

	@Override
	public void onStop() {
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity().getApplicationContext());
		lbm.unregisterReceiver(this.siteDataUpdateSuccessBroadcastReceiver);
		lbm.unregisterReceiver(this.siteFavoriteUpdateBroadcastReceiver);

		this.siteDataUpdateSuccessBroadcastReceiver = null;
		this.siteFavoriteUpdateBroadcastReceiver = null;	

		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Rebuilding on resume picks up provider changes made while the fragment was not in front.
		populateTheListView(ContextHelper.getInstance().getContext());
	}

	/*
	 * This is what happens when the Site list loads now:
	 */
	private class SiteDataUpdateSuccessBroadcastReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The rebuild is posted so it runs on the handler's thread.
			handler.post(new Runnable()
			{
				public void run()
				{
					Log.i("++++","*******");
					populateTheListView(ContextHelper.getInstance().getContext());
				}
			});
		}
	}

	/*
	 * This is what happens when a favorite is added/removed:
	 */
	private class FavoriteUpdateBroadcastReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// This receiver rebuilds directly in onReceive, which LocalBroadcastManager calls on
			// the main thread.
			populateTheListView(ContextHelper.getInstance().getContext());
		}
	}


	/*
	 * Asks for confirmation, then starts the maps application to navigate to the site
	 */
	private void presentNavigationConfirmationDialog(CFNSite _site)
	{
		// Kept in a field because the Yes listener calls requestNavigationInformation, which reads
		// the site from here.
		tempSite = _site;
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setMessage(getResources().getString(R.string.nav_confirm))
		.setCancelable(false)
		.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialogInterface, int i)
			{
				requestNavigationInformation();
			}
		})
		.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.cancel();
			}
		});

		AlertDialog alert = dialogBuilder.create();
		alert.show();
	}

	private void requestNavigationInformation()
	{

		// ACTION_VIEW with a geo: URI is handled by any installed map app; if none can handle it,
		// startActivity throws ActivityNotFoundException.
		Intent directionsIntent = new Intent(Intent.ACTION_VIEW);

		// Builds a query such as "geo:0,0?q=10.5, -20.25(Name)". The map app searches for the
		// coordinates, and the text in parentheses, encoded, labels the pin.
		String uriString =
				"geo:0,0?q=" + tempSite.getLatitude() + ", " +tempSite.getLongitude() +
				"(" + Uri.encode(tempSite.getIsBranded() ? tempSite.getBrand():tempSite.getName()) + ")";

		// Uri.parse keeps the string as given; only the label was encoded above.
		directionsIntent.setData(Uri.parse(uriString));
		startActivity(directionsIntent);
	}




}
