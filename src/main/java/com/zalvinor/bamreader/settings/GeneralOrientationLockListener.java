/*
 * Locks or unlocks screen orientation from a switch on the general settings screen. Checking it
 * stores the orientation the activity currently has, and unchecking stores
 * SCREEN_ORIENTATION_UNSPECIFIED. The activity is then asked for that orientation, and the
 * settings are applied.
 */
package com.zalvinor.bamreader.settings;

import android.content.pm.ActivityInfo;
import android.widget.CompoundButton;

import com.zalvinor.bamreader.data.BookSettings;
import com.zalvinor.bamreader.helper.OrientationHelper;

class GeneralOrientationLockListener implements CompoundButton.OnCheckedChangeListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralOrientationLockListener(EPUBSettingsGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (!this.activity.mLoading) {
                BaseSettingsActivity.mDirty = true;
                if (isChecked) {
                    // OrientationHelper supplies the current orientation, so the lock holds
                    // whatever way the device is turned at the moment of the toggle.
                    BaseSettingsActivity.mBookSettings.orientation = OrientationHelper.getCurrentOrientation(this.activity);
                } else {
                    BaseSettingsActivity.mBookSettings.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                }
                // The requested orientation is read back through BookSettings.getInstance(), not
                // through mBookSettings.
                this.activity.setRequestedOrientation(BookSettings.getInstance().orientation);
                BaseSettingsActivity.mBookSettings.applyChanges();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
