/*
 * PDF settings switch that stores the fullScreen flag and marks the settings dirty. Unlike the
 * keep-screen-on switch, it does not call applyChanges. Toggles are ignored while mLoading is set.
 */
package com.zalvinor.bamreader.settings;

import android.widget.CompoundButton;

class PdfDisplayFlagListener implements CompoundButton.OnCheckedChangeListener {

    final PDFSettingsActivity activity;

    PdfDisplayFlagListener(PDFSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (!this.activity.mLoading) {
                BaseSettingsActivity.mDirty = true;
                BaseSettingsActivity.mBookSettings.fullScreen = isChecked;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
