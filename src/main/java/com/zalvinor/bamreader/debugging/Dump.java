/*
 * Writes debug lines through the app's Log. `list` logs one line per element as "index: element"
 * under the given tag, and `mark` logs a label with the current time in milliseconds under the tag
 * "Dump".
 */
package com.zalvinor.bamreader.debugging;

import com.zalvinor.bamreader.helper.Log;

import java.util.List;

/**
 * Debug output: lists and time marks.
 */
public class Dump
{
    public static void list(String tag, List<?> list)
    {
        for (int i = 0; i < list.size(); i++)
            Log.debug(tag, i + ": " + list.get(i));
    }

    public static void mark(String label)
    {
        Log.debug("Dump", label + " @" + System.currentTimeMillis());
    }
}
