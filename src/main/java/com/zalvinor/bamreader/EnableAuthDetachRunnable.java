/*
 * Runs when the sign-in dialog detaches after EnableAuthRemoveRunnable. It reports authentication
 * failure and makes the action bar visible again.
 */
package com.zalvinor.bamreader;

class EnableAuthDetachRunnable implements Runnable
{
    final EnableAuthRemoveRunnable parent;

    EnableAuthDetachRunnable(EnableAuthRemoveRunnable parent)
    {
        this.parent = parent;
    }

    public void run()
    {
      parent.response.onAuthFailed();
      parent.activity.setActionBarVisibility(true);
    }
}
