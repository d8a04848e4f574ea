/*
 * Removes the dialog tagged "cloud_enable_dialog" with custom animations. Once it detaches,
 * RmLicenseDetachCallback reports a missing auth step to the response if no activation exists.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;
import com.zalvinor.bamreader.fragment.EnableSyncFragment;

class RmLicenseDialogRemover implements Runnable {
    final FragmentAlertActivity activity;
    final AuthenticationResponse response;

    RmLicenseDialogRemover(FragmentAlertActivity act, AuthenticationResponse resp) {
        activity = act;
        response = resp;
    }

    @Override
    public void run() {
        EnableSyncFragment oldFragment = (EnableSyncFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("cloud_enable_dialog");
        // Registering the hook before commit means the activation count is checked only after the
        // dialog has detached, not when run() executes.
        oldFragment.runOnDetach(new RmLicenseDetachCallback(this));
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.c, R.anim.b);
        ft.remove(oldFragment);
        ft.commit();
    }

}
