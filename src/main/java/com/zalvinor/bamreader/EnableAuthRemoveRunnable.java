/*
 * Closes the single sign-in dialog as a failure, taking one of two paths chosen by skipDialog.
 * When skipDialog is false, the fragment is removed with animations, and on detach
 * EnableAuthDetachRunnable reports failure and restores the action bar. When it is true, no
 * transaction is committed, so the fragment stays attached. In that case onAuthFailed is called
 * directly and the action bar is not restored.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.fragment.AuthenticationFragment;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;

class EnableAuthRemoveRunnable implements Runnable
{
    final SherlockFragmentAlertActivity activity;
    final AuthenticationResponse response;
    final boolean skipDialog;

    EnableAuthRemoveRunnable(SherlockFragmentAlertActivity activity, AuthenticationResponse response, boolean skipDialog)
    {
      this.activity = activity;
        this.response = response;
      this.skipDialog = skipDialog;
    }

    public void run()
    {
      final AuthenticationFragment frag = (AuthenticationFragment)activity.getSupportFragmentManager().findFragmentByTag("single_signin_dialog");

      frag.runOnDetach(new EnableAuthDetachRunnable(this));

      final FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
      if(!skipDialog)
      {
        fragmentTransaction.setCustomAnimations(R.anim.c, R.anim.b);
        fragmentTransaction.remove(frag);

        fragmentTransaction.commit();
      }
      else
        response.onAuthFailed();
    }
}
