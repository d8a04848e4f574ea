/*
 * Decides what happens when the web view wants to download something, based only on the MIME type
 * prefix. Audio is handed to whichever app views that type, and video is played inside the
 * activity. Anything else hides the video fragment and its background.
 */
package com.zalvinor.bamreader;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.DownloadListener;

import com.zalvinor.bamreader.helper.Log;

class ExternalLinkDownloadListener
implements DownloadListener
{
	final ExternalLinkActivity activity;
	
	ExternalLinkDownloadListener( ExternalLinkActivity activity )
	{
		this.activity = activity;
	}
	
	public void onDownloadStart( String url, String userAgent,
            		String contentDisposition, String mimetype,
            		long contentLength)
            {
            	Log.debug("ExternalLinkActivity", "[DOWNLOADING...] MIME TYPE: "+mimetype+
            								  " CONTENT DISPOSITION: "+ contentDisposition);
            	
            	// mimetype must be non-null. startsWith is case-sensitive, so "Audio/mpeg" would
            	// fall through to the last branch.
            	if(mimetype.startsWith("audio/"))
            	{
            		Uri mediaUri = Uri.parse( url );
            		Intent mediaIntent = new Intent( android.content.Intent.ACTION_VIEW);
            	    mediaIntent.setDataAndType( mediaUri, mimetype);
            	    
            	    activity.startActivity( mediaIntent );
            	}
            	else if(mimetype.startsWith("video/"))
            	{
            		activity.startPlayingVideo( url );
            	}
            	else
            	{
            		FragmentTransaction trx = activity.getSupportFragmentManager().beginTransaction();
        			trx.hide(activity.mVideoFragment);
        			// The background is hidden directly, not through the transaction, so it
        			// changes before the fragment hide is applied.
        			activity.mVideoBackground.setVisibility(View.GONE);
        			trx.commit();
            	}
            }// on Download Start

}//Download Listener
