package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

/**
 * Posts each result through App.runDelayed with 1. onAuthFailed() and onAuthCancelled() both map to the cancel runnable, onAuthSuccess() to
 * authenticated and onAuthStepMissing() to missing.
 */
class AuthResponseForwarder implements AuthenticationResponse {
    final GeneralInfoActivity activity;

    AuthResponseForwarder(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void onAuthFailed() {
        App.runDelayed(activity.mOnCancel, 1);
    }

    @Override
    public void onAuthSuccess() {
        App.runDelayed(activity.mOnAuthenticated, 1);
    }

    @Override
    public void onAuthCancelled() {
        App.runDelayed(activity.mOnCancel, 1);
    }

    @Override
    public void onAuthStepMissing() {
        App.runDelayed(activity.mAuthOnMissing, 1);
    }
}
