/*
 * Dismisses the single sign-in fragment and reports authentication failure, either after an
 * animated removal or at once.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.fragment.AuthenticationFragment;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;

class DismissSigninRunnable
implements Runnable
{
	final FragmentAlertActivity activity;
	final AuthenticationResponse response;
	final boolean dismissNow;
	
	DismissSigninRunnable( FragmentAlertActivity activity, AuthenticationResponse response, boolean dismissNow )
	{
		this.activity = activity;
		this.response = response;
		this.dismissNow = dismissNow;
	}
	
	public void run()
	{
		AuthenticationFragment sframe = (AuthenticationFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("single_signin_dialog");
		
		// The detach callback is registered in both cases; on the animated path it is what
		// delivers onAuthFailed.
		sframe.runOnDetach( new DismissSigninCallback(this) );
		
		FragmentTransaction trx = activity.getSupportFragmentManager().beginTransaction();
		
		if( !dismissNow )
		{
			trx.setCustomAnimations( R.anim.fragment_enter, R.anim.fragment_exit );
			trx.remove( sframe );
			trx.commit();
		}
		else
		{
			response.onAuthFailed();
		}
	}
}
