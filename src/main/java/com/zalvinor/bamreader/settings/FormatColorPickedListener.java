/*
 * Receives the color chosen in a picker opened by FormatColorPickerClickListener and sets it on
 * the tapped view through that listener's activity. It then marks the theme as custom, applies the
 * book settings, invalidates layout and redraws the preview.
 */
package com.zalvinor.bamreader.settings;

import android.view.View;

import com.zalvinor.bamreader.data.BookSettings;
import com.zalvinor.bamreader.data.Document;
import com.zalvinor.bamreader.ui.ColorPickerDialog;

class FormatColorPickedListener implements ColorPickerDialog.OnColorChangedListener {

    final FormatColorPickerClickListener clickListener;
    final View view;

    FormatColorPickedListener(FormatColorPickerClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void onColorChanged(int color) {
        try {
            this.clickListener.activity.setColorForView(this.view, color);
            // A hand-picked color no longer matches a predefined theme
            BaseSettingsActivity.mBookSettings.themeIndex = -1;
            this.clickListener.activity.mColorTheme.setText(BookSettings.CUSTOM_THEME_LABEL);
            // applyChanges runs after themeIndex is set to -1, so the custom state is applied
            // along with the color. If any step throws, the color already set on the view stays.
            BaseSettingsActivity.mBookSettings.applyChanges();
            Document.invalidateLayout();
            this.clickListener.activity.mPreviewImage.refresh();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
