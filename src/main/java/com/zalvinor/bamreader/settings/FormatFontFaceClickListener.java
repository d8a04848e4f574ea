/*
 * Click handler that opens the activity's context menu for its mFontFace view. Any exception is
 * printed and the click is otherwise dropped.
 */
package com.zalvinor.bamreader.settings;

import android.view.View;

class FormatFontFaceClickListener implements android.view.View.OnClickListener {

    final EPUBSettingsFormatActivity activity;

    FormatFontFaceClickListener(EPUBSettingsFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.openContextMenu(this.activity.mFontFace);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
