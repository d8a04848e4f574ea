/*
 * PDF settings switch that writes keepScreenOn into the shared book settings and applies it at
 * once. Toggles made while the activity's mLoading flag is set are ignored.
 */
package com.zalvinor.bamreader.settings;

import android.widget.CompoundButton;

class PdfBehaviorFlagListener implements CompoundButton.OnCheckedChangeListener {

    final PDFSettingsActivity activity;

    PdfBehaviorFlagListener(PDFSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (!this.activity.mLoading) {
                BaseSettingsActivity.mDirty = true;
                BaseSettingsActivity.mBookSettings.keepScreenOn = isChecked;
                BaseSettingsActivity.mBookSettings.applyChanges();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
