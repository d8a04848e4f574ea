/*
 * Shows the enable-sync layout and runs one of two tasks given to `newInstance`: the enable button
 * runs `onEnable` and the skip button runs `onSkip`. What each choice does is left to the caller.
 */
package com.zalvinor.bamreader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvinor.bamreader.R;

/**
 * Asks whether to enable cloud sync.
 */
public class EnableSyncFragment extends DetachFragment
{
    Runnable onEnable;
    Runnable onSkip;

    public static EnableSyncFragment newInstance(Runnable onEnable, Runnable onSkip)
    {
        EnableSyncFragment f = new EnableSyncFragment();
        f.onEnable = onEnable;
        f.onSkip = onSkip;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.enable_sync, container, false);
        view.findViewById(R.id.sync_enable).setOnClickListener(v -> onEnable.run());
        view.findViewById(R.id.sync_skip).setOnClickListener(v -> onSkip.run());
        return view;
    }
}
