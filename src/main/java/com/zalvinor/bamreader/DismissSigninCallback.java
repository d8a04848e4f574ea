package com.zalvinor.bamreader;

class DismissSigninCallback
implements Runnable
{
	final DismissSigninRunnable owner;
	
	DismissSigninCallback( DismissSigninRunnable a )
	{
		this.owner = a;
	}
	
	public void run()
	{
		// Runs when the sign-in fragment detaches after animated removal.
		owner.response.onAuthFailed();
	}
}
