package com.zalvinor.bamreader;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Base of the screens that show alerts, dialogs and floating lists as fragments.
 */
public abstract class FragmentAlertActivity extends SherlockFragmentActivity
{
    static final String FLOATING_LIST_TAG = "floating_list";
    static final String EULA_TAG = "eula";
    static final String WEB_TAG = "simple_web";
    static final String ACCOUNT_SELECT_TAG = "account_select";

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
        getSharedPreferences("signin", Context.MODE_PRIVATE).edit().putString("username", username).putString("password", password).apply();
    }

    /** @return whether the user has signed in */
    boolean isSignedIn()
    {
        String password = getSharedPreferences("signin", Context.MODE_PRIVATE).getString("password", null);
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
    void showFragmentMessage(String title, String message, View.OnClickListener ok, boolean cancelable)
    {
        showFragmentMessage(title, message, getString(android.R.string.ok), ok, null, null, cancelable);
    }

    /** Shows a message with a positive button and, if labelled, a negative one; each runs its listener, if any. */
    void showFragmentMessage(String title, String message, String positive, View.OnClickListener onPositive,
            String negative, View.OnClickListener onNegative, boolean cancelable)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positive, (d, w) -> {
                    if (onPositive != null)
                        onPositive.onClick(null);
                });
        if (negative != null)
            dialog.setNegativeButton(negative, (d, w) -> {
                if (onNegative != null)
                    onNegative.onClick(null);
            });
        dialog.show();
    }

    /** Removes the overlay that the base activity showed, if it shows. */
    void hideOverlay(String tag)
    {
        View overlay = getWindow().getDecorView().findViewWithTag(tag);
        if (overlay != null)
            ((ViewGroup) overlay.getParent()).removeView(overlay);
    }

    void hideEulaView(View v)
    {
        hideOverlay(EULA_TAG);
    }

    void hideSimpleWebView(View v)
    {
        hideOverlay(WEB_TAG);
    }

    void hideAccountSelectView(View v)
    {
        Fragment select = getSupportFragmentManager().findFragmentByTag(ACCOUNT_SELECT_TAG);
        if (select != null)
            getSupportFragmentManager().beginTransaction().remove(select).commit();
    }

    void hideFloatingFragmentList()
    {
        Fragment list = getSupportFragmentManager().findFragmentByTag(FLOATING_LIST_TAG);
        if (list != null)
            getSupportFragmentManager().beginTransaction().remove(list).commit();
    }
}
