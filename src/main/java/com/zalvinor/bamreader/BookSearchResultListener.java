package com.zalvinor.bamreader;

import android.content.Intent;
import android.net.Uri;

import com.zalvinor.bamreader.data.Book;
import com.zalvinor.bamreader.data.Library;
import com.zalvinor.bamreader.helper.Log;

/**
 * This class is the listener for a successful response on a book search for the Library
 *
 */
class BookSearchResultListener implements Library.OnBookSearchResultListener 
{
final LinkResolverActivity activity;
final Library library;

/**
* Constructor for the BookSearchResultListener class
* @param activity - the LinkResolverActivity for the listener
* @param library - the Library for the listener
*/
BookSearchResultListener (LinkResolverActivity activity, Library library)
{
	this.activity = activity;
	this.library = library;
}

@Override 
public void onBookFound(Book book)
{
	Intent newIntent = null;
	
	if (book == null) 
	{
		// No book found: only the text "true", ignoring case, opens the library. Any other value
		// opens the get-books screen.
		String showLibraryMode = activity.getString(R.string.fs);
		if (showLibraryMode.equalsIgnoreCase("true")) 
		{
			Log.error("LinkResolverActivity", "[handleIntent] Loading Library Activity");
			newIntent = new Intent (activity, LibraryActivity.class);
		}
		else 
		{
			Log.error("LinkResolverActivity", "[handleIntent] Loading GetBooks Activity");
			newIntent = new Intent (activity, GetBooksActivity.class);
		}
	} 
	else 
	{
		// The found book goes to library.a before BookActivity starts with the reload flag set.
		library.setCurrentBook (book);
		newIntent = new Intent (activity, BookActivity.class);
		newIntent.putExtra ("bfr.key_do_reload", true);
	}
	activity.startActivity (newIntent);
}

@Override
public void onDownloadFound(String url)
{
	// A non-null url opens the download screen with the open-immediately extra set. A null url
	// leaves the choice to NextActivitySelector.
	if (url != null) 
	{
		Intent downloadActivityIntent = new Intent (activity, DownloadActivity.class);
		downloadActivityIntent.setData (Uri.parse (url));
		downloadActivityIntent.putExtra ("BFR.open_book_immediately", true);
		activity.startActivity (downloadActivityIntent);
	}
	else 
	{
		NextActivitySelector.startNext (activity);
	}
}

}
