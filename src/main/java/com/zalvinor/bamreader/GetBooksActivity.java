package com.zalvinor.bamreader;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;

/**
 * The store's page, where the user gets books. Started with the single sign-in action, it signs in
 * to the store with the user name and password of the extras.
 */
public class GetBooksActivity extends SherlockFragmentAlertActivity
{
    static final String ACTION_SINGLE_SIGNIN = "BFR.action_single_signin";

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_books);
        mWebView = (WebView) findViewById(R.id.books_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        Intent intent = getIntent();
        if (ACTION_SINGLE_SIGNIN.equals(intent.getAction()))
            mWebView.postUrl(getString(R.string.store_url) + "login", ("username=" + Uri.encode(String.valueOf(intent.getStringExtra("BFR.key_username")))
                    + "&password=" + Uri.encode(String.valueOf(intent.getStringExtra("BFR.key_password")))).getBytes(StandardCharsets.UTF_8));
        else
            mWebView.loadUrl(getString(R.string.store_url));
    }
}
