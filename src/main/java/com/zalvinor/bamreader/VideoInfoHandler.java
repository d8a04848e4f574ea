/*
 * Receives video info and, instead of acting in the callback, posts a VideoPlaybackRunnable
 * carrying the response to the activity's handler.
 */
package com.zalvinor.bamreader;

import com.zalvinor.bamreader.helper.VideoHelper;

class VideoInfoHandler
implements VideoHelper.VideoInfoCallback
{
	final ExternalLinkActivity activity;
	
	VideoInfoHandler( ExternalLinkActivity activity )
	{
		this.activity = activity;
	}
	
	public void onVideoInfo( Object response )
	{
		VideoPlaybackRunnable play = new VideoPlaybackRunnable(this,response);
		
		activity.handler.post( play );
	}
}//video info handler
