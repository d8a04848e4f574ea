package com.zalvinor.bamreader.bookactivity;

/**
 * Told once a book text search has stopped.
 */
public interface StopSearchingListener
{
    void onSearchStopped();
}
