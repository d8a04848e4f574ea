/*
 * Handles the done button of the download screen. It clears the activity's processing flag, then
 * opens the next activity directly when mOpenImmediately is set, or returns to the library
 * otherwise. Any exception is printed and dropped.
 */
package com.zalvinor.bamreader;

import android.content.Context;
import android.view.View;

import com.zalvinor.bamreader.helper.Log;

class DoneClickListener
implements View.OnClickListener
{
	private final DownloadActivity activity;
	private final Context context;
	
	DoneClickListener( DownloadActivity activity, Context context )
	{
		this.activity = activity;
		this.context = context;
	}
	
	public void onClick(View v)
	{
		try
		{
			Log.debug(DownloadActivity.tag, "doneListener onClick");
			
			activity.mIsProcessing = false;
			
			if( activity.mOpenImmediately )
			{
				NextActivitySelector.startNext( context );
			}
			else
			{
				activity.
					_Go_To_LibraryActivity( context );
			}

		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}// on click
	
}// OnClick Done
