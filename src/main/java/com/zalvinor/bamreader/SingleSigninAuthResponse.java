package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;
import com.zalvinor.bamreader.helper.Log;

/**
 * a(), b() and c() all rerun single sign-in on the activity. d() only logs and starts nothing.
 */
class SingleSigninAuthResponse implements AuthenticationResponse {
    final FragmentAlertActivity activity;

    SingleSigninAuthResponse(FragmentAlertActivity act) {
        activity = act;
    }

    @Override
    public void a() {
        activity.executeSingleSignin(activity);
    }

    @Override
    public void b() {
        activity.executeSingleSignin(activity);
    }

    @Override
    public void c() {
        activity.executeSingleSignin(activity);
    }

    @Override
    public void d() {
        Log.d("FragmentAlertActivity", "web login reported onAuthStepMissing...");
    }
}
