package com.zalvinor.bamreader.data;

/**
 * The layout of the book shown: when the settings change it, the reader lays the book out again.
 */
public class Document
{
    static int layoutVersion;

    /** Makes the reader lay the book out again with the settings. */
    public static void invalidateLayout()
    {
        layoutVersion++;
    }

    /** @return a number that changes each time the layout is invalidated */
    public static int getLayoutVersion()
    {
        return layoutVersion;
    }
}
