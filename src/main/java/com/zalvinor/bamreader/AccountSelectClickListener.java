/*
 * Reads the cloud auth token on click and opens the account-select view, handing whether a token
 * exists to the AccountSelectedListener it creates for the later choice.
 */
package com.zalvinor.bamreader;

import android.view.View;

import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;
import com.zalvinor.bamreader.booksync.AuthToken;
import com.zalvinor.bamreader.helper.Log;

import java.io.IOException;

class AccountSelectClickListener implements View.OnClickListener {
    final GeneralInfoActivity activity;

    AccountSelectClickListener(GeneralInfoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        AuthToken tkn = null;
        try {
            tkn = BluefireCloudTools.getAuthToken();
        } catch (IOException e) {
            Log.exception("BFR.GeneralInfoActivity", "[loadCloudPanel] Error while trying to aquire cloud token ", e);
        }
        // An IOException leaves tkn null, so a failed read opens the view exactly as if no token
        // were stored.
        final boolean tknExists = tkn != null;
        activity.showAccountSelectView(true, tknExists, new AccountSelectedListener(this, tknExists));
    }
}
