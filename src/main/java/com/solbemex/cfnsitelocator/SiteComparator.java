package com.solbemex.cfnsitelocator;

import com.solbemex.cfnsitelocator.entity.CFNSite;

import java.util.Comparator;

/**
 * A comparator of sites based on their proximity to the search point.
 * 
 *
 */
public class SiteComparator implements Comparator<CFNSite> {

	/**
	 * Sorting with this puts the site nearest the search point first. Equal distances return 0, so
	 * their order is left to the sort.
	 */
	@Override
	public int compare(CFNSite first, CFNSite second) {
		// 1) <0 The first argument is less than the second 
		// 2) >0 The first argument is greater than the second 
		// 3) =0 The arguments are equal 
		return first.getDistanceFromSearchPoint() == second.getDistanceFromSearchPoint() ? 0 : 
					( first.getDistanceFromSearchPoint() < second.getDistanceFromSearchPoint() ? -1 : 1 ); 
	}

}
