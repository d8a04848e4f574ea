/*
 * On click, hides the soft keyboard and then calls onAuthorizationRequired() on the activity, the
 * same call AuthorizationRequiredRunnable makes without the keyboard step.
 */
package com.zalvinor.bamreader;

import android.view.View;

class AuthorizationRequiredClickListener implements View.OnClickListener {
    final GeneralInfoActivity activity;

    AuthorizationRequiredClickListener(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        // Run through the correct onAuthorizationRequired setup
        activity.onAuthorizationRequired();
    }
}
