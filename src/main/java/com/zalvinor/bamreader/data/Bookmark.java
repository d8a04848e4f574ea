package com.zalvinor.bamreader.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place in a book's text, with the text the user gave it.
 */
public class Bookmark
{
    /** the path of the book's file */
    public final String book;
    /** the offset in the book's text */
    public final int position;
    public String text;
    /** a note on the bookmark */
    public String note;

    public Bookmark(String book, int position)
    {
        this.book = book;
        this.position = position;
    }

    public JSONObject toJson() throws JSONException
    {
        return new JSONObject().put("book", book).put("position", position).put("text", text).putOpt("note", note);
    }

    public static Bookmark fromJson(JSONObject o)
    {
        Bookmark b = new Bookmark(o.optString("book"), o.optInt("position"));
        b.text = o.optString("text");
        b.note = o.optString("note", null);
        return b;
    }
}
