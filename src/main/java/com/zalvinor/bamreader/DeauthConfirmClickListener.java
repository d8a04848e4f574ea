/*
 * Carries out deauthorization once the user confirms. When the device was authorized and either
 * branch condition holds, it clears stored sign-in and library data, deauthorizes and restarts the
 * app at its start activity. Otherwise it only deauthorizes and redraws the auth and cloud panels
 * in place.
 */
package com.zalvinor.bamreader;

import android.view.View;

import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;
import com.zalvinor.bamreader.data.AuthorizerVendorIDGIB;
import com.zalvinor.bamreader.helper.AuthenticationHelper;
import com.zalvinor.bamreader.helper.Log;

class DeauthConfirmClickListener implements View.OnClickListener {
    final DeauthClickListener parent;

    DeauthConfirmClickListener(DeauthClickListener ref){
        parent = ref;
    }

    @Override
    public void onClick(View v) {
        try {
            Log.debug("BFR.GeneralInfoActivity", "Clicked OK to Deactivate!");
            // BluefireCloudTools.reloadAuthToken() runs first, on every branch.
            BluefireCloudTools.reloadAuthToken();
            // Authorization is read before deauthorize() runs, so the branch reflects the state
            // the user confirmed undoing.
            boolean rmAuthorized = AuthenticationHelper.isAuthorized(parent.activity);
            // Two paths lead to the same restart: the device is authorized and fT ends with
            // "true", or it is authorized and AuthorizerVendorIDGIB.isAuthorized() is true.
            if (rmAuthorized &&
                    parent.activity.getString(R.string.fT).endsWith("true")) {
                App.clearSignin(true);
                App.clearLibrary(true);
                App.getInstance().deauthorize();
                NextActivitySelector.restart(App.getStartActivity(), parent.activity.getApplicationContext());
            } else if (rmAuthorized && AuthorizerVendorIDGIB.isAuthorized()) {
                App.clearSignin(true);
                App.clearLibrary(true);
                App.getInstance().deauthorize();
                NextActivitySelector.restart(App.getStartActivity(), parent.activity.getApplicationContext());
            } else {
                // This path keeps sign-in and library data, since clearSignin and clearLibrary are
                // called only on the restart paths.
                App.getInstance().deauthorize();
                parent.activity.loadAuthPanel();
                parent.activity.loadCloudPanel();
            }
        } catch (Exception e) {
            // Exceptions from any step are printed and swallowed, so a failure partway through
            // leaves the steps that already ran in effect.
            e.printStackTrace();
        }
    }
}
