/*
 * Carries one book's reading position between Android components as a Parcelable, along with its
 * push or pull kind, content id, server URL, send state and modification time. writeToParcel
 * writes the fields in a fixed order and CREATOR reads them back in that same order, so the two
 * must change together.
 */
package com.zalvinor.bamreader.booksync;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book's reading position to send to or get from the cloud server.
 */
public class BookPositionPacket implements Parcelable
{
    /** NEW_DATA is still to be sent, OLD_DATA is sent or being sent */
    public enum UpdateState { NEW_DATA, OLD_DATA }

    public static final Creator<BookPositionPacket> CREATOR = new Creator<BookPositionPacket>() {
        public BookPositionPacket createFromParcel(Parcel in)
        {
            // Reads the fields in writeToParcel's order. The state comes back from its ordinal, so
            // reordering UpdateState breaks parcels already written.
            BookPositionPacket p = new BookPositionPacket(in.readString(), in.readDouble(), UpdateState.values()[in.readInt()],
                    in.readInt(), in.readString(), in.readString());
            // The constructor stamps the current time, so the parcelled time is set afterwards to
            // keep the sender's value.
            p.lastModified = in.readLong();
            return p;
        }

        public BookPositionPacket[] newArray(int size) { return new BookPositionPacket[size]; }
    };

    final String bookId;
    final double position;
    UpdateState state;
    /** what it is for: 1 a push, 3 a pull */
    final int kind;
    final String contentId;
    final String syncServerUrl;
    long lastModified;

    public BookPositionPacket(String bookId, double position, UpdateState state, int kind, String contentId, String syncServerUrl)
    {
        this.bookId = bookId;
        this.position = position;
        this.state = state;
        this.kind = kind;
        this.contentId = contentId;
        this.syncServerUrl = syncServerUrl;
        lastModified = System.currentTimeMillis();
    }

    public String getBookId() { return bookId; }

    public double getPosition() { return position; }

    public UpdateState getState() { return state; }

    public void setState(UpdateState state) { this.state = state; }

    public String getContentId() { return contentId; }

    /** @return when the position was set, in ms */
    public long getLastModified() { return lastModified; }

    public void setLastModified(long time) { lastModified = time; }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(bookId);
        out.writeDouble(position);
        // The state must be non-null here, because its ordinal is written.
        out.writeInt(state.ordinal());
        out.writeInt(kind);
        out.writeString(contentId);
        out.writeString(syncServerUrl);
        out.writeLong(lastModified);
    }
}
