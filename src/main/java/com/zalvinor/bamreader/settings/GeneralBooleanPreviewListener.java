/*
 * Stores the justified flag from a switch on the general settings screen and redraws the preview.
 * The change is skipped while the activity's mLoading flag is set.
 */
package com.zalvinor.bamreader.settings;

import android.widget.CompoundButton;

class GeneralBooleanPreviewListener implements CompoundButton.OnCheckedChangeListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralBooleanPreviewListener(EPUBSettingsGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (!this.activity.mLoading) {
                // mDirty records that a setting on this screen was changed.
                BaseSettingsActivity.mDirty = true;
                // Writes justified and redraws only the preview; applyChanges is not called.
                BaseSettingsActivity.mBookSettings.justified = isChecked;
                this.activity.mPreviewImage.refresh();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
