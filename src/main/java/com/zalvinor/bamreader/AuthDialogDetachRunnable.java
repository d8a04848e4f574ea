/*
 * Runs once the sign-in dialog fragment detaches. It reports authentication failure and then shows
 * the action bar again.
 */
package com.zalvinor.bamreader;

class AuthDialogDetachRunnable implements Runnable
{
    final AuthDialogRemoveRunnable parent;

    AuthDialogDetachRunnable(AuthDialogRemoveRunnable parent)
    {
        this.parent = parent;
    }

    public void run()
    {
      parent.response.onAuthFailed();
      parent.activity.setActionBarVisibility(true);
    }
}
