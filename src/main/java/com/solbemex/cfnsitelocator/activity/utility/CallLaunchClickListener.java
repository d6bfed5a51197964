/*
 * Dialog button listener that opens the phone dialer with a stored number, whichever button was
 * clicked.
 */
package com.solbemex.cfnsitelocator.activity.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class CallLaunchClickListener implements DialogInterface.OnClickListener
{
    private String phoneNumber;
    private Context context;

    public CallLaunchClickListener( String _phoneNumber, Context _context )
    {
        phoneNumber = _phoneNumber;
        context = _context;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        // ACTION_DIAL only fills in the dialer without placing the call; trim strips surrounding
        // spaces, so " 555 " becomes "tel:555".
        Intent callIntent = new Intent( Intent.ACTION_DIAL, Uri.parse( "tel:" + phoneNumber.trim() ) );
        context.startActivity( callIntent );
    }
}
