/*
 * Stand-in for the device activation of the maker's DRM and reading engine (the RM services
 * library, not served). It activates the device for a user of a vendor: a user and password that
 * are not empty activate; an empty one is refused with 401; an account activated MAX_ACTIVATIONS
 * times is refused with E_ACT_TOO_MANY_ACTIVATIONS. The activations are kept in the app's storage.
 */
package com.bluefirereader.rmservices;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class RMActivation
{
    public static final int MAX_ACTIVATIONS = 6;

    private final String vendorId;
    private final String user;

    private RMActivation(String vendorId, String user)
    {
        this.vendorId = vendorId;
        this.user = user;
    }

    public String getVendorId() { return vendorId; }

    public String getUser() { return user; }

    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences("rm_activations", 0);
    }

    /** @return the device's activations, the active one first */
    public static List<RMActivation> getActivations(Context context)
    {
        List<RMActivation> list = new ArrayList<>();
        for (String entry : prefs(context).getString("list", "").split("\n"))
            if (entry.contains("\t"))
                list.add(new RMActivation(entry.substring(0, entry.indexOf('\t')), entry.substring(entry.indexOf('\t') + 1)));
        return list;
    }

    private static void save(Context context, List<RMActivation> list)
    {
        StringBuilder sb = new StringBuilder();
        for (RMActivation a : list)
            sb.append(a.vendorId).append('\t').append(a.user).append('\n');
        prefs(context).edit().putString("list", sb.toString()).commit();
    }

    /**
     * Activates the device for the user on a worker thread. The result goes to the handler: what is
     * the response code (200 activated, 401 refused), obj the error text.
     */
    public static void activate(Context context, String vendorId, String user, String password, Handler result)
    {
        new Thread(() -> {
            synchronized (RMActivation.class)
            {
                int code = 200;
                String error = null;
                String key = "count:" + vendorId + "\t" + user;
                if (user == null || user.length() == 0 || password == null || password.length() == 0)
                {
                    code = 401;
                    error = "E_ACT_NOT_AUTHORIZED";
                }
                else if (prefs(context).getInt(key, 0) >= MAX_ACTIVATIONS)
                {
                    code = 403;
                    error = "E_ACT_TOO_MANY_ACTIVATIONS " + user;
                }
                else
                {
                    List<RMActivation> list = getActivations(context);
                    list.add(0, new RMActivation(vendorId, user));
                    save(context, list);
                    prefs(context).edit().putInt(key, prefs(context).getInt(key, 0) + 1).commit();
                }
                result.sendMessage(Message.obtain(result, code, error == null ? "" : error));
            }
        }).start();
    }

    /** Makes the activation the active one. */
    public static void setActive(Context context, RMActivation activation)
    {
        List<RMActivation> list = getActivations(context);
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).vendorId.equals(activation.vendorId) && list.get(i).user.equals(activation.user))
                list.add(0, list.remove(i));
        save(context, list);
    }

    /** Removes all of the device's activations. */
    public static void deactivate(Context context)
    {
        save(context, new ArrayList<>());
    }
}
