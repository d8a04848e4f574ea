package com.zalvinor.bamreader;

import com.zalvinor.bamreader.bookactivity.StopSearchingListener;
import com.zalvinor.bamreader.helper.Log;

/**
 * This class logs that searching was stopped because of a back press
 * in the activity
 *
 */
class SearchBackPressLogListener implements StopSearchingListener
{
final SearchBookActivity activity;

/**
* Constructor for the SearchBackPressLogListener class
* @param activity - the SearchBookActivity for the search
*/
SearchBackPressLogListener (SearchBookActivity activity)
{
	this.activity = activity;
}

@Override
public void onSearchStopped()
{
	// Only logs. Unlike SearchBackPressListener, it does not return to the book.
	Log.debug("SearchBookActivity", "Stopped Searching due to Back Button being pressed");
}

} // END Class SearchBackPressLogListener
