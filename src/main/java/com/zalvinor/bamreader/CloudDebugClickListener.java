/*
 * On click, opens a browser view of a cloud server page with the current auth token appended, or
 * shows a message when no token is available. The URL is the R.string.cf format filled with the
 * cloud server endpoint, followed directly by the raw token.
 */
package com.zalvinor.bamreader;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;
import com.zalvinor.bamreader.booksync.AuthToken;
import com.zalvinor.bamreader.helper.Log;

import java.io.IOException;

class CloudDebugClickListener implements View.OnClickListener {
    final GeneralInfoActivity activity;

    CloudDebugClickListener(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void onClick(View view) {
        String token = null;
        try {
            AuthToken at = BluefireCloudTools.getAuthToken();
            if (at != null) {
                token = at.getToken();
            }
        } catch (IOException e) {
            Log.exception("BFR.GeneralInfoActivity", "[mCloudDebugClickListener] Error reading cloud token", e);
        }
        // A missing token, a failed read and an empty token string all end in the message instead
        // of an intent.
        if (token != null && token.length() > 0) {
            String endpoint = BluefireCloudTools.getCloudServer(activity);
            String fmtStr = activity.getString(R.string.cf, endpoint);
            StringBuilder buf = new StringBuilder(fmtStr).append(token);
            Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(buf.toString()));
            activity.startActivity(openUrlIntent);
        } else {
            activity.showFragmentMessage("Cannot load test page", "Please log into analytics first");
        }
    }
}
