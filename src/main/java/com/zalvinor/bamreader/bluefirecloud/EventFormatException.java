package com.zalvinor.bamreader.bluefirecloud;

/**
 * An event file that the cloud server refuses as malformed.
 */
public class EventFormatException extends Exception
{
    public EventFormatException(String message)
    {
        super(message);
    }
}
