/*
 * Cancel button for the general settings screen: calls close(false) on the activity and only
 * prints any exception.
 */
package com.zalvinor.bamreader.settings;

import android.view.View;

class GeneralCloseCancelListener implements android.view.View.OnClickListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralCloseCancelListener(EPUBSettingsGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.close(false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
