package com.zalvinor.bamreader;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.Button;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * The store's page, where the user gets books. Started with the single sign-in action, it signs in
 * to the store with the user name and password of the extras (HTTP basic authentication).
 */
public class GetBooksActivity extends SherlockFragmentAlertActivity
{
    static final String ACTION_SINGLE_SIGNIN = "BFR.action_single_signin";

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_page);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new GetBooksWebChromeClient(this));
        ((Button) findViewById(R.id.web_left)).setText(R.string.web_refresh);
        findViewById(R.id.web_left).setOnClickListener(new WebRefreshClickListener(this));
        ((Button) findViewById(R.id.web_right)).setText(R.string.book_library);
        findViewById(R.id.web_right).setOnClickListener(new OpenLibraryClickListener(this));
        Intent intent = getIntent();
        if (ACTION_SINGLE_SIGNIN.equals(intent.getAction()))
        {
            String login = intent.getStringExtra("BFR.key_username") + ":" + intent.getStringExtra("BFR.key_password");
            mWebView.loadUrl(getString(R.string.store_url) + "login",
                    Collections.singletonMap("Authorization", "Basic " + Base64.encodeToString(login.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        }
        else
            mWebView.loadUrl(getString(R.string.store_url));
    }

    /** Loads the page again, or the store's page when none has loaded. */
    void tryWebRefresh()
    {
        if (mWebView.getUrl() == null)
            mWebView.loadUrl(getString(R.string.store_url));
        else
            mWebView.reload();
    }
}
