package com.zalvinor.bamreader;

/**
 * No-op runnable handed to runOnDetach when the zoom fragment is dismissed.
 */
class DismissImageZoomCallback
implements Runnable
{
	final DismissImageZoomRunnable owner;
	
	DismissImageZoomCallback( DismissImageZoomRunnable a )
	{
		this.owner = a;
	}
	
	public void run()
	{
		// nothing to do once the zoom fragment is detached
	}
}
