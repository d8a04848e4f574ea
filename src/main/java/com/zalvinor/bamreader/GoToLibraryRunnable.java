/*
 * Clears the download activity's processing flag and opens the library, using the activity itself
 * as context.
 */
package com.zalvinor.bamreader;

class GoToLibraryRunnable
implements Runnable
{
	final DownloadActivity activity;
	
	GoToLibraryRunnable( DownloadActivity activity )
	{
		this.activity = activity;
	}
	
	public void run()
	{
		activity.mIsProcessing = false;
		activity._Go_To_LibraryActivity(activity);
	}
}// GoToLibrary Runnable
