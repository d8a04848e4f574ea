/*
 * Runnable form of the authorization-required step: each run calls onAuthorizationRequired() on
 * the held activity and does nothing else.
 */
package com.zalvinor.bamreader;

class AuthorizationRequiredRunnable implements Runnable {
    final GeneralInfoActivity activity;

    AuthorizationRequiredRunnable(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void run() {
        activity.onAuthorizationRequired();
    }
}
