/*
 * Refresh handler for the cloud section: it refreshes the stored auth token through
 * BluefireCloudTools and redraws the activity's cloud panel, with no confirmation or error
 * handling of its own.
 */
package com.zalvinor.bamreader;

import android.view.View;

import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;

class CloudRefreshClickListener implements View.OnClickListener {
    final GeneralInfoActivity activity;

    CloudRefreshClickListener(GeneralInfoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        // BluefireCloudTools.reloadAuthToken() runs first, and then the cloud panel is reloaded.
        BluefireCloudTools.reloadAuthToken();
        activity.loadCloudPanel();
    }

}
