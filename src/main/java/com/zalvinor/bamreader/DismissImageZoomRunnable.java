/*
 * Removes the image zoom fragment with the enter/exit animations, registering a detach callback
 * first so it is in place before the removal takes effect.
 */
package com.zalvinor.bamreader;

import android.support.v4.app.FragmentTransaction;

import com.zalvinor.bamreader.fragment.ImageZoomFragment;

class DismissImageZoomRunnable
implements Runnable
{
	final FragmentAlertActivity activity;
	
	DismissImageZoomRunnable( FragmentAlertActivity activity )
	{
		this.activity = activity;
	}
	
	public void run()
	{
		// The fragment must be present under this tag; if it is missing, the lookup yields null
		// and the next call throws.
		ImageZoomFragment zoomFrag = (ImageZoomFragment)
				activity.getSupportFragmentManager()
				.findFragmentByTag( "image_zoom_fragment" );	
		
		zoomFrag.runOnDetach( new DismissImageZoomCallback(this) );
		
		FragmentTransaction trx = activity.getSupportFragmentManager()
				.beginTransaction();
		trx.setCustomAnimations( R.anim.fragment_enter,
		R.anim.fragment_exit);		
		trx.remove( zoomFrag );
		trx.commit();
	}
}
