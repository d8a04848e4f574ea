/*
 * Deferred action that opens the login dialog on the activity held by the parent
 * AccountAddHandler.
 */
package com.zalvinor.bamreader;

class ShowLoginDialogRunnable implements Runnable
{
    final AccountAddHandler parent;

    ShowLoginDialogRunnable(AccountAddHandler parent)
    {
        this.parent = parent;
    }

    public void run()
    {
        parent.activity.showLoginDialog();
    }
}
