package com.zalvinor.bamreader;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvinor.bamreader.bookactivity.SerializedSearchResult;

/**
 * This class is the listener for the item clicked in the search results
 * in the SearchBookActivity
 *
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener
{
final SearchBookActivity activity;

/**
* Constructor for the SearchResultItemClickListener class
* @param activity - the SearchBookActivity for the search book listener
*/
SearchResultItemClickListener (SearchBookActivity activity)
{
	this.activity = activity;
}

@Override
public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) 
{
	// Word count of the query, split on runs of whitespace. "  to be" gives 3, since the leading
	// space yields an empty first token.
	final int length = activity.mCurrentQuery.split("\\s+").length;
	
	// While a search runs, opening waits for the stop callback. The count taken above still
	// travels with the result.
	if (activity.mAdapter.isSearching()) 
	{
		// User clicked on a result while search was in progress
		// Stop the current search and load the book when done
		SearchResultOpenListener openListener = new SearchResultOpenListener (this, parent, position, length);
		activity.mAdapter.stopSearching (openListener);
	}
	else 
	{
		if (App.getLibrary() != null && App.getLibrary().getCurrentBook() != null) 
		{
			// The call to close() is guarded against a null App.getLibrary() and a null getCurrentBook().
			App.getLibrary().getCurrentBook().close();
		}
		Intent newInt = new Intent (activity, BookActivity.class);
		newInt.putExtra ("bfr.key_do_reload", true);
		SerializedSearchResult result = (SerializedSearchResult) parent.getItemAtPosition(position);
		result.queryWordCount = length;
		newInt.putExtra ("bfr.key_search_result", result);
		activity.startActivity (newInt);
		// Finishing keeps the search screen off the back stack.
		activity.finish();
	}
}

}
