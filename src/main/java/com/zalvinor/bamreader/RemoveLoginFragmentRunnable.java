/*
 * Removes the fragment tagged "BFR.login_fragment" from the activity with the c and b custom
 * animations, if one is present.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.fragment.AuthenticationFragment;

class RemoveLoginFragmentRunnable implements Runnable {
    final GeneralInfoActivity activity;

    RemoveLoginFragmentRunnable(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void run() {
        FragmentManager fragmentMgr = activity.getSupportFragmentManager();
        AuthenticationFragment oldFragment = (AuthenticationFragment) fragmentMgr
                .findFragmentByTag("BFR.login_fragment");
        // No fragment under that tag means there is nothing to remove, so running this twice or
        // before the login shows does nothing.
        if (oldFragment != null) {
            FragmentTransaction ft = fragmentMgr.beginTransaction();
            ft.setCustomAnimations(R.anim.c, R.anim.b);
            ft.remove(oldFragment);
            ft.commit();
        }
    }

}
