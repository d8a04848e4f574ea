package com.zalvinor.bamreader;

class GoToLibraryRunnable
implements Runnable
{
	final DownloadActivity activity;
	
	GoToLibraryRunnable( DownloadActivity a )
	{
		this.activity = a;
	}
	
	public void run()
	{
		// Clears the busy flag before leaving for the library screen.
		activity.mIsProcessing = false;
		activity._Go_To_LibraryActivity(activity);
	}
}// GoToLibrary Runnable
