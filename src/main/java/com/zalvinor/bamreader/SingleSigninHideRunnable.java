/*
 * Follow-up action passed to hideSingleSigninView. It calls executeSingleSignin on the parent's
 * activity, passing that same activity as the argument.
 */
package com.zalvinor.bamreader;

class SingleSigninHideRunnable implements Runnable
{
    final SingleSigninAuthResponse2 parent;

    SingleSigninHideRunnable(SingleSigninAuthResponse2 parent)
    {
        this.parent = parent;
    }

    public void run()
    {
        parent.activity.executeSingleSignin(parent.activity);
    }
}
