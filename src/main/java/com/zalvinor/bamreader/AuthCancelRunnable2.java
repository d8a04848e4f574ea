package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

/**
 * This class is the handler for a cancellation in the
 * authentication process
 *
 */
class AuthCancelRunnable2 implements Runnable 
{
    final SherlockFragmentAlertActivity activity;
    final AuthenticationResponse response;
    
    /**
     * Constructor for the AuthCancelRunnable2 class
     * @param activity - the SherlockFragmentAlertActivity for the cancellation
     * @param response - the AuthenticationResponse for the cancellation
     */
    AuthCancelRunnable2 (SherlockFragmentAlertActivity activity, AuthenticationResponse response) 
    {
        this.activity = activity;
        this.response = response;
    }
    
    @Override
    public void run() 
    {
        // The fragment progress is hidden before onAuthCancelled() runs, so the indicator is already off when
        // the response acts.
        activity.setFragmentProgressVisibility (false);
        response.onAuthCancelled();
    }
    
} // END Class AuthCancelRunnable2
