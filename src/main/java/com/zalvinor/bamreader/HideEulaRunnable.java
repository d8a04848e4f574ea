/*
 * When run, hides the activity's EULA view, passing null as the argument.
 */
package com.zalvinor.bamreader;

class HideEulaRunnable
implements Runnable
{
	final FragmentAlertActivity activity;
	
	HideEulaRunnable( FragmentAlertActivity activity )
	{
		this.activity = activity;
	}
	
	public void run()
	{
		activity.hideEulaView(null);
	}
}
