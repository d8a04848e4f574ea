/*
 * Turns the checked font-scale radio button into an index and stores the matching scale from
 * BookSettings.getFontScale, then redraws the preview. Changes are ignored while the activity's
 * mLoading flag is set. applyChanges is not called here.
 */
package com.zalvinor.bamreader.settings;

import android.widget.RadioGroup;

import com.zalvinor.bamreader.R;
import com.zalvinor.bamreader.data.BookSettings;

class GeneralFontScaleRadioListener implements RadioGroup.OnCheckedChangeListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralFontScaleRadioListener(EPUBSettingsGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        byte scaleIndex;

        try {
            // Scale index 1 is used for any other button
            scaleIndex = 1;
            if (!this.activity.mLoading) {
                BaseSettingsActivity.mDirty = true;
                // Mapping: small gives 0, large 2, larger 3, largest 4. Any other id, including
                // the normal button, keeps the default of 1. For example, checking
                // font_scale_larger stores getFontScale(3).
                switch (checkedId) {
                    case R.id.font_scale_small: 
                        scaleIndex = 0;
                        break;

                    case R.id.font_scale_large: 
                    	scaleIndex = 2;
                        break;
                        
                    case R.id.font_scale_larger: 
                    	scaleIndex = 3;
                        break;

                    case R.id.font_scale_largest: 
                    	scaleIndex = 4;
                        break;

                    default:
                        break;
                }
                // Reached for every id, because the default branch leaves scaleIndex at 1 rather
                // than returning.
                BaseSettingsActivity.mBookSettings.fontScale = BookSettings.getFontScale(scaleIndex);
                this.activity.mPreviewImage.refresh();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
