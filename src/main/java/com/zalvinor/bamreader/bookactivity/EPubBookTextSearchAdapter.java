package com.zalvinor.bamreader.bookactivity;

import android.content.Context;

/**
 * Searches the text of an EPUB book.
 */
public class EPubBookTextSearchAdapter extends BookTextSearchAdapter
{
    public EPubBookTextSearchAdapter(SearchResultsUpdateListener listener, Context context, String path)
    {
        super(listener, context, path);
    }
}
