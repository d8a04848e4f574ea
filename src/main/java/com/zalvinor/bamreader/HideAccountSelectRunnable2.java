/*
 * Deferred action that hides the activity's account selection view, calling hideAccountSelectView
 * with a null argument.
 */
package com.zalvinor.bamreader;

class HideAccountSelectRunnable2 implements Runnable
{
    final SherlockFragmentAlertActivity activity;

    HideAccountSelectRunnable2(SherlockFragmentAlertActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.hideAccountSelectView(null);
    }
}
