package com.zalvinor.bamreader;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;
import com.zalvinor.bamreader.data.AuthorizerTokenVendorId;
import com.zalvinor.bamreader.fragment.AuthenticationFragment;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;
import com.zalvinor.bamreader.fragment.EnableSyncFragment;
import com.zalvinor.bamreader.fragment.ValueSelectFragment;
import com.zalvinor.bamreader.helper.RMUtils;

/**
 * The alert activity that the app's screens extend.
 */
public class SherlockFragmentAlertActivity extends FragmentAlertActivity
{
    /** Gets the values of a value-entry prompt: none when the entry is empty. */
    interface ValueEntryListener
    {
        void onValuesEntered(Object[] theObjects);

        void onCancelled();
    }

    /** Shows a message with an OK button. */
    void showFragmentMessage(String title, String message)
    {
        showFragmentMessage(title, message, null, true);
    }

    void setActionBarVisibility(boolean visible)
    {
        if (visible)
            getSupportActionBar().show();
        else
            getSupportActionBar().hide();
    }

    /**
     * Signs in once: the sign-in dialog asks for a user name and password, or a code in the CODE
     * login mode, until the user has signed in or cancels. The action bar hides meanwhile.
     */
    @Override
    void executeSingleSignin(Context context)
    {
        if (isSignedIn())
            return;
        setActionBarVisibility(false);
        SingleSigninAuthResponse2 response = new SingleSigninAuthResponse2(this);
        AuthenticationFragment dialog = AuthenticationFragment.newInstance(AuthorizerTokenVendorId.getLoginMode(this) == AuthorizerTokenVendorId.LoginMode.CODE,
                new SingleSigninRemoveRunnable(this, response), new EnableAuthRemoveRunnable(this, response, false));
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.c, R.anim.b)
                .add(android.R.id.content, dialog, "single_signin_dialog").commit();
    }

    /** Hides the sign-in dialog, if it shows, then runs the task. */
    void hideSingleSigninView(Runnable after)
    {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("single_signin_dialog");
        if (dialog != null)
            getSupportFragmentManager().beginTransaction().remove(dialog).commit();
        App.runDelayed(after, 0);
    }

    /**
     * Asks to enable cloud sync; enabling logs in to the cloud. The dialog closes telling the
     * response b() when logged in, a() when not, or d() when the device is not authorized.
     */
    void showCloudLoginFragment(AuthenticationResponse response, boolean skipAnalyticsRecord, boolean trackAnalytics)
    {
        AuthenticationResponse login = new AuthenticationResponse() {
            public void a() { new CloudEnableRemoveRunnable(SherlockFragmentAlertActivity.this, response).run(); }

            public void b() { new CloudEnableLogRunnable(SherlockFragmentAlertActivity.this, response).run(); }

            public void c() { a(); }

            public void d() { a(); }
        };
        EnableSyncFragment dialog = EnableSyncFragment.newInstance(() -> {
            if (RMUtils.getAuthStepCount() < 1)
                new CloudEnableRemoveSyncRunnable(this, response).run();
            else
                BluefireCloudTools.authenticate(this, skipAnalyticsRecord, login, trackAnalytics);
        }, login::a);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.c, R.anim.b)
                .add(android.R.id.content, dialog, "cloud_enable_dialog").commit();
    }

    /** Prompts for one text value of the input type (see InputType). */
    void showValueEntry(String title, int inputType, ValueEntryListener listener)
    {
        EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setInputType(inputType);
        new AlertDialog.Builder(this).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String value = input.getText().toString();
                    listener.onValuesEntered(value.length() == 0 ? new Object[0] : new Object[] {value});
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onCancelled())
                .setOnCancelListener(d -> listener.onCancelled())
                .show();
    }

    /** Floats a list of values over the screen; the choice goes to listener after the list hides. */
    void showFloatingFragmentList(String[] values, ValueSelectFragment.OnValueSelectedListener listener)
    {
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ValueSelectFragment.newInstance(values, new ValueSelectForwardListener(this, listener)), FLOATING_LIST_TAG)
                .commit();
        getSupportFragmentManager().executePendingTransactions();
        mIsFloatingListShowing = true;
    }

    @Override
    public void onBackPressed()
    {
        if (mIsFloatingListShowing)
            new FloatingListHideRunnable(this).run();
        else
            super.onBackPressed();
    }
}
