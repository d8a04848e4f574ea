package com.zalvinor.bamreader.helper;

import android.content.Context;

/**
 * Whether the device is authorized.
 */
public class AuthenticationHelper
{
    /** @return whether the device has an activation */
    public static boolean isAuthorized(Context context)
    {
        return RMUtils.getActive(context) != null;
    }
}
