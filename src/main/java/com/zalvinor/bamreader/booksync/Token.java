package com.zalvinor.bamreader.booksync;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cloud server answer: a JSON object whose "type" is 1 for an auth token, 2 for a sync error,
 * 4 for a page result; 6 is an error made on this device.
 */
public abstract class Token
{
    final String body;
    final JSONObject json;

    Token(String body)
    {
        this.body = body;
        JSONObject parsed;
        try
        {
            parsed = new JSONObject(body);
        }
        catch (JSONException | NullPointerException e)
        {
            parsed = new JSONObject();
        }
        json = parsed;
    }

    /** @return the type of the answer, -1 when it is no token */
    public static int getTokenType(String body)
    {
        try
        {
            return new JSONObject(body).optInt("type", -1);
        }
        catch (JSONException | NullPointerException e)
        {
            return -1;
        }
    }

    public int getType()
    {
        return json.optInt("type", -1);
    }

    public String getVendorId()
    {
        return json.optString("vendor_id", null);
    }
}
