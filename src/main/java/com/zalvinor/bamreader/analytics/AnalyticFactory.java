/*
 * Builds a "login" event stamped with the caller's time in ms.
 */
package com.zalvinor.bamreader.analytics;

/**
 * Makes the app's events.
 */
public class AnalyticFactory
{
    public static ParcelableEvent createLoginEvent(long time)
    {
        return new ParcelableEvent("login", time);
    }
}
