/*
 * Opens a ColorPickerDialog for the tapped view, seeded with that view's current color from
 * getColorForView. It passes the view to a FormatColorPickedListener, so the chosen color comes
 * back to that same view.
 */
package com.zalvinor.bamreader.settings;

import android.view.View;

import com.zalvinor.bamreader.ui.ColorPickerDialog;

class FormatColorPickerClickListener implements android.view.View.OnClickListener {

    final EPUBSettingsFormatActivity activity;

    FormatColorPickerClickListener(EPUBSettingsFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            new ColorPickerDialog(this.activity, new FormatColorPickedListener(this, view), this.activity.getColorForView(view)).show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
