package com.zalvinor.bamreader.bluefirecloud;

import java.util.ArrayDeque;

/**
 * The full event files waiting to be sent, by path.
 */
public class EventFilePushQueue
{
    static final ArrayDeque<String> files = new ArrayDeque<>();

    /** @return the next file to send, null when there is none */
    static synchronized String pollFile()
    {
        return files.poll();
    }

    static synchronized void addFile(String file)
    {
        if (!files.contains(file))
            files.add(file);
    }
}
