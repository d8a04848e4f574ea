package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

/**
 * Posts each result through App.a with 1. a() and c() both map to the cancel runnable, b() to
 * authenticated and d() to missing.
 */
class AuthResponseForwarder implements AuthenticationResponse {
    final GeneralInfoActivity activity;

    AuthResponseForwarder(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void a() {
        App.a(activity.mOnCancel, 1);
    }

    @Override
    public void b() {
        App.a(activity.mOnAuthenticated, 1);
    }

    @Override
    public void c() {
        App.a(activity.mOnCancel, 1);
    }

    @Override
    public void d() {
        App.a(activity.mAuthOnMissing, 1);
    }
}
