/*
 * Reports a failed authentication to the owner's response when run after the sign-in fragment
 * detaches.
 */
package com.zalvinor.bamreader;

class DismissSigninCallback
implements Runnable
{
	final DismissSigninRunnable owner;
	
	DismissSigninCallback( DismissSigninRunnable owner )
	{
		this.owner = owner;
	}
	
	public void run()
	{
		owner.response.onAuthFailed();
	}
}
