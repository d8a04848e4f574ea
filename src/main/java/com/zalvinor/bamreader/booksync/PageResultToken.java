/*
 * Reads a server page result from its JSON body. It is parcelled as the raw body string only,
 * which Token's constructor parses again on the receiving side.
 */
package com.zalvinor.bamreader.booksync;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The cloud server's reading position of a book: its location (-1 for none), content id and the
 * time it was set.
 */
public class PageResultToken extends Token implements Parcelable
{
    public static final Creator<PageResultToken> CREATOR = new Creator<PageResultToken>() {
        public PageResultToken createFromParcel(Parcel in) { return new PageResultToken(in.readString()); }

        public PageResultToken[] newArray(int size) { return new PageResultToken[size]; }
    };

    public PageResultToken(String body)
    {
        super(body);
    }

    public double getLocation()
    {
        // A missing or non-numeric location gives -1, meaning no position.
        return json.optDouble("location", -1);
    }

    public double getServerLocation() { return getLocation(); }

    public long getLastModified()
    {
        return json.optLong("last_modified");
    }

    public String getContentId()
    {
        return json.optString("content_id", null);
    }

    public String getStatus()
    {
        return json.optString("status");
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel out, int flags) { out.writeString(body); }
}
