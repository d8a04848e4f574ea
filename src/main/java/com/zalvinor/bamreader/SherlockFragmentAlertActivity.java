package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.ValueSelectFragment;

/**
 * The alert activity that the app's screens extend.
 */
public class SherlockFragmentAlertActivity extends FragmentAlertActivity
{
    /** Floats a list of values over the screen; the choice goes to listener after the list hides. */
    void showFloatingFragmentList(String[] values, ValueSelectFragment.OnValueSelectedListener listener)
    {
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ValueSelectFragment.newInstance(values, new ValueSelectForwardListener(this, listener)), FLOATING_LIST_TAG)
                .commit();
        getSupportFragmentManager().executePendingTransactions();
        mIsFloatingListShowing = true;
    }

    @Override
    public void onBackPressed()
    {
        if (mIsFloatingListShowing)
            new FloatingListHideRunnable(this).run();
        else
            super.onBackPressed();
    }
}
