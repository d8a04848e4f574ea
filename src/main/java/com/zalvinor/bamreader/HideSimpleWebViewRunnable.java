/*
 * When run, hides the activity's simple web view, passing null as the argument.
 */
package com.zalvinor.bamreader;

class HideSimpleWebViewRunnable
implements Runnable
{
	final FragmentAlertActivity activity;
	
	HideSimpleWebViewRunnable( FragmentAlertActivity activity )
	{
		this.activity = activity;
	}
	
	public void run()
	{
		activity.hideSimpleWebView(null);
	}
}
