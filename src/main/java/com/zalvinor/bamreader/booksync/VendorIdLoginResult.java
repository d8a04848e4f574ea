package com.zalvinor.bamreader.booksync;

/**
 * The result of a cloud login post: the vendor id, the HTTP status (-1 when there was none) and the
 * answer's body, or a message when it failed.
 */
public class VendorIdLoginResult extends LoginResult
{
    final String vendorId;
    final int status;
    final String responseBody;

    public VendorIdLoginResult(String vendorId, int status, String responseBody, boolean success)
    {
        super(success);
        this.vendorId = vendorId;
        this.status = status;
        this.responseBody = responseBody;
    }

    public String getResponseBody()
    {
        return responseBody;
    }

    /** @return the answer, which is the auth token to save */
    public String getToken() { return getResponseBody(); }
}
