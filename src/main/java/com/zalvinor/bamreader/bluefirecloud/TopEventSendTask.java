/*
 * Sends one queued event file to the server, then usually calls
 * BluefireCloudService.sendTopEventFile to go on to the next file. The chain stops on an empty
 * name or a missing token. A broken token clears the stored token, puts the file back on the queue
 * and starts re-authentication, and TopEventAuthCallback restarts the chain if that succeeds.
 */
package com.zalvinor.bamreader.bluefirecloud;

import android.content.Context;

import com.zalvinor.bamreader.analytics.AnalyticUtils;
import com.zalvinor.bamreader.booksync.AuthToken;
import com.zalvinor.bamreader.helper.Log;

import java.io.IOException;

final class TopEventSendTask implements Runnable {
    private static final String LOG_TAG = "BluefireCloudService";

    final Context context;

    TopEventSendTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // The file leaves the queue here; only the broken-token path adds it back.
        String fileToSend = EventFilePushQueue.pollFile();
        if ((fileToSend != null) && (fileToSend.length() > 0)) {
            try {
                AuthToken authToken = BluefireCloudTools.getAuthToken();
                if (authToken != null) {
                    Log.info(LOG_TAG, "[sendTopEventFile] ****** Attempting to send file: " + fileToSend);
                    BluefireCloudService.sendEventFile(fileToSend, authToken.getToken(), context);
                    Log.info(LOG_TAG, "[sendTopEventFile] Deleting file");
                    // The file is deleted only after sendEventFile returns without throwing.
                    AnalyticUtils.deleteEventFile(fileToSend);
                    BluefireCloudService.sendTopEventFile(context);
                } else {
                    Log.warn(LOG_TAG, "[sendTopEventFile] No token for sending the file! (retry later)");
                }
            } catch (EventFormatException e) {
                Log.exception(LOG_TAG, "[sendTopEventFile] Format Exception Encountered! (retry later)", e);
                // A format error quarantines the file through AnalyticUtils, and the chain then
                // moves on.
                AnalyticUtils.quarantineEventFile(fileToSend);
                BluefireCloudService.sendTopEventFile(context);
            } catch (EventServerException e) {
                Log.exception(LOG_TAG, "[sendTopEventFile] Server Exception Encountered! (retry later)", e);
                // Server, URL and IO errors neither delete the file nor put it back on the queue;
                // the chain moves on to the next file.
                BluefireCloudService.sendTopEventFile(context);
            } catch (IllegalArgumentException e) {
                Log.warn(LOG_TAG, "[sendTopEventFile] invalid url format: " + fileToSend +
                        ", " + e);
                BluefireCloudService.sendTopEventFile(context);
            } catch (IOException e) {
                Log.exception(LOG_TAG, "[sendTopEventFile] Failed to write out event file " + fileToSend +
                        ", try again later.. ", e);
                BluefireCloudService.sendTopEventFile(context);
            } catch (BrokenTokenException e) {
                BluefireCloudTools.clearAuthToken();
                EventFilePushQueue.addFile(fileToSend);
                // TopEventAuthCallback calls sendTopEventFile on success, so the file put back on
                // the queue is tried again with the new token.
                BluefireCloudTools.authenticate(context, true, new TopEventAuthCallback(this), false);
            }
        } else {
            Log.info(LOG_TAG, "[sendTopEventFile] Send skipped because we got an empty file...");
        }
    }
}
