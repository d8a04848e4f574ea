package com.zalvinor.bamreader;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opens a link to a book: once the library has loaded, the book in the reader, a book to download
 * in the download screen, or else the library or the store.
 */
public class LinkResolverActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        App.getLibrary().addLoadListener(ok -> handleIntent());
    }

    void handleIntent()
    {
        App.getLibrary().search(getIntent().getDataString(), new BookSearchResultListener(this, App.getLibrary()));
        finish();
    }
}
