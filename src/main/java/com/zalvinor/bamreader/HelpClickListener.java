/*
 * On click, opens a help URL through an ACTION_VIEW intent. The URL starts as string resource fO
 * and may be rewritten by AuthorizerLibriDe before the intent is built, so both help sources share
 * one launch path.
 */
package com.zalvinor.bamreader;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import com.zalvinor.bamreader.data.AuthorizerLibriDe;
import com.zalvinor.bamreader.helper.Log;

class HelpClickListener implements View.OnClickListener {
    final GeneralInfoActivity activity;

    HelpClickListener(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        try {
            Log.debug("BFR.GeneralInfoActivity", "mHelpClickListener");
            String helpUrl = activity.getResources().getString(R.string.fO);
            // When AuthorizerLibriDe.isAuthorized() is true, the fO URL is passed through
            // AuthorizerLibriDe.getHelpUrl(String), and the result replaces it.
            if(AuthorizerLibriDe.isAuthorized()){
                helpUrl = AuthorizerLibriDe.getHelpUrl(helpUrl);
            }
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl));
            activity.startActivity(myIntent);
        } catch (Resources.NotFoundException e) {
            // A missing fO resource is printed and swallowed, so the click then opens nothing.
            e.printStackTrace();
        }
    }
}
