/*
 * Receives the result of a bookmark text entry. The first entered value becomes the bookmark's
 * text, and the bookmark is saved through BookmarkEditor with the stored reload flag and handler.
 * A null or empty result is treated as a cancel, which posts message 1 to the handler.
 */
package com.zalvinor.bamreader;

import android.os.Handler;

import com.zalvinor.bamreader.data.Bookmark;
import com.zalvinor.bamreader.helper.BookmarkEditor;

class BookmarkEditCallback implements SherlockFragmentAlertActivity.ValueEntryListener
{
    final SherlockFragmentAlertActivity activity;
    final Bookmark bookmark;
    final boolean reloadFlag;
    final Handler handler;

    BookmarkEditCallback(SherlockFragmentAlertActivity activity, Bookmark bookmark, boolean reloadPage, Handler handler)
    {
        this.activity = activity;
        this.bookmark = bookmark;
        reloadFlag = reloadPage;
        this.handler = handler;
    }

    public void onValuesEntered(Object[] theObjects)
    {
        if((theObjects != null) && (theObjects.length > 0))
        {
            // Assumes the first value is a String; any other type throws ClassCastException.
            bookmark.text = ((String)theObjects[0]);
            BookmarkEditor.saveBookmark(bookmark, reloadFlag, handler);
        }
        else
            onCancelled();
    }

    public void onCancelled()
    {
        handler.sendEmptyMessage(1);
    }
}
