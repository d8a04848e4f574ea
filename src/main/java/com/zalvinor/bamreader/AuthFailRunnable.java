package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

/**
 * This class is the handler for a failed response to authentication
 *
 */
class AuthFailRunnable implements Runnable 
{
    final SherlockFragmentAlertActivity activity;
    final AuthenticationResponse response;

    /**
     * Constructor for the AuthFailRunnable class
     * @param activity - the SherlockFragmentAlertActivity for the fail runnable
     * @param response - the AuthenticationResponse for the fail action
     */
    AuthFailRunnable (SherlockFragmentAlertActivity activity, AuthenticationResponse response) 
    {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() 
    {
        // The fragment progress is hidden before onAuthStepMissing() runs, so the indicator is already off when
        // the response acts.
        activity.setFragmentProgressVisibility (false);
        response.onAuthStepMissing();
    }
    
} // END Class AuthFailRunnable
