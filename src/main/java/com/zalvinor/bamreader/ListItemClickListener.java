package com.zalvinor.bamreader;

import android.view.View;
import android.widget.AdapterView;

import com.zalvinor.bamreader.data.Book;
import com.zalvinor.bamreader.helper.Log;

/**
 * This class is the handler for the item selected from view in the shelf
 *
 */
class ListItemClickListener implements AdapterView.OnItemClickListener
{
final LibraryActivity activity;

/**
* Constructor for the ListItemClickListener class
* @param activity - the LibraryActivity for the listener
*/
ListItemClickListener (LibraryActivity activity)
{
	this.activity = activity;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
{
	Log.debug("BFR.LibraryActivity", "onItemClick B  / " + pos + " / " + id + " / " + view);
	// Unlike the grid handler, the book comes from the list adapter rather than from mData by
	// index. A tap opens the book, or deletes it in edit mode.
	Book book = (Book) activity.mListAdapter.getItem(pos);
	Log.debug("BFR.LibraryActivity", "onItemClick B " + book.getTitle());
	if ( ! activity.mEditMode)
	{
		activity.openBook (book);
	}
	else 
	{
		activity.deleteBook (book);
	}
}

}
