/*
 * Shows a screen of nine fuel-type toggles that display and edit boolean flags held by a
 * SearchUtil. onCreate builds the SearchUtil from the application context, copies each flag into
 * its ToggleButton, then wires the listeners. A single toggle flips its own flag and re-reads it.
 * Clear All and Set All force every toggle and every flag to false or true. Back only closes the
 * activity: there is no separate save step, because each click has already called a setter.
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

public class settingsFuelTypes extends Activity {
	
	/**
	 * Created once in onCreate. Every getter and setter call in this activity goes through this
	 * instance, so all listeners read and write the same flag state.
	 */
	SearchUtil su;
	ToggleButton HasPropane, buttonHasOil, buttonHasKerosene, buttonHasgasAndDiesel, buttonHasCNG, hasGas, hasE85, hasDiesel, hasBioDiesel;
	Button BackButton, ClearAllButton, SetAllButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the findViewById calls, which search this layout. The back, clear and
		// set ids share names with the other settings screens but resolve to this layout's
		// buttons.
		setContentView(R.layout.setting_fuel_type);
		
		su = new SearchUtil(getApplicationContext());
		
		HasPropane = (ToggleButton) findViewById(R.id.buttonHasPropane);
		buttonHasOil = (ToggleButton) findViewById(R.id.buttonHasOil);
		buttonHasKerosene = (ToggleButton) findViewById(R.id.buttonHasKerosene);
		buttonHasgasAndDiesel = (ToggleButton) findViewById(R.id.buttonHasgasAndDiesel);
		buttonHasCNG = (ToggleButton) findViewById(R.id.buttonHasCNG);
		hasGas = (ToggleButton) findViewById(R.id.hasGas);
		hasE85 = (ToggleButton) findViewById(R.id.hasE85);
		hasDiesel = (ToggleButton) findViewById(R.id.hasDiesel);
		hasBioDiesel = (ToggleButton) findViewById(R.id.hasBioDiesel);
		
		// Seeds each toggle from SearchUtil so the screen opens showing the current flags rather
		// than the layout's default checked states.
		HasPropane.setChecked(su.getHasPropane());
		buttonHasOil.setChecked(su.getHasOil());
		buttonHasKerosene.setChecked(su.getHasKerosene());
		buttonHasgasAndDiesel.setChecked(su.getHasGasAndDiesel());
		buttonHasCNG.setChecked(su.getHasCNG());
		hasGas.setChecked(su.getHasGas());
		hasE85.setChecked(su.getHasE85());
		hasDiesel.setChecked(su.getHasDiesel());
		hasBioDiesel.setChecked(su.getHasBioDiesel());
		
		BackButton = (Button)findViewById(R.id.settings_site_fac_back);
		ClearAllButton = (Button)findViewById(R.id.settings_site_fac_clearall);
		SetAllButton = (Button)findViewById(R.id.settings_site_fac_setall);
		
		BackButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Closes the screen. Flag changes were already written on each click, so nothing
				// is lost here.
				finish();
			}	
		});
		
		// ToggleButton flips its own checked state before this listener runs. The handler then
		// flips the flag based on SearchUtil's value, not the view's, and sets the view from the
		// result, so the view ends up following SearchUtil if the two disagree. For example: flag
		// false and view unchecked; the click checks the view, the flag becomes true, and
		// setChecked(true) keeps the view checked.
		HasPropane.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasPropane(!su.getHasPropane());
				HasPropane.setChecked(su.getHasPropane());
			}
		});
		
		// Same flip-then-resync pattern as the propane toggle. The other fuel toggles below repeat
		// it, each for its own flag pair.
		buttonHasOil.setOnClickListener(new OnClickListener()
		{	
			public void onClick(View v)
			{
				su.setHasOil(!su.getHasOil());
				buttonHasOil.setChecked(su.getHasOil());
			}
		});
		
		buttonHasKerosene.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasKerosene(!su.getHasKerosene());
				buttonHasKerosene.setChecked(su.getHasKerosene());
			}
		});
		
		buttonHasgasAndDiesel.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasGasAndDiesel(!su.getHasGasAndDiesel());
				buttonHasgasAndDiesel.setChecked(su.getHasGasAndDiesel());
			}
		});
		
		buttonHasCNG.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasCNG(!su.getHasCNG());
				buttonHasCNG.setChecked(su.getHasCNG());
			}
		});
		
		hasGas.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasGas(!su.getHasGas());
				hasGas.setChecked(su.getHasGas());
			}
		});
		
		hasE85.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasE85(!su.getHasE85());
				hasE85.setChecked(su.getHasE85());
			}
		});
		
		hasDiesel.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasDiesel(!su.getHasDiesel());
				hasDiesel.setChecked(su.getHasDiesel());
			}
		});
		
		hasBioDiesel.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				su.setHasBioDiesel(!su.getHasBioDiesel());
				hasBioDiesel.setChecked(su.getHasBioDiesel());
			}
		});
		
		// setChecked does not fire an OnClickListener, so clearing the views here does not
		// re-enter the per-toggle handlers and flip flags back. The flags are then written
		// directly.
		ClearAllButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				HasPropane.setChecked(false);
				buttonHasOil.setChecked(false);
				buttonHasKerosene.setChecked(false);
				buttonHasgasAndDiesel.setChecked(false);
				buttonHasCNG.setChecked(false);
				hasGas.setChecked(false);
				hasE85.setChecked(false);
				hasDiesel.setChecked(false);
				hasBioDiesel.setChecked(false);
				
				su.setHasPropane(false);
				su.setHasOil(false);
				su.setHasKerosene(false);
				su.setHasGasAndDiesel(false);
				su.setHasCNG(false);
				su.setHasGas(false);
				su.setHasE85(false);
				su.setHasDiesel(false);
				su.setHasBioDiesel(false);
			}	
		});
		
		// Mirror of Clear All with true. Afterwards, a click on any single toggle turns off only
		// that one flag.
		SetAllButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				HasPropane.setChecked(true);
				buttonHasOil.setChecked(true);
				buttonHasKerosene.setChecked(true);
				buttonHasgasAndDiesel.setChecked(true);
				buttonHasCNG.setChecked(true);
				hasGas.setChecked(true);
				hasE85.setChecked(true);
				hasDiesel.setChecked(true);
				hasBioDiesel.setChecked(true);
				
				su.setHasPropane(true);
				su.setHasOil(true);
				su.setHasKerosene(true);
				su.setHasGasAndDiesel(true);
				su.setHasCNG(true);
				su.setHasGas(true);
				su.setHasE85(true);
				su.setHasDiesel(true);
				su.setHasBioDiesel(true);
			}
		});
	}
	
}
