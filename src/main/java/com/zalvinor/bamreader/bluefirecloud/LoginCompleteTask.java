package com.zalvinor.bamreader.bluefirecloud;

import com.zalvinor.bamreader.analytics.AnalyticFactory;
import com.zalvinor.bamreader.analytics.AnalyticUtils;
import com.zalvinor.bamreader.booksync.LoginResult;
import com.zalvinor.bamreader.booksync.VendorIdLoginResult;
import com.zalvinor.bamreader.helper.Log;

import java.io.IOException;

/**
 * Finishes a login. Only a successful VendorIdLoginResult stores a token; every other outcome
 * reports onAuthFailed() (failure) to authResponse, which may be null.
 */
class LoginCompleteTask implements Runnable {
    private static final String LOG_TAG = "BluefireCloudTools";

    final VendorLoginCallback callback;
    final LoginResult result;

    LoginCompleteTask(VendorLoginCallback callback, LoginResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if ((result != null) && (result.isSuccess())) {
            if (result instanceof VendorIdLoginResult) {
                final VendorIdLoginResult vendorResult = (VendorIdLoginResult) result;
                // The previous token is cleared first, so if saving the new one fails no earlier
                // token remains.
                BluefireCloudTools.clearAuthToken();
                if (callback.trackAnalytics) {

                    AnalyticUtils.startTracking();
                }

                //Store the token for sync&analytics
                try {
                    // An IOException from saving the token or recording the login event fails the
                    // whole login and returns before onAuthSuccess() (success).
                    BluefireCloudTools.saveAuthToken(vendorResult.getToken());
                    if (!callback.skipAnalyticsRecord) {
                        // The login event is recorded only after the token is saved, and only if
                        // skipAnalyticsRecord is false.
                        AnalyticUtils.recordEvent(AnalyticFactory.createLoginEvent(System.currentTimeMillis()), callback.context);
                    }
                } catch (IOException e) {
                    Log.exception(LOG_TAG, "[loginComplete] Error writing login token!", e);
                    if (callback.authResponse != null) {
                        callback.authResponse.onAuthFailed();
                    }
                    return;
                }

                // Call Login Success
                if (callback.authResponse != null) {
                    // onAuthSuccess() (success) is reached only after the token has been saved.
                    callback.authResponse.onAuthSuccess();
                }
            } else {
                Log.error(LOG_TAG, "LOGIN RESULT WRONG TYPE: " + result.getClass().getSimpleName());
                if (callback.authResponse != null) {
                    callback.authResponse.onAuthFailed();
                }
            }

        } else {
            Log.error(LOG_TAG, "ANALYTICS/SYNC LOGIN UNSUCCESSFUL");
            if (callback.authResponse != null) {
                callback.authResponse.onAuthFailed();
            }
        }
    }
}
