package com.zalvinor.bamreader;

class DismissSigninFragmentCallback
implements Runnable
{
	final DismissSigninFragmentRunnable owner;
	
	DismissSigninFragmentCallback( DismissSigninFragmentRunnable a )
	{
		this.owner = a;
	}
	
	public void run()
	{
		// Reports closure once the sign-in fragment has detached.
		owner.response.onAuthFailed();	
	}
}
