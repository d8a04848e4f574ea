/*
 * Clears the activity's fragment progress indicator and then notifies the stored authentication
 * response through onAuthStepMissing, in that order.
 */
package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

class AuthCancelRunnable
implements Runnable
{
	final FragmentAlertActivity activity;
	final AuthenticationResponse response;
	
	AuthCancelRunnable( FragmentAlertActivity activity, AuthenticationResponse response )
	{
		this.activity = activity;
		this.response = response;
	}
	
	public void run()
	{
		activity.setFragmentProgressVisibility(false);
		response.onAuthStepMissing();
	}
}
