package com.zalvinor.bamreader.settings;

import android.widget.CompoundButton;

class GeneralFlagToggleListener implements CompoundButton.OnCheckedChangeListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralFlagToggleListener(EPUBSettingsGeneralActivity epubsettingsgeneralactivity) {
        this.activity = epubsettingsgeneralactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        try {
            // Ignored while controls are being loaded, so restoring saved values does not mark
            // settings dirty.
            if (!this.activity.mLoading) {
                BaseSettingsActivity.mDirty = true;
                BaseSettingsActivity.mBookSettings.behaviorFlag = flag;
                // Applied immediately; unlike the preview toggles, no preview refresh follows.
                BaseSettingsActivity.mBookSettings.applyChanges();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
