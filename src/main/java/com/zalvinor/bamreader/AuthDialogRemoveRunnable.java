/*
 * Removes the single sign-in dialog fragment and arranges a failure report for after it is gone.
 * AuthDialogDetachRunnable is registered on the fragment before the animated remove transaction is
 * committed. That runnable calls onAuthFailed on the stored response and restores the action bar.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.fragment.AuthenticationFragment;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;

class AuthDialogRemoveRunnable implements Runnable
{
    final SherlockFragmentAlertActivity activity;
    final AuthenticationResponse response;

    AuthDialogRemoveRunnable(SherlockFragmentAlertActivity activity, AuthenticationResponse response)
    {
      this.activity = activity;
        this.response = response;
    }

    public void run()
    {
      final AuthenticationFragment frag = (AuthenticationFragment)activity.getSupportFragmentManager().findFragmentByTag("single_signin_dialog");

      // Registered before the commit, so the callback is in place when this removal detaches the
      // fragment.
      frag.runOnDetach(new AuthDialogDetachRunnable(this));

      final FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
      fragmentTransaction.setCustomAnimations(R.anim.c, R.anim.b);
      fragmentTransaction.remove(frag);

      fragmentTransaction.commit();
    }
}
