package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

/**
 * onAuthFailed(), onAuthSuccess() and onAuthCancelled() all reload the auth panel and then the cloud panel. onAuthStepMissing() goes to the
 * authorization-required flow.
 */
class GeneralInfoAuthResponse implements AuthenticationResponse {
    final GeneralInfoActivity activity;

    GeneralInfoAuthResponse(GeneralInfoActivity act) {
        activity = act;
    }

    @Override
    public void onAuthFailed() {
        activity.loadAuthPanel();
        activity.loadCloudPanel();
    }

    @Override
    public void onAuthSuccess() {
        activity.loadAuthPanel();
        activity.loadCloudPanel();
    }

    @Override
    public void onAuthCancelled() {
        activity.loadAuthPanel();
        activity.loadCloudPanel();
    }

    @Override
    public void onAuthStepMissing() {
        activity.onAuthorizationRequired();
    }
}
