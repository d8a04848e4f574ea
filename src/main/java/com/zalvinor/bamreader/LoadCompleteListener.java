/*
 * Reacts once to the library finishing its load. It unregisters itself from the library first, so
 * later load events do not repeat the work, then finishes the download in the activity.
 */
package com.zalvinor.bamreader;

import com.zalvinor.bamreader.helper.Log;
import com.zalvinor.bamreader.helper.listeners.LoadListener;

class LoadCompleteListener
implements LoadListener
{
	final DownloadActivity activity;
	
	LoadCompleteListener( DownloadActivity activity )
	{
		this.activity = activity;
	}
	
	public void onLoadComplete( boolean b )
	{
		try
		{	
			Log.debug( DownloadActivity.tag, "mLoadListener onLoad");
			App.getLibrary().removeLoadListener( this );
			
			activity.downloadAndComplete();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
	}// on Load
}//mLoad Listener
