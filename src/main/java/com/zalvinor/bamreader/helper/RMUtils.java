package com.zalvinor.bamreader.helper;

import android.content.Context;
import android.os.Handler;

import com.bluefirereader.rmservices.RMActivation;
import com.zalvinor.bamreader.App;

/**
 * The device's authorization with the reading engine.
 */
public class RMUtils
{
    /** @return the number of the device's activations; 0 when it is not authorized */
    public static int getActivationCount()
    {
        return RMActivation.getActivations(App.getContext()).size();
    }

    /** Makes the activation the active one. */
    public static void setActive(Context context, RMActivation activation)
    {
        RMActivation.setActive(context, activation);
    }

    /** Authorizes the device for the user of the vendor; the handler gets the result. */
    public static void activate(Context context, String vendorId, String user, String password, Handler result)
    {
        RMActivation.activate(context, vendorId, user, password, result);
    }

    /** @return the active activation, null when the device is not authorized */
    public static RMActivation getActive(Context context)
    {
        return getActivationCount() > 0 ? RMActivation.getActivations(context).get(0) : null;
    }
}
