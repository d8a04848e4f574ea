package com.zalvinor.bamreader;

class SigninCredentialStoreAltRunnable
implements Runnable
{
	final SigninCommitAltRunnable owner;
	final String username;
	final String password;
	
	SigninCredentialStoreAltRunnable( SigninCommitAltRunnable a, String b, String c )
	{
		this.owner = a;
		this.username = b;
		this.password = c;
	}
	
	public void run()
	{
		// Reports success first, then stores the credentials; username is null in code mode.
		owner.response.onAuthSuccess();
		owner.activity.storePasswordForSingleSignin( username, password );
	}
}
