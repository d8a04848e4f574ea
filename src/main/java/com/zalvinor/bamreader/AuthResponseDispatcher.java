package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

/**
 * Always calls onAuthSuccess() on the response, whichever activity it was built with.
 */
class AuthResponseDispatcher implements Runnable {
    final AuthenticationResponse response;
    final FragmentAlertActivity activity;

    AuthResponseDispatcher(FragmentAlertActivity act, AuthenticationResponse resp) {
        activity = act;
        response = resp;
    }

    @Override
    public void run() {
        response.onAuthSuccess();
    }
}
