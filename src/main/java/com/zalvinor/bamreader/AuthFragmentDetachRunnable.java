package com.zalvinor.bamreader;

/**
 * This class is the authorized fragment detach runnable for
 * the authentication
 *
 */
class AuthFragmentDetachRunnable implements Runnable
{
final AuthFragmentRemover owner;

/**
 * Constructor for the AuthFragmentDetachRunnable class
 * @param owner - the AuthFragmentRemover for the detachment
 */
AuthFragmentDetachRunnable (AuthFragmentRemover owner)
{
	this.owner = owner;
}

@Override
public void run()
{
	// Runs on detach: response.onAuthFailed() is called first, then the action bar is shown again.
	owner.response.onAuthFailed();
	owner.activity.setActionBarVisibility (true);
}

} // END Class AuthFragmentDetachRunnable
