package com.zalvinor.bamreader;

/**
 * This is a class for completely hiding the list from view in the alert activity
 *
 */
class FloatingListHideRunnable implements Runnable 
{
final SherlockFragmentAlertActivity activity;

/**
 * Constructor for the FloatingListHideRunnable class
 * @param activity - SherlockFragmentAlertActivity the floating list to hide
 */
FloatingListHideRunnable (SherlockFragmentAlertActivity activity) 
{
    this.activity = activity;
}

@Override
public void run() 
{
    activity.hideFloatingFragmentList();
    // Cleared only after hiding, so if hiding throws the flag still reads true.
    activity.mIsFloatingListShowing = false;
}

} // END Class FloatingListHideRunnable
