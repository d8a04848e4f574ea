package com.zalvinor.bamreader;

import android.view.View;

import com.zalvinor.bamreader.data.Book;

/**
 * This class is the handler for the "Remove Book" button click on the shelf
 *
 */
class BookRemoveClickListener implements View.OnClickListener
{
final LibraryActivity activity;
final Book book;

/**
* Constructor for the BookRemoveClickListener class
* @param activity - the LibraryActivity for the deletion
* @param book - the book selected to be removed
*/
BookRemoveClickListener (LibraryActivity activity, Book book)
{
	this.activity = activity;
	this.book = book;
}

@Override
public void onClick(View view) 
{
	try 
	{
		// This call runs first. If it throws, the book stays in mData and neither adapter is
		// notified.
		App.getLibrary().removeBook(book, null);
		activity.mData.remove(book);
		activity.mListAdapter.notifyDataSetChanged();
		activity.mGridAdapter.notifyDataSetChanged();
	}
	catch (Exception e) 
	{
		e.printStackTrace();
	}
}

}
