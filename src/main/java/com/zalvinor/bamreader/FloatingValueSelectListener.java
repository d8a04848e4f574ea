/*
 * Wraps a value-select listener so that picking a value first hides the floating list and clears
 * mIsFloatingListShowing, then forwards the index and value unchanged to the wrapped listener.
 */
package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.ValueSelectFragment;

class FloatingValueSelectListener
implements ValueSelectFragment.OnValueSelectedListener
{
	final FragmentAlertActivity activity;
	final ValueSelectFragment.OnValueSelectedListener listener;
	
	FloatingValueSelectListener( FragmentAlertActivity activity, ValueSelectFragment.OnValueSelectedListener listener )
	{
		this.activity = activity;
		this.listener = listener;
	}
	
	public void onValueSelected( int index, String value )
	{
		activity.hideFloatingFragmentList();
		activity.mIsFloatingListShowing = false;
		
		listener.onValueSelected( index, value );
	}
}
