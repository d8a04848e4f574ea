/*
 * Removes a global layout listener from the view's current view tree observer.
 */
package com.zalvinor.bamreader.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public class DisplayUtils
{
    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener)
    {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
