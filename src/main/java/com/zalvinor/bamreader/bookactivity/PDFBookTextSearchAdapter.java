package com.zalvinor.bamreader.bookactivity;

import android.content.Context;

/**
 * Searches the text of a PDF book.
 */
public class PDFBookTextSearchAdapter extends BookTextSearchAdapter
{
    public PDFBookTextSearchAdapter(SearchResultsUpdateListener listener, Context context, String path)
    {
        super(listener, context, path);
    }
}
