/*
 * When run, asks the download activity to restart its download.
 */
package com.zalvinor.bamreader;

class RestartDownloadRunnable
implements Runnable
{
	final DownloadActivity activity;
	
	RestartDownloadRunnable( DownloadActivity activity )
	{
		this.activity = activity;
	}
	
	public void run()
	{
		activity.reStartDownload();
	}
	
}// restart download runnable
