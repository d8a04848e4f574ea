/*
 * Captures the sign-in dialog's credentials and removes the dialog with animations.
 * SingleSigninTokenDetachRunnable is registered so that, on detach, it reports success, stores the
 * password for single sign-in and restores the action bar. Reading the username and password
 * before the commit ensures the values come from the fragment while it is still attached. In CODE
 * login mode the username is null.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.data.AuthorizerTokenVendorId;
import com.zalvinor.bamreader.fragment.AuthenticationFragment;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;

class SingleSigninTokenRunnable implements Runnable
{
    final SherlockFragmentAlertActivity activity;
    final AuthenticationResponse response;

    SingleSigninTokenRunnable(SherlockFragmentAlertActivity activity, AuthenticationResponse response)
    {
      this.activity = activity;
        this.response = response;
    }

    public void run()
    {
      final AuthenticationFragment frag = (AuthenticationFragment)activity.getSupportFragmentManager().findFragmentByTag("single_signin_dialog");

      final String username = (AuthorizerTokenVendorId.getLoginMode(activity) == AuthorizerTokenVendorId.LoginMode.CODE)? null : frag.getUsername();
      final String password = frag.getPassword();

      frag.runOnDetach(new SingleSigninTokenDetachRunnable(this, username, password));

      final FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
      fragmentTransaction.setCustomAnimations(R.anim.c, R.anim.b);
      fragmentTransaction.remove(frag);

      fragmentTransaction.commit();

      final String storeString = activity.getString(R.string.jW);

      // Only a string resource value of true, in any letter case, also stores the credentials
      // app-wide; a null or any other value leaves them unstored here.
      if(storeString != null && storeString.equalsIgnoreCase("true"))
        App.storeCredentials(username, password);
    }
}
