/*
 * Shows four driver-facility toggles (24-hour service, 24-hour restaurant, ATM, showers) that
 * mirror flags held in SearchUtil. onCreate sets each toggle from its getter. Each tap inverts the
 * stored flag and re-reads it into the toggle, Clear All and Set All write one value to all four
 * toggles and flags, and Back closes the screen.
 */
package com.solbemex.cfnsitelocator.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.activity.utility.SearchUtil;

public class settingsDriver extends Activity {
	
	Button BackButton;
	Button ClearAllButton;
	Button SetAllButton;
	ToggleButton Has24HrService, Has24HrFood, HasATM, HasShowers;
	
	
	SearchUtil su;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_driver);
		
		// Must be created before the seeding calls below, which read from it.
		su = new SearchUtil(getApplicationContext());
		
		Has24HrService=(ToggleButton)findViewById(R.id.has24HourService);
		Has24HrFood=(ToggleButton)findViewById(R.id.has24HourRestaurant);
		HasATM=(ToggleButton)findViewById(R.id.hasATM);
		HasShowers=(ToggleButton)findViewById(R.id.hasShowers);
		
		// Opens the screen on the stored flags rather than the layout defaults.
		Has24HrService.setChecked(su.getHas24HourService());
		Has24HrFood.setChecked(su.getHas24HourRestaurant());
		HasATM.setChecked(su.getHasATM());
		HasShowers.setChecked(su.getHasShowers());
		
		
		// These ids are looked up in setting_driver.
		BackButton=(Button)findViewById(R.id.settings_site_fac_back);
		ClearAllButton=(Button)findViewById(R.id.settings_site_fac_clearall);
		SetAllButton=(Button)findViewById(R.id.settings_site_fac_setall);
		
		BackButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
		// The toggle has already flipped itself when onClick runs; inverting the stored flag and
		// re-reading it keeps the view equal to the store even if they had drifted.
		Has24HrService.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHas24HourService(!su.getHas24HourService());
				Has24HrService.setChecked(su.getHas24HourService());
			
				
			}
		});
		
		Has24HrFood.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHas24HourRestaurant(!su.getHas24HourRestaurant());
				Has24HrFood.setChecked(su.getHas24HourRestaurant());
			}
		});
		
		HasATM.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasATM(!su.getHasATM());
				HasATM.setChecked(su.getHasATM());
				
			}
		});
		
		HasShowers.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasShowers(!su.getHasShowers());
				HasShowers.setChecked(su.getHasShowers());
				
			}
		});
		
		// Unchecks the four toggles, then stores false for the four flags; setChecked does not
		// trigger the click listeners, so no flag is inverted twice.
		ClearAllButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Has24HrService.setChecked(false);
				Has24HrFood.setChecked(false);
				HasATM.setChecked(false);
				HasShowers.setChecked(false);
					
				su.setHas24HourService(false);
				su.setHas24HourRestaurant(false);
				su.setHasATM(false);
				su.setHasShowers(false);
				
				
				
				
			}
		});

		// Same as Clear All with true.
		SetAllButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Has24HrService.setChecked(true);
				Has24HrFood.setChecked(true);
				HasATM.setChecked(true);
				HasShowers.setChecked(true);
					
				su.setHas24HourService(true);
				su.setHas24HourRestaurant(true);
				su.setHasATM(true);
				su.setHasShowers(true);
				
				
				
			
			}
		});
	}// END

}
