package com.zalvinor.bamreader.settings;

import android.widget.CompoundButton;

class GeneralPageTurnBarListener implements CompoundButton.OnCheckedChangeListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralPageTurnBarListener(EPUBSettingsGeneralActivity epubsettingsgeneralactivity) {
        this.activity = epubsettingsgeneralactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        try {
            // Unchecking does nothing; only a check outside loading can change the page-turn mode.
            if (!this.activity.mLoading && flag) {
                BaseSettingsActivity.mDirty = true;
                int i = this.activity.mPageTurnBar.getSelection();
                // A negative value means nothing is selected
                if (i >= 0) {
                    // A negative selection leaves the previous pageTurnMode, though mDirty is
                    // already set.
                    BaseSettingsActivity.mBookSettings.pageTurnMode = i;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
