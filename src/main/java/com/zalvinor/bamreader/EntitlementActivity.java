/*
 * Loads the store's page, whose address is a string resource, into the shared web_page layout. The
 * layout's button row is hidden, JavaScript is on, and EntitlementChromeClient gets this activity.
 */
package com.zalvinor.bamreader;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/**
 * The store's page of the books that the user may download.
 */
public class EntitlementActivity extends SherlockFragmentAlertActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_page);
        // Unlike the account page, this screen has no Back or Done buttons.
        findViewById(R.id.web_buttons).setVisibility(View.GONE);
        WebView web = (WebView) findViewById(R.id.web_view);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebChromeClient(new EntitlementChromeClient(this));
        web.loadUrl(getString(R.string.entitlement_url));
    }
}
