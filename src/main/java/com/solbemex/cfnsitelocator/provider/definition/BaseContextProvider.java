/*
 * Base for providers: stores the application Context obtained from whatever Context is passed in.
 */
package com.solbemex.cfnsitelocator.provider.definition;

import android.content.Context;

public class BaseContextProvider 
{
	protected Context applicationContext;

	public BaseContextProvider(Context applicationContext){
		this.applicationContext = applicationContext.getApplicationContext();
	}
}
