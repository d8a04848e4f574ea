/*
 * Applies the account chosen in the account-select view. It makes that account the active
 * activation, re-authenticates with the cloud only when a token existed at click time, then
 * refreshes the auth and cloud panels and closes the view.
 */
package com.zalvinor.bamreader;

import com.bluefirereader.rmservices.RMActivation;
import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;
import com.zalvinor.bamreader.fragment.AccountSelectFragment;
import com.zalvinor.bamreader.helper.RMUtils;

class AccountSelectedListener implements AccountSelectFragment.OnAccountSelectedListener {
    final AccountSelectClickListener parent;
    final boolean hasToken;

    AccountSelectedListener(AccountSelectClickListener runner, boolean token){
        parent = runner;
        hasToken = token;
    }

    @Override
    public void onAccountSelected(RMActivation newActive) {
        RMUtils.setActive(parent.activity, newActive);
        // hasToken is captured when the view opened, so a token gained after that doesn't trigger
        // authentication here.
        if (hasToken) {
            BluefireCloudTools.authenticate(parent.activity, false, parent.activity.mEnableCloudResponse, true);
        }

        //update the UI
        parent.activity.loadAuthPanel();
        parent.activity.loadCloudPanel();
        parent.activity.hideAccountSelectView(null);
    }
}
