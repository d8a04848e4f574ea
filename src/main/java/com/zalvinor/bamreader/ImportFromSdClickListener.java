/*
 * On click, starts LibraryActivity with the boolean extra "import_from_sd" set to true and
 * finishes this activity, so back navigation won't return here.
 */
package com.zalvinor.bamreader;

import android.content.Intent;
import android.view.View;

class ImportFromSdClickListener implements View.OnClickListener {
    final GeneralInfoActivity activity;

    ImportFromSdClickListener(GeneralInfoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent importAction = new Intent(activity, LibraryActivity.class);
        importAction.putExtra("import_from_sd", true);
        activity.startActivity(importAction);
        activity.finish();
    }
}
