/*
 * Stores the page-turn mode from the activity's mPageTurnBar when one of its buttons becomes
 * checked.
 */
package com.zalvinor.bamreader.settings;

import android.widget.CompoundButton;

class GeneralPageTurnBarListener implements CompoundButton.OnCheckedChangeListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralPageTurnBarListener(EPUBSettingsGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // Only checked events count, so the unchecked event from the previously selected
            // button is skipped. mDirty is set even if no valid selection follows.
            if (!this.activity.mLoading && isChecked) {
                BaseSettingsActivity.mDirty = true;
                int selection = this.activity.mPageTurnBar.getSelection();
                // A negative value means nothing is selected
                if (selection >= 0) {
                    BaseSettingsActivity.mBookSettings.pageTurnMode = selection;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
