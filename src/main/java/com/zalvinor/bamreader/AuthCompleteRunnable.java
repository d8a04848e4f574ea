/*
 * Clears the activity's fragment progress indicator and then notifies the stored authentication
 * response through onAuthCancelled, so the callback sees the indicator already hidden.
 */
package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

class AuthCompleteRunnable
implements Runnable
{
	final FragmentAlertActivity activity;
	final AuthenticationResponse response;
	
	AuthCompleteRunnable( FragmentAlertActivity activity, AuthenticationResponse response )
	{
		this.activity = activity;
		this.response = response;
	}
	
	public void run()
	{
		activity.setFragmentProgressVisibility(false);
		response.onAuthCancelled();
	}
}
