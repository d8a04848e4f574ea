/*
 * Closes the login fragment, keeping the username and password it held. When the R.string.jW flag
 * is "true", it starts GetBooksActivity with the single sign-in action and those credentials as
 * extras. The auth and cloud panels are redrawn in every case.
 */
package com.zalvinor.bamreader;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.fragment.AuthenticationFragment;

class SingleSigninLaunchRunnable implements Runnable {
    final GeneralInfoActivity activity;

    SingleSigninLaunchRunnable(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void run() {
        AuthenticationFragment oldFragment = (AuthenticationFragment) activity
                .getSupportFragmentManager().findFragmentByTag("BFR.login_fragment");
        // Credentials are read before the fragment is removed; with no fragment they are null and
        // still go into the intent as null extras.
        String username = oldFragment != null ? oldFragment.getUsername() : null;
        String password = oldFragment != null ? oldFragment.getPassword() : null;
        if (oldFragment != null) {
            FragmentTransaction ft = activity.getSupportFragmentManager()
                    .beginTransaction();
            ft.setCustomAnimations(R.anim.c, R.anim.b);
            ft.remove(oldFragment);
            ft.commit();
        }
        String singleSignin = activity.getString(R.string.jW);
        // The flag is compared ignoring case, so "TRUE" also launches.
        if (singleSignin != null && singleSignin.equalsIgnoreCase("true")) {
            Intent intent = new Intent(activity, GetBooksActivity.class);
            intent.setAction("BFR.action_single_signin");
            intent.putExtra("BFR.key_username", username);
            intent.putExtra("BFR.key_password", password);
            activity.startActivity(intent);
        }
        activity.loadAuthPanel();
        activity.loadCloudPanel();
    }

}
