/*
 * Wraps Android's logging with one static method per level. Both methods that take an exception
 * log at error level together with its stack trace.
 */
package com.zalvinor.bamreader.helper;

/**
 * The app's logger: one method a level.
 */
public class Log
{
    public static void debug(String tag, String msg)
    {
        android.util.Log.d(tag, msg);
    }

    public static void info(String tag, String msg)
    {
        android.util.Log.i(tag, msg);
    }

    public static void warn(String tag, String msg)
    {
        android.util.Log.w(tag, msg);
    }

    public static void error(String tag, String msg)
    {
        android.util.Log.e(tag, msg);
    }

    public static void exception(String tag, String msg, Exception e)
    {
        android.util.Log.e(tag, msg, e);
    }

    /**
     * Same as `exception`, under the name of the error level.
     */
    public static void error(String tag, String msg, Exception e) { exception(tag, msg, e); }
}
