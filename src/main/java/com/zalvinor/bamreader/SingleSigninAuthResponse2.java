/*
 * Authentication response for the single sign-in flow that acts only on success. On success it
 * hides the single sign-in view and passes SingleSigninHideRunnable, which calls
 * executeSingleSignin. Failure and cancellation are ignored, and a missing step is only logged as
 * a warning.
 */
package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;
import com.zalvinor.bamreader.helper.Log;

class SingleSigninAuthResponse2 implements AuthenticationResponse
{
    final SherlockFragmentAlertActivity activity;

    SingleSigninAuthResponse2(SherlockFragmentAlertActivity activity)
    {
        this.activity = activity;
    }

    public void onAuthFailed()
    {

    }

    public void onAuthSuccess()
    {
        activity.hideSingleSigninView(new SingleSigninHideRunnable(this));
    }

    public void onAuthCancelled()
    {

    }

    public void onAuthStepMissing()
    {
        Log.warn("FragmentAlertActivity", "web login reported onAuthStepMissing...");
    }
}
