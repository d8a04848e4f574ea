package com.zalvinor.bamreader;

class HideSimpleWebViewRunnable
implements Runnable
{
	final FragmentAlertActivity activity;
	
	HideSimpleWebViewRunnable( FragmentAlertActivity a )
	{
		this.activity = a;
	}
	
	public void run()
	{
		// Runnable form of hideSimpleWebView so it can be posted; no view is passed.
		activity.hideSimpleWebView(null);
	}
}
