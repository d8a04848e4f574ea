/*
 * Hides the activity's floating fragment list and then clears mIsFloatingListShowing to match.
 */
package com.zalvinor.bamreader;

class HideFloatingListRunnable
implements Runnable
{
	final FragmentAlertActivity activity;
	
	HideFloatingListRunnable( FragmentAlertActivity activity )
	{
		this.activity = activity;
	}
	
	public void run()
	{
		activity.hideFloatingFragmentList();
		activity.mIsFloatingListShowing = false;
	}
}
