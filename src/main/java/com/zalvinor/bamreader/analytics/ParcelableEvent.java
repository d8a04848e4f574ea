package com.zalvinor.bamreader.analytics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Something that happened in the app, to be written to an event file: its name and time.
 */
public class ParcelableEvent implements Parcelable
{
    public static final Creator<ParcelableEvent> CREATOR = new Creator<ParcelableEvent>() {
        public ParcelableEvent createFromParcel(Parcel in) { return new ParcelableEvent(in.readString(), in.readLong()); }

        public ParcelableEvent[] newArray(int size) { return new ParcelableEvent[size]; }
    };

    public final String name;
    /** when it happened, in ms */
    public final long time;

    public ParcelableEvent(String name, long time)
    {
        this.name = name;
        this.time = time;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(name);
        out.writeLong(time);
    }
}
