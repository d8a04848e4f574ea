package com.zalvinor.bamreader.bluefirecloud;

import android.os.Messenger;

import com.zalvinor.bamreader.booksync.BookPositionPacket;
import com.zalvinor.bamreader.booksync.PageResultToken;
import com.zalvinor.bamreader.booksync.Token;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The reading positions to pull and to push, one per book. Each get…Packets call gives a new list.
 * A pull is handed out once. A push stays until the server has taken it, and is tried again by the
 * scheduled push; an immediate push is handed out once and then waits with the scheduled ones.
 */
public class BookSyncQueue
{
    static final Map<String, BookPositionPacket> pulls = new LinkedHashMap<>();
    static final Map<String, BookPositionPacket> pushes = new LinkedHashMap<>();
    static final Map<String, BookPositionPacket> immediatePushes = new LinkedHashMap<>();

    static synchronized void addPull(BookPositionPacket packet)
    {
        pulls.put(packet.getBookId(), packet);
    }

    /** Queues the position; immediate ones go out at once, others with the scheduled push. */
    static synchronized void addPush(BookPositionPacket packet, boolean immediate)
    {
        (immediate ? immediatePushes : pushes).put(packet.getBookId(), packet);
    }

    static synchronized List<BookPositionPacket> getPullPackets()
    {
        List<BookPositionPacket> list = new ArrayList<>(pulls.values());
        pulls.clear();
        return list;
    }

    static synchronized List<BookPositionPacket> getPushPackets()
    {
        return new ArrayList<>(pushes.values());
    }

    static synchronized List<BookPositionPacket> getImmediatePushPackets()
    {
        List<BookPositionPacket> list = new ArrayList<>(immediatePushes.values());
        pushes.putAll(immediatePushes);
        immediatePushes.clear();
        return list;
    }

    /** @return the state of the book's queued push, OLD_DATA when none waits */
    static synchronized BookPositionPacket.UpdateState getState(BookPositionPacket packet)
    {
        BookPositionPacket queued = pushes.get(packet.getBookId());
        return queued == null ? BookPositionPacket.UpdateState.OLD_DATA : queued.getState();
    }

    /** Keeps the packet's state, unless a newer position has been queued for its book. */
    static synchronized void updatePacket(BookPositionPacket packet)
    {
        BookPositionPacket queued = pushes.get(packet.getBookId());
        if (queued != null && queued != packet)
            return;
        pushes.put(packet.getBookId(), packet);
    }

    /** A push that the server took leaves the queue; any other is sent again by the next push. */
    static synchronized void processResult(BookPositionPacket packet, Token token, Messenger messenger)
    {
        if (pushes.get(packet.getBookId()) != packet)
            return;
        if (token instanceof PageResultToken)
            pushes.remove(packet.getBookId());
        else
            packet.setState(BookPositionPacket.UpdateState.NEW_DATA);
    }

    static synchronized boolean isEmpty()
    {
        return pulls.isEmpty() && pushes.isEmpty() && immediatePushes.isEmpty();
    }
}
