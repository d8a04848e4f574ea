package com.zalvinor.bamreader;

/**
 * This class is the progress listener of the SearchBook activity
 *
 */
class SearchProgressRunnable implements Runnable 
{
final SearchBookActivity activity;
final boolean visible;

/**
 * Constructor for the SearchProgressRunnable class
 * @param activity - The SearchBookActivity for the runnable
 * @param visible - The visibility of the progress (true = visible, false = hidden)
 */
SearchProgressRunnable (SearchBookActivity activity, boolean visible) 
{
    this.activity = activity;
    this.visible = visible;
}

@Override
public void run () 
{
    // Wrapped as a Runnable so the change can be posted to the UI thread. True shows the
    // indicator; false hides it.
    activity.setSupportProgressBarIndeterminateVisibility(visible);
}

} // END CLASS SearchProgressRunnable
