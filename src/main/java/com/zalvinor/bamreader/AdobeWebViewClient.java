/*
 * Links the Adobe account web view's page events to the activity's progress indicator. A page
 * start turns the progress on, and either a finished load or a load error turns it off. Each
 * callback runs the base WebViewClient behaviour first, except the error path, and any exception
 * is printed instead of propagated.
 */
package com.zalvinor.bamreader;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvinor.bamreader.helper.Log;

class AdobeWebViewClient extends WebViewClient
{
    final AdobeAccountActivity activity;

    AdobeWebViewClient(AdobeAccountActivity activity)
    {
        this.activity = activity;
    }

    public void onPageFinished(WebView view, final String url)
    {
        try
        {
            super.onPageFinished(view, url);
          Log.info(AdobeAccountActivity.tag, "onPageFinished url= " + url);
          activity.stopWebProgress();
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        try
        {
            // Progress is stopped before delegating, so the indicator is already cleared if the
            // base error handling throws.
            activity.stopWebProgress();
          Log.info(AdobeAccountActivity.tag, "onReceivedError failingUrl= " + failingUrl);
          super.onReceivedError(view, errorCode, description, failingUrl);
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        try
        {
            super.onPageStarted(view, url, favicon);
          Log.info(AdobeAccountActivity.tag, "onReceivedError url= " + url);
          synchronized(this)
          {
            activity.startWebProgress();
          }
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
    }
}
