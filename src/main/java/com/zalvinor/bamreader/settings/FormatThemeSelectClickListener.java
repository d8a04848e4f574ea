/*
 * Click handler that asks the format settings activity to show its theme selection view. Any
 * exception is printed and swallowed.
 */
package com.zalvinor.bamreader.settings;

import android.view.View;

class FormatThemeSelectClickListener implements View.OnClickListener {

    final EPUBSettingsFormatActivity activity;

    FormatThemeSelectClickListener(EPUBSettingsFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.showThemeSelectView();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
