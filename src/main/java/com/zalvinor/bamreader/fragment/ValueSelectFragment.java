/*
 * Shows an array of strings as a white list, centred in its container at full width and only as
 * tall as its rows. A tap passes the tapped position and the string at that position to the
 * listener given to `newInstance`.
 */
package com.zalvinor.bamreader.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A floating list of values to choose one from.
 */
public class ValueSelectFragment extends Fragment
{
    public interface OnValueSelectedListener
    {
        void onValueSelected(int index, String value);
    }

    String[] values;
    OnValueSelectedListener listener;

    public static ValueSelectFragment newInstance(String[] values, OnValueSelectedListener listener)
    {
        ValueSelectFragment f = new ValueSelectFragment();
        f.values = values;
        f.listener = listener;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ListView list = new ListView(getActivity());
        // These are `FrameLayout` parameters with centre gravity, so they centre the list only
        // when its parent is a `FrameLayout`, such as the activity's content view.
        list.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, values));
        // The adapter shows `values` in order, so `pos` indexes the same array and `values[pos]`
        // is the tapped row's text.
        list.setOnItemClickListener((parent, view, pos, id) -> listener.onValueSelected(pos, values[pos]));
        return list;
    }
}
