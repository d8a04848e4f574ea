package com.zalvinor.bamreader;

import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Base of the screens that show alerts, dialogs and floating lists as fragments.
 */
public class FragmentAlertActivity extends SherlockFragmentActivity
{
    static final String FLOATING_LIST_TAG = "floating_list";

    /** Gets the values of a value-entry prompt: onResult with them, onFailure when cancelled. */
    interface ResultCallback
    {
        void onResult(Object[] result);

        void onFailure();
    }

    boolean mIsFloatingListShowing;

    void hideFloatingFragmentList()
    {
        Fragment list = getSupportFragmentManager().findFragmentByTag(FLOATING_LIST_TAG);
        if (list != null)
            getSupportFragmentManager().beginTransaction().remove(list).commit();
    }
}
