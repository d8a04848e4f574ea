/*
 * Selects a predefined theme when one of the ThemeEntry views in the activity's mInnerLayout is
 * tapped. It moves the highlight to the tapped entry and records its index on both the settings
 * and the activity. It then copies that theme's four colors into the settings, applies them,
 * invalidates layout, redraws the preview and finally calls applyTheme.
 */
package com.zalvinor.bamreader.settings;

import android.view.View;

import com.zalvinor.bamreader.data.BookSettings;
import com.zalvinor.bamreader.data.Document;

class ThemeEntryClickListener implements View.OnClickListener {

    final ThemeSettingsActivity activity;

    ThemeEntryClickListener(ThemeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // i walks every child of mInnerLayout, each of which is cast to ThemeEntry. With no
        // children, the loop ends at once.
        int i = 0;
        try {
            // Clear the highlight on every entry, then highlight the clicked one
            do {
                if (i >= this.activity.mInnerLayout.getChildCount()) {
                    break;
                }
                ((ThemeEntry) this.activity.mInnerLayout.getChildAt(i)).setHighlighted(false);
                i++;
            } while (true);
            ((ThemeEntry) view).setHighlighted(true);
            BaseSettingsActivity.mBookSettings.themeIndex = ((ThemeEntry) view).getThemeIndex();
            this.activity.mSelectedTheme = BaseSettingsActivity.mBookSettings.themeIndex;
            // Each THEME_COLORS row is read by position: 0 is the text color, 1 the background, 2
            // the link color and 3 the highlight. The row is chosen by the tapped entry's theme
            // index.
            int colors[] = BookSettings.THEME_COLORS[((ThemeEntry) view).getThemeIndex()];
            BaseSettingsActivity.mBookSettings.textColor = colors[0];
            BaseSettingsActivity.mBookSettings.backgroundColor = colors[1];
            BaseSettingsActivity.mBookSettings.linkColor = colors[2];
            BaseSettingsActivity.mBookSettings.highlightColor = colors[3];
            BaseSettingsActivity.mBookSettings.applyChanges();
            Document.invalidateLayout();
            this.activity.mPreviewImage.refresh();
            // applyTheme runs only after the preview has been redrawn. If an earlier step throws,
            // it is never reached.
            BaseSettingsActivity.mBookSettings.applyTheme();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
