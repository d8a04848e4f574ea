/*
 * Exchanges a refresh token for a new login and passes the outcome to the callback. The callback
 * gets the server's result, or, after a network error, a failed VendorIdLoginResult that carries
 * no token. When the refresh token is broken, the stored token is cleared and a fresh login is
 * requested with the same callback.
 */
package com.zalvinor.bamreader.bluefirecloud;

import android.content.Context;

import com.zalvinor.bamreader.booksync.LoginResult;
import com.zalvinor.bamreader.booksync.VendorIdLoginResult;
import com.zalvinor.bamreader.helper.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class VendorLoginRefreshTask implements Runnable {
    private static final String LOG_TAG = "BluefireCloudTools";

    final String refreshToken;
    final Context context;
    final BluefireCloudTools.CloudLoginCallback callback;

    VendorLoginRefreshTask(String refreshToken, Context context, BluefireCloudTools.CloudLoginCallback callback) {
        this.refreshToken = refreshToken;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            final LoginResult result = BluefireCloudTools.refreshLogin(refreshToken, context);
            callback.onLoginResult(result);
        } catch (ClientProtocolException e) {
            Log.exception(LOG_TAG, "[runVendorIdCloudRefreshLogin] Login Post Failed (ClientProtocolException)", e);
            // The failure result carries no token and the same text as the log line.
            final LoginResult result = new VendorIdLoginResult(null, -1, "[runVendorIdCloudRefreshLogin] Login Post Failed (ClientProtocolException)", false);
            callback.onLoginResult(result);
        } catch (IOException e) {
            Log.exception(LOG_TAG, "[runVendorIdCloudRefreshLogin] Login Post Failed (IOException)", e);
            final LoginResult result = new VendorIdLoginResult(null, -1, "[runVendorIdCloudRefreshLogin] Login Post Failed (IOException)", false);
            callback.onLoginResult(result);
        } catch (BrokenTokenException e) {
            Log.exception(LOG_TAG, "[runVendorIdCloudRefreshLogin] Refresh token broken. Getting new one. ", e);
            BluefireCloudTools.clearAuthToken();

            // Instead of being called here, the callback is handed to requestNewLogin.
            BluefireCloudTools.requestNewLogin(context, callback);
        }
    }
}
