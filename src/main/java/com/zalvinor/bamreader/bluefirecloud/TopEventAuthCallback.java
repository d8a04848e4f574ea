package com.zalvinor.bamreader.bluefirecloud;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;
import com.zalvinor.bamreader.helper.Log;

/**
 * Resumes the event-file chain after re-authentication. Only onAuthSuccess() (success) restarts sending; every
 * other outcome just logs, leaving the queued file for a later run.
 */
class TopEventAuthCallback implements AuthenticationResponse {
    private static final String LOG_TAG = "BluefireCloudService";

    final TopEventSendTask task;

    TopEventAuthCallback(TopEventSendTask task) {
        this.task = task;
    }

    @Override
    public void onAuthFailed() {
        Log.info(LOG_TAG, "[sendTopEventFile] stopped processing files. Reason: onAuthFailed");
    }

    @Override
    public void onAuthSuccess() {
        BluefireCloudService.sendTopEventFile(task.context);
    }

    @Override
    public void onAuthCancelled() {
        Log.info(LOG_TAG, "[sendTopEventFile] stopped processing files. Reason: onAuthCanceled");
    }

    @Override
    public void onAuthStepMissing() {
        Log.info(LOG_TAG, "[sendTopEventFile] stopped processing files. Reason: onAuthStepMissing");
    }
}
