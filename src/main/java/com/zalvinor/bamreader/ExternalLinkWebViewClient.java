/*
 * Ties the external link web view's page loads to the activity. A page start turns the progress
 * indicator on. A finished page sets the activity title from the page and turns the indicator off,
 * and a load error also turns it off. Links whose URL contains "youtube" are taken away from the
 * web view and given to the activity.
 */
package com.zalvinor.bamreader;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvinor.bamreader.helper.Log;

class ExternalLinkWebViewClient
extends WebViewClient
{
	final ExternalLinkActivity activity;
	
	ExternalLinkWebViewClient( ExternalLinkActivity activity )
	{
		super();
		this.activity = activity;		
	}
	
	public void onPageFinished( WebView view, String pageUrl )
	{
		Log.debug("ExternalLinkActivity", "onPageFinished '"+pageUrl+"'");
		try
		{
		super.onPageFinished( view, pageUrl );	// do the default work
		
		activity.setTitle( view.getTitle() );
		activity.stopWebProgress();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}// on Page Finished
	
	public void onReceivedError( WebView view, int code, String desc, String pageUrl )
	{
		Log.debug("ExternalLinkActivity", "onReceivedError "+code+" '"+pageUrl+"'");
		try
		{
			activity.stopWebProgress();
			super.onReceivedError( view, code, desc, pageUrl );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}// on recieved Error
	
	public void onPageStarted( WebView view, String url, Bitmap favicon )
	{
		Log.debug("ExternalLinkActivity", "onPageStarted '"+url+"'");
		
		try
		{
			super.onPageStarted( view, url, favicon );
			
			synchronized(this)
			{
				activity.startWebProgress();
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
	}// on Page Started
	
	public boolean shouldOverrideUrlLoading( WebView view, String url )
	{
		boolean res = false;
		
		Log.debug("ExternalLinkActivity", "shouldOverrideUrlLoading '"+url+"'");
		
		// The match is a plain substring test, so a URL with "youtube" anywhere, even in a query
		// parameter, is diverted. Returning true stops the web view from loading it.
		if( url.contains("youtube"))
		{
			activity.handleYoutubeLinks( url );
			res = true;
		}
		
		return res;
	}// should Override Url Loading
}//web view client
