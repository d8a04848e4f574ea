package com.zalvinor.bamreader.data;

import com.bluefirereader.rmservices.RMContentRecord;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * One book of the library: its file in the app's storage, title, author, the date it was added
 * and the date it was last opened (null until it is opened).
 */
public class Book
{
    final String path;
    final String title;
    final String author;
    final Date added;
    Date lastOpened;
    RMContentRecord record;

    public Book(String path, String title, String author, Date added, Date lastOpened)
    {
        this.path = path;
        this.title = title;
        this.author = author;
        this.added = added;
        this.lastOpened = lastOpened;
    }

    /** @return the title */
    public String getTitle() { return title; }

    /** @return the author */
    public String getAuthor() { return author; }

    /** @return the date the book was added */
    public Date getDateAdded() { return added; }

    /** @return the date the book was last opened, null if never */
    public Date getLastOpened() { return lastOpened; }

    /** @return whether the book's file is in the library */
    public boolean isInLibrary() { return new File(path).exists(); }

    /** @return the path of the book's file */
    public String getPath() { return path; }

    /** @return the book's record, read once, or again while the password has not opened it */
    public RMContentRecord open(String password) throws IOException
    {
        if (record == null || record.isLocked())
            record = RMContentRecord.open(path, password);
        return record;
    }

    /** Closes the book's record, so that it is read again from the file. */
    public void close() { record = null; }

    JSONObject toJson() throws JSONException
    {
        return new JSONObject().put("path", path).put("title", title).put("author", author)
                .put("added", added.getTime()).put("lastOpened", lastOpened == null ? 0 : lastOpened.getTime());
    }

    static Book fromJson(JSONObject o)
    {
        long opened = o.optLong("lastOpened");
        return new Book(o.optString("path"), o.optString("title", null), o.optString("author", null),
                new Date(o.optLong("added")), opened == 0 ? null : new Date(opened));
    }

    @Override
    public String toString() { return title + " / " + author + " / " + path; }
}
