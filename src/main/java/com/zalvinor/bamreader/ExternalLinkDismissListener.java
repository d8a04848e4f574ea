package com.zalvinor.bamreader;

import android.view.View;

class ExternalLinkDismissListener
implements View.OnClickListener
{
	final ExternalLinkActivity activity;
	
	ExternalLinkDismissListener( ExternalLinkActivity activity )
	{
		this.activity = activity;
	}
	
	public void onClick( View v )
	{
		// Same as the close button: stop the video, then finish.
		activity.closeRunningVideo();
		activity.finish();
	}
}//on click dismiss Listener
