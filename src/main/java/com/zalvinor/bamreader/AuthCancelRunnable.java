package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

class AuthCancelRunnable
implements Runnable
{
	final FragmentAlertActivity activity;
	final AuthenticationResponse response;
	
	AuthCancelRunnable( FragmentAlertActivity a, AuthenticationResponse b )
	{
		this.activity = a;
		this.response = b;
	}
	
	public void run()
	{
		// Hides fragment progress first, then reports cancellation to the waiting response.
		activity.setFragmentProgressVisibility(false);
		response.onAuthStepMissing();
	}
}
