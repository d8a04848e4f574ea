package com.zalvinor.bamreader;

import android.view.View;
import android.widget.TextView;

import com.zalvinor.bamreader.bookactivity.StopSearchingListener;

/**
 * Provides a listener for attempting to retry a search
 *
 */
class SearchRetryListener implements StopSearchingListener
{
final SearchBookActivity activity;
final TextView view;
final long itemId;

/**
* Constructor for the SearchRetryListener class
* @param activity - the SearchBookActivity for the search
* @param view - the TextView of the search query
* @param itemId - the item id for the search 
*/
SearchRetryListener (SearchBookActivity activity, TextView view, long itemId)
{
	this.activity = activity;
	this.view = view;
	this.itemId = itemId;
}

@Override
public void onSearchStopped()
{
	// Time to retry
	view.setVisibility (View.GONE);
	// Runs after the previous search stops: the view is hidden, the search restarts for the
	// current query and itemId, and then the spinner shows.
	activity.mAdapter.startSearch (activity.mCurrentQuery, itemId);
	activity.showProgressSpinner(true);
}

} // END Class SearchRetryListener
