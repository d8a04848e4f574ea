/*
 * Click listener that asks the book activity for the document password by calling getPassword on
 * each click.
 */
package com.zalvinor.bamreader;

import android.view.View;

class BookPasswordClickListener implements android.view.View.OnClickListener
{
    final BookActivity activity;

    BookPasswordClickListener(BookActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.getPassword();
    }
}
