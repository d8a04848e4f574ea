/*
 * When run, forwards onAuthFailed to the owning runnable's authentication response.
 */
package com.zalvinor.bamreader;

class DismissSigninFragmentCallback
implements Runnable
{
	final DismissSigninFragmentRunnable owner;
	
	DismissSigninFragmentCallback( DismissSigninFragmentRunnable owner )
	{
		this.owner = owner;
	}
	
	public void run()
	{
		owner.response.onAuthFailed();	
	}
}
