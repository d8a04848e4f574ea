/*
 * Finishes a successful single sign-in. It reads the entered credentials from the dialog fragment
 * and removes the fragment with animations. Once the fragment detaches, SingleSigninStoreRunnable
 * reports success, restores the action bar and stores the password for single sign-in. The
 * credentials are read before the commit, while the fragment is still attached. In CODE login mode
 * the username is null and only the password is passed on.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.data.AuthorizerTokenVendorId;
import com.zalvinor.bamreader.fragment.AuthenticationFragment;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;

class SingleSigninRemoveRunnable implements Runnable
{
    final SherlockFragmentAlertActivity activity;
    final AuthenticationResponse response;

    SingleSigninRemoveRunnable(SherlockFragmentAlertActivity activity, AuthenticationResponse response)
    {
      this.activity = activity;
        this.response = response;
    }

    public void run()
    {
      final AuthenticationFragment frag = (AuthenticationFragment)activity.getSupportFragmentManager().findFragmentByTag("single_signin_dialog");

      final String username = (AuthorizerTokenVendorId.getLoginMode(activity) == AuthorizerTokenVendorId.LoginMode.CODE)? null : frag.getUsername();
      final String password = frag.getPassword();

      frag.runOnDetach(new SingleSigninStoreRunnable(this, username, password));

      final FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
      fragmentTransaction.setCustomAnimations(R.anim.c, R.anim.b);
      fragmentTransaction.remove(frag);

      fragmentTransaction.commit();

      final String storeString = activity.getString(R.string.jW);

      // Credentials are also stored app-wide, but only when this string resource equals true,
      // ignoring case; a null or any other value skips this step.
      if(storeString != null && storeString.equalsIgnoreCase("true"))
        App.storeCredentials(username, password);
    }
}
