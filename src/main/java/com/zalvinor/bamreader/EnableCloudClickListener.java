/*
 * On click, starts cloud authentication for the activity, with false and true as the two flags and
 * the activity's mEnableCloudResponse receiving the outcome.
 */
package com.zalvinor.bamreader;

import android.view.View;

import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;

class EnableCloudClickListener implements View.OnClickListener {
    final GeneralInfoActivity activity;

    EnableCloudClickListener(GeneralInfoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        BluefireCloudTools.authenticate(activity, false, activity.mEnableCloudResponse, true);
    }
}
