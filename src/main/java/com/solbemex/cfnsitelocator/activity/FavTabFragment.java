/*
 * Inflates the favorites tab layout for a tab host and returns it as the fragment's view.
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

public class FavTabFragment extends Fragment {
	
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		LinearLayout view = null;
		
		try
		{
	         // No parent container means the fragment has no place in a layout, so it returns no
	         // view.
	         if (container == null) 
	             return null; 
	         
	         // Passing false leaves attaching to the fragment manager; a root that is not a
	         // LinearLayout throws and ends with a null view.
	         view = (LinearLayout)inflater.inflate(R.layout.favtabview, container, false);
		 }
		catch(Exception ex)
		{
			// Any failure is only logged, so the caller receives null.
			Log.e("Fav", "Exception occurred: " + ex.toString());
		}
		return view; 
	}
	
    @Override
    public void onResume() {
        super.onResume();
    }	
}
