package com.zalvinor.bamreader;

import com.zalvinor.bamreader.bookactivity.SearchResultsUpdateListener;

/**
 * Provides a listener for search results in the SearchBookActivity
 *
 */
class SearchResultsListener implements SearchResultsUpdateListener 
{
    final SearchBookActivity activity;
    
    /**
     * Constructor for the SearchResultsListener class
     * @param activity - the SearchBookActivity for the search
     */
    SearchResultsListener (SearchBookActivity activity) 
    {
        this.activity = activity;
    }
    
    @Override
    public void onResultsFound() 
    {
      // Nothing to do here
    }

    @Override
    public void onSearchEnded()
    {
        // The empty-text check is not run here; it is posted to mHandler and runs later on that
        // handler's thread.
        SearchEmptyTextRunnable emptyTextRunnable = new SearchEmptyTextRunnable (this);
        activity.mHandler.post (emptyTextRunnable);
    }
    
} // END Class SearchResultsListener
