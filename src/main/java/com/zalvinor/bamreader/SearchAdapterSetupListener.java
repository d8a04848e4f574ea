package com.zalvinor.bamreader;

import android.content.Intent;

import com.zalvinor.bamreader.bookactivity.EPubBookTextSearchAdapter;
import com.zalvinor.bamreader.bookactivity.PDFBookTextSearchAdapter;
import com.zalvinor.bamreader.bookactivity.StopSearchingListener;
import com.zalvinor.bamreader.data.Book;

/**
 * This class is a listener for the stop searching to be completed before setting up the adapter
 * in the SearchBookActivity
 *
 */
class SearchAdapterSetupListener implements StopSearchingListener 
{
    final SearchBookActivity activity;
    /**
     * 0 selects the EPUB search. Every other value, including negative or unknown ones, falls
     * through to the PDF search.
     */
    final int bookType;
    final Book book;
    final String query;
    final Intent intent;
    
    /** Constructor for the SearchAdapterSetupListener class
     * @param activity - The SearchBookActivity to register the listener with
     * @param bookType - The type of book for the search
     * @param book - The book to search in
     * @param query - Text for the search
     * @param intent - The intent for the search
     */
    SearchAdapterSetupListener (SearchBookActivity activity, int bookType, Book book, String query, Intent intent)
    {
        this.activity = activity;
        this.bookType = bookType;
        this.book = book;
        this.query = query;
        this.intent = intent;
    }
    
    @Override
    public void onSearchStopped() 
    {
        // Type 0 uses the EPUB search, all others the PDF search
        if (bookType == 0) 
        {
            // Runs after searching stops. The adapter and mCurrentQuery are replaced before
            // postStopSearchHandleIntent runs, so that call already sees both.
            activity.mAdapter = new EPubBookTextSearchAdapter (activity.mSruListener, activity, book.getPath());
        }
        else 
        {
            activity.mAdapter = new PDFBookTextSearchAdapter (activity.mSruListener, activity, book.getPath());
        }
        activity.mCurrentQuery = query;
        activity.postStopSearchHandleIntent (intent);
    }
    
}// END Class SearchAdapterSetupListener
