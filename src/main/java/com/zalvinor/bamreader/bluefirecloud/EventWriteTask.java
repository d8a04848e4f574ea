/*
 * Writes the service's current event, then each pending event in queue order on the thread running
 * this task. It then processes the event files and calls the service's event handler directly.
 * service.writingEvents is true while the events are written.
 */
package com.zalvinor.bamreader.bluefirecloud;

import android.content.pm.PackageManager;

import com.zalvinor.bamreader.helper.Log;

import java.io.IOException;

class EventWriteTask implements Runnable {
    private static final String LOG_TAG = "BluefireCloudService";

    final BluefireCloudService service;

    EventWriteTask(BluefireCloudService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.writingEvents = true;

        try {
            BluefireCloudService.writeEvent(service.currentEvent, service.eventContext);
        } catch (PackageManager.NameNotFoundException e) {
            Log.exception(LOG_TAG, "Failed to write out event. (NameNotFoundException)", e);
        } catch (IOException e) {
            Log.exception(LOG_TAG, "Failed to write out event. (IOException)", e);
        }

        // Events are taken from index 0, so they are written in queue order. An event whose write
        // fails is logged and not retried.
        while (service.pendingEvents.size() > 0) {
            // ****** Interrupt Thread ******
            if (service.interruptRequested) {
                // An interrupt returns before processEventFiles, which leaves writingEvents true
                // and the handler not called.
                service.interruptRequested = false;
                return;
            }

            service.currentEvent = service.pendingEvents.get(0);
            service.pendingEvents.remove(0);

            try {
                BluefireCloudService.writeEvent(service.currentEvent, service.eventContext);
            } catch (PackageManager.NameNotFoundException e) {
                Log.exception(LOG_TAG, "Failed to write out event. (NameNotFoundException)", e);
            } catch (IOException e) {
                Log.exception(LOG_TAG, "Failed to write out event. (IOException)", e);
            }
        }

        BluefireCloudService.processEventFiles(service.eventContext);
        service.writingEvents = false;
        // handleMessage(null) is called directly rather than posted, so the handler runs on this
        // thread.
        service.eventHandler.handleMessage(null);
    }
}
