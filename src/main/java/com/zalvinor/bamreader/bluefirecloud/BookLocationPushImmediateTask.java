/*
 * Sends queued immediate-push book positions to the server without waiting, and repeats until
 * BookSyncQueue.getImmediatePushPackets() returns an empty list. Each packet that is not already
 * OLD_DATA is marked OLD_DATA and pushed with the current auth token. It is then reported to the
 * bound messenger with what = 1 and passed to BookSyncQueue.processResult. Unlike the delayed push
 * task, this task does not sleep and does not set service.pushRunning.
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

class BookLocationPushImmediateTask implements Runnable {
    private static final String LOG_TAG = "BluefireCloudService";

    final BluefireCloudService service;

    BookLocationPushImmediateTask(BluefireCloudService service) {
        this.service = service;
    }

    @Override
    public void run() {
        List<BookPositionPacket> packets = null;
        while (true) {
            // ****** Interrupt Thread ******
            if (service.interruptRequested) {
                // Uses up the request and returns at once, skipping the checkIdle() call at the
                // end.
                service.interruptRequested = false;
                return;
            }

            if (packets != null) {
                packets.clear();
            }
            packets = BookSyncQueue.getImmediatePushPackets();

            if (packets.size() > 0) {
                // Try and write out a new location.
                try {

                    AuthToken authToken = BluefireCloudTools.getAuthToken();

                    if (authToken != null) {
                        String cookie = authToken.getToken();

                        for (BookPositionPacket packet : packets) {
                            // Skip out if this packet is old!
                            if (BookSyncQueue.getState(packet) != BookPositionPacket.UpdateState.OLD_DATA) {
                                // Set the packet flag
                                packet.setState(BookPositionPacket.UpdateState.OLD_DATA);
                                // Marking the packet OLD_DATA in the queue before the network call
                                // claims it, so a concurrent push pass does not send it twice.
                                BookSyncQueue.updatePacket(packet);

                                // Try and write out the new data
                                Token token = null;
                                try {
                                    token =  BluefireCloudTools.pushBookLocation(packet, cookie, service);
                                } catch (IOException ex) {
                                    Log.exception(LOG_TAG, "[rBookLocationPushImmediate] Failed Sync Token Read", ex);
                                    // After a failed push the packet goes back to NEW_DATA so a
                                    // later pass picks it up again. The token stays null, so the
                                    // message carries only the packet.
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
                                            // the queue still marked OLD_DATA.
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
                                        Log.info(LOG_TAG, "[rBookLocationPushImmediate] Failed to notify bookactivity of the current server page state");
                                    }
                                }

                                // Runs whether or not a messenger is bound, and also with a null
                                // token after a failed push.
                                BookSyncQueue.processResult(packet, token, service.messenger);

                            } else {
                                Log.info(LOG_TAG, "[rBookLocationPushImmediate] Page Location Skipped (Old Data!).");
                            }
                            // checkIdle() is called after every packet, skipped ones included.
                            service.checkIdle();
                        }
                    }

                } catch (IOException e) {
                    // An IOException escaping the batch, for example from getAuthToken(), drops
                    // the rest of it; the non-empty size below still triggers another fetch.
                    Log.exception(LOG_TAG, "[rBookLocationPushImmediate] Failed to update page location. (IOException)", e);
                }
            }

            // Any non-empty batch leads to another fetch, so the loop ends only when the queue
            // returns no packets.
            if (packets.size() > 0) {
                continue;
            }

            service.checkIdle();
            break;
        }
    }
}
