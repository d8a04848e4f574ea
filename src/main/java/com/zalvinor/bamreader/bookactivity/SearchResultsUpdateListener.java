package com.zalvinor.bamreader.bookactivity;

/**
 * Told about a book text search: a() when results were found, b() when it has ended.
 */
public interface SearchResultsUpdateListener
{
    void a();

    void b();
}
