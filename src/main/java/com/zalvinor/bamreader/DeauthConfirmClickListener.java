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
            Log.b("BFR.GeneralInfoActivity", "Clicked OK to Deactivate!");
            // BluefireCloudTools.a() runs first, on every branch.
            BluefireCloudTools.a();
            boolean rmAuthorized = AuthenticationHelper.a(parent.activity);
            // Two paths lead to the same restart: the device is authorized and fT ends with
            // "true", or it is authorized and AuthorizerVendorIDGIB.a() is true.
            if (rmAuthorized &&
                    parent.activity.getString(R.string.fT).endsWith("true")) {
                App.l(true);
                App.m(true);
                App.M().b();
                NextActivitySelector.b(App.K(), parent.activity.getApplicationContext());
            } else if (rmAuthorized && true == AuthorizerVendorIDGIB.a()) {
                final boolean deactivating = true;
                final boolean clearAll = true;
                App.l(deactivating);
                App.m(clearAll);
                App.M().b();
                NextActivitySelector.b(App.K(), parent.activity.getApplicationContext());
            } else {
                App.M().b();
                parent.activity.loadAuthPanel();
                parent.activity.loadCloudPanel();
            }
        } catch (Exception e) {
            // Exceptions are only printed.
            e.printStackTrace();
        }
    }
}
