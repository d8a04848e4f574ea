/*
 * Shows a web page, whose address is a string resource, in a WebView with JavaScript on, using the
 * shared web_page layout. The left button is relabelled Back and the right one Done, and each gets
 * its own listener class that holds this activity. AdobeWebViewClient also gets the activity, and
 * startWebProgress and stopWebProgress turn the action bar spinner on and off.
 */
package com.zalvinor.bamreader;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import com.actionbarsherlock.view.Window;

/**
 * The page of the user's Adobe ID account; Back steps back through its pages, Done leaves.
 */
public class AdobeAccountActivity extends SherlockFragmentAlertActivity
{
    static final String tag = "AdobeAccountActivity";

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This must be called before setContentView. The indeterminate spinner that
        // setFragmentProgressVisibility toggles depends on this window feature.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.web_page);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new AdobeWebViewClient(this));
        ((Button) findViewById(R.id.web_left)).setText(R.string.web_back);
        findViewById(R.id.web_left).setOnClickListener(new AdobeBackClickListener(this));
        ((Button) findViewById(R.id.web_right)).setText(R.string.account_done);
        findViewById(R.id.web_right).setOnClickListener(new AdobeDoneClickListener(this));
        mWebView.loadUrl(getString(R.string.adobe_account_url));
    }

    void startWebProgress()
    {
        setFragmentProgressVisibility(true);
    }

    void stopWebProgress()
    {
        setFragmentProgressVisibility(false);
    }
}
