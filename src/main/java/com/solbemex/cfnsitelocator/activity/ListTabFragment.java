/*
 * Inflates the list tab layout for a tab host and returns it as the fragment's view.
 */
package com.solbemex.cfnsitelocator.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solbemex.cfnsitelocator.R;

public class ListTabFragment extends Fragment {

	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		LinearLayout view = null;
		
		try
		{
	         // With no parent container there is nothing to attach to, so no view is returned.
	         if (container == null) 
	             return null; 
	         
	         // Attaching is left to the fragment manager; a root that is not a LinearLayout throws
	         // in the cast.
	         view = (LinearLayout)inflater.inflate(R.layout.list_tab_view, container, false);
		 }
		catch(Exception ex)
		{
			// The error is logged and the view stays null.
			Log.e("List", "Exception occurred: " + ex.toString());
		}
		return view; 
	}
}
