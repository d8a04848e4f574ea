/*
 * Provides web chrome callbacks for the entitlement web view: console output goes to the app log,
 * and a database quota overflow is met with a fixed quota.
 */
package com.zalvinor.bamreader;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

import com.zalvinor.bamreader.helper.Log;

class EntitlementChromeClient
extends WebChromeClient
{
	final EntitlementActivity activity;
	
	EntitlementChromeClient( EntitlementActivity activity )
	{
		super();
		this.activity = activity;
	}
 
	
	@Override
	public boolean onConsoleMessage(ConsoleMessage cm)
	{
		Log.info( "WebTest.WebClient", cm.message() );
		// Returning true marks the console message as handled.
		return true;
	}
	
	public void onExceededDatabaseQuota( String url,
						   String databaseIdentifier,
						   long currentQuota,
					       long estimateSize,
						   long totalUsedQuota,
						   WebStorage.QuotaUpdater quotaUpdater )
		{
		 	try
		 	{
		 		Log.debug("EntitlementActivity", "onExceededDatabaseQuota" + databaseIdentifier + ", "+currentQuota);
    	         // The new quota is 204801 bytes regardless of what estimateSize or totalUsedQuota
    	         // report.
    	         quotaUpdater.updateQuota(204801);
		 	}
		 	catch( Exception e )
		 	{
		 		e.printStackTrace();
		 	}
		}
	
}
