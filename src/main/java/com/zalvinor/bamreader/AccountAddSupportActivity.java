package com.zalvinor.bamreader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.bluefirereader.rmservices.RMActivation;
import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;
import com.zalvinor.bamreader.data.AccountAuthTools.AuthItem;
import com.zalvinor.bamreader.data.LoginPair;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;
import com.zalvinor.bamreader.fragment.LoginDialogFragment;
import com.zalvinor.bamreader.helper.RMUtils;

import java.util.List;

/**
 * Authorizes the device: lists its accounts and logs in to add one, with a login method of
 * auth_items.xml. Done, or an authorization, ends it.
 */
public class AccountAddSupportActivity extends SherlockFragmentAlertActivity implements LoginDialogFragment.OnLoginListener
{
    static final String TAG = "AccountAddSupportActivity";

    Context mContext;
    Handler handler;
    List<AuthItem> mAuthItems;
    LoginDialogFragment mNewFragment;
    String mUsername;
    String mPassword;
    AuthItem mSelectedMethod;
    /** told onAuthSuccess() when the screen is done */
    AuthenticationResponse mOnAuthenticate;
    View.OnClickListener mLoginBlockedClick = v -> finish();
    View mAddButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_add);
        mContext = this;
        handler = new AccountAddHandler(this);
        mOnAuthenticate = new AuthenticationResponse() {
            public void onAuthFailed() { }

            public void onAuthSuccess() { finish(); }

            public void onAuthCancelled() { }

            public void onAuthStepMissing() { }
        };
        ((TextView) findViewById(R.id.account_list)).setText(getAlreadyAuthorizedList());
        mAddButton = findViewById(R.id.account_add);
        mAddButton.setOnClickListener(new AddAccountLoginClickListener(this));
        mAddButton.setEnabled(false);
        findViewById(R.id.account_done).setOnClickListener(new ResetAccountClickListener(this));
        new Thread(new AccountSelectLoadRunnable(this)).start();
    }

    /** With the login methods loaded, opens the login. */
    void showLoginDialog()
    {
        mAddButton.setEnabled(true);
        mAddButton.performClick();
    }

    /** @return the device's accounts, a line each */
    String getAlreadyAuthorizedList()
    {
        StringBuilder sb = new StringBuilder();
        for (RMActivation a : RMActivation.getActivations(this))
            sb.append(a.getVendorId()).append(": ").append(a.getUser()).append('\n');
        return sb.toString().trim();
    }

    /** Forgets what was typed into the login. */
    void resetStateVariables()
    {
        mUsername = null;
        mPassword = null;
        mSelectedMethod = null;
        mNewFragment = null;
    }

    /** Authorizes the device with the login; it is also kept as the cloud login. */
    @Override
    public void onLogin(String username, String password, AuthItem method)
    {
        onLoginCancelled(username, password, method);
        BluefireCloudTools.saveLogin(this, method.vendorId, username, password);
        mBIsExpectingCallback = true;
        setAuthProgressDialogVisibility(true);
        setFragmentProgressVisibility(true);
        RMUtils.activate(this, method.vendorId, username, password, new AuthResultHandler(this, new AuthSuccessRunnable(this, mOnAuthenticate),
                new AuthCancelRunnable2(this, mOnAuthenticate), new AuthFailRunnable(this, mOnAuthenticate), new LoginPair(username)));
    }

    /** Keeps what was typed for the next login. */
    @Override
    public void onLoginCancelled(String username, String password, AuthItem method)
    {
        mUsername = username;
        mPassword = password;
        mSelectedMethod = method;
    }
}
