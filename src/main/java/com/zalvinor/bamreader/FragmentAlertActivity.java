package com.zalvinor.bamreader;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Base of the screens that show alerts, dialogs and floating lists as fragments.
 */
public abstract class FragmentAlertActivity extends SherlockFragmentActivity
{
    static final String FLOATING_LIST_TAG = "floating_list";

    /** Gets the values of a value-entry prompt: onResult with them, onFailure when cancelled. */
    interface ResultCallback
    {
        void onResult(Object[] result);

        void onFailure();
    }

    boolean mIsFloatingListShowing;
    /** set while an authorization waits for its result */
    boolean mBIsExpectingCallback;
    ProgressDialog mAuthProgress;

    /** Signs in once for the app's services, asking for what it needs. */
    abstract void executeSingleSignin(Context context);

    /** Keeps the single sign-in; an empty password is no sign-in. */
    void storePasswordForSingleSignin(String username, String password)
    {
        getSharedPreferences("signin", 0).edit().putString("username", username).putString("password", password).apply();
    }

    /** @return whether the user has signed in */
    boolean isSignedIn()
    {
        String password = getSharedPreferences("signin", 0).getString("password", null);
        return password != null && password.length() > 0;
    }

    /** Shows or hides the progress of a step in the screen's dialogs: the action bar's spinner. */
    void setFragmentProgressVisibility(boolean visible)
    {
        setSupportProgressBarIndeterminateVisibility(visible);
    }

    /** Shows or hides the dialog that says the device is being authorized. */
    void setAuthProgressDialogVisibility(boolean visible)
    {
        if (visible && mAuthProgress == null)
            mAuthProgress = ProgressDialog.show(this, null, getString(R.string.auth_progress), true);
        else if (!visible && mAuthProgress != null)
        {
            mAuthProgress.dismiss();
            mAuthProgress = null;
        }
    }

    void showFragmentAlert(int title, int message)
    {
        showFragmentAlert(title, getString(message));
    }

    void showFragmentAlert(int title, String message)
    {
        showFragmentMessage(getString(title), message, null, true);
    }

    /** Shows a message; OK runs the listener, if any. */
    void showFragmentMessage(String title, String message, DialogInterface.OnClickListener ok, boolean cancelable)
    {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, ok)
                .setCancelable(cancelable).show();
    }

    void hideFloatingFragmentList()
    {
        Fragment list = getSupportFragmentManager().findFragmentByTag(FLOATING_LIST_TAG);
        if (list != null)
            getSupportFragmentManager().beginTransaction().remove(list).commit();
    }
}
