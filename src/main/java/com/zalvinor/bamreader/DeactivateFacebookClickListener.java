/*
 * On click, delegates straight to deactivateFacebookAccount() on the activity passed in at
 * construction, adding no checks of its own.
 */
package com.zalvinor.bamreader;

import android.view.View;

class DeactivateFacebookClickListener implements View.OnClickListener {
    final GeneralInfoActivity activity;

    DeactivateFacebookClickListener(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.deactivateFacebookAccount();
    }
}
