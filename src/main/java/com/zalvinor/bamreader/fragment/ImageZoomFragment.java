/*
 * Shows a bitmap on a black background that can be scrolled in both directions, starting at its
 * top left corner. A tap on the image runs the task given to `newInstance`.
 */
package com.zalvinor.bamreader.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * Shows an image over the screen, scrollable from its top left; a tap runs onTap.
 */
public class ImageZoomFragment extends DetachFragment
{
    Bitmap image;
    Runnable onTap;

    public static ImageZoomFragment newInstance(Bitmap image, Runnable onTap)
    {
        ImageZoomFragment f = new ImageZoomFragment();
        f.image = image;
        f.onTap = onTap;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ImageView view = new ImageView(getActivity());
        view.setImageBitmap(image);
        view.setOnClickListener(v -> onTap.run());
        // The image sits in a horizontal scroller, and that scroller sits in a vertical one. The
        // nesting gives scrolling on both axes, which neither view gives alone.
        HorizontalScrollView across = new HorizontalScrollView(getActivity());
        across.addView(view);
        ScrollView down = new ScrollView(getActivity());
        down.setBackgroundColor(Color.BLACK);
        down.addView(across);
        return down;
    }
}
