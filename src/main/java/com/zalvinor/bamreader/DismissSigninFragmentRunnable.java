/*
 * Dismisses the single sign-in fragment and reports authentication failure only once that fragment
 * has detached. It looks the fragment up by tag, registers a callback that calls onAuthFailed on
 * detach, then removes the fragment in an animated transaction.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.fragment.AuthenticationFragment;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;

class DismissSigninFragmentRunnable
implements Runnable
{
	final FragmentAlertActivity activity;
	final AuthenticationResponse response;
	
	DismissSigninFragmentRunnable(FragmentAlertActivity activity, AuthenticationResponse response )
	{
		this.activity = activity;
		this.response = response;
	}
	
	public void run()
	{
		// The fragment must be attached under this tag, or the lookup returns null.
		AuthenticationFragment sframe = (AuthenticationFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("single_signin_dialog");
		
		sframe.runOnDetach( new DismissSigninFragmentCallback(this) );
		
		FragmentTransaction trx = activity.getSupportFragmentManager().beginTransaction();
		trx.setCustomAnimations( R.anim.fragment_enter, R.anim.fragment_exit );
		trx.remove( sframe );
		trx.commit();
	}
}
