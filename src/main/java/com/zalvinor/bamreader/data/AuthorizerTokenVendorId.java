package com.zalvinor.bamreader.data;

import android.content.Context;

import com.bluefirereader.rmservices.RMActivation;
import com.zalvinor.bamreader.helper.RMUtils;

/**
 * The login mode of the vendor the device is authorized with: a user name and password, or a
 * code that the vendor gave.
 */
public class AuthorizerTokenVendorId
{
    public enum LoginMode { USERNAME, CODE }

    /** @return CODE when the active activation's vendor logs in with a code */
    public static LoginMode getLoginMode(Context context)
    {
        RMActivation active = RMUtils.getActive(context);
        try
        {
            for (AccountAuthTools.AuthItem item : AccountAuthTools.loadAuthItems(context))
                if (active != null && item.code && item.vendorId.equals(active.getVendorId()))
                    return LoginMode.CODE;
        }
        catch (Exception e)
        {
            com.zalvinor.bamreader.helper.Log.exception("AuthorizerTokenVendorId", "login methods unreadable", e);
        }
        return LoginMode.USERNAME;
    }
}
