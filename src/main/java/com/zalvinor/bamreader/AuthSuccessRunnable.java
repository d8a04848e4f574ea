package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

/**
 * This class is the handler for a successful response to authentication
 *
 */
class AuthSuccessRunnable implements Runnable
{
    final SherlockFragmentAlertActivity activity;
    final AuthenticationResponse response;

    /**
     * Constructor for the AuthSuccessRunnable class
     * @param activity - the SherlockFragmentAlertActivity for the success runnable
     * @param response - the AuthenticationResponse for the success action
     */
    AuthSuccessRunnable (SherlockFragmentAlertActivity activity, AuthenticationResponse response)
    {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run()
    {
        // Only forwards to onAuthSuccess(). Unlike the cancel and fail runnables, it leaves the fragment
        // progress indicator unchanged.
        response.onAuthSuccess();
    }
    
}// END Class AuthSuccessRunnable
