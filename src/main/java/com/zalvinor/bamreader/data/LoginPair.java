package com.zalvinor.bamreader.data;

/**
 * The login of an authorization: the user, shown with its errors, and the vendor.
 */
public class LoginPair
{
    /** the user */
    public final String detail;
    /** the user, as detail */
    public final String user;
    public final String vendorId;

    public LoginPair(String user, String vendorId)
    {
        this.detail = user;
        this.user = user;
        this.vendorId = vendorId;
    }
}
