/*
 * Runs shortly after the book screen's first layout and loads the current book. Only if that load
 * reports success does it clear the force-reload flag, hide the control panel, apply brightness
 * and load the book settings. It then writes a debug mark.
 */
package com.zalvinor.bamreader;

import com.zalvinor.bamreader.debugging.Dump;
import com.zalvinor.bamreader.helper.Log;

class BookLayoutRunnable implements Runnable
{
    final BookLayoutListener parent;

    BookLayoutRunnable(BookLayoutListener parent)
    {
        this.parent = parent;
    }

    public void run()
    {
        Log.info("BookActivity", "[onGlobalLayout] LoadCurrentBook(true)");
        // On a false return nothing else runs and no mark is written.
        if(parent.activity.loadCurrentBook(true))
        {
            if(parent.activity.mBook != null)
                parent.activity.loadBookSettings();

            parent.activity.mForceReloadOnLayout = false;
            parent.activity.mControlPanel.setVisible(false);
            parent.activity.adjustBrightness();
            parent.activity.loadBookSettings();

            Dump.mark("BookActivity onResume runnable END");
        }
    }
}
