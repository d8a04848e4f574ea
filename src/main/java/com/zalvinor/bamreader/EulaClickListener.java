/*
 * On click, asks the activity to show its EULA view by passing true to showEulaView.
 */
package com.zalvinor.bamreader;

import android.view.View;

class EulaClickListener implements View.OnClickListener {
    final GeneralInfoActivity activity;

    EulaClickListener(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.showEulaView(true);
    }
}
