package com.zalvinor.bamreader.booksync;

/**
 * The cloud login: the token that requests carry, the refresh token and when the token expires.
 */
public class AuthToken extends Token
{
    final long expiresAt;

    /** @param receivedAt when the answer came, in ms */
    public AuthToken(String body, long receivedAt)
    {
        super(body);
        expiresAt = receivedAt + 1000 * json.optLong("expires_in");
    }

    public String getToken()
    {
        return json.optString("token", null);
    }

    public String getRefreshToken()
    {
        return json.optString("refresh_token", null);
    }

    /** @return whether the token expires within the margin, in ms */
    public boolean isExpired(long margin)
    {
        return System.currentTimeMillis() + margin >= expiresAt;
    }
}
