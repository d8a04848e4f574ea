/*
 * Locks or unlocks screen orientation from a switch on the PDF settings screen. Checking it stores
 * the current orientation, and unchecking stores SCREEN_ORIENTATION_UNSPECIFIED. The activity then
 * requests that orientation and the settings are applied.
 */
package com.zalvinor.bamreader.settings;

import android.content.pm.ActivityInfo;
import android.widget.CompoundButton;

import com.zalvinor.bamreader.data.BookSettings;
import com.zalvinor.bamreader.helper.OrientationHelper;

class PdfOrientationToggleListener implements CompoundButton.OnCheckedChangeListener {

    final PDFSettingsActivity activity;

    PdfOrientationToggleListener(PDFSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (!this.activity.mLoading) {
                BaseSettingsActivity.mDirty = true;
                if (isChecked) {
                    // OrientationHelper supplies the orientation in effect at the moment of the
                    // toggle, which then becomes the locked one.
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
