/*
 * Deferred action that hides the activity's simple web view, calling hideSimpleWebView with a null
 * argument.
 */
package com.zalvinor.bamreader;

class HideSimpleWebViewRunnable2 implements Runnable
{
    final SherlockFragmentAlertActivity activity;

    HideSimpleWebViewRunnable2(SherlockFragmentAlertActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.hideSimpleWebView(null);
    }
}
