package com.zalvinor.bamreader.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dims the screen under the theme selection while it is open.
 */
public class ThemeSettingsFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View dim = new View(getActivity());
        dim.setBackgroundColor(0x99000000);
        dim.setClickable(true);
        return dim;
    }
}
