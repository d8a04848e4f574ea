package com.zalvinor.bamreader;

import com.zalvinor.bamreader.fragment.AuthenticationResponse;

/**
 * Class CloudLoginFallbackResponse
 *
 */
class CloudLoginFallbackResponse implements AuthenticationResponse 
{
    /**
     * a(), b() and c() all resume single sign-in on the owner's activity. Only d() asks for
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
    public void a()
    { 
        owner.activity.executeSingleSignin (owner.activity); 
    }

    @Override
    public void b()
    {
        owner.activity.executeSingleSignin (owner.activity); 
    }

    @Override
    public void c()
    {
        owner.activity.executeSingleSignin (owner.activity); 
    }

    @Override
    public void d()
    {
        owner.activity.onAuthorizationRequired();
        return;
    }
    
} // END Class CloudLoginFallbackResponse
