/*
 * Completes the single sign-in dialog on success. It captures the username and password, then
 * removes the fragment with animations. Once the fragment detaches,
 * SingleSigninStoreDetachRunnable reports success, stores the password and then restores the
 * action bar. The values are read before the commit, while the fragment is still attached. Under
 * CODE login mode the username is left null.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.data.AuthorizerTokenVendorId;
import com.zalvinor.bamreader.fragment.AuthenticationFragment;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;

class SingleSigninRemoveStoreRunnable implements Runnable
{
    final SherlockFragmentAlertActivity activity;
    final AuthenticationResponse response;

    SingleSigninRemoveStoreRunnable(SherlockFragmentAlertActivity activity, AuthenticationResponse response)
    {
      this.activity = activity;
        this.response = response;
    }

    public void run()
    {
      final AuthenticationFragment frag = (AuthenticationFragment)activity.getSupportFragmentManager().findFragmentByTag("single_signin_dialog");

      final String username = (AuthorizerTokenVendorId.getLoginMode(activity) == AuthorizerTokenVendorId.LoginMode.CODE)? null : frag.getUsername();
      final String password = frag.getPassword();

      frag.runOnDetach(new SingleSigninStoreDetachRunnable(this, username, password));

      final FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
      fragmentTransaction.setCustomAnimations(R.anim.c, R.anim.b);
      fragmentTransaction.remove(frag);

      fragmentTransaction.commit();

      final String storeString = activity.getString(R.string.jW);

      // App-wide credential storage is an extra step, gated on this string resource equalling
      // true, ignoring case; a null or any other value skips it.
      if(storeString != null && storeString.equalsIgnoreCase("true"))
        App.storeCredentials(username, password);
    }
}
