/*
 * When run, hides the activity's account select view, passing null as the argument.
 */
package com.zalvinor.bamreader;

class HideAccountSelectRunnable
implements Runnable
{
	final FragmentAlertActivity activity;
	
	HideAccountSelectRunnable( FragmentAlertActivity activity )
	{
		this.activity = activity;
	}
	
	public void run()
	{
		activity.hideAccountSelectView(null);
	}	
}
