/*
 * Detach callback for the image zoom fragment; its run method performs no action.
 */
package com.zalvinor.bamreader;

class ImageZoomDetachRunnable implements Runnable
{
    final ImageZoomRemoveRunnable parent;

    ImageZoomDetachRunnable(ImageZoomRemoveRunnable parent)
    {
        this.parent = parent;
    }

    public void run()
    {
    }
}
