/*
 * Maps a site's brand name to the drawable shown for it. resolveResourceId walks a chain of exact
 * string comparisons and returns the R.drawable id of the first branch that matches, or the
 * unbranded image when none does, so every non-null input yields some drawable id. The class holds
 * no state, and its single method is static, so no instance is needed.
 */
package com.solbemex.cfnsitelocator.activity.utility;

import com.solbemex.cfnsitelocator.R;

public class BrandImageFactory
{
    /**
     * Matching uses String.equals, so it is case-sensitive and whitespace-sensitive: "Shell" maps
     * to R.drawable.shell, while "SHELL" or "Shell " fall through to R.drawable.unbranded. A null
     * brand throws NullPointerException at the first comparison. A new brand needs both a drawable
     * resource and a branch placed before the final else.
     */
    public static int resolveResourceId( String brand )
    {
        // Assigned once by whichever branch runs; the final else makes sure it is definitely
        // assigned before the return.
        int brandImageId;

        // Each branch costs one comparison, so a brand near the end of the chain, such as
        // "Sunoco", is compared against every earlier name first.
        if (brand.equals( "Maverik" ))
        {
            brandImageId = R.drawable.maverick;
        }
        else if (brand.equals( "Goodyear National Acct" ))
        {
            brandImageId = R.drawable.goodyear;
        }
        else if (brand.equals( "Coastal" ))
        {
            brandImageId = R.drawable.coastal;
        }
        else if (brand.equals( "Giant" ))
        {
            brandImageId = R.drawable.giant;
        }
        else if (brand.equals( "Speedy" ))
        {
            brandImageId = R.drawable.speedy;
        }
        else if (brand.equals( "Merchants Tire" ))
        {
            brandImageId = R.drawable.merchants_tire;
        }
        else if (brand.equals( "Clark" ))
        {
            brandImageId = R.drawable.clark;
        }
        else if (brand.equals( "Wesco" ))
        {
            brandImageId = R.drawable.wesco;
        }
        else if (brand.equals( "Valvoline" ))
        {
            brandImageId = R.drawable.valvoline;
        }
        else if (brand.equals( "Conoco" ))
        {
            brandImageId = R.drawable.conoco;
        }
        else if (brand.equals( "Exxon" ))
        {
            brandImageId = R.drawable.exxon;
        }
        else if (brand.equals( "Mobil" ))
        {
            brandImageId = R.drawable.mobil;
        }
        else if (brand.equals( "Tesoro" ))
        {
            brandImageId = R.drawable.tesoro;
        }
        else if (brand.equals( "Kangaroo" ))
        {
            brandImageId = R.drawable.kangaroo;
        }
        else if (brand.equals( "Mapco" ))
        {
            brandImageId = R.drawable.mapco;
        }
        else if (brand.equals( "Spur" ))
        {
            brandImageId = R.drawable.spur;
        }
        else if (brand.equals( "Getty" ))
        {
            brandImageId = R.drawable.getty;
        }
        else if (brand.equals( "Speedway" ))
        {
            brandImageId = R.drawable.speedway;
        }
        else if (brand.equals( "Hess" ))
        {
            brandImageId = R.drawable.hess;
        }
        else if (brand.equals( "Phillips" ))
        {
            brandImageId = R.drawable.phillips;
        }
        else if (brand.equals( "Shamrock" ))
        {
            brandImageId = R.drawable.shamrock;
        }
        else if (brand.equals( "Fina" ))
        {
            brandImageId = R.drawable.fina;
        }
        else if (brand.equals( "76" ))
        {
            brandImageId = R.drawable.seventy_six;
        }
        else if (brand.equals( "Marathon" ))
        {
            brandImageId = R.drawable.marathon;
        }
        else if (brand.equals( "Fuelman" ))
        {
            brandImageId = R.drawable.fuelman;
        }
        else if (brand.equals( "NTB" ))
        {
            brandImageId = R.drawable.ntb;
        }
        else if (brand.equals( "Gulf" ))
        {
            brandImageId = R.drawable.gulf;
        }
        else if (brand.equals( "Tire Kingdom" ))
        {
            brandImageId = R.drawable.tirekingdom;
        }
        else if (brand.equals( "Mr Tire" ))
        {
            brandImageId = R.drawable.mrtire;
        }
        else if (brand.equals( "Shell" ))
        {
            brandImageId = R.drawable.shell;
        }
        else if (brand.equals( "Texaco" ))
        {
            brandImageId = R.drawable.texaco;
        }
        else if (brand.equals( "Maaco Autobody" ))
        {
            brandImageId = R.drawable.maaco;
        }
        else if (brand.equals( "Meineke" ))
        {
            brandImageId = R.drawable.meineke;
        }
        else if (brand.equals( "Monro" ))
        {
            brandImageId = R.drawable.monroe;
        }
        else if (brand.equals( "Cottman Transmission" ))
        {
            brandImageId = R.drawable.cottman;
        }
        else if (brand.equals( "Firestone National Acct" ))
        {
            brandImageId = R.drawable.firestone;
        }
        else if (brand.equals( "Arco" ))
        {
            brandImageId = R.drawable.arco;
        }
        else if (brand.equals( "BP" ))
        {
            brandImageId = R.drawable.bp;
        }
        else if (brand.equals( "Chevron" ))
        {
            brandImageId = R.drawable.chevron;
        }
        else if (brand.equals( "AAMCO" ))
        {
            brandImageId = R.drawable.aamco;
        }
        else if (brand.equals( "CFN" ))
        {
            brandImageId = R.drawable.cfn;
        }
        else if (brand.equals( "Petro" ))
        {
            brandImageId = R.drawable.petro;
        }
        else if (brand.equals( "TA" ))
        {
            brandImageId = R.drawable.ta;
        }
        else if (brand.equals( "Kangaroo" ))
        {
            brandImageId = R.drawable.kangaroo;
        }
        else if (brand.equals( "FLYING J" ))
        {
            brandImageId = R.drawable.flying;
        }
        else if (brand.equals( "LOVES" ))
        {
            brandImageId = R.drawable.loves;
        }
        else if (brand.equals( "Pilot" ))
        {
            brandImageId = R.drawable.pilot_tc;
        }
        else if (brand.equals( "Valero" ))
        {
            brandImageId = R.drawable.valero;
        }
        else if (brand.equals( "Citgo" ))
        {
            brandImageId = R.drawable.citgo;
        }
        else if (brand.equals( "Sheetz" ))
        {
            brandImageId = R.drawable.sheetz;
        }
        else if (brand.equals( "Sinclair" ))
        {
            brandImageId = R.drawable.sinclair;
        }
        else if (brand.equals( "Sunoco" ))
        {
            brandImageId = R.drawable.sunoco;
        }
        else
        {
            brandImageId = R.drawable.unbranded;
        }
        return brandImageId;
    }
}
