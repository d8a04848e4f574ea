package com.zalvinor.bamreader.data;

import com.zalvinor.bamreader.App;
import com.zalvinor.bamreader.helper.RMUtils;

/**
 * The Libri.de vendor's authorization, whose users get its own help pages.
 */
public class AuthorizerLibriDe
{
    public static final String VENDOR_ID = "LibriDe";

    /** @return whether the device is authorized with Libri.de */
    public static boolean isAuthorized()
    {
        return RMUtils.getActive(App.getContext()) != null && VENDOR_ID.equals(RMUtils.getActive(App.getContext()).getVendorId());
    }

    /** @return the help url for Libri.de users */
    public static String getHelpUrl(String url)
    {
        return url + (url.contains("?") ? "&" : "?") + "vendor=" + VENDOR_ID;
    }
}
