/*
 * Sends a read-now click to the download activity with the context stored at construction; any
 * exception from it is printed and dropped.
 */
package com.zalvinor.bamreader;

import android.content.Context;
import android.view.View;

class ReadNowClickListener
implements View.OnClickListener
{
	final DownloadActivity activity;
	final Context context;
	
	ReadNowClickListener( DownloadActivity activity, Context context )
	{
		this.activity = activity;
		this.context = context;
	}
	
	public void onClick( View b )
	{
		try
		{
    		activity.executeReadNowClick( context );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

	}// on click
    
}// OnClick Read Now
