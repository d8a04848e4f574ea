package com.zalvinor.bamreader.bluefirecloud;

/**
 * A cloud server that failed to take an event file.
 */
public class EventServerException extends Exception
{
    public EventServerException(String message)
    {
        super(message);
    }
}
