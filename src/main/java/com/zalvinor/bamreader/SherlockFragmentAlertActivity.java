package com.zalvinor.bamreader;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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

    /** Gets the text of a single-text prompt. */
    interface SingleTextEntryCallback
    {
        void onTextEntered(Object[] results);
    }

    /** Shows a message with an OK button. */
    void showFragmentMessage(String title, String message)
    {
        showFragmentMessage(title, message, null, true);
    }

    /** Prompts for one text with a message and the buttons' labels; an empty entry is none. */
    void getSingleTextValue(String title, String message, String ok, String cancel, SingleTextEntryCallback callback)
    {
        prompt(title, message, ok, cancel, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI, new ValueEntryListener() {
            public void onValuesEntered(Object[] values)
            {
                if (values.length > 0)
                    callback.onTextEntered(values);
                else
                    onCancelled();
            }

            public void onCancelled()
            {
                onSingleTextCancelled();
            }
        });
    }

    /** Called when the single-text prompt is cancelled or left empty. */
    void onSingleTextCancelled()
    {
    }

    /**
     * Shows an overlay over the screen with a Close button, which runs the hide task. The overlay
     * holds the content, under the tag.
     */
    void showOverlay(View content, String tag, Runnable hide)
    {
        hideOverlay(tag);
        LinearLayout overlay = new LinearLayout(this);
        overlay.setTag(tag);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setBackgroundColor(Color.WHITE);
        overlay.setClickable(true);
        overlay.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button close = new Button(this);
        close.setText(R.string.close);
        close.setOnClickListener(v -> hide.run());
        overlay.addView(close);
        ((ViewGroup) findViewById(android.R.id.content)).addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Shows the html page over the screen. */
    public void showSimpleWebView(String html)
    {
        WebView web = new WebView(this);
        web.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        showOverlay(web, WEB_TAG, new HideSimpleWebViewRunnable2(this));
    }

    void startWebProgress() { setFragmentProgressVisibility(true); }

    void stopWebProgress() { setFragmentProgressVisibility(false); }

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
     * response onAuthSuccess() when logged in, onAuthFailed() when not, or onAuthStepMissing() when the device is not authorized.
     */
    void showCloudLoginFragment(AuthenticationResponse response, boolean skipAnalyticsRecord, boolean trackAnalytics)
    {
        AuthenticationResponse login = new AuthenticationResponse() {
            public void onAuthFailed() { new CloudEnableRemoveRunnable(SherlockFragmentAlertActivity.this, response).run(); }

            public void onAuthSuccess() { new CloudEnableLogRunnable(SherlockFragmentAlertActivity.this, response).run(); }

            public void onAuthCancelled() { onAuthFailed(); }

            public void onAuthStepMissing() { onAuthFailed(); }
        };
        EnableSyncFragment dialog = EnableSyncFragment.newInstance(() -> {
            if (RMUtils.getActivationCount() < 1)
                new CloudEnableRemoveSyncRunnable(this, response).run();
            else
                BluefireCloudTools.authenticate(this, skipAnalyticsRecord, login, trackAnalytics);
        }, login::onAuthFailed);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.c, R.anim.b)
                .add(android.R.id.content, dialog, "cloud_enable_dialog").commit();
    }

    /** Prompts for one text value of the input type (see InputType). */
    void showValueEntry(String title, int inputType, ValueEntryListener listener)
    {
        prompt(title, null, getString(android.R.string.ok), getString(android.R.string.cancel), inputType, listener);
    }

    /** Prompts for one text value of the input type, with a message and the buttons' labels. */
    void prompt(String title, String message, String ok, String cancel, int inputType, ValueEntryListener listener)
    {
        EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setInputType(inputType);
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setView(input)
                .setPositiveButton(ok, (d, w) -> {
                    String value = input.getText().toString();
                    listener.onValuesEntered(value.length() == 0 ? new Object[0] : new Object[] {value});
                })
                .setNegativeButton(cancel, (d, w) -> listener.onCancelled())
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
