/*
 * Cancel button for the format settings screen: closes the activity with false, then invalidates
 * the document layout and redraws the preview. An exception is only printed, and any step before
 * it stays done.
 */
package com.zalvinor.bamreader.settings;

import android.view.View;

import com.zalvinor.bamreader.data.Document;

class FormatCloseCancelClickListener implements View.OnClickListener {

    final EPUBSettingsFormatActivity activity;

    FormatCloseCancelClickListener(EPUBSettingsFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.close(false);
            Document.invalidateLayout();
            this.activity.mPreviewImage.refresh();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
