/*
 * Save button for the general settings screen: calls close(true) on the activity and only prints
 * any exception.
 */
package com.zalvinor.bamreader.settings;

import android.view.View;

class GeneralCloseSaveListener implements android.view.View.OnClickListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralCloseSaveListener(EPUBSettingsGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.close(true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
