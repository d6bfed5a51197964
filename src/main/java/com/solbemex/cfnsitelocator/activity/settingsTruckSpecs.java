/*
 * Shows a screen of five truck-related toggles that edit boolean flags in a SearchUtil. onCreate
 * copies each flag into its ToggleButton, and each click flips the flag and sets the view from the
 * new value. Clear All and Set All write all five views and flags together. Back just finishes the
 * activity, because every change is written when it is clicked.
 */
package com.solbemex.cfnsitelocator.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ToggleButton;

import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.activity.utility.SearchUtil;

public class settingsTruckSpecs  extends Activity {
	
	/**
	 * Shared by all listeners. It is created in onCreate before any view is seeded.
	 */
	SearchUtil su;
	ToggleButton buttonhasTruckAccess, buttonHastruckwash, buttonhasScales, buttonHashighspeedpumps, buttonHastruckparking;
	Button BackButton, ClearAllButton, SetAllButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede findViewById, which looks up ids in this layout.
		setContentView(R.layout.setting_truck_spec);
		
		su = new SearchUtil(getApplicationContext());
		
		buttonhasTruckAccess = (ToggleButton) findViewById(R.id.buttonhasTruckAccess);
		buttonHastruckwash = (ToggleButton) findViewById(R.id.buttonHastruckwash);
		buttonhasScales = (ToggleButton) findViewById(R.id.buttonhasScales);
		buttonHashighspeedpumps = (ToggleButton) findViewById(R.id.buttonHashighspeedpumps);
		buttonHastruckparking = (ToggleButton) findViewById(R.id.buttonHastruckparking);
		
		BackButton = (Button)findViewById(R.id.settings_site_fac_back);
		ClearAllButton = (Button)findViewById(R.id.settings_site_fac_clearall);
		SetAllButton = (Button)findViewById(R.id.settings_site_fac_setall);
		
		// The truck-access toggle is backed by the Has18WheelAccess getter and setter pair, unlike
		// the names of the other four.
		buttonhasTruckAccess.setChecked(su.getHas18WheelAccess());
		buttonHastruckwash.setChecked(su.getHasTruckWash());
		buttonhasScales.setChecked(su.getHasScales());
		buttonHashighspeedpumps.setChecked(su.getHasHighSpeedPumps());
		buttonHastruckparking.setChecked(su.getHasTruckParking());
		
		BackButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}	
		});
		
		// On click the ToggleButton has already flipped itself. The flag is flipped from
		// SearchUtil's stored value, and the view is reset to that value so the two stay in step.
		// For example: a stored true becomes false, and the view is left unchecked.
		buttonhasTruckAccess.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHas18WheelAccess(!su.getHas18WheelAccess());
				buttonhasTruckAccess.setChecked(su.getHas18WheelAccess());
			}
		});
		
		buttonHastruckwash.setOnClickListener(new OnClickListener()
		{	
			public void onClick(View v)
			{
				su.setHasTruckWash(!su.getHasTruckWash());
				buttonHastruckwash.setChecked(su.getHasTruckWash());
			}
		});
		
		buttonhasScales.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasScales(!su.getHasScales());
				buttonhasScales.setChecked(su.getHasScales());
			}
		});
		
		buttonHashighspeedpumps.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasHighSpeedPumps(!su.getHasHighSpeedPumps());
				buttonHashighspeedpumps.setChecked(su.getHasHighSpeedPumps());
			}
		});
		
		buttonHastruckparking.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasTruckParking(!su.getHasTruckParking());
				buttonHastruckparking.setChecked(su.getHasTruckParking());
			}
		});
		
		// setChecked fires no click listener, so clearing the views cannot flip flags through the
		// handlers above. Each flag is then set to false directly.
		ClearAllButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				buttonhasTruckAccess.setChecked(false);
				buttonHastruckwash.setChecked(false);
				buttonhasScales.setChecked(false);
				buttonHashighspeedpumps.setChecked(false);
				buttonHastruckparking.setChecked(false);
				
				su.setHas18WheelAccess(false);
				su.setHasTruckWash(false);
				su.setHasScales(false);
				su.setHasHighSpeedPumps(false);
				su.setHasTruckParking(false);
			}	
		});
		
		// The true counterpart of Clear All. It touches the same five views and five flags.
		SetAllButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				buttonhasTruckAccess.setChecked(true);
				buttonHastruckwash.setChecked(true);
				buttonhasScales.setChecked(true);
				buttonHashighspeedpumps.setChecked(true);
				buttonHastruckparking.setChecked(true);
				
				su.setHas18WheelAccess(true);
				su.setHasTruckWash(true);
				su.setHasScales(true);
				su.setHasHighSpeedPumps(true);
				su.setHasTruckParking(true);
			}
		});
	}

}
