/*
 * Shows three PDF reading flags from mBookSettings as checkboxes and lets the reader toggle each
 * one. The boxes are filled while mLoading is set and before their listeners are attached, so the
 * initial values trigger no listener. The first close button calls close(true) and the second
 * calls close(false).
 */
package com.zalvinor.bamreader.settings;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.CheckBox;

import com.zalvinor.bamreader.R;

/**
 * The PDF settings: keep the screen on, full screen and orientation lock.
 */
public class PDFSettingsActivity extends BaseSettingsActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // open runs only on a fresh start, not when the activity is recreated from saved state.
        if (savedInstanceState == null)
            open();
        setContentView(R.layout.settings_pdf);
        mLoading = true;
        ((CheckBox) findViewById(R.id.behavior_flag)).setChecked(mBookSettings.keepScreenOn);
        ((CheckBox) findViewById(R.id.display_flag)).setChecked(mBookSettings.fullScreen);
        ((CheckBox) findViewById(R.id.orientation_lock)).setChecked(mBookSettings.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        mLoading = false;
        ((CheckBox) findViewById(R.id.behavior_flag)).setOnCheckedChangeListener(new PdfBehaviorFlagListener(this));
        ((CheckBox) findViewById(R.id.display_flag)).setOnCheckedChangeListener(new PdfDisplayFlagListener(this));
        ((CheckBox) findViewById(R.id.orientation_lock)).setOnCheckedChangeListener(new PdfOrientationToggleListener(this));
        setCloseButtons(v -> close(true), v -> close(false));
    }
}
