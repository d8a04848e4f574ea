/*
 * Each run redraws the auth panel, then the cloud panel, then starts single sign-in through
 * executeSingleSignin with the activity itself.
 */
package com.zalvinor.bamreader;

class ReloadPanelsRunnable implements Runnable {
    final GeneralInfoActivity activity;

    ReloadPanelsRunnable(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void run() {
        activity.loadAuthPanel();
        activity.loadCloudPanel();
        activity.executeSingleSignin(activity);
    }

}
