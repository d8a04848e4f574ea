/*
 * Wraps a server error body as a Token and parcels it as the raw body string, which CREATOR parses
 * back through the constructor. getErrorMessage gives the message field, or an empty string when
 * it is absent.
 */
package com.zalvinor.bamreader.booksync;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cloud server's error answer.
 */
public class SyncErrorToken extends Token implements Parcelable
{
    public static final Creator<SyncErrorToken> CREATOR = new Creator<SyncErrorToken>() {
        public SyncErrorToken createFromParcel(Parcel in) { return new SyncErrorToken(in.readString()); }

        public SyncErrorToken[] newArray(int size) { return new SyncErrorToken[size]; }
    };

    public SyncErrorToken(String body)
    {
        super(body);
    }

    public String getErrorMessage()
    {
        return json.optString("message");
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel out, int flags) { out.writeString(body); }
}
