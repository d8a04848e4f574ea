package com.zalvinor.bamreader.bluefirecloud;

/**
 * A token that the cloud server does not know or cannot read.
 */
public class BrokenTokenException extends Exception
{
    public BrokenTokenException(String message)
    {
        super(message);
    }
}
