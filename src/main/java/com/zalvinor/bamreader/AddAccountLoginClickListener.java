/*
 * Opens the add-account login dialog on click, building it once and reusing it on later clicks,
 * then refills it with the username, password and method the activity holds.
 */
package com.zalvinor.bamreader;

import android.view.View;

import com.zalvinor.bamreader.fragment.LoginDialogFragment;

class AddAccountLoginClickListener implements View.OnClickListener {
    final AccountAddSupportActivity activity;

    AddAccountLoginClickListener(AccountAddSupportActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // The already-authorized vendor list is read only when the fragment is first built, so
        // later clicks reuse that same list.
        if (activity.mNewFragment == null) {
            String currentVendors = activity.getAlreadyAuthorizedList();
            activity.mNewFragment = LoginDialogFragment.newInstance(R.string.bg, currentVendors, R.string.bK,
                    R.string.bL, activity.mAuthItems);
        }
        activity.mNewFragment.show(activity.getSupportFragmentManager(), "bfr.add_account_login_dialog");
        // Restore any data that was previously entered in any way
        activity.mNewFragment.setFormData(activity.mUsername, activity.mPassword, activity.mSelectedMethod);
    }
}
