/*
 * Treats a String value as the video to play; any other value, including null, makes the activity
 * report that playback failed.
 */
package com.zalvinor.bamreader;

class VideoPlaybackRunnable
implements Runnable
{
	final VideoInfoHandler owner;
	final Object value;
	
	VideoPlaybackRunnable( VideoInfoHandler owner, Object value )
	{
		this.owner = owner;
		this.value = value;
	}
	
	public void run()
	{
		if( value instanceof String )
			owner.activity.startPlayingVideo( (String)value );
		else
			owner.activity.failedToPlayVideo();
	}
}//video playback runnable
