package com.zalvinor.bamreader;

import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Base of the screens that show alerts, dialogs and floating lists as fragments.
 */
public class FragmentAlertActivity extends SherlockFragmentActivity
{
    static final String FLOATING_LIST_TAG = "floating_list";

    boolean mIsFloatingListShowing;

    void hideFloatingFragmentList()
    {
        Fragment list = getSupportFragmentManager().findFragmentByTag(FLOATING_LIST_TAG);
        if (list != null)
            getSupportFragmentManager().beginTransaction().remove(list).commit();
    }
}
