/*
 * Shows a screen of brand toggles that mirror per-brand search filter flags held in SearchUtil.
 * onCreate binds the layout's views and sets each toggle from its stored flag. It then wires the
 * handlers: each brand toggle inverts its flag in su and re-reads it into the toggle, Back closes
 * the screen, and Clear All and Set All write one value to the toggles and the flags. Brand flags
 * are addressed by string keys, and the same literal must be used in the seeding code, the click
 * handler and both bulk handlers.
 */
package com.solbemex.cfnsitelocator.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.solbemex.cfnsitelocator.R;
import com.solbemex.cfnsitelocator.activity.utility.SearchUtil;

public class settingsBrands extends Activity {	
	
	/**
	 * Filter store created in onCreate from the application context; every handler below reads and
	 * writes flags through it.
	 */
	SearchUtil su;
	Button BackButton;
	Button ClearAllButton;
	Button SetAllButton;
	/**
	 * One toggle per brand key plus one for the separate all-other flag, each bound to its view id
	 * in onCreate.
	 */
	ToggleButton ToggleButtonAAMCO, ToggleButtonFirestone, ToggleButtonMeineke, ToggleButtonMerchantTires, ToggleButtonIndependent_Locations,
			ToggleButtonNTB, ToggleButtonTire_Kingdom, ToggleButtonSpeedy, ToggleButtonMr_Tire, ToggleButtonCottman, ToggleButtonMonroe, ToggleButtonMaaco, ToggleButtonAllOther;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or every lookup returns null and the
		// setChecked calls below throw.
		setContentView(R.layout.setting_brands);
		
		// Created before the seeding calls because they read from it.
		su = new SearchUtil(getApplicationContext());
		BackButton=(Button)findViewById(R.id.settings_site_fac_back);
		ClearAllButton=(Button)findViewById(R.id.settings_site_fac_clearall);
		SetAllButton=(Button)findViewById(R.id.settings_site_fac_setall);
		
		// Each id must exist in setting_brands; a missing one yields null and the seeding call for
		// that toggle throws NullPointerException.
		ToggleButtonAAMCO=(ToggleButton)findViewById(R.id.ToggleButtonAAMCO);
		ToggleButtonFirestone=(ToggleButton)findViewById(R.id.ToggleButtonFirestone);
		ToggleButtonMeineke=(ToggleButton)findViewById(R.id.ToggleButtonMeineke);
		ToggleButtonMerchantTires=(ToggleButton)findViewById(R.id.ToggleButtonMerchantTires);
		ToggleButtonIndependent_Locations=(ToggleButton)findViewById(R.id.ToggleButtonIndependent_Locations);
		ToggleButtonNTB=(ToggleButton)findViewById(R.id.ToggleButtonNTB);
		ToggleButtonTire_Kingdom=(ToggleButton)findViewById(R.id.ToggleButtonTire_Kingdom);
		ToggleButtonSpeedy=(ToggleButton)findViewById(R.id.ToggleButtonSpeedy);
		ToggleButtonMr_Tire=(ToggleButton)findViewById(R.id.ToggleButtonMr_Tire);
		ToggleButtonCottman=(ToggleButton)findViewById(R.id.ToggleButtonCottman);
		ToggleButtonMonroe=(ToggleButton)findViewById(R.id.ToggleButtonMonroe);
		ToggleButtonMaaco=(ToggleButton)findViewById(R.id.ToggleButtonMaaco);
		ToggleButtonAllOther=(ToggleButton)findViewById(R.id.ToggleButtonBrandAllOther);
		
		// Sets each toggle from the stored flag so the screen opens on the current filter, not on
		// the layout's default state.
		ToggleButtonAAMCO.setChecked(su.getHasBrand("aamco"));
		ToggleButtonFirestone.setChecked(su.getHasBrand("firestone"));
		ToggleButtonMeineke.setChecked(su.getHasBrand("meineke"));
		ToggleButtonMerchantTires.setChecked(su.getHasBrand("merchant_tires"));
		ToggleButtonIndependent_Locations.setChecked(su.getHasBrand("independent_locations"));
		ToggleButtonNTB.setChecked(su.getHasBrand("ntb"));
		ToggleButtonTire_Kingdom.setChecked(su.getHasBrand("tire_kingdom"));
		ToggleButtonSpeedy.setChecked(su.getHasBrand("speedy"));
		ToggleButtonMr_Tire.setChecked(su.getHasBrand("mr_tire"));
		ToggleButtonCottman.setChecked(su.getHasBrand("cottman"));
		// The Monroe toggle is keyed "monro"; keep this literal identical in its click handler and
		// both bulk handlers, or the toggle and the bulk buttons will act on different flags.
		ToggleButtonMonroe.setChecked(su.getHasBrand("monro"));
		ToggleButtonMaaco.setChecked(su.getHasBrand("maaco"));
		// The all-other flag has its own getter and setter rather than a brand key.
		ToggleButtonAllOther.setChecked(su.getHasAllOtherBrands());
		
		
		
		// A ToggleButton flips its own checked state on a tap before onClick runs; the handler
		// then inverts the stored flag and sets the toggle from the stored value, so the store
		// decides. Example: stored false, tap shows checked, handler stores true and
		// setChecked(true) keeps it checked; if view and store had drifted, the store wins.
		ToggleButtonAllOther.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasAllOtherBrands(!su.getHasAllOtherBrands());
				ToggleButtonAllOther.setChecked(su.getHasAllOtherBrands());
			}
		});
		
		// Same tap pattern as above, keyed "mr_tire"; each handler below differs only in its key
		// and toggle.
		ToggleButtonMr_Tire.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasBrand("mr_tire", !su.getHasBrand("mr_tire"));
				ToggleButtonMr_Tire.setChecked(su.getHasBrand("mr_tire"));
				
			}
		});
		ToggleButtonSpeedy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasBrand("speedy", !su.getHasBrand("speedy"));
				ToggleButtonSpeedy.setChecked(su.getHasBrand("speedy"));
				
			}
		});
		ToggleButtonTire_Kingdom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasBrand("tire_kingdom", !su.getHasBrand("tire_kingdom"));
				ToggleButtonTire_Kingdom.setChecked(su.getHasBrand("tire_kingdom"));
				
			}
		});
		ToggleButtonNTB.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasBrand("ntb", !su.getHasBrand("ntb"));
				ToggleButtonNTB.setChecked(su.getHasBrand("ntb"));
				
			}
		});
		ToggleButtonIndependent_Locations.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasBrand("independent_locations", !su.getHasBrand("independent_locations"));
				ToggleButtonIndependent_Locations.setChecked(su.getHasBrand("independent_locations"));
				
			}
		});
		ToggleButtonMerchantTires.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasBrand("merchant_tires", !su.getHasBrand("merchant_tires"));
				ToggleButtonMerchantTires.setChecked(su.getHasBrand("merchant_tires"));
				
			}
		});
		ToggleButtonMeineke.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasBrand("meineke", !su.getHasBrand("meineke"));
				ToggleButtonMeineke.setChecked(su.getHasBrand("meineke"));
				
			}
		});
		ToggleButtonFirestone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasBrand("firestone", !su.getHasBrand("firestone"));
				ToggleButtonFirestone.setChecked(su.getHasBrand("firestone"));
				
			}
		});
		ToggleButtonAAMCO.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasBrand("aamco", !su.getHasBrand("aamco"));
				ToggleButtonAAMCO.setChecked(su.getHasBrand("aamco"));
				
			}
		});
		ToggleButtonCottman.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasBrand("cottman", !su.getHasBrand("cottman"));
				ToggleButtonCottman.setChecked(su.getHasBrand("cottman"));
				
			}
		});
		// Keyed "monro", matching the seeding call and both bulk handlers.
		ToggleButtonMonroe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasBrand("monro", !su.getHasBrand("monro"));
				ToggleButtonMonroe.setChecked(su.getHasBrand("monro"));
				
			}
		});
		ToggleButtonMaaco.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				su.setHasBrand("maaco", !su.getHasBrand("maaco"));
				ToggleButtonMaaco.setChecked(su.getHasBrand("maaco"));
				
			}
		});

		// Flags are written on each tap, so closing needs no save step.
		BackButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
		// Unchecks the twelve brand toggles, then writes false for the same twelve keys; the
		// all-other toggle and flag are left as they are. setChecked does not fire the click
		// listeners, so the flags are not inverted a second time. Views and flags are set in two
		// separate lists, so a new brand must be added to both.
		ClearAllButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each guard skips a toggle whose view was not found.
				if(ToggleButtonAAMCO!=null)
				ToggleButtonAAMCO.setChecked(false);
				if(ToggleButtonFirestone!=null)
				ToggleButtonFirestone.setChecked(false);
				if(ToggleButtonMeineke!=null)
				ToggleButtonMeineke.setChecked(false);
				if(ToggleButtonCottman!=null)
				ToggleButtonCottman.setChecked(false);
				if(ToggleButtonMerchantTires!=null)
				ToggleButtonMerchantTires.setChecked(false);
				if(ToggleButtonMonroe!=null)
				ToggleButtonMonroe.setChecked(false);
				if(ToggleButtonIndependent_Locations!=null)
				ToggleButtonIndependent_Locations.setChecked(false);
				if(ToggleButtonMaaco!=null)
				ToggleButtonMaaco.setChecked(false);
				if(ToggleButtonNTB!=null)
				ToggleButtonNTB.setChecked(false);
				if(ToggleButtonTire_Kingdom!=null)
				ToggleButtonTire_Kingdom.setChecked(false);
				if(ToggleButtonSpeedy!=null)
				ToggleButtonSpeedy.setChecked(false);
				if(ToggleButtonMr_Tire!=null)
				ToggleButtonMr_Tire.setChecked(false);
				// su is assigned in onCreate before this listener is registered.
				if(su!=null){
					su.setHasBrand("maaco", 				false);
					su.setHasBrand("monro", 				false);
					su.setHasBrand("cottman", 				false);
					su.setHasBrand("aamco", 				false);
					su.setHasBrand("firestone", 			false);
					su.setHasBrand("meineke", 				false);
					su.setHasBrand("merchant_tires", 		false);
					su.setHasBrand("independent_locations", false);
					su.setHasBrand("ntb", 					false);
					su.setHasBrand("tire_kingdom", 			false);
					su.setHasBrand("speedy", 				false);
					su.setHasBrand("mr_tire", 				false);
					
				}
			}
		});

		// Mirror of Clear All: checks the same twelve toggles, then stores true for the same
		// twelve keys, again leaving all-other unchanged.
		SetAllButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ToggleButtonAAMCO!=null)
				ToggleButtonAAMCO.setChecked(true);
				if(ToggleButtonFirestone!=null)
				ToggleButtonFirestone.setChecked(true);
				if(ToggleButtonMeineke!=null)
				ToggleButtonMeineke.setChecked(true);
				if(ToggleButtonCottman!=null)
				ToggleButtonCottman.setChecked(true);
				if(ToggleButtonMerchantTires!=null)
				ToggleButtonMerchantTires.setChecked(true);
				if(ToggleButtonMonroe!=null)
				ToggleButtonMonroe.setChecked(true);
				if(ToggleButtonIndependent_Locations!=null)
				ToggleButtonIndependent_Locations.setChecked(true);
				if(ToggleButtonMaaco!=null)
				ToggleButtonMaaco.setChecked(true);
				if(ToggleButtonNTB!=null)
				ToggleButtonNTB.setChecked(true);
				if(ToggleButtonTire_Kingdom!=null)
				ToggleButtonTire_Kingdom.setChecked(true);
				if(ToggleButtonSpeedy!=null)
				ToggleButtonSpeedy.setChecked(true);
				if(ToggleButtonMr_Tire!=null)
				ToggleButtonMr_Tire.setChecked(true);
				// Same key list as Clear All; keep the two in step when adding or renaming a
				// brand.
				if(su!=null){
					su.setHasBrand("maaco", 				true);
					su.setHasBrand("monro", 				true);
					su.setHasBrand("cottman", 				true);
					su.setHasBrand("aamco", 				true);
					su.setHasBrand("firestone", 			true);
					su.setHasBrand("meineke", 				true);
					su.setHasBrand("merchant_tires", 		true);
					su.setHasBrand("independent_locations", true);
					su.setHasBrand("ntb", 					true);
					su.setHasBrand("tire_kingdom", 			true);
					su.setHasBrand("speedy", 				true);
					su.setHasBrand("mr_tire", 				true);
					
				}
			
				
			
				
			}
		});
	}// END

}
