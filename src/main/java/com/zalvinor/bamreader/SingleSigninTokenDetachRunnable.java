/*
 * Detach callback for SingleSigninTokenRunnable. It reports success, stores the captured username
 * and password for single sign-in, then restores the action bar. The username is null under CODE
 * login mode.
 */
package com.zalvinor.bamreader;

class SingleSigninTokenDetachRunnable implements Runnable
{
    final SingleSigninTokenRunnable parent;
    final String username, password;

    SingleSigninTokenDetachRunnable(SingleSigninTokenRunnable parent, String theUsername, String thePassword)
    {
      this.parent = parent;
      username = theUsername;
      password = thePassword;
    }

    public void run()
    {
      parent.response.onAuthSuccess();
      parent.activity.storePasswordForSingleSignin(username, password);
      parent.activity.setActionBarVisibility(true);
    }
}
