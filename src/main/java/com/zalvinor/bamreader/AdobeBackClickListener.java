/*
 * Back button handler for the Adobe account screen. It steps back through the web view's history
 * and closes the activity only when there is no earlier page; any exception is printed rather than
 * thrown.
 */
package com.zalvinor.bamreader;

import android.view.View;

import com.zalvinor.bamreader.helper.Log;

class AdobeBackClickListener implements View.OnClickListener
{
    final AdobeAccountActivity activity;

    AdobeBackClickListener(AdobeAccountActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        try
        {
          Log.info(AdobeAccountActivity.tag, "mBackListener onClick");

          if(activity.mWebView.canGoBack())
            activity.mWebView.goBack();
          else
            activity.finish();
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
    }
}
