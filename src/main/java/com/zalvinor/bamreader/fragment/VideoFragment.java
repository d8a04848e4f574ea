/*
 * Creates a bare video view as the fragment's whole content and exposes it, so the caller sets up
 * and controls playback itself.
 */
package com.zalvinor.bamreader.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * Plays a video.
 */
public class VideoFragment extends Fragment
{
    VideoView video;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        video = new VideoView(getActivity());
        return video;
    }

    /**
     * Returns null until `onCreateView` has run.
     */
    public VideoView getVideoView()
    {
        return video;
    }
}
