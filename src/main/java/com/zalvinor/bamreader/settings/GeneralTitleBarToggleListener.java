/*
 * When the switch changes while the title bar's tab at index 1 is selected, it records tab 1 as
 * the selected tab on EPUBSettingsActivity and switches the title bar to tab 0. The checked state
 * itself is not used.
 */
package com.zalvinor.bamreader.settings;

import android.widget.CompoundButton;

class GeneralTitleBarToggleListener implements CompoundButton.OnCheckedChangeListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralTitleBarToggleListener(EPUBSettingsGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (this.activity.mTitleBar.getTabs().getSelectedIndex() == 1) {
                EPUBSettingsActivity.setSelectedTab(1);
                this.activity.mTitleBar.getTabs().setSelectedIndex(0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
