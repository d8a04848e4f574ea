package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

/**
 * This class is the response handler for the cloud authentication
 *
 */
class AuthResultResponse implements AuthenticationResponse 
{
    /**
     * Each callback hides both indicators, then passes an action to App.runDelayed with 1. onAuthFailed() and onAuthSuccess() use
     * successAction, onAuthCancelled() uses partialAction, and onAuthStepMissing() uses failureAction. A null action is skipped.
     */
    final AuthResultHandler2 handler;

    /**
     * Constructor for the AuthResultResponse class
     * @param handler - the AuthResultHandler2 
     */
    AuthResultResponse (AuthResultHandler2 handler)
    {
        this.handler = handler;
    }

    @Override
    public void onAuthFailed()
    {
        handler.activity.setAuthProgressDialogVisibility (false);
        handler.activity.setFragmentProgressVisibility (false);
        if (handler.successAction != null) 
        {
            App.runDelayed (handler.successAction, 1);
        }
    }

    @Override
    public void onAuthSuccess()
    {
        handler.activity.setAuthProgressDialogVisibility (false);
        handler.activity.setFragmentProgressVisibility (false);
        if (handler.successAction != null) 
        {
            App.runDelayed (handler.successAction, 1);
        }
    }

    @Override
    public void onAuthCancelled()
    {
        handler.activity.setAuthProgressDialogVisibility (false);
        handler.activity.setFragmentProgressVisibility (false);
        if (handler.partialAction != null) 
        {
            App.runDelayed (handler.partialAction, 1);
        }
    }

    @Override
    public void onAuthStepMissing()
    {
        handler.activity.setAuthProgressDialogVisibility (false);
        handler.activity.setFragmentProgressVisibility (false);
        if (handler.failureAction != null) 
        {
            App.runDelayed (handler.failureAction, 1);
        }
    }
} // END Class AuthResultResponse
