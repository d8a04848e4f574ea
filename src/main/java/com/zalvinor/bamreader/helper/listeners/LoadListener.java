package com.zalvinor.bamreader.helper.listeners;

/**
 * Told once when the library has loaded.
 */
public interface LoadListener
{
    void onLoadComplete(boolean success);
}
