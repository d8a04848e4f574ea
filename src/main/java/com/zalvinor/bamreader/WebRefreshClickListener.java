/*
 * On click, delegates to tryWebRefresh() on the get-books activity given at construction.
 */
package com.zalvinor.bamreader;

import android.view.View;

class WebRefreshClickListener implements View.OnClickListener {
    final GetBooksActivity activity;

    WebRefreshClickListener(GetBooksActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.tryWebRefresh();
    }
}
