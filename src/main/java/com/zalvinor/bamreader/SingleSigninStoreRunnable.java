/*
 * Detach callback for SingleSigninRemoveRunnable. It reports success, makes the action bar visible
 * and then stores the captured credentials for single sign-in, including a null username.
 */
package com.zalvinor.bamreader;

class SingleSigninStoreRunnable implements Runnable
{
    final SingleSigninRemoveRunnable parent;
    final String username, password;

    SingleSigninStoreRunnable(SingleSigninRemoveRunnable parent, String theUsername, String thePassword)
    {
      this.parent = parent;
      username = theUsername;
      password = thePassword;
    }

    public void run()
    {
      parent.response.onAuthSuccess();
      parent.activity.setActionBarVisibility(true);
      parent.activity.storePasswordForSingleSignin(username, password);
    }
}
