/*
 * Shrinks the font size offset by 2 per click and redraws the preview. Clicks are ignored while
 * mLoading is set.
 */
package com.zalvinor.bamreader.settings;

import android.view.View;

class GeneralFontStepDecrementListener implements android.view.View.OnClickListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralFontStepDecrementListener(EPUBSettingsGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The step is taken only while the offset is above -4, so from 0 it goes 0, -2, -4 and
            // then stops.
            if (!this.activity.mLoading && BaseSettingsActivity.mBookSettings.fontSizeOffset > -4) {
                BaseSettingsActivity.mDirty = true;
                BaseSettingsActivity.mBookSettings.fontSizeOffset -= 2;
                this.activity.mPreviewImage.refresh();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
