package com.zalvinor.bamreader;

/**
 * Detach action that reports the abort and restores the action bar.
 */
class AuthDialogDetachRunnable implements Runnable
{
    final AuthDialogRemoveRunnable parent;

    AuthDialogDetachRunnable(AuthDialogRemoveRunnable param)
    {
        parent = param;
    }

    public void run()
    {
      parent.response.onAuthFailed();
      parent.activity.setActionBarVisibility(true);
    }
}
