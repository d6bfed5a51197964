/*
 * Stores the site-search filter settings as booleans in one private SharedPreferences file and
 * turns them into integer bit masks for searching. Every setter goes through setFlag, which
 * commits the value and then sends a Broadcasts.MAP_UPDATE local broadcast so listeners can
 * refresh the map. Brand flags use keys built from the static brands list, and the getFilter
 * methods read the same keys back into masks. The context given to the constructor must be
 * non-null before any flag or mask method is used.
 */
package com.solbemex.cfnsitelocator.activity.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.solbemex.cfnsitelocator.Broadcasts;

@SuppressLint("DefaultLocale")
public class SearchUtil
{
    /**
     * Name of the private preferences file shared by the constructor and every getFilter method;
     * changing it would leave previously saved settings unread.
     */
    private static final String APPLICATION_PREFERENCES_NAME = "com.solbemex.cfnsitelocator.preferences";

    Context  context;
    SharedPreferences prefs;
    
    /**
     * Order fixes the bit positions in getFilterBrand, AAMCO at bit 0 through Mr_Tire at bit 11,
     * and spaces are already written as underscores so these names form the same keys as
     * setHasBrand.
     */
    private static final String[] brands = { "AAMCO", "Firestone", "Meineke",
            "Cottman", "Merchant_Tires", "Monro", "Independent_Locations",
            "Maaco", "NTB", "Tire_Kingdom", "Speedy",  "Mr_Tire"
    };

    public SearchUtil(Context _context )
    {
        context = _context;
        if(null != context)
        {
            // The context must be non-null before any flag is read or written, otherwise prefs
            // stays null.
            prefs = context.getSharedPreferences(APPLICATION_PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
    }
    
    /**
     * Returns the static array itself rather than a copy, so changing an element alters brand keys
     * and mask bits for every later caller.
     */
    public static String[] getBrands()
    {
        return brands;
    }
    
    /**
     * Converts a flag to 1 or 0 so the getFilter methods can shift it into a bit position.
     */
    private int getFlagInt(String key, boolean defValue)
    {
        return getFlag(key, defValue) ? 1: 0;
    }

    public boolean getFlag(String key, boolean defValue)
    {
        // defValue is returned only when the key has never been stored; prefs must be non-null
        // here.
        return prefs.getBoolean(key, defValue);
    }
        
    public void setFlag(String key, boolean bValue)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, bValue);
        // commit writes synchronously before the broadcast is sent, so listeners that re-read
        // preferences on MAP_UPDATE see the new value.
        editor.commit();
        updateMaps();
    }
    
    public void updateMaps()
    {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance( context );
        // The intent carries only the action, with no extras saying which flag changed.
        lbm.sendBroadcast( new Intent( Broadcasts.MAP_UPDATE ) );
    }

    public void setCFNOnly( boolean bValue )
    {
        setFlag("settings_isCFNOnly", bValue);
    }

    /**
     * Unset feature flags read as false, while the brand flags further down read as true when
     * unset.
     */
    public boolean getCFNOnly()
    {
        return getFlag("settings_isCFNOnly", false);
    }
    
    public void setHasDiesel( boolean bValue )
    {
        setFlag("settings_hasDiesel", bValue);
    }

    public boolean getHasDiesel()
    {
        return getFlag("settings_hasDiesel", false);
    }

    public void setHasBioDiesel( boolean bValue )
    {
        setFlag("settings_hasBioDiesel", bValue);
    }
    
    public boolean getHasBioDiesel()
    {
        return getFlag("settings_hasBioDiesel", false);
    }
 
    public void setHasE85( boolean bValue )
    {
        setFlag("settings_hasE85", bValue);
    }

    public boolean getHasE85()
    {
        return getFlag("settings_hasE85", false);
    }

    public void setHasGas( boolean bValue )
    {
        setFlag("settings_hasGas", bValue);
    }

    public boolean getHasGas()
    {
        return getFlag("settings_hasGas", false);
    }
        
    public void setHasCNG( boolean bValue )
    {
        setFlag("settings_hasCNG", bValue);
    }

    public boolean getHasCNG()
    {
        return getFlag("settings_hasCNG", false);
    }

    public void setHasGasAndDiesel( boolean bValue )
    {
        setFlag("settings_hasGasAndDiesel", bValue);
    }
    
    public boolean getHasGasAndDiesel()
    {
        return getFlag("settings_hasGasAndDiesel", false);
    }

    public void setHasKerosene( boolean bValue )
    {
        setFlag("settings_hasKerosene", bValue);
    }

    public boolean getHasKerosene()
    {
        return getFlag("settings_hasKerosene", false);
    }
        
    public void setHasOil( boolean bValue )
    {
        setFlag("settings_hasOil", bValue);
    }
            
    public boolean getHasOil()
    {
        return getFlag("settings_hasOil", false);
    }
        
    public void setHasPropane( boolean bValue )
    {
        setFlag("settings_hasPropane", bValue);
    }
    
    public boolean getHasPropane()
    {
        return getFlag("settings_hasPropane", false);
    }
    
    public void setHas18WheelAccess( boolean bValue )
    {
        setFlag("settings_has18WheelAccess", bValue);
    }
    
    public boolean getHas18WheelAccess()
    {
        return getFlag("settings_has18WheelAccess", false);
    }
            
    public void setHasTruckWash( boolean bValue )
    {
        setFlag("settings_hasTruckWash", bValue);
    }
                
    public boolean getHasTruckWash()
    {
        return getFlag("settings_hasTruckWash", false);
    }    
 
    public void setHasScales( boolean bValue )
    {
        setFlag("settings_hasScales", bValue);
    }

    
    public boolean getHasScales()
    {
        return getFlag("settings_hasScales", false);
    }
        
    public void setHasHighSpeedPumps( boolean bValue )
    {
        setFlag("settings_hasHighSpeedPumps", bValue);
    }

    public boolean getHasHighSpeedPumps()
    {
        return getFlag("settings_hasHighSpeedPumps", false);
    }

    public void setHasTruckParking( boolean bValue )
    {
        setFlag("settings_hasTruckParking", bValue);
    }
    
    public boolean getHasTruckParking()
    {
        return getFlag("settings_hasTruckParking", false);
    }
    
    public void setHasHwyAccess( boolean bValue )
    {
        setFlag("settings_hasHwyAccess", bValue);
    }
    
    public boolean getHasHwyAccess()
    {
        return getFlag("settings_hasHwyAccess", false);
    }
        
    public void setHasTruckStop( boolean bValue )
    {
        setFlag("settings_hasTruckStop", bValue);
    }
    
    public boolean getHasTruckStop()
    {
        return getFlag("settings_hasTruckStop", false);
    }
        
    public void setHasUnattended( boolean bValue )
    {
        setFlag("settings_hasUnattended", bValue);
    }
    
    public boolean getHasUnattended()
    {
        return getFlag("settings_hasUnattended", false);
    }
    
    public void setHasMaintenance( boolean bValue )
    {
        setFlag("settings_hasMaintenance", bValue);
    }
    
    public boolean getHasMaintenance()
    {
        return getFlag("settings_hasMaintenance", false);
    }
        
    public void setHasConvenienceStore( boolean bValue )
    {
        setFlag("settings_hasConvenienceStore", bValue);
    }
    
    public boolean getHasConvenienceStore()
    {
        return getFlag("settings_hasConvenienceStore", false);
    }

    public void setHasPayAtPump( boolean bValue )
    {
        setFlag("settings_hasPayAtPump", bValue);
    }
    
    public boolean getHasPayAtPump()
    {
        return getFlag("settings_hasPayAtPump", false);
    }

    public void setHas24HourService( boolean bValue )
    {
        setFlag("settings_has24HourService", bValue);
    }
    
    public boolean getHas24HourService()
    {
        return getFlag("settings_has24HourService", false);
    }
    
    public void setHas24HourRestaurant( boolean bValue )
    {
        setFlag("settings_has24HourRestaurant", bValue);
    }
    
    public boolean getHas24HourRestaurant()
    {
        return getFlag("settings_has24HourRestaurant", false);
    }
    
    public void setHasATM( boolean bValue )
    {
        setFlag("settings_hasATM", bValue);
    }
    
    public boolean getHasATM()
    {
        return getFlag("settings_hasATM", false);
    }
    
    public void setHasShowers( boolean bValue )
    {
        setFlag("settings_hasShowers", bValue);
    }

    public boolean getHasShowers()
    {
        return getFlag("settings_hasShowers", false);
    }
    
    public void setHasBrand(String brand, boolean bValue )
    {
        // Spaces become underscores and the result is lower-cased with the default locale, so
        // "Tire Kingdom" is stored under settings_hasBrand_tire_kingdom, the same key
        // getFilterBrand reads for "Tire_Kingdom".
        String strBrandName = brand.replace(' ', '_');
        setFlag("settings_hasBrand_"+strBrandName.toLowerCase(), bValue);
    }

    public boolean getHasBrand(String brand)
    {
        String strBrandName = brand.replace(' ', '_');
        // Default true means a brand that was never set counts as selected.
        return getFlag("settings_hasBrand_"+strBrandName.toLowerCase(), true);
    }

    public void setHasAllOtherBrands( boolean bValue )
    {
        setFlag("settings_hasAllOtherBrands", bValue);
    }

    public boolean getHasAllOtherBrands()
    {
        return getFlag("settings_hasAllOtherBrands", true);
    }
    
    /**
     * Normalises the name as setHasBrand does and compares it with each lower-cased list entry:
     * "Mr Tire" becomes mr_tire and matches Mr_Tire, while "Firestone National Acct" becomes
     * firestone_national_acct and finds no match, returning false. The loop keeps going after a
     * match, which leaves the result unchanged.
     */
    public boolean isBrandFilterAvailable(String brand)
    {
    	boolean retValue = false;
    	String strBrandName = brand.replace(' ', '_');
		strBrandName = strBrandName.toLowerCase();
    	String[] brandList = getBrands();
		for (String nextbrand : brandList) {
			if (nextbrand.toLowerCase().compareTo(strBrandName) == 0)
			{
				retValue = true;
			}  
		}
		return retValue;
    }
    
    /**
     * Turns every feature filter off and every listed brand plus all other brands on, leaving
     * settings_isCFNOnly as it was. Because each setter commits and broadcasts, one reset performs
     * 37 commits and 37 MAP_UPDATE broadcasts: 24 feature flags, 12 brands and the
     * all-other-brands flag.
     */
    public void resetFilters()
    {		
    	// fuel filters
    	setHasDiesel(false);  
    	setHasBioDiesel(false);  
    	setHasE85(false);   
    	setHasGas(false);    
    	setHasCNG(false);   
    	setHasGasAndDiesel(false);  
    	setHasKerosene(false);  
    	setHasOil(false);    
    	setHasPropane(false);
    	
    	// driver filters
    	setHas24HourService(false);
    	setHas24HourRestaurant(false);
    	setHasATM(false);
    	setHasShowers(false);
    	
    	// truck filters
    	setHas18WheelAccess(false);
    	setHasTruckWash(false);
    	setHasScales(false);
    	setHasHighSpeedPumps(false);
    	setHasTruckParking(false);
    	
    	// site filters
    	setHasHwyAccess(false);
    	setHasTruckStop(false);
    	setHasUnattended(false);
    	setHasMaintenance(false);
    	setHasConvenienceStore(false);
    	setHasPayAtPump(false);

    	// brand filter
    	String[] brandList = getBrands();
		for (String brand : brandList) {
			// Brand names here carry underscores already, so setHasBrand only lower-cases them.
			setHasBrand(brand, true);  	
		}
		
		setHasAllOtherBrands(true);
    }
    
    // Each filter method packs its flags into a bit mask, one bit per flag in order.
    public int getFilterFuel()
    {
        // Re-fetches the preferences from the stored context, so a null context throws
        // NullPointerException here rather than at the first read.
        prefs = context.getSharedPreferences(APPLICATION_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // i starts at -1 so the first i++ makes bit 0; because each flag lands on a distinct bit,
        // += acts as bitwise OR. With diesel and gas set, z = 1 + 8 = 9; all nine flags set gives
        // 511.
        int i=-1, z=0;
        i++; z += getFlagInt("settings_hasDiesel",false)<<i;
        i++; z += getFlagInt("settings_hasBioDiesel", false)<<i;  
        i++; z += getFlagInt("settings_hasE85", false)<<i;  
        i++; z += getFlagInt("settings_hasGas", false)<<i;
        i++; z += getFlagInt("settings_hasCNG", false)<<i;
        i++; z += getFlagInt("settings_hasGasAndDiesel", false)<<i;
        i++; z += getFlagInt("settings_hasKerosene", false)<<i;
        i++; z += getFlagInt("settings_hasOil", false)<<i;
        i++; z += getFlagInt("settings_hasPropane", false)<<i;
        return z;        
    }
    
    public int getFilterDriver()
    {
        prefs = context.getSharedPreferences(APPLICATION_PREFERENCES_NAME, Context.MODE_PRIVATE);
        int i=-1, z=0;
        // Bits 0 to 3 are 24-hour service, 24-hour restaurant, ATM and showers; range 0 to 15.
        i++; z += getFlagInt("settings_has24HourService", false)<<i;
        i++; z += getFlagInt("settings_has24HourRestaurant", false)<<i;
        i++; z += getFlagInt("settings_hasATM", false)<<i;
        i++; z += getFlagInt("settings_hasShowers", false)<<i;
        return z;        
    }
    
    public int getFilterSite()
    {
        prefs = context.getSharedPreferences(APPLICATION_PREFERENCES_NAME, Context.MODE_PRIVATE);
        int   i=-1, z=0;
        // Bits 0 to 5, highway access first and pay at pump last; range 0 to 63.
        i++; z += getFlagInt("settings_hasHwyAccess", false)<<i;
        i++; z += getFlagInt("settings_hasTruckStop", false)<<i;
        i++; z += getFlagInt("settings_hasUnattended", false)<<i;
        i++; z += getFlagInt("settings_hasMaintenance", false)<<i;
        i++; z += getFlagInt("settings_hasConvenienceStore", false)<<i;
        i++; z += getFlagInt("settings_hasPayAtPump", false)<<i;
        return z;        
    }
    
    public int getFilterTruck()
    {
        prefs = context.getSharedPreferences(APPLICATION_PREFERENCES_NAME, Context.MODE_PRIVATE);
        int i=-1, z=0;
        // Bits 0 to 4 run from 18-wheel access to truck parking; truck wash and scales give 2 + 4
        // = 6.
        i++; z += getFlagInt("settings_has18WheelAccess", false)<<i;
        i++; z += getFlagInt("settings_hasTruckWash", false)<<i;
        i++; z += getFlagInt("settings_hasScales", false)<<i;
        i++; z += getFlagInt("settings_hasHighSpeedPumps", false)<<i;
        i++; z += getFlagInt("settings_hasTruckParking", false)<<i;
        return z;        
    }
    
    public int getFilterBrand()
    {
        prefs = context.getSharedPreferences(APPLICATION_PREFERENCES_NAME, Context.MODE_PRIVATE);
        int i=-1, z=0;
        String[] brandList = getBrands();
		for (String brand : brandList) {
			i++;
			// The key matches setHasBrand because list names already use underscores; with the
			// true default, when no brand flag has been stored the mask is 4095, all 12 bits set.
			z += getFlagInt("settings_hasBrand_" + brand.toLowerCase(), true)<<i;
		}
        return z;        
    }
    
    /**
     * Combines four flags from different groups into one mask, so settings_hasDiesel sits at bit 0
     * in the fuel mask and at bit 1 here.
     */
    public int getFilterOne()
    {
        prefs = context.getSharedPreferences(APPLICATION_PREFERENCES_NAME, Context.MODE_PRIVATE);
        int i=-1, z=0;
        // Bit 0 is CFN-only, then diesel, 18-wheel access and maintenance; CFN-only with
        // maintenance gives 1 + 8 = 9.
        i++; z += getFlagInt("settings_isCFNOnly", false)<<i;   
        i++; z += getFlagInt("settings_hasDiesel", false)<<i;
        i++; z += getFlagInt("settings_has18WheelAccess", false)<<i;
        i++; z += getFlagInt("settings_hasMaintenance", false)<<i;
        return z;        
    }
}
