/*
 * Writes the keep-screen-on flag from a switch into the shared book settings and applies it at
 * once. Toggles are ignored while mLoading is set. The preview is not redrawn, since this flag
 * does not affect it.
 */
package com.zalvinor.bamreader.settings;

import android.widget.CompoundButton;

class GeneralFlagToggleListener implements CompoundButton.OnCheckedChangeListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralFlagToggleListener(EPUBSettingsGeneralActivity activity) {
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
