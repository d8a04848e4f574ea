/*
 * Shares its find, detach-hook and animated-remove sequence with AuthSuccessDialogRemover and
 * RmLicenseDialogRemover and differs only in the detach callback, which reads response back
 * through this object.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;
import com.zalvinor.bamreader.fragment.EnableSyncFragment;

/**
 * Removes the enable-sync dialog and, after it has detached, calls onAuthFailed() on the response through
 * EnableSyncDetachHandler.
 */
class EnableSyncDialogRemover implements Runnable {
    final FragmentAlertActivity activity;
    final AuthenticationResponse response;

    EnableSyncDialogRemover(FragmentAlertActivity act, AuthenticationResponse resp) {
        activity = act;
        response = resp;
    }

    @Override
    public void run() {
        EnableSyncFragment oldFragment = (EnableSyncFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("cloud_enable_dialog");
        // The transaction is committed rather than executed on the spot, so onAuthFailed() arrives
        // after run() returns, once the fragment actually detaches.
        oldFragment.runOnDetach(new EnableSyncDetachHandler(this));
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.c, R.anim.b);
        ft.remove(oldFragment);
        ft.commit();
    }

}
