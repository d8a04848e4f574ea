/*
 * On click, asks for confirmation before deauthorizing. It shows a two-button message built from
 * string resources, with the confirm button wired to DeauthConfirmClickListener and the cancel
 * button to DeauthCancelClickListener.
 */
package com.zalvinor.bamreader;

import android.view.View;

import com.zalvinor.bamreader.helper.Log;

class DeauthClickListener implements View.OnClickListener {
    final GeneralInfoActivity activity;

    DeauthClickListener(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // Any exception while building or showing the message is only printed, so the click then
        // has no visible effect.
        try {
            Log.debug("BFR.GeneralInfoActivity", "mDeauthClickListener onClick");
            activity.showFragmentMessage(activity.getString(R.string.cR), activity
                    .getString(R.string.cQ), activity.getString(R.string.hG),
                    new DeauthConfirmClickListener(this), activity.getString(R.string.bR),
                    new DeauthCancelClickListener(this), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
