/*
 * Checks that FavoriteSiteProvider keeps its favorites between instances built on the same
 * context, which these tests treat as a restart. Additions, a duplicate and a removal must all
 * show in a new provider's count and lookups. Names and addresses containing quotes and a
 * backslash must read back unchanged.
 */
package com.solbemex.cfnsitelocator.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solbemex.cfnsitelocator.NetworkType;
import com.solbemex.cfnsitelocator.entity.CFNSite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteSiteProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the identity, street number, brand and network vary between sites.
     */
    static CFNSite site(int id, String brand, NetworkType network) {
        return new CFNSite(id, 32.78, -96.8, "Site " + id, id + " Main St", "Dallas", "TX", "75201",
                "214-555-0100", "24 hours", "I-35", "12", brand, 2.5, 0x09, 0x01, 0x04, 0x21, network);
    }

    @Test
    public void removedFavoriteLeavesTheListAndStaysGoneAfterRestart() {
        FavoriteSiteProvider favorites = new FavoriteSiteProvider(context);
        favorites.addFavorite(site(1, "Shell", NetworkType.CFN));
        favorites.addFavorite(site(2, "", NetworkType.FLEETWIDE));
        // Adding the same site twice still leaves two favorites, so the duplicate is not stored
        // again.
        favorites.addFavorite(site(2, "", NetworkType.FLEETWIDE));
        assertEquals(2, favorites.getSiteCount());

        // Removal is given a copy made with the CFNSite copy constructor, not the added object, so
        // matching does not rely on the same reference.
        favorites.removeFavorite(new CFNSite(site(1, "Shell", NetworkType.CFN)));

        assertFalse(favorites.isSiteAFavorite(site(1, "Shell", NetworkType.CFN)));
        FavoriteSiteProvider restarted = new FavoriteSiteProvider(context);
        assertEquals(1, restarted.getSiteCount());
        // The site was stored with an empty brand but is looked up with a null one, so the match
        // does not depend on the brand.
        assertTrue(restarted.isSiteAFavorite(site(2, null, NetworkType.FLEETWIDE)));
    }

    @Test
    public void favoriteWithQuotesInItsTextsIsReadBackAfterRestart() {
        // The name holds both quote characters and the address a backslash; each must come back
        // exactly from a new provider.
        CFNSite quoted = new CFNSite(3, 32.78, -96.8, "Joe's \"Best\" Fuel", "1 Main \\ Elm", "Dallas", "TX", "75201",
                "214-555-0100", "24 hours", "I-35", "12", "", 2.5, 0x09, 0x01, 0x04, 0x21, NetworkType.CFN);
        new FavoriteSiteProvider(context).addFavorite(quoted);

        FavoriteSiteProvider restarted = new FavoriteSiteProvider(context);
        assertEquals(1, restarted.getSiteCount());
        assertEquals(quoted.getName(), restarted.getSites().get(0).getName());
        assertEquals(quoted.getAddress(), restarted.getSites().get(0).getAddress());
    }
}
