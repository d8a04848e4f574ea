/*
 * Grows the font size offset by 2 per click and redraws the preview. Clicks are ignored while
 * mLoading is set.
 */
package com.zalvinor.bamreader.settings;

import android.view.View;

class GeneralFontStepIncrementListener implements android.view.View.OnClickListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralFontStepIncrementListener(EPUBSettingsGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!this.activity.mLoading) {
                BaseSettingsActivity.mDirty = true;
                // No bound is checked here, unlike the decrement listener, which stops at -4.
                BaseSettingsActivity.mBookSettings.fontSizeOffset += 2;
                this.activity.mPreviewImage.refresh();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
