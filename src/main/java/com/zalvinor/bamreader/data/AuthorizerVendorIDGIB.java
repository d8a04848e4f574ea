package com.zalvinor.bamreader.data;

import com.zalvinor.bamreader.App;
import com.zalvinor.bamreader.helper.RMUtils;

/**
 * The GIB vendor's authorization.
 */
public class AuthorizerVendorIDGIB
{
    public static final String VENDOR_ID = "GIB";

    /** @return whether the device is authorized with the GIB vendor */
    public static boolean isAuthorized()
    {
        return RMUtils.getActive(App.getContext()) != null && VENDOR_ID.equals(RMUtils.getActive(App.getContext()).getVendorId());
    }
}
