/*
 * Reacts to the cloud-server spinner. The first three positions are fixed servers saved directly,
 * and any later position opens a text prompt whose answer CustomServerEntryCallback saves. When
 * built with reSync true, a change of server triggers re-authentication.
 */
package com.zalvinor.bamreader;

import android.view.View;
import android.widget.AdapterView;

import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;
import com.zalvinor.bamreader.helper.Log;

class ServerLocationSelectedListener implements AdapterView.OnItemSelectedListener {
    final GeneralInfoActivity activity;
    final boolean syncOnChange;

    ServerLocationSelectedListener(GeneralInfoActivity act, boolean reSync) {
        activity = act;
        syncOnChange = reSync;
    }

    // Checking the current location of the cloud & updating if the two are not equal.
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The current index and URL are read before anything is saved, since they are the baseline
        // for deciding whether the selection changed.
        final int initPos = BluefireCloudTools.getCloudServerIndex(activity);
        final String initLoc = BluefireCloudTools.getCloudServer(activity);
        // check to see if this is the custom spinner or not
        if (pos < 3) {
            String val = (String) parent.getAdapter().getItem(pos);
            // For fixed entries, a change means a different index. Selecting the same position
            // again, for example 1 while 1 is stored, saves the value but doesn't re-authenticate.
            final boolean locChanged = initPos != pos;
            BluefireCloudTools.setCloudServer(val, pos);
            if (activity.mTvCustomServerName != null) {
                activity.mTvCustomServerName.setVisibility(View.GONE);
            }
            if (syncOnChange && locChanged) {
                Log.warn("BFR.GeneralInfoActivity", "[mServerLocation.setOnItemSelectedListener] re-logging in to sync... this will delete files!");
                BluefireCloudTools.authenticate(activity, false, activity.mEnableCloudResponse, true);
            }
        } else {
            //custom spinner, pop open a single edit text prompt
            activity.getSingleTextValue("Set Server", "Set the Bluefire Cloud test server location",
                "Set", "Cancel", new CustomServerEntryCallback(this, pos, initPos, initLoc));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
