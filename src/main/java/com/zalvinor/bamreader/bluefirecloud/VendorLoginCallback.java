/*
 * Receives a cloud login result and passes it to LoginCompleteTask through App.runDelayed with a
 * delay of 0.
 */
package com.zalvinor.bamreader.bluefirecloud;

import android.content.Context;

import com.zalvinor.bamreader.App;
import com.zalvinor.bamreader.booksync.LoginResult;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;

final class VendorLoginCallback implements BluefireCloudTools.CloudLoginCallback {
    final boolean trackAnalytics;
    final boolean skipAnalyticsRecord;
    final Context context;
    final AuthenticationResponse authResponse;

    VendorLoginCallback(boolean trackAnalytics, boolean skipAnalyticsRecord, Context context,
                        AuthenticationResponse authResponse) {
        this.trackAnalytics = trackAnalytics;
        this.skipAnalyticsRecord = skipAnalyticsRecord;
        this.context = context;
        this.authResponse = authResponse;
    }

    @Override
    public void onLoginResult(final LoginResult result) {
        // Passes this object itself, so LoginCompleteTask reads trackAnalytics,
        // skipAnalyticsRecord, context and the possibly null authResponse from it.
        App.runDelayed(new LoginCompleteTask(this, result), 0);
    }
}
