package com.zalvinor.bamreader;

import com.zalvinor.bamreader.bookactivity.StopSearchingListener;
import com.zalvinor.bamreader.data.Book;

/**
 * This class reloads the search results once searching has stopped
 *
 */
class SearchCompleteListener implements StopSearchingListener
{
final SearchBookActivity activity;

/**
* Constructor for the SearchCompleteListener class
* @param activity - the SearchBookActivity for the search
*/
SearchCompleteListener (SearchBookActivity activity)
{
	this.activity = activity;
}

@Override
public void onSearchStopped()
{
	Book book = App.getLibrary().getCurrentBook();
	// Runs after searching stops: the results are cleared, refilled from the adapter with the
	// current book, then showResults() is called.
	activity.mSearchResults.clearResults();
	activity.mSearchResults.addResults (activity.mAdapter.getSearch().getResults(), book);
	activity.mSearchResults.showResults();
}

} // END Class SearchCompleteListener
