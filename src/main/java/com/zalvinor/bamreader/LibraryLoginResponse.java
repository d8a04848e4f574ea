package com.zalvinor.bamreader;

import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;
import com.zalvinor.bamreader.helper.RMUtils;

/**
 * Class LibraryLoginResponse
 *
 */
class LibraryLoginResponse implements AuthenticationResponse 
{
    /**
     * Activity whose sign-in flow these callbacks drive; every method below acts on it.
     */
    final LibraryActivity activity;

    /**
     * Constructor for the LibraryLoginResponse class
     * @param activity - the LibraryActivity for the response
     */
    LibraryLoginResponse (LibraryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAuthFailed() { }

    @Override
    public void onAuthSuccess() 
    {
        // When RMUtils.getActivationCount() is below 1, the flag is set before onAuthorizationRequired is called,
        // so it is already true when that call runs. The method then stops here.
        if (RMUtils.getActivationCount() < 1)
        {
            activity.mDoCloudLoginNow = true;
            activity.onAuthorizationRequired();
            return;
        }
        else 
        {
            String lc_enableCloudAccountSync = activity.getString (R.string.jQ);

            // The setting is compared ignoring case, so "TRUE" and "true" both enter this branch.
            // The branch is skipped whenever BluefireCloudTools.isLoggedIn() returns true.
            if (lc_enableCloudAccountSync != null && lc_enableCloudAccountSync != null &&
                    lc_enableCloudAccountSync.equalsIgnoreCase("TRUE") && 
                    !BluefireCloudTools.isLoggedIn())
            {
                // Library requires authenticating to cloud account
                String lc_enableCloudLogin = activity.getString (R.string.hF);
                // With the login setting true, a fragment is shown whose callbacks return to
                // single sign-in or authorization. Otherwise the cloud call runs directly with the
                // activity's own response.
                if (lc_enableCloudLogin != null && lc_enableCloudLogin.equalsIgnoreCase("true"))
                {
                    CloudLoginFallbackResponse fallbackResp = new CloudLoginFallbackResponse (this);
                    activity.showCloudLoginFragment (fallbackResp, false, true);
                }
                else 
                {
                    BluefireCloudTools.authenticate (activity, false, activity.mAuthResponse, true);
                }
            }
            else 
            {
                // Drop back into sign-in chain
                activity.executeSingleSignin (activity);
            }
        }
    }

    @Override
    public void onAuthCancelled() { }

    @Override
    public void onAuthStepMissing() 
    {
        activity.onAuthorizationRequired();
        return;
    }
    
} // END Class LibraryLoginResponse
