/*
 * Timer task for the splash screen that posts empty message 0 to the activity's wait handler. This
 * moves the wait signal off the timer thread and onto the handler's thread.
 */
package com.zalvinor.bamreader;

import java.util.TimerTask;

class SplashWaitTimerTask extends TimerTask
{
    final SplashActivity activity;

    SplashWaitTimerTask(SplashActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try
        {
            activity.mWaitHandler.sendEmptyMessage(0);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
