/*
 * Load callback for the splash screen that sets the load-complete flag and then calls complete. It
 * pairs with SplashWaitHandler, which sets the wait flag before its own call to complete.
 */
package com.zalvinor.bamreader;

import com.zalvinor.bamreader.helper.listeners.LoadListener;

class SplashLoadListener implements LoadListener
{
    final SplashActivity activity;

    SplashLoadListener(SplashActivity activity)
    {
      this.activity = activity;
    }

    public void onLoadComplete(boolean success)
    {
        try
        {
            activity.mLoadComplete = true;
            activity.complete();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
