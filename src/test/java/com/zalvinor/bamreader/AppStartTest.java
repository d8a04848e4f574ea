/*
 * Starts the app through the Books helper, then checks which screen appears after the splash and
 * how long it took to get there.
 */
package com.zalvinor.bamreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher's splash waits for the library and its minimum time, then the shelf shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
    @Test
    public void splashLeadsToTheLibrary() throws Exception
    {
        long started = System.currentTimeMillis();
        Activity screen = Books.start();
        // The time from start to the returned screen must be at least the splash's minimum wait.
        assertTrue(System.currentTimeMillis() - started >= SplashActivity.MIN_WAIT);
        assertTrue(screen instanceof LibraryActivity);
        TextView empty = (TextView) screen.findViewById(R.id.shelf_empty);
        // The shelf's empty label must be visible on the first screen.
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Printed so the test output shows the screen reached and its empty message.
        System.out.println("Reached " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + "), showing: " + empty.getText());
    }
}
