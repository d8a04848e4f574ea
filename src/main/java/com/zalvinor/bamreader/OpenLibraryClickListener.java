/*
 * On click, starts LibraryActivity from the get-books activity; unlike ImportFromSdClickListener,
 * it adds no extras and doesn't finish the current activity.
 */
package com.zalvinor.bamreader;

import android.content.Intent;
import android.view.View;

class OpenLibraryClickListener implements View.OnClickListener {
    final GetBooksActivity activity;

    OpenLibraryClickListener(GetBooksActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, LibraryActivity.class);
        activity.startActivity(i);
    }
}
