package com.zalvinor.bamreader;

import android.content.Intent;
import android.widget.AdapterView;

import com.zalvinor.bamreader.bookactivity.SerializedSearchResult;
import com.zalvinor.bamreader.bookactivity.StopSearchingListener;

/**
 * This class is a listener for the stop searching to be completed before reopening a bookactivity
 *
 */
class SearchResultOpenListener implements StopSearchingListener 
{
/**
 * Runs once searching has stopped. The item is read from the view only at that point, at the
 * stored position, so the list must not change meanwhile.
 */
final SearchResultItemClickListener outer;
final AdapterView view;
final int position;
final int length;

/** Constructor for the SearchResultOpenListener class
 * @param outer - the SearchResultItemClickListener that is the outer listener
 * @param view - the AdapterView for the listener
 * @param position - the position within the view that the click occurred
 * @param length - the number of words in the search query
 */
SearchResultOpenListener (SearchResultItemClickListener outer, AdapterView view, int position, int length)
{
    this.outer = outer;
    this.view = view;
    this.position = position;
    this.length = length;
}

@Override
public void onSearchStopped()
{
    // Unlike the direct path in the click listener, no reload extra is set and App.getLibrary().getCurrentBook() is left
    // untouched.
    Intent newInt = new Intent (outer.activity, BookActivity.class);
    SerializedSearchResult result = (SerializedSearchResult) view.getItemAtPosition (position);
    result.queryWordCount = length;
    newInt.putExtra ("bfr.key_search_result", result );
    outer.activity.startActivity (newInt);
    outer.activity.finish();
}

} //END Class SearchResultOpenListener
