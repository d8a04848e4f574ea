package com.zalvinor.bamreader.fragment;

import android.support.v4.app.Fragment;

/**
 * A fragment that runs a task once it is detached, e.g. to report how its dialog ended.
 */
public class DetachFragment extends Fragment
{
    Runnable onDetach;

    /** Runs the task once, when the fragment is detached. */
    public void runOnDetach(Runnable task)
    {
        onDetach = task;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        Runnable task = onDetach;
        onDetach = null;
        if (task != null)
            task.run();
    }
}
