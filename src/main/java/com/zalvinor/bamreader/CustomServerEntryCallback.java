/*
 * Handles text typed into the custom-server prompt. It saves the text as the cloud server at the
 * chosen index and shows it in the custom-server label. When resync is on and the URL changed, it
 * re-authenticates.
 */
package com.zalvinor.bamreader;

import android.view.View;

import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;

class CustomServerEntryCallback implements SherlockFragmentAlertActivity.SingleTextEntryCallback {
    final ServerLocationSelectedListener parent;
    final int index;
    final int previousIndex;
    final String previousValue;

    CustomServerEntryCallback(ServerLocationSelectedListener runner, int location, int origin, String originName){
        parent = runner;
        index = location;
        previousIndex = origin;
        previousValue = originName;
    }

    @Override
    public void onTextEntered(Object[] results) {
        // Only a String in the first slot is acted on; any other entry leaves the server setting
        // untouched.
        if (results[0] instanceof String) {
            BluefireCloudTools.setCloudServer((String) results[0], index);
            // The label update and the resync check both sit inside this null check, so with no
            // label view the server is still saved but no resync happens.
            if (parent.activity.mTvCustomServerName != null) {
                parent.activity.mTvCustomServerName.setVisibility(View.VISIBLE);
                parent.activity.mTvCustomServerName.setText("Custom Server URL: " + results[0]);
                // A resync needs a different URL, ignoring case, whatever the index. For example,
                // index 1 "a.com" becoming index 3 "A.COM" gives no resync.
                boolean locChanged = !previousValue.equalsIgnoreCase((String) results[0]);
                if (parent.syncOnChange && locChanged) {
                    BluefireCloudTools.authenticate(parent.activity, true, parent.activity.mEnableCloudResponse, true);
                }
            }
        }
    }
}
