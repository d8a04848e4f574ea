package com.zalvinor.bamreader.data;

/**
 * The login of an authorization: the user, shown with its errors.
 */
public class LoginPair
{
    /** the user */
    public final String detail;
    /** the user, as detail */
    public final String user;

    public LoginPair(String user)
    {
        this.detail = user;
        this.user = user;
    }
}
