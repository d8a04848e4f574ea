package com.zalvinor.bamreader.settings;

import android.widget.CompoundButton;

class GeneralPreviewFlagListener implements CompoundButton.OnCheckedChangeListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralPreviewFlagListener(EPUBSettingsGeneralActivity epubsettingsgeneralactivity) {
        this.activity = epubsettingsgeneralactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        try {
            // Ignored while loading, so restoring saved state does not mark settings dirty.
            if (!this.activity.mLoading) {
                BaseSettingsActivity.mDirty = true;
                // Only the preview is redrawn here; applyChanges is not called.
                BaseSettingsActivity.mBookSettings.displayFlag = flag;
                this.activity.mPreviewImage.refresh();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
