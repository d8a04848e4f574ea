/*
 * Turns formatting on or off from a switch. It marks the settings dirty, shows or hides the
 * activity's mDisableView overlay, stores formatEnabled, applies the settings and re-lays out the
 * preview.
 */
package com.zalvinor.bamreader.settings;

import android.view.View;
import android.widget.CompoundButton;

import com.zalvinor.bamreader.data.Document;

class FormatVisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {

    final EPUBSettingsFormatActivity activity;

    FormatVisibilityToggleListener(EPUBSettingsFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // Ignored while mLoading is set, so setting the switch then neither dirties the
            // settings nor changes the overlay.
            if (!this.activity.mLoading) {
                BaseSettingsActivity.mDirty = true;
                // The disabling overlay is hidden (GONE) while enabled, shown otherwise
                this.activity.mDisableView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                BaseSettingsActivity.mBookSettings.formatEnabled = isChecked;
                // The overlay is updated before the settings are applied, so if applyChanges
                // throws, the view already shows the new state.
                BaseSettingsActivity.mBookSettings.applyChanges();
                Document.invalidateLayout();
                this.activity.mPreviewImage.refresh();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
