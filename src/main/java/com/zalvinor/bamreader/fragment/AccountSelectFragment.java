/*
 * Shows the device's activations as a plain white list, one row per activation as "vendor id:
 * user". A tap passes the activation behind that row to the listener given to `newInstance`, which
 * decides what becomes active.
 */
package com.zalvinor.bamreader.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bluefirereader.rmservices.RMActivation;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's activations to choose the active one.
 */
public class AccountSelectFragment extends Fragment
{
    public interface OnAccountSelectedListener
    {
        void onAccountSelected(RMActivation newActive);
    }

    OnAccountSelectedListener listener;

    /**
     * Create the fragment through this method: it is the only place the listener is set, and a tap
     * calls the listener without a null check.
     */
    public static AccountSelectFragment newInstance(OnAccountSelectedListener listener)
    {
        AccountSelectFragment f = new AccountSelectFragment();
        f.listener = listener;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        List<RMActivation> activations = RMActivation.getActivations(getActivity());
        List<String> names = new ArrayList<>();
        // Names are added in the same order as `activations`, so a row's position is also its
        // index in that list, which the click handler relies on.
        for (RMActivation a : activations)
            names.add(a.getVendorId() + ": " + a.getUser());
        ListView list = new ListView(getActivity());
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, pos, id) -> listener.onAccountSelected(activations.get(pos)));
        return list;
    }
}
