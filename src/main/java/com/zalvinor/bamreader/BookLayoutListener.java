package com.zalvinor.bamreader;

import android.view.ViewTreeObserver;

import com.zalvinor.bamreader.helper.Log;
import com.zalvinor.bamreader.utils.DisplayUtils;

/**
 * Loads the current book after the first layout pass.
 */
class BookLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final BookActivity activity;

    BookLayoutListener(BookActivity activity)
    {
        this.activity = activity;
    }

    public void onGlobalLayout()
    {
        Log.info("BookActivity", "onGlobalLayout");

        // only react to the first layout pass, then load the book shortly after
        DisplayUtils.removeGlobalLayoutListener(activity.mMainView, this);
        // The listener is removed before scheduling, so later layout passes never queue another
        // load; the delay is 50 ms.
        App.runDelayed(new BookLayoutRunnable(this), 50);
    }
}
