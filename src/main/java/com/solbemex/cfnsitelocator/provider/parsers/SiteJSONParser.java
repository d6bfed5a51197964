package com.solbemex.cfnsitelocator.provider.parsers;

import com.solbemex.cfnsitelocator.entity.CFNSite;
import com.solbemex.cfnsitelocator.entity.adapters.SiteJSON;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteJSONParser 
{
	private static final String SITES_ARRAY_NAME="Sites";

	private JSONObject JSONContent;
	public ArrayList<CFNSite> getSites() {return sites;}
	private ArrayList<CFNSite> sites;

	public SiteJSONParser(JSONObject JSONContent)
	{
		this.JSONContent=JSONContent;
		sites = new ArrayList<CFNSite>(10);		
	}
	
	/**
	 * Returns true only if the Sites array is present and every entry converts. An empty array
	 * gives true with no sites. A missing key makes getJSONArray throw, so the result is false
	 * with an empty list; so is a null object, which a successful answer without a body gives.
	 */
	public boolean parse()
	{
		boolean result = false;
		try {
			CFNSite siteBuffer;
			sites.clear();
			JSONArray JSONSites = this.JSONContent == null ? null : this.JSONContent.getJSONArray(SITES_ARRAY_NAME);
			if (null != JSONSites){
				for(int i=0; i<JSONSites.length(); i++){
					siteBuffer = SiteJSON.JSON2Site(JSONSites.getJSONObject(i));
					if (siteBuffer == null) {
						sites.clear();
						return false;
					}
					sites.add(siteBuffer);
				}
				result = true;
			}
		} catch (JSONException e) {
			// Cleared so getSites never returns a partial list after a failure.
			sites.clear();
			// ignoring error
		}
		return result;		
	}
}
