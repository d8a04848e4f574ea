/*
 * Works through the sync queue's pull packets, asks the sync server for each book's stored
 * position, and sends each result to the bound messenger as a message with what = 3.
 * service.pullRunning stays set while the task runs, and the task keeps fetching batches until
 * BookSyncQueue.getPullPackets() returns an empty list. Each pass reads an interrupt request on
 * the service, resets it to false and ends the task. Without an auth token, a fetched batch gets
 * no server request and no message.
 */
package com.zalvinor.bamreader.bluefirecloud;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.zalvinor.bamreader.R;
import com.zalvinor.bamreader.booksync.AuthToken;
import com.zalvinor.bamreader.booksync.BookPositionPacket;
import com.zalvinor.bamreader.booksync.LocalErrorToken;
import com.zalvinor.bamreader.booksync.PageResultToken;
import com.zalvinor.bamreader.booksync.SyncErrorToken;
import com.zalvinor.bamreader.booksync.Token;
import com.zalvinor.bamreader.helper.Log;

import java.io.IOException;
import java.util.List;

class BookLocationPullTask implements Runnable {
    private static final String LOG_TAG = "BluefireCloudService";

    final BluefireCloudService service;

    BookLocationPullTask(BluefireCloudService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Cleared again on both exit paths below: an interrupt or an empty queue.
        service.pullRunning = true;

        List<BookPositionPacket> bookList = null;
        do {
            // Empties the previous batch before the next fetch; the while condition reads the size
            // of the newly fetched list.
            if (bookList != null) {
                bookList.clear();
            }

            // ****** Interrupt Thread ******
            if (service.interruptRequested) {
                // Resetting the flag uses up the request, so one request stops one task;
                // checkIdle() is not called on this path.
                service.interruptRequested = false;
                service.pullRunning = false;
                return;
            }

            bookList = BookSyncQueue.getPullPackets();
            if (bookList.size() > 0) {
                // Try and write out a new location.
                try {

                    // Should have a cookie by this point...
                    final AuthToken authToken = BluefireCloudTools.getAuthToken();

                    if (authToken != null) {
                        final String cookie = authToken.getToken();

                        for (BookPositionPacket packet : bookList) {
                            Log.info(LOG_TAG, "[rBookLocationSync] Processing Pull Packets...");

                            // Declare the token. At this stage the token may be a page result or an error
                            Token token = null;
                            // The server URL comes from a string resource and is also stored in
                            // any new packet built below.
                            final String syncServerURL = service.getString(R.string.sync_server_url);
                            if (cookie != null) {
                                // The returned token may be a PageResultToken or some other Token
                                // type, depending on the server reply.
                                token = BluefireCloudTools.pullBookLocation(cookie, packet.getBookId(), syncServerURL, service);

                                //PAGE TOKEN
                                if (token instanceof PageResultToken) {
                                    double serverLocation = ((PageResultToken) token).getLocation();
                                    long lastModified = ((PageResultToken) token).getLastModified();
                                    String contentID = ((PageResultToken) token).getContentId();

                                    // A location of -1.0 or lower is only logged, and the original
                                    // packet is sent on. A location such as 0.42 builds a fresh
                                    // NEW_DATA packet that carries 0.42 and the server's
                                    // last-modified time.
                                    if (serverLocation > -1.0f) {
                                        packet = new BookPositionPacket(packet.getBookId(), serverLocation, BookPositionPacket.UpdateState.NEW_DATA, 3, contentID, syncServerURL);
                                        packet.setLastModified(lastModified);
                                        Log.info(LOG_TAG,"[rBookLocationPull] serverLoc: " + packet.getPosition());
                                    } else {
                                        Log.info(LOG_TAG, "[rBookLocationPull] Read In Bookmark: " + serverLocation);
                                    }

                                } else {
                                    Log.info(LOG_TAG, "[rBookLocationPull] Wrong token type: " + token.getType());
                                }
                            } else {
                                final String errorMessage = "Login Cookie Missing! (We should force a new login here...)";
                                Log.debug(LOG_TAG, errorMessage);
                                // Builds a local error token instead of calling the server; it
                                // goes into the bundle only if it is a SyncErrorToken.
                                token = new LocalErrorToken(errorMessage, "Login Missing", 6);
                            }

                            if (service.messenger != null) {
                                // Setup the handler messages
                                final Message msg = Message.obtain();
                                // what = 3 marks a pull result, and both push tasks use 1. The
                                // bundle keys are the same in all three tasks.
                                msg.what = 3;
                                final Bundle bun = new Bundle();

                                if (token != null) {
                                    if (token instanceof PageResultToken) {
                                        bun.putParcelable("bfr.bundle_key_page_result_token", (PageResultToken) token);
                                    } else if (token instanceof SyncErrorToken) {
                                        bun.putParcelable("bfr.bundle_key_error_token", (SyncErrorToken) token);
                                    }
                                }
                                if (packet != null) {
                                    bun.putParcelable("bfr.bundle_key_book_position_packet", packet);
                                }
                                msg.setData(bun);

                                try {
                                    // A failed send is only logged, and the pulled position is not
                                    // sent again for this packet.
                                    service.messenger.send(msg);
                                } catch (RemoteException e) {
                                    Log.warn(LOG_TAG, "[rBookLocationSync] Failed to notify bookactivity of the current server page state");
                                }

                            }
                        }
                    }

                } catch (IOException e) {
                    // An IOException escaping the batch, for example from getAuthToken(), drops
                    // the rest of it; because the batch was non-empty, the loop fetches again.
                    Log.exception(LOG_TAG, "Failed to update page location. (IOException)", e);
                }
            }

        } while (bookList.size() > 0);

        service.pullRunning = false;
        // checkIdle() runs only after a normal finish, by which point pullRunning is already
        // false.
        service.checkIdle();
    }
}
