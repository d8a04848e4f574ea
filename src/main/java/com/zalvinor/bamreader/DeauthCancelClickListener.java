/*
 * Cancel handler for the deauthorize confirmation; its click does nothing, so choosing it leaves
 * authorization as it was.
 */
package com.zalvinor.bamreader;

import android.view.View;

class DeauthCancelClickListener implements View.OnClickListener {
    final DeauthClickListener parent;

    DeauthCancelClickListener(DeauthClickListener ref){
        parent = ref;
    }

    @Override
    public void onClick(View v) {
    }
}
