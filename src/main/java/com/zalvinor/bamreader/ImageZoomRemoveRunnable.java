/*
 * Removes the image zoom fragment with its own exit animations, after first registering an empty
 * detach callback on it. Unlike the dialog removals, it reports nothing to a response. It expects
 * the fragment to be present under its tag; otherwise runOnDetach is called on null.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.fragment.ImageZoomFragment;

class ImageZoomRemoveRunnable implements Runnable
{
    final SherlockFragmentAlertActivity activity;

    ImageZoomRemoveRunnable(SherlockFragmentAlertActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        ImageZoomFragment imageZoom = (ImageZoomFragment)
          activity.getSupportFragmentManager().findFragmentByTag("image_zoom_fragment");

        imageZoom.runOnDetach(new ImageZoomDetachRunnable(this));
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.c, R.anim.o);
        ft.remove(imageZoom).commit();
    }
}
