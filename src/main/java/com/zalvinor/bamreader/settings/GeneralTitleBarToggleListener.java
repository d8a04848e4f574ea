package com.zalvinor.bamreader.settings;

import android.widget.CompoundButton;

class GeneralTitleBarToggleListener implements CompoundButton.OnCheckedChangeListener {

    final EPUBSettingsGeneralActivity activity;

    GeneralTitleBarToggleListener(EPUBSettingsGeneralActivity epubsettingsgeneralactivity) {
        this.activity = epubsettingsgeneralactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        try {
            // The checked state is not read; when tab 1 is selected, it is recorded for the EPUB
            // settings screen and the title bar is reset to tab 0.
            if (this.activity.mTitleBar.getTabs().getSelectedIndex() == 1) {
                EPUBSettingsActivity.setSelectedTab(1);
                this.activity.mTitleBar.getTabs().setSelectedIndex(0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
