package com.zalvinor.bamreader.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * Screen orientation of an activity.
 */
public class OrientationHelper
{
    /** @return the requested-orientation value that locks the activity's current orientation */
    public static int getCurrentOrientation(Activity activity)
    {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
