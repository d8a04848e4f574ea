/*
 * Completes a bookmark save after a result dialog: the first result element becomes the bookmark's
 * note, and BookmarkEditor saves the bookmark with the stored force flag and handler.
 */
package com.zalvinor.bamreader;

import android.os.Handler;

import com.zalvinor.bamreader.data.Bookmark;
import com.zalvinor.bamreader.helper.BookmarkEditor;

class BookmarkSaveCallback
implements FragmentAlertActivity.ResultCallback
{
	final FragmentAlertActivity activity;
	final Bookmark bookmark;
	final boolean forceSave;
	final Handler handler;
	
	BookmarkSaveCallback( FragmentAlertActivity activity, Bookmark bookmark, boolean forceSave, Handler handler )
	{
		this.activity = activity;
		this.bookmark = bookmark;
		this.forceSave = forceSave;
		this.handler = handler;
	}
	
	public void onResult( Object[] result )
	{
		// A null or empty result counts as failure, which sends empty message 1 to the handler
		// instead of saving.
		if( result == null || result.length < 1 )
		{
			onFailure();
			return;
		}
		
		bookmark.note = (String) result[0];
		
		BookmarkEditor.saveBookmark( bookmark, forceSave, handler );
		
	}
	
	public void onFailure()
	{
		handler.sendEmptyMessage(1);
	}
}//bookmark save callback
