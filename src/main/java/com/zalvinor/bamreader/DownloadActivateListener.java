/*
 * Forwards an activate click to the download activity's doAfterActivateAction, passing the context
 * stored at construction rather than anything taken from the clicked view.
 */
package com.zalvinor.bamreader;

import android.content.Context;
import android.view.View;

import com.zalvinor.bamreader.helper.Log;

class DownloadActivateListener
implements View.OnClickListener
{
	private final DownloadActivity activity;
	private final Context context;
	
	DownloadActivateListener( DownloadActivity activity, Context context )
	{
		this.activity = activity;
		this.context = context;
	}
    public void onClick( View b )
    {
    	Log.debug(DownloadActivity.tag, "activateListener onClick");
		activity.doAfterActivateAction( context );
	}
}
