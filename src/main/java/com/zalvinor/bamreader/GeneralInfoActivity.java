/*
 * Shows and changes the device's authorization, the cloud login and the cloud server location, and
 * opens help, EULA, analytics and import. onCreate fills the server spinner from
 * R.array.cloud_servers plus a custom entry, gives each button its click listener, then draws both
 * panels; loadAuthPanel and loadCloudPanel read the state from RMUtils and BluefireCloudTools and
 * only switch text and visibility, so they can run again after any change. onAuthorizationRequired
 * adds the login form over the screen, saves the login and starts activation through RMUtils. Back
 * closes the account list before anything else.
 */
package com.zalvinor.bamreader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.bluefirereader.rmservices.RMActivation;
import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;
import com.zalvinor.bamreader.data.LoginPair;
import com.zalvinor.bamreader.fragment.AccountSelectFragment;
import com.zalvinor.bamreader.fragment.AuthenticationFragment;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;
import com.zalvinor.bamreader.helper.RMUtils;
import com.zalvinor.bamreader.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The info screen: the device's authorization and the cloud login as they are now, with their
 * actions, the cloud server location, and help, EULA, analytics and import.
 */
public class GeneralInfoActivity extends SherlockFragmentAlertActivity
{
    /**
     * Tag of the login form: onAuthorizationRequired checks it to add no second form and looks the
     * form up by it when the form is submitted.
     */
    static final String LOGIN_TAG = "BFR.login_fragment";

    AuthenticationResponse mEnableCloudResponse;
    Runnable mOnCancel;
    Runnable mOnAuthenticated;
    Runnable mAuthOnMissing;
    TextView mTvCustomServerName;
    Spinner mServerLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
        mEnableCloudResponse = new GeneralInfoAuthResponse(this);
        // All three fields start as one shared instance; onAuthorizationRequired gives each its
        // own task.
        mOnCancel = mOnAuthenticated = mAuthOnMissing = new NoOpRunnable(this);
        mTvCustomServerName = (TextView) findViewById(R.id.info_custom_server);
        mServerLocation = (Spinner) findViewById(R.id.info_server);
        List<String> servers = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.cloud_servers)));
        servers.add(getString(R.string.info_custom_server));
        mServerLocation.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, servers));
        // A saved index of 3 or more selects position 3, the bound that loadCloudPanel treats as a
        // custom server; for example a saved 5 selects 3. The false argument asks for no
        // animation.
        mServerLocation.setSelection(Math.min(BluefireCloudTools.getCloudServerIndex(this), 3), false);
        // the location shown first is no choice: the listener comes after the first layout
        mServerLocation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout()
            {
                // The listener removes itself first, so only the first layout attaches the
                // selection listener; later layouts would otherwise attach a new one each time.
                DisplayUtils.removeGlobalLayoutListener(mServerLocation, this);
                mServerLocation.setOnItemSelectedListener(new ServerLocationSelectedListener(GeneralInfoActivity.this, true));
            }
        });
        findViewById(R.id.info_authorize).setOnClickListener(new AuthorizationRequiredClickListener(this));
        findViewById(R.id.info_deauthorize).setOnClickListener(new DeauthClickListener(this));
        findViewById(R.id.info_accounts).setOnClickListener(new AccountSelectClickListener(this));
        findViewById(R.id.info_facebook).setOnClickListener(new DeactivateFacebookClickListener(this));
        findViewById(R.id.info_enable_cloud).setOnClickListener(new EnableCloudClickListener(this));
        findViewById(R.id.info_cloud_refresh).setOnClickListener(new CloudRefreshClickListener(this));
        findViewById(R.id.info_cloud_debug).setOnClickListener(new CloudDebugClickListener(this));
        findViewById(R.id.info_help).setOnClickListener(new HelpClickListener(this));
        findViewById(R.id.info_dropbox).setOnClickListener(new DropboxClickListener(this));
        findViewById(R.id.info_eula).setOnClickListener(new EulaClickListener(this));
        findViewById(R.id.info_analytics).setOnClickListener(new AnalyticsClickListener(this));
        findViewById(R.id.info_import).setOnClickListener(new ImportFromSdClickListener(this));
        // The panels are drawn after the listeners are set, from the saved state.
        loadAuthPanel();
        loadCloudPanel();
    }

    /** Shows the device's authorization. */
    void loadAuthPanel()
    {
        // A null activation means the device is not authorized; otherwise the status reads the
        // vendor id and the user, as "vendor: user".
        RMActivation active = RMUtils.getActive(this);
        ((TextView) findViewById(R.id.info_auth_status)).setText(active == null ? getString(R.string.info_not_authorized)
                : getString(R.string.info_authorized, active.getVendorId() + ": " + active.getUser()));
        findViewById(R.id.info_authorize).setVisibility(active == null ? View.VISIBLE : View.GONE);
        findViewById(R.id.info_deauthorize).setVisibility(active == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.info_accounts).setVisibility(active == null ? View.GONE : View.VISIBLE);
        // The Facebook button follows isSignedIn, not the authorization, so it can show on a
        // device that is not authorized.
        findViewById(R.id.info_facebook).setVisibility(isSignedIn() ? View.VISIBLE : View.GONE);
    }

    /** Shows the cloud login and the cloud server location. */
    void loadCloudPanel()
    {
        boolean loggedIn = BluefireCloudTools.isLoggedIn();
        ((TextView) findViewById(R.id.info_cloud_status)).setText(loggedIn ? R.string.info_cloud_on : R.string.info_cloud_off);
        findViewById(R.id.info_enable_cloud).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        findViewById(R.id.info_cloud_refresh).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // An index of 3 or more counts as a custom server, the same bound the spinner's selection
        // uses.
        boolean custom = BluefireCloudTools.getCloudServerIndex(this) >= 3;
        mTvCustomServerName.setVisibility(custom ? View.VISIBLE : View.GONE);
        // The server's name is set even while the label is hidden, so it is current when the label
        // shows.
        mTvCustomServerName.setText(getString(R.string.info_custom_server_url, BluefireCloudTools.getCloudServer(this)));
    }

    /**
     * Hides the soft keyboard through the window token of the decor view, with no flags.
     */
    void hideKeyboard()
    {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Asks for a login to authorize the device, with the first login method. Authorized, it signs
     * in to the store; cancelled, the login closes; failed, it stays to try again.
     */
    void onAuthorizationRequired()
    {
        // A second tap while the form shows does nothing.
        if (getSupportFragmentManager().findFragmentByTag(LOGIN_TAG) != null)
            return;
        // The three tasks are set before the form is added, so they are in place before any
        // outcome arrives.
        mOnCancel = new RemoveLoginFragmentRunnable(this);
        mOnAuthenticated = new SingleSigninLaunchRunnable(this);
        mAuthOnMissing = new AuthorizationRequiredRunnable(this);
        AuthenticationResponse forwarder = new AuthResponseForwarder(this);
        // The submit action finds the form by LOGIN_TAG and reads the user name and password from
        // it when it runs.
        AuthenticationFragment login = AuthenticationFragment.newInstance(false, () -> {
            AuthenticationFragment form = (AuthenticationFragment) getSupportFragmentManager().findFragmentByTag(LOGIN_TAG);
            String vendor = getString(R.string.info_login_vendor);
            // The login is saved before activation starts, so it is kept whether activation
            // succeeds or fails.
            BluefireCloudTools.saveLogin(this, vendor, form.getUsername(), form.getPassword());
            // Set before the request starts, ahead of any callback it may bring.
            mBIsExpectingCallback = true;
            setAuthProgressDialogVisibility(true);
            // Each outcome handler gets the same forwarder; the LoginPair holds only the user
            // name.
            RMUtils.activate(this, vendor, form.getUsername(), form.getPassword(), new AuthResultHandler(this, new AuthSuccessRunnable(this, forwarder),
                    new AuthCancelRunnable2(this, forwarder), new AuthFailRunnable(this, forwarder), new LoginPair(form.getUsername())));
        }, forwarder::onAuthFailed);
        // The form is added over the whole content view under LOGIN_TAG, which is what the guard
        // above looks for.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.c, R.anim.b).add(android.R.id.content, login, LOGIN_TAG).commit();
    }

    /** The custom server prompt cancelled or left empty: the spinner shows the saved location again. */
    @Override
    void onSingleTextCancelled()
    {
        // Uses the same cap of 3 as onCreate, so a custom server's saved index selects the custom
        // entry.
        mServerLocation.setSelection(Math.min(BluefireCloudTools.getCloudServerIndex(this), 3));
    }

    /** Clears the Facebook sign-in; the panels reload, and the sign-in asks again. */
    void deactivateFacebookAccount()
    {
        // Clears every value of the "signin" preferences, not one key.
        getSharedPreferences("signin", Context.MODE_PRIVATE).edit().clear().apply();
        // The reload is handed to App.runDelayed with a delay of 0 instead of being run in this
        // call.
        App.runDelayed(new ReloadPanelsRunnable(this), 0);
    }

    /** Shows or hides the EULA. */
    void showEulaView(boolean show)
    {
        if (!show)
        {
            // Hiding goes through hideEulaView with no task to run after.
            hideEulaView(null);
            return;
        }
        TextView eula = new TextView(this);
        // The padding is in pixels, 24 on each side.
        eula.setPadding(24, 24, 24, 24);
        eula.setText(R.string.eula);
        // The scroll view lets a EULA longer than the screen scroll.
        android.widget.ScrollView scroll = new android.widget.ScrollView(this);
        scroll.addView(eula);
        // showOverlay calls hideOverlay with EULA_TAG first, so showing the EULA twice leaves one
        // overlay.
        showOverlay(scroll, EULA_TAG, new HideEulaRunnable2(this));
    }

    /** Shows or hides the list of the device's accounts; a choice goes to the listener. */
    void showAccountSelectView(boolean show, boolean hasCloudToken, AccountSelectFragment.OnAccountSelectedListener listener)
    {
        // Any list that shows is hidden first, so showing it again replaces it rather than
        // stacking a second one.
        hideAccountSelectView(null);
        if (show)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, AccountSelectFragment.newInstance(listener), ACCOUNT_SELECT_TAG).commit();
    }

    /** Back closes what shows over the screen first. */
    @Override
    public void onBackPressed()
    {
        Fragment select = getSupportFragmentManager().findFragmentByTag(ACCOUNT_SELECT_TAG);
        // With no account list showing, the parent's back handling runs, which closes a floating
        // list before leaving.
        if (select != null)
            new HideAccountSelectRunnable2(this).run();
        else
            super.onBackPressed();
    }
}
