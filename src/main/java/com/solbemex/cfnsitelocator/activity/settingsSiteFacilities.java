/*
 * Shows a screen of six site-facility toggles backed by boolean flags in a SearchUtil. onCreate
 * loads each flag into its ToggleButton, and each toggle's click flips the matching flag and
 * re-syncs the view from it. Clear All and Set All write every view and every flag at once. Back
 * simply finishes, since changes are written as they are clicked.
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

public class settingsSiteFacilities extends Activity {
	
	/**
	 * Built in onCreate from the application context and shared by every listener below.
	 */
	SearchUtil su;
	ToggleButton HiWayAccess, HasTruckStop, HasConvenience, HasPayAtPump, HasUnattended, HasMaintenance;
	Button BackButton, ClearAllButton, SetAllButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the layout that the following findViewById calls search, so it must come first.
		setContentView(R.layout.setting_site_fac);
		
		su = new SearchUtil(getApplicationContext());
		
		HiWayAccess = (ToggleButton)findViewById(R.id.hasHiWayAccessButton);
		HasTruckStop = (ToggleButton)findViewById(R.id.ToggleHasTuckStop);
		HasConvenience = (ToggleButton)findViewById(R.id.ToggleConvenienceStore);
		HasPayAtPump = (ToggleButton)findViewById(R.id.TogglePayAtPump);
		HasUnattended = (ToggleButton)findViewById(R.id.ToggleHasUnattended);
		HasMaintenance = (ToggleButton)findViewById(R.id.ToggleHasMaintenenace);
		BackButton = (Button)findViewById(R.id.settings_site_fac_back);
		ClearAllButton = (Button)findViewById(R.id.settings_site_fac_clearall);
		SetAllButton = (Button)findViewById(R.id.settings_site_fac_setall);
		
		// Each toggle starts from the stored flag rather than from the layout's default.
		HiWayAccess.setChecked(su.getHasHwyAccess());
		HasTruckStop.setChecked(su.getHasTruckStop());
		HasConvenience.setChecked(su.getHasConvenienceStore());
		HasPayAtPump.setChecked(su.getHasPayAtPump());
		HasUnattended.setChecked(su.getHasUnattended());
		HasMaintenance.setChecked(su.getHasMaintenance());
		
		BackButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}	
		});
		
		// The view has already toggled itself on click. The handler flips the flag from
		// SearchUtil's own value and then forces the view to match it, keeping SearchUtil as the
		// source of truth. The five handlers after this one follow the same pattern.
		HiWayAccess.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasHwyAccess(!su.getHasHwyAccess());
				HiWayAccess.setChecked(su.getHasHwyAccess());
			}
		});
		
		HasTruckStop.setOnClickListener(new OnClickListener()
		{	
			public void onClick(View v)
			{
				su.setHasTruckStop(!su.getHasTruckStop());
				HasTruckStop.setChecked(su.getHasTruckStop());
			}
		});
		
		HasConvenience.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasConvenienceStore(!su.getHasConvenienceStore());
				HasConvenience.setChecked(su.getHasConvenienceStore());
			}
		});
		
		HasPayAtPump.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasPayAtPump(!su.getHasPayAtPump());
				HasPayAtPump.setChecked(su.getHasPayAtPump());
			}
		});
		
		HasUnattended.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasUnattended(!su.getHasUnattended());
				HasUnattended.setChecked(su.getHasUnattended());
			}
		});
		
		HasMaintenance.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasMaintenance(!su.getHasMaintenance());
				HasMaintenance.setChecked(su.getHasMaintenance());
			}
		});
		
		// Views are cleared first, then flags. setChecked does not trigger the click handlers, so
		// the flags are not toggled back. The setters run in the reverse order of the view
		// updates, but each flag is still written once.
		ClearAllButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				HiWayAccess.setChecked(false);
				HasTruckStop.setChecked(false);
				HasConvenience.setChecked(false);
				HasPayAtPump.setChecked(false);
				HasUnattended.setChecked(false);
				HasMaintenance.setChecked(false);
				
				su.setHasMaintenance(false);
				su.setHasUnattended(false);
				su.setHasPayAtPump(false);
				su.setHasConvenienceStore(false);
				su.setHasTruckStop(false);
				su.setHasHwyAccess(false);
			}	
		});
		
		// Same as Clear All with true. The setter order again differs from the view order, without
		// changing the result.
		SetAllButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				HiWayAccess.setChecked(true);
				HasTruckStop.setChecked(true);
				HasConvenience.setChecked(true);
				HasPayAtPump.setChecked(true);
				HasUnattended.setChecked(true);
				HasMaintenance.setChecked(true);
				
				su.setHasMaintenance(true);
				su.setHasUnattended(true);
				su.setHasPayAtPump(true);
				su.setHasConvenienceStore(true);
				su.setHasTruckStop(true);
				su.setHasHwyAccess(true);
			}
		});
	}

}
