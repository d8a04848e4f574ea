/*
 * One-shot global-layout listener that redraws the preview after the view tree has been laid out.
 */
package com.zalvinor.bamreader.settings;

import android.view.ViewTreeObserver;

class GeneralLayoutPreviewListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralLayoutPreviewListener(EPUBSettingsGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // It removes itself first, so later layout passes do not redraw the preview again through
        // it.
        this.activity.mPreviewImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.activity.mPreviewImage.refresh();
    }
}
