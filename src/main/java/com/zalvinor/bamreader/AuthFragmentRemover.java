package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.fragment.AuthenticationFragment;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;

/**
 * This class is the fragment remover for the authentication
 *
 */
class AuthFragmentRemover implements Runnable
{
final SherlockFragmentAlertActivity activity;
final AuthenticationResponse response;

/**
 * Constructor for the AuthFragmentRemover class
 * @param alertActivity - the SherlockFragmentAlertActivity for the authorization fragment
 * @param authResponse - the AuthenticationResponse for the removal
 */
AuthFragmentRemover (SherlockFragmentAlertActivity alertActivity, AuthenticationResponse authResponse)
{
	activity = alertActivity;
	response = authResponse;
}

@Override
public void run()
{
	// findFragmentByTag returns null when no fragment carries this tag, and runOnDetach then
	// throws.
	AuthenticationFragment fragment = (AuthenticationFragment) activity.getSupportFragmentManager().findFragmentByTag ("single_signin_dialog");
	// The detach callback is registered before the removal commits, so it is in place when the
	// fragment detaches.
	fragment.runOnDetach (new AuthFragmentDetachRunnable (this) );

	FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
    // Custom animations apply only to operations added after this call, so it must come before
    // remove.
    ft.setCustomAnimations (R.anim.c, R.anim.b);

	ft.remove (fragment);
	ft.commit();
}

}
