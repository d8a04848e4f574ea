package com.zalvinor.bamreader.helper;

/**
 * The app's logger: one method a level, the short names delegate to them.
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

    public static void error(String tag, String msg, Exception e) { exception(tag, msg, e); }

    public static void a(String tag, String msg, Exception e) { exception(tag, msg, e); }

    public static void b(String tag, String msg) { debug(tag, msg); }

    public static void c(String tag, String msg) { info(tag, msg); }

    public static void d(String tag, String msg) { warn(tag, msg); }

    public static void e(String tag, String msg) { error(tag, msg); }
}
