/*
 * Wraps a value-select listener. Choosing a value first hides the floating fragment list and
 * clears the showing flag, then forwards the index and value unchanged.
 */
package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.ValueSelectFragment;

class ValueSelectForwardListener implements ValueSelectFragment.OnValueSelectedListener
{
    final SherlockFragmentAlertActivity activity;
    final ValueSelectFragment.OnValueSelectedListener listener;

    ValueSelectForwardListener(SherlockFragmentAlertActivity activity, ValueSelectFragment.OnValueSelectedListener theListener)
    {
        this.activity = activity;
        listener = theListener;
    }

    public void onValueSelected(int index, String value)
    {
        // Hiding and clearing the flag first means the wrapped listener always runs after the list
        // is gone.
        activity.hideFloatingFragmentList();
        activity.mIsFloatingListShowing = false;
        listener.onValueSelected(index, value);
    }
}
