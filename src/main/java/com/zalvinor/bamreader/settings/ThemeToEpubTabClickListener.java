/*
 * Click handler that opens EPUBSettingsActivity with extra "tab_selection" set to 1, then finishes
 * the theme settings activity.
 */
package com.zalvinor.bamreader.settings;

import android.content.Intent;
import android.view.View;

class ThemeToEpubTabClickListener implements View.OnClickListener {

    final ThemeSettingsActivity activity;

    ThemeToEpubTabClickListener(ThemeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(this.activity, EPUBSettingsActivity.class);
            intent.putExtra("tab_selection", 1);
            this.activity.startActivity(intent);
            // finish runs after startActivity, so the theme screen closes instead of staying
            // beneath the new one.
            this.activity.finish();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
