/*
 * Stores the fullScreen flag from a switch and redraws the preview, without calling applyChanges.
 * Toggles are ignored while mLoading is set.
 */
package com.zalvinor.bamreader.settings;

import android.widget.CompoundButton;

class GeneralPreviewFlagListener implements CompoundButton.OnCheckedChangeListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralPreviewFlagListener(EPUBSettingsGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (!this.activity.mLoading) {
                BaseSettingsActivity.mDirty = true;
                BaseSettingsActivity.mBookSettings.fullScreen = isChecked;
                this.activity.mPreviewImage.refresh();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
