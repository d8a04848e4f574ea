/*
 * Pushes queued book positions to the sync server in batches, waiting 30 seconds before each batch
 * so that updates made in that window go out together. service.pushRunning is set while the task
 * runs and cleared on both exit paths. Each pass fetches BookSyncQueue.getPushPackets(). Every
 * packet that is not already OLD_DATA is marked OLD_DATA, pushed, reported to the bound messenger
 * with what = 1, and passed to BookSyncQueue.processResult. The do-while repeats while the last
 * batch was non-empty, so the task ends after a sleep followed by an empty fetch.
 */
package com.zalvinor.bamreader.bluefirecloud;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.zalvinor.bamreader.booksync.AuthToken;
import com.zalvinor.bamreader.booksync.BookPositionPacket;
import com.zalvinor.bamreader.booksync.PageResultToken;
import com.zalvinor.bamreader.booksync.SyncErrorToken;
import com.zalvinor.bamreader.booksync.Token;
import com.zalvinor.bamreader.helper.Log;

import java.io.IOException;
import java.util.List;

class BookLocationPushTask implements Runnable {
    private static final String LOG_TAG = "BluefireCloudService";

    final BluefireCloudService service;

    BookLocationPushTask(BluefireCloudService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.pushRunning = true;

        List<BookPositionPacket> packets = null;
        do {
            try {
                // 30000 ms is 30 s. The wait also comes before the first batch, so a packet queued
                // just before the task starts goes out about 30 s later.
                Thread.sleep(30000);
            } catch (Exception ex) {
                // An interrupted or failed sleep is only logged, and the pass continues to the
                // interrupt check.
                Log.warn(LOG_TAG, "[rBookLocationPush] Failed to rest sync service: " + ex.getLocalizedMessage());
            }

            // ****** Interrupt Thread ******
            if (service.interruptRequested) {
                // Uses up the interrupt request; the task returns without calling checkIdle().
                service.interruptRequested = false;
                service.pushRunning = false;
                return;
            }

            if (packets != null) {
                packets.clear();
            }
            packets = BookSyncQueue.getPushPackets();
            if (packets.size() > 0) {
                // Try and write out a new location.
                try {

                    AuthToken autToken = BluefireCloudTools.getAuthToken();

                    if (autToken != null) {
                        String cookie = autToken.getToken();

                        for (BookPositionPacket packet : packets) {
                            Log.info(LOG_TAG, "[rBookLocationSync] Processing Push Packets...");

                            // Skip out if this packet is old!
                            if (BookSyncQueue.getState(packet) != BookPositionPacket.UpdateState.OLD_DATA) {
                                // Set the packet flag
                                packet.setState(BookPositionPacket.UpdateState.OLD_DATA);
                                // Claiming the packet before the network call keeps another pass
                                // from pushing it at the same time.
                                BookSyncQueue.updatePacket(packet);

                                // Try and write out the new data
                                Token token = null;
                                try {
                                    token = BluefireCloudTools.pushBookLocation(packet, cookie, service);
                                } catch (IOException ex) {
                                    Log.exception(LOG_TAG, "[rBookLocationSync] Failed Sync Token Read", ex);
                                    // Resetting to NEW_DATA after a failed push puts the packet
                                    // back in line for the next pass; the message then carries no
                                    // token.
                                    packet.setState(BookPositionPacket.UpdateState.NEW_DATA);
                                    BookSyncQueue.updatePacket(packet);
                                }

                                if (service.messenger != null) {
                                    // Setup the handler messages
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    Bundle bun = new Bundle();

                                    if (token != null) {
                                        if (token instanceof PageResultToken) {
                                            bun.putParcelable("bfr.bundle_key_page_result_token", (PageResultToken) token);
                                            // After a page result, the packet is written back to
                                            // the queue once more, still marked OLD_DATA.
                                            BookSyncQueue.updatePacket(packet);
                                        } else if (token instanceof SyncErrorToken) {
                                            bun.putParcelable("bfr.bundle_key_error_token", (SyncErrorToken) token);
                                        }
                                    }
                                    if (packet != null) {
                                        bun.putParcelable("bfr.bundle_key_book_position_packet", packet);
                                        Log.info(LOG_TAG, "[SYNC LOCATION] Putting Book Position [A] " + packet.getPosition());
                                    }
                                    msg.setData(bun);

                                    try {
                                        service.messenger.send(msg);
                                    } catch (RemoteException e) {
                                        Log.info(LOG_TAG, "[rBookLocationSync] Failed to notify bookactivity of the current server page state");
                                    }
                                }

                                // processResult runs even with a null token or a null messenger.
                                BookSyncQueue.processResult(packet, token, service.messenger);

                            } else {
                                Log.info(LOG_TAG, "[rBookLocationSync] Page Location Skipped (Old Data!).");
                            }
                            // Called after each packet, skipped ones included, so the service's
                            // idle state is rechecked during the batch.
                            service.checkIdle();
                        }
                    }

                } catch (IOException e) {
                    // An IOException escaping the batch, for example from getAuthToken(), drops
                    // the rest of it; the non-empty size still leads to another 30 s wait and
                    // fetch.
                    Log.exception(LOG_TAG, "Failed to update page location. (IOException)", e);
                }
            }

        } while (packets.size() > 0);

        service.pushRunning = false;
        service.checkIdle();
    }
}
