/*
 * Lists one ThemeEntry per theme name from resources and marks the theme currently stored in
 * mBookSettings. A single click listener handles taps on all entries, and the done button has its
 * own listener. Back only finishes this screen.
 */
package com.zalvinor.bamreader.settings;

import android.os.Bundle;
import android.view.ViewGroup;

import com.zalvinor.bamreader.R;

/**
 * The colour themes; a tap chooses one, Done goes back to the format tab.
 */
public class ThemeSettingsActivity extends BaseSettingsActivity
{
    ViewGroup mInnerLayout;
    int mSelectedTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_theme);
        mPreviewImage = (PreviewImage) findViewById(R.id.settings_preview);
        // The preview is refreshed from the current settings before the list is built.
        mPreviewImage.refresh();
        mInnerLayout = (ViewGroup) findViewById(R.id.theme_list);
        // Taken once at start; each entry is highlighted against this index.
        mSelectedTheme = mBookSettings.themeIndex;
        String[] names = getResources().getStringArray(R.array.theme_names);
        ThemeEntryClickListener listener = new ThemeEntryClickListener(this);
        // Entry i uses THEME_COLORS row i, so theme_names must not have more names than there are
        // colour rows.
        for (int i = 0; i < names.length; i++)
        {
            ThemeEntry entry = new ThemeEntry(this, i, names[i]);
            entry.setHighlighted(i == mSelectedTheme);
            entry.setOnClickListener(listener);
            mInnerLayout.addView(entry);
        }
        findViewById(R.id.theme_done).setOnClickListener(new ThemeToEpubTabClickListener(this));
    }

    /** Back goes back to the format tab as it is. */
    @Override
    public void onBackPressed()
    {
        finish();
    }
}
