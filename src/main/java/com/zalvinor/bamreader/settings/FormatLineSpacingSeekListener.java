/*
 * Applies the line-spacing seek bar only when the user releases it, so a drag does not re-lay out
 * the document at every step.
 */
package com.zalvinor.bamreader.settings;

import android.widget.SeekBar;

import com.zalvinor.bamreader.data.Document;

class FormatLineSpacingSeekListener implements SeekBar.OnSeekBarChangeListener {

    final EPUBSettingsFormatActivity activity;

    FormatLineSpacingSeekListener(EPUBSettingsFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        try {
            BaseSettingsActivity.mDirty = true;
            // Spacing is 1.0 plus the bar's integer progress, so only whole-number spacings occur.
            // For example, progress 0 gives 1.0 and progress 2 gives 3.0.
            BaseSettingsActivity.mBookSettings.lineSpacing = 1.0F + this.activity.mLineSpacing.getProgress();
            BaseSettingsActivity.mBookSettings.applyChanges();
            Document.invalidateLayout();
            this.activity.mPreviewImage.refresh();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
