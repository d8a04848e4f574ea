/*
 * On click, opens the URL stored in string resource fO through an ACTION_VIEW intent, letting the
 * system pick the viewer.
 */
package com.zalvinor.bamreader;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import com.zalvinor.bamreader.helper.Log;

class DropboxClickListener implements View.OnClickListener {
    final GeneralInfoActivity activity;

    DropboxClickListener(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        try {
            Log.debug("BFR.GeneralInfoActivity", "mDropboxClickListener");
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity
                    .getResources().getString(R.string.fO)));
            activity.startActivity(myIntent);
        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught; it is printed and no intent is sent.
            e.printStackTrace();
        }
    }
}
