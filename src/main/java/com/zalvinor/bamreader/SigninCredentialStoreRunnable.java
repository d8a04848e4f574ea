/*
 * Once the sign-in fragment has detached, signals success through the owner's response and then
 * hands the captured username and password to the activity for storage.
 */
package com.zalvinor.bamreader;

class SigninCredentialStoreRunnable
implements Runnable
{
	final SigninCommitRunnable owner;
	final String username;
	final String password;
	
	SigninCredentialStoreRunnable( SigninCommitRunnable owner, String username, String password )
	{
		this.owner = owner;
		this.username = username;
		this.password = password;
	}
	
	public void run()
	{
		owner.response.onAuthSuccess();
		owner.activity.storePasswordForSingleSignin( username, password );
	}
}
