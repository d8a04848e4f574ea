package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

/**
 * Class CloudLoginFallbackResponse
 *
 */
class CloudLoginFallbackResponse implements AuthenticationResponse 
{
    /**
     * onAuthFailed(), onAuthSuccess() and onAuthCancelled() all resume single sign-in on the owner's activity. Only onAuthStepMissing() asks for
     * authorization again.
     */
    final LibraryLoginResponse owner;

    /**
     * Constructor for the CloudLoginFallbackResponse class
     * @param owner - LibraryLoginResponse owner
     */
    CloudLoginFallbackResponse (LibraryLoginResponse owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAuthFailed()
    { 
        owner.activity.executeSingleSignin (owner.activity); 
    }

    @Override
    public void onAuthSuccess()
    {
        owner.activity.executeSingleSignin (owner.activity); 
    }

    @Override
    public void onAuthCancelled()
    {
        owner.activity.executeSingleSignin (owner.activity); 
    }

    @Override
    public void onAuthStepMissing()
    {
        owner.activity.onAuthorizationRequired();
        return;
    }
    
} // END Class CloudLoginFallbackResponse
