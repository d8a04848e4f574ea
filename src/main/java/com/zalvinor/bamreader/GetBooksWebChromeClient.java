/*
 * Web chrome callbacks for the get-books web view: page console output goes to the info log, and
 * storage-quota requests get a fixed quota.
 */
package com.zalvinor.bamreader;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

import com.zalvinor.bamreader.helper.Log;

class GetBooksWebChromeClient extends WebChromeClient {
    final GetBooksActivity activity;

    GetBooksWebChromeClient(GetBooksActivity act){
        activity = act;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.info("WebTest.WebClient", consoleMessage.message());
        // Returning true marks the console message as handled.
        return true;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier,
            long currentQuota, long estimatedSize, long totalUsedQuota,
            WebStorage.QuotaUpdater quotaUpdater) {
        // The same 204801-byte quota is granted on every call, regardless of currentQuota,
        // estimatedSize or totalUsedQuota.
        long newQuota = 204801L;
        try {
            Log.debug("BFR.GetBooksActivity", "onExceededDatabaseQuota" + databaseIdentifier + ", " + currentQuota);
            quotaUpdater.updateQuota(newQuota);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
