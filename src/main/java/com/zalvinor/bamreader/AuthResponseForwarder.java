package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

/**
 * Posts each result through App.a with 1. onAuthFailed() and onAuthCancelled() both map to the cancel runnable, onAuthSuccess() to
 * authenticated and onAuthStepMissing() to missing.
 */
class AuthResponseForwarder implements AuthenticationResponse {
    final GeneralInfoActivity activity;

    AuthResponseForwarder(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void onAuthFailed() {
        App.a(activity.mOnCancel, 1);
    }

    @Override
    public void onAuthSuccess() {
        App.a(activity.mOnAuthenticated, 1);
    }

    @Override
    public void onAuthCancelled() {
        App.a(activity.mOnCancel, 1);
    }

    @Override
    public void onAuthStepMissing() {
        App.a(activity.mAuthOnMissing, 1);
    }
}
