package com.zalvinor.bamreader;

/**
 * No-op runnable handed to runOnDetach when the zoom fragment is dismissed.
 */
class DismissImageZoomCallback
implements Runnable
{
	final DismissImageZoomRunnable owner;
	
	DismissImageZoomCallback( DismissImageZoomRunnable owner )
	{
		this.owner = owner;
	}
	
	public void run()
	{
		// nothing to do once the zoom fragment is detached
	}
}
