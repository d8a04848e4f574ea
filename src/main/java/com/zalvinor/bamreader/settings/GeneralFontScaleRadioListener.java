package com.zalvinor.bamreader.settings;

import android.widget.RadioGroup;

import com.zalvinor.bamreader.R;
import com.zalvinor.bamreader.data.BookSettings;

/**
 * Maps the checked radio button to a scale index from 0 to 4 and stores the font scale
 * BookSettings derives from it.
 */
class GeneralFontScaleRadioListener implements RadioGroup.OnCheckedChangeListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralFontScaleRadioListener(EPUBSettingsGeneralActivity epubsettingsgeneralactivity) {
        this.activity = epubsettingsgeneralactivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        byte byte0;

        try {
            // Scale index 1 is used for any other button
            byte0 = 1;
            if (!this.activity.mLoading) {
                BaseSettingsActivity.mDirty = true;
                // Small is 0, large 2, larger 3 and largest 4; any other id, including -1 when the
                // group is cleared, keeps 1.
                switch (i) {
                    case R.id.font_scale_small: 
                        byte0 = 0;
                        break;

                    case R.id.font_scale_large: 
                    	byte0 = 2;
                        break;
                        
                    case R.id.font_scale_larger: 
                    	byte0 = 3;
                        break;

                    case R.id.font_scale_largest: 
                    	byte0 = 4;
                        break;

                    default:
                        break;
                }
                BaseSettingsActivity.mBookSettings.fontScale = BookSettings.getFontScale(byte0);
                // Only the preview is redrawn; applyChanges is not called.
                this.activity.mPreviewImage.refresh();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
