/*
 * Holds only the activity it was built with, and each callback acts on that activity alone; the
 * response keeps no state between calls.
 */
package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;
import com.zalvinor.bamreader.helper.Log;

/**
 * onAuthFailed(), onAuthSuccess() and onAuthCancelled() all rerun single sign-in on the activity. onAuthStepMissing() only logs and starts nothing.
 */
class SingleSigninAuthResponse implements AuthenticationResponse {
    final FragmentAlertActivity activity;

    SingleSigninAuthResponse(FragmentAlertActivity act) {
        activity = act;
    }

    @Override
    public void onAuthFailed() {
        activity.executeSingleSignin(activity);
    }

    @Override
    public void onAuthSuccess() {
        activity.executeSingleSignin(activity);
    }

    @Override
    public void onAuthCancelled() {
        activity.executeSingleSignin(activity);
    }

    @Override
    public void onAuthStepMissing() {
        // Since nothing is rerun here, a missing auth step ends the single sign-in loop with just
        // this warning.
        Log.warn("FragmentAlertActivity", "web login reported onAuthStepMissing...");
    }
}
