/*
 * Hides the activity's progress view once the media player reports it is prepared, so the
 * indicator stays up only while the media loads.
 */
package com.zalvinor.bamreader;

import android.media.MediaPlayer;
import android.view.View;

class VideoPreparedListener
implements MediaPlayer.OnPreparedListener
{
	final ExternalLinkActivity activity;
	
	VideoPreparedListener( ExternalLinkActivity activity )
	{
		this.activity = activity;
	}
	
	public void onPrepared( MediaPlayer mp )
	{
		activity.mProgress.setVisibility(View.GONE);
	}
}//video prepared listener
