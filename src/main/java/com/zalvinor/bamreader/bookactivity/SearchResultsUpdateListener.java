package com.zalvinor.bamreader.bookactivity;

/**
 * Told about a book text search: onResultsFound() when results were found, onSearchEnded() when it has ended.
 */
public interface SearchResultsUpdateListener
{
    void onResultsFound();

    void onSearchEnded();
}
