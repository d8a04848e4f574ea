/*
 * Saves brightness through the activity when the user releases the brightness bar, then redraws
 * the preview. Nothing happens while the bar is dragging.
 */
package com.zalvinor.bamreader.settings;

import android.widget.SeekBar;

class GeneralBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralBrightnessSeekListener(EPUBSettingsGeneralActivity activity) {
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
            // Releases while mLoading is set are ignored, so no brightness is saved then.
            if (!this.activity.mLoading) {
                BaseSettingsActivity.mDirty = true;
                // saveBrightness reads the value on its own; the seek bar argument is not passed
                // to it.
                this.activity.saveBrightness();
                this.activity.mPreviewImage.refresh();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
