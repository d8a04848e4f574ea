/*
 * Builds a SyncErrorToken from a JSON body made on the device with type, message and title fields,
 * so local errors read through the same getters as server ones.
 */
package com.zalvinor.bamreader.booksync;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error found on this device, told like a server's.
 */
public class LocalErrorToken extends SyncErrorToken
{
    public LocalErrorToken(String message, String title, int type)
    {
        super(body(message, title, type));
    }

    static String body(String message, String title, int type)
    {
        try
        {
            return new JSONObject().put("type", type).put("message", message).put("title", title).toString();
        }
        catch (JSONException e)
        {
            throw new IllegalArgumentException(e);
        }
    }
}
