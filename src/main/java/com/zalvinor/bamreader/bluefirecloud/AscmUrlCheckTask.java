/*
 * Fetches a URL and tells the callback whether its body passes ExtStorageAccess.verifyContent
 * against the expected content. Each run ends in exactly one callback call, either onSuccess() or
 * onFailure().
 */
package com.zalvinor.bamreader.bluefirecloud;

import com.zalvinor.bamreader.data.ExtStorageAccess;
import com.zalvinor.bamreader.helper.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

final class AscmUrlCheckTask implements Runnable {
    private static final String LOG_TAG = "BluefireCloudTools";

    final String url;
    final BluefireCloudTools.AscmCheckCallback callback;
    final String expectedContent;

    AscmUrlCheckTask(String url, BluefireCloudTools.AscmCheckCallback callback, String expectedContent) {
        this.url = url;
        this.callback = callback;
        this.expectedContent = expectedContent;
    }

    @Override
    public void run() {
        StringBuilder builder = new StringBuilder();
        try {
            URL realURL = new URL(url);
            URLConnection connection = realURL.openConnection();

            // Lines are appended without their line terminators, so a body of "a\nb" reaches
            // verifyContent as "ab".
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = in.readLine();

            while (line != null) {
                builder.append(line);
                line = in.readLine();
            }
            in.close();
        } catch (IOException e) {
            Log.exception(LOG_TAG, "Trouble obtaining ascm url...", e);
            callback.onFailure();

            return;
        }

        String content = builder.toString();
        if (ExtStorageAccess.verifyContent(content, expectedContent)) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
}
