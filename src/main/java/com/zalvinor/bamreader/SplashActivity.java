/*
 * Holds the splash screen until the library has loaded and MIN_WAIT ms have passed: onCreate
 * registers a load listener and schedules a timer task, and complete() moves on only once both
 * flags are set.
 */
package com.zalvinor.bamreader;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.util.Timer;

/**
 * The start screen: shown until the library has loaded and at least MIN_WAIT ms have passed.
 */
public class SplashActivity extends Activity
{
    static final int MIN_WAIT = 1000;

    boolean mLoadComplete;
    boolean mWaitComplete;
    Handler mWaitHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        mWaitHandler = new SplashWaitHandler(this);
        App.getLibrary().addLoadListener(new SplashLoadListener(this));
        new Timer().schedule(new SplashWaitTimerTask(this), MIN_WAIT);
    }

    void complete()
    {
        // A call while either flag is still false does nothing, so the next activity starts only
        // from a call made after both are true.
        if (mLoadComplete && mWaitComplete)
        {
            NextActivitySelector.startNext(this);
        }
    }
}
