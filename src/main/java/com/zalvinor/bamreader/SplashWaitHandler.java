/*
 * Receives the splash timer's message, marks the wait as complete and calls complete on the
 * activity. The message contents are ignored, and exceptions are printed.
 */
package com.zalvinor.bamreader;

import android.os.Handler;
import android.os.Message;

class SplashWaitHandler extends Handler
{
    final SplashActivity activity;

    SplashWaitHandler(SplashActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        try
        {
            activity.mWaitComplete = true;
            activity.complete();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
