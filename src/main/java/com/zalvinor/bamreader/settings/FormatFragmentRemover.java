/*
 * Runnable that closes the theme picker fragment on the format settings screen and then brings the
 * screen back in line with the stored settings. It finds the fragment by tag and removes it with
 * enter and exit animations. It then reloads the book settings, invalidates layout, refreshes the
 * preview and calls the activity's load.
 */
package com.zalvinor.bamreader.settings;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.R;
import com.zalvinor.bamreader.data.Document;
import com.zalvinor.bamreader.fragment.ThemeSettingsFragment;

class FormatFragmentRemover implements Runnable {

    final EPUBSettingsFormatActivity activity;

    FormatFragmentRemover(EPUBSettingsFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FragmentManager fragmentmanager = this.activity.getSupportFragmentManager();
        ThemeSettingsFragment themesettingsfragment = (ThemeSettingsFragment) fragmentmanager.findFragmentByTag("THEME_FRAGMENT_TAG");
        // When no fragment has the tag, the removal is skipped, but the reload and refresh below
        // still run.
        if (themesettingsfragment != null) {
            FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
            fragmenttransaction.setCustomAnimations(R.anim.theme_fragment_enter, R.anim.theme_fragment_exit);
            fragmenttransaction.remove(themesettingsfragment);
            fragmenttransaction.commit();
        }
        BaseSettingsActivity.mBookSettings.reloadSettings();
        Document.invalidateLayout();
        this.activity.mPreviewImage.refresh();
        // load runs last, after reloadSettings, so it works from the reloaded values.
        this.activity.load();
    }
}
