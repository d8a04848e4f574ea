/*
 * Turns authentication callbacks into follow-up actions held by an AuthResultHandler. Each
 * callback first hides both the auth progress dialog and the fragment progress indicator. Then, if
 * the matching action is non-null, it schedules that action through App.runDelayed with a delay
 * argument of 1.
 */
package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

class AuthResponseAdapter
implements AuthenticationResponse
{
	final AuthResultHandler owner;
	
	AuthResponseAdapter( AuthResultHandler owner )
	{
		this.owner = owner;
	}
	
	public void onAuthFailed()
	{
		owner.activity.setAuthProgressDialogVisibility(false);
		owner.activity.setFragmentProgressVisibility(false);
		
		if( owner.successAction != null )
			App.runDelayed( owner.successAction, 1);
	}
	public void onAuthSuccess()
	{
		owner.activity.setAuthProgressDialogVisibility(false);
		owner.activity.setFragmentProgressVisibility(false);
		
		if( owner.successAction != null )
		App.runDelayed( owner.successAction, 1 );
	}
	public void onAuthCancelled()
	{
		owner.activity.setAuthProgressDialogVisibility(false);
		owner.activity.setFragmentProgressVisibility(false);
		
		// Cancellation schedules the retry action rather than the success action.
		if( owner.retryAction != null )
		App.runDelayed( owner.retryAction, 1 );
	}
	public void onAuthStepMissing()
	{
		owner.activity.setAuthProgressDialogVisibility(false);
		owner.activity.setFragmentProgressVisibility(false);
	
		if( owner.fallbackAction != null )
		App.runDelayed( owner.fallbackAction, 1 );
	}
}
