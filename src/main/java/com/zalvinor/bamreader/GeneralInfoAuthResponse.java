package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

/**
 * a(), b() and c() all reload the auth panel and then the cloud panel. d() goes to the
 * authorization-required flow.
 */
class GeneralInfoAuthResponse implements AuthenticationResponse {
    final GeneralInfoActivity activity;

    GeneralInfoAuthResponse(GeneralInfoActivity act) {
        activity = act;
    }

    @Override
    public void a() {
        activity.loadAuthPanel();
        activity.loadCloudPanel();
    }

    @Override
    public void b() {
        activity.loadAuthPanel();
        activity.loadCloudPanel();
    }

    @Override
    public void c() {
        activity.loadAuthPanel();
        activity.loadCloudPanel();
    }

    @Override
    public void d() {
        activity.onAuthorizationRequired();
    }
}
