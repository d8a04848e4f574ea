package com.zalvinor.bamreader;

import com.zalvinor.bamreader.bookactivity.StopSearchingListener;
import com.zalvinor.bamreader.helper.Log;

/**
 * This class is a listener for a back presses once clicked in the SearchBookActivity
 *
 */
class SearchBackPressListener implements StopSearchingListener 
{
    final SearchBookActivity activity;
    
    /**
     * Constructor for the SearchBackPressListener class
     * @param activity - the SearchBookActivity that listens for the back press
     */
    SearchBackPressListener (SearchBookActivity activity) 
    {
        this.activity = activity;
    }

    @Override
    public void onSearchStopped() 
    {
        // Runs once the search has stopped, then returns to the book. SearchBackPressLogListener
        // only logs.
        Log.debug("SearchBookActivity", "Stopped Searching due to Back Button being pressed");
        // Go to Book
        activity.returnToBook();
    }
    
} // END Class SearchBackPressListener
