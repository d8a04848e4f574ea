/*
 * Removes the dialog tagged "cloud_enable_dialog" with custom animations and arranges for
 * AuthSuccessLogCallback to run once it detaches, so the success message reaches the response only
 * after the dialog is gone.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;
import com.zalvinor.bamreader.fragment.EnableSyncFragment;

class AuthSuccessDialogRemover implements Runnable {
    final FragmentAlertActivity activity;
    final AuthenticationResponse response;

    AuthSuccessDialogRemover(FragmentAlertActivity act, AuthenticationResponse resp) {
        activity = act;
        response = resp;
    }

    @Override
    public void run() {
        EnableSyncFragment oldFragment = (EnableSyncFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("cloud_enable_dialog");
        // The detach callback is registered before the removal is committed, so it is already in
        // place when the fragment detaches.
        oldFragment.runOnDetach(new AuthSuccessLogCallback(this));
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.c, R.anim.b);
        ft.remove(oldFragment);
        ft.commit();
    }
}
