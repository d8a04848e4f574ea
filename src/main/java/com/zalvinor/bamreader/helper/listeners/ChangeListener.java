package com.zalvinor.bamreader.helper.listeners;

import com.bluefirereader.rmservices.RMContentRecord;

/**
 * Told when a book is added to or removed from the library.
 */
public abstract class ChangeListener
{
    /** true: the library calls onChange(..) on the main thread */
    public final boolean onUiThread;

    public ChangeListener(boolean onUiThread)
    {
        this.onUiThread = onUiThread;
    }

    /** @param rec the record of the book that changed */
    public abstract void onChange(RMContentRecord rec);
}
