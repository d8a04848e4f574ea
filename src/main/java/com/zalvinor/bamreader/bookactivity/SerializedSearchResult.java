package com.zalvinor.bamreader.bookactivity;

import java.io.Serializable;

/**
 * One place in the book's text where the query was found, handed to the reader in an Intent.
 */
public class SerializedSearchResult implements Serializable
{
    /** the offset of the match in the book's text */
    public final int position;
    /** the text around the match */
    public final String snippet;
    /** the number of words of the query */
    public int queryWordCount;

    public SerializedSearchResult(int position, String snippet)
    {
        this.position = position;
        this.snippet = snippet;
    }

    @Override
    public String toString() { return snippet; }
}
