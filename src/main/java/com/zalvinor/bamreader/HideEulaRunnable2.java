/*
 * Deferred action that hides the activity's EULA view, calling hideEulaView with a null argument.
 */
package com.zalvinor.bamreader;

class HideEulaRunnable2 implements Runnable
{
    final SherlockFragmentAlertActivity activity;
    
    HideEulaRunnable2(SherlockFragmentAlertActivity activity)
    {
        this.activity = activity;
    }
    
    public void run()
    {
        activity.hideEulaView(null);
    }
}
