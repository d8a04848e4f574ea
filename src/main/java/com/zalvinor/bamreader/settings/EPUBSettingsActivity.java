package com.zalvinor.bamreader.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The EPUB settings: shows the tab of the extra "tab_selection" (0 general, 1 format) in place of
 * the tab shown before. Opened without it, by the reader, it opens the settings on the general tab.
 */
public class EPUBSettingsActivity extends Activity
{
    /** the tab shown now */
    static Activity sTab;

    /** Saves the settings, and shows the tab in place of the one shown now. */
    static void setSelectedTab(int tab)
    {
        BaseSettingsActivity.mBookSettings.applyChanges();
        sTab.startActivity(new Intent(sTab, EPUBSettingsActivity.class).putExtra("tab_selection", tab));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (!getIntent().hasExtra("tab_selection"))
            BaseSettingsActivity.open();
        else if (sTab != null)
            sTab.finish();
        startActivity(new Intent(this, getIntent().getIntExtra("tab_selection", 0) == 1 ? EPUBSettingsFormatActivity.class : EPUBSettingsGeneralActivity.class));
        finish();
    }

    /** Makes the activity the tab shown now, on its tab bar. */
    static void showing(Activity tab, com.zalvinor.bamreader.ui.TitleBar bar, int index)
    {
        sTab = tab;
        bar.getTabs().setSelectedIndex(index);
    }
}
