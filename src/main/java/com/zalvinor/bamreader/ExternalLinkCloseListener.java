package com.zalvinor.bamreader;

import android.view.View;

class ExternalLinkCloseListener
implements View.OnClickListener
{
	final ExternalLinkActivity activity;
	
	ExternalLinkCloseListener( ExternalLinkActivity activity )
	{
		this.activity = activity;
	}
	
	public void onClick( View v )
	{
		activity.closeRunningVideo();
		activity.finish();
	}
}// on click close video
