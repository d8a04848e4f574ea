/*
 * Maps the page-mode switch onto BookSettings.pageMode, applies it and re-lays out the preview.
 * Toggles made while the activity's mLoading flag is set are ignored, so setting the switch's
 * state then does not mark the settings dirty.
 */
package com.zalvinor.bamreader.settings;

import android.widget.CompoundButton;

import com.zalvinor.bamreader.data.Document;

class FormatPageFlagToggleListener implements CompoundButton.OnCheckedChangeListener {

    final EPUBSettingsFormatActivity activity;

    FormatPageFlagToggleListener(EPUBSettingsFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (!this.activity.mLoading) {
                BaseSettingsActivity.mDirty = true;
                // Checked stores 0 and unchecked stores 1.
                BaseSettingsActivity.mBookSettings.pageMode = isChecked ? 0 : 1;
                BaseSettingsActivity.mBookSettings.applyChanges();
                Document.invalidateLayout();
                this.activity.mPreviewImage.refresh();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
