package com.zalvinor.bamreader.booksync;

/**
 * The result of a cloud login.
 */
public abstract class LoginResult
{
    final boolean success;

    LoginResult(boolean success)
    {
        this.success = success;
    }

    public boolean isSuccess()
    {
        return success;
    }
}
