/*
 * Detach callback that completes a sign-in. It reports success, passes the captured username and
 * password to the activity for single sign-in storage, and then shows the action bar. The username
 * may be null in CODE login mode.
 */
package com.zalvinor.bamreader;

class SingleSigninStoreDetachRunnable implements Runnable
{
    final SingleSigninRemoveStoreRunnable parent;
    final String username, password;

    SingleSigninStoreDetachRunnable(SingleSigninRemoveStoreRunnable parent, String theUsername, String thePassword)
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
