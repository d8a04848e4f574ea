/*
 * Commits the credentials typed into the single sign-in fragment. It reads them while the fragment
 * is still attached and removes the fragment with animations. Success reporting and password
 * storage are left to a callback that runs when the fragment detaches.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.data.AuthorizerTokenVendorId;
import com.zalvinor.bamreader.fragment.AuthenticationFragment;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;

class SigninCommitAltRunnable
implements Runnable
{
	final FragmentAlertActivity activity;
	final AuthenticationResponse response;
	
	SigninCommitAltRunnable( FragmentAlertActivity activity, AuthenticationResponse response )
	{
		this.activity = activity;
		this.response = response;
	}
	
	public void run()
	{
		AuthenticationFragment sframe = (AuthenticationFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("single_signin_dialog");
		
		
		
		String username;
		// In code login mode only the password field is used, so the username stays null.
		if( AuthorizerTokenVendorId.getLoginMode(activity) == AuthorizerTokenVendorId.LoginMode.CODE)
		{
			username=null;
		}
		else
		{
			username = sframe.getUsername();
		}
		
		String password = sframe.getPassword();
		
		sframe.runOnDetach( new SigninCredentialStoreAltRunnable(this, username, password) );
		
		FragmentTransaction trx = activity.getSupportFragmentManager().beginTransaction();
		trx.setCustomAnimations( R.anim.fragment_enter, R.anim.fragment_exit );
		trx.remove( sframe );
		trx.commit();
		
		// Because commit only schedules the removal, this credential store, done when the resource
		// string is "true", runs before the detach callback reports success.
		String setting = activity.getString( R.string.prefetch_auth_enabled  );
		if( setting != null && setting.equalsIgnoreCase("true") )
		{
			App.storeCredentials( username, password );
		}
	}

}
