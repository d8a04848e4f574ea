/*
 * Tests device authorization and sign-in against a local cloud server that is started before each
 * test and stopped after it. The helpers authorize the device through the activation call, wait
 * for the sign-in fragment by its tag, and type into fields. The tests follow the library's chain
 * from authorization to cloud login to single sign-in. They also cover the three outcomes of the
 * cloud-enable dialog, the code-only sign-in mode, and how the activation result handler maps
 * result codes to alerts.
 */
package com.zalvinor.bamreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.bluefirereader.cloud.CloudServer;
import com.bluefirereader.rmservices.RMActivation;
import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;
import com.zalvinor.bamreader.data.AccountAuthTools;
import com.zalvinor.bamreader.data.LoginPair;
import com.zalvinor.bamreader.fragment.AuthenticationFragment;
import com.zalvinor.bamreader.fragment.LoginDialogFragment;
import com.zalvinor.bamreader.helper.RMUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J13-J15: authorizing the device, the library's sign-in chain, single sign-in and the cloud-enable dialog. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest
{
    CloudServer server;
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startCloud() throws Exception
    {
        server = new CloudServer(0);
        server.addAdobeUser("ada@example.com", "secret");
        // The cloud tools are pointed at this test's server, and the auth token is reloaded, so
        // each test runs against its own server.
        BluefireCloudTools.setCloudServer(server.url(), 3);
        BluefireCloudTools.reloadAuthToken();
    }

    @After
    public void stopCloud()
    {
        // Stopped after each test, so the next test's server starts fresh.
        server.stop();
    }

    /** Authorizes the device as an earlier session did. */
    void authorized(String vendor, String user) throws Exception
    {
        // A one-element array lets the handler lambda set a flag that the wait condition reads.
        boolean[] done = new boolean[1];
        RMActivation.activate(app, vendor, user, "secret", new Handler(Looper.getMainLooper(), m -> done[0] = true));
        Books.waitFor(() -> done[0]);
    }

    static AuthenticationFragment signin(SherlockFragmentAlertActivity activity) throws Exception
    {
        // Polls until the fragment tagged single_signin_dialog exists, then returns it.
        Books.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("single_signin_dialog") != null);
        return (AuthenticationFragment) activity.getSupportFragmentManager().findFragmentByTag("single_signin_dialog");
    }

    static void type(View view, int id, String text)
    {
        ((EditText) view.findViewById(id)).setText(text);
    }

    @Test
    public void libraryAuthorizesTheDeviceThenLogsInToTheCloudThenSignsIn() throws Exception
    {
        // Starting with false must leave mDoCloudLoginNow set, so the library begins the login
        // chain.
        LibraryActivity library = (LibraryActivity) Books.start(false);
        assertTrue(library.mDoCloudLoginNow);
        // The first screen the library starts is the account screen.
        AccountAddSupportActivity accounts = (AccountAddSupportActivity) Books.next(library);
        // Waits until the login fragment exists and has created its dialog.
        Books.waitFor(() -> accounts.mNewFragment != null && accounts.mNewFragment.getDialog() != null);
        AlertDialog login = (AlertDialog) accounts.mNewFragment.getDialog();
        ((Spinner) login.findViewById(R.id.login_method)).setSelection(0);
        type(login.getWindow().getDecorView(), R.id.login_username, "ada@example.com");
        type(login.getWindow().getDecorView(), R.id.login_password, "secret");
        // The positive button submits the account login.
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Once the account screen finishes, there must be exactly one device activation and an
        // active cloud login.
        Books.waitFor(accounts::isFinishing);
        assertEquals(1, RMUtils.getActivationCount());
        assertTrue(BluefireCloudTools.isLoggedIn());

        // back in the library, the chain goes on to the single sign-in
        library.onResume();
        // onResume is called by hand to continue the chain, which then shows the single sign-in
        // fragment.
        AuthenticationFragment signin = signin(library);
        // The action bar stays hidden while the sign-in is shown; it must show again after a
        // successful sign-in.
        assertFalse(library.getSupportActionBar().isShowing());
        type(signin.getView(), R.id.signin_username, "ada");
        type(signin.getView(), R.id.signin_password, "");
        signin.getView().findViewById(R.id.signin_submit).performClick();
        // an empty password is no sign-in: it asks again
        Books.waitFor(() -> library.getSupportFragmentManager().findFragmentByTag("single_signin_dialog") != signin
                && library.getSupportFragmentManager().findFragmentByTag("single_signin_dialog") != null);
        // The prompt is replaced by a new fragment instance, so it is looked up again.
        AuthenticationFragment again = signin(library);
        type(again.getView(), R.id.signin_username, "ada");
        type(again.getView(), R.id.signin_password, "store-secret");
        again.getView().findViewById(R.id.signin_submit).performClick();
        // The sign-in fragment is gone once the sign-in succeeds.
        Books.waitFor(() -> library.getSupportFragmentManager().findFragmentByTag("single_signin_dialog") == null);
        assertTrue(library.isSignedIn());
        assertTrue(library.getSupportActionBar().isShowing());
        // The store password that was entered is kept in the cloud preferences.
        assertEquals("store-secret", app.getSharedPreferences("cloud", 0).getString("password", null));
    }

    @Test
    public void cloudEnableDialogLogsInOrIsSkippedOrAsksForAuthorization() throws Exception
    {
        LibraryActivity library = (LibraryActivity) Books.start(false);
        // The fallback wraps the library's auth response, so the dialog's outcome goes back to the
        // library.
        CloudLoginFallbackResponse fallback = new CloudLoginFallbackResponse((LibraryLoginResponse) library.mAuthResponse);
        // not authorized: Enable closes the dialog and opens the authorization
        shadowOf(library).getNextStartedActivity();
        // The pending started activities were read just before this call, so the activity read
        // below can only come from Enable.
        library.showCloudLoginFragment(fallback, false, true);
        Books.waitFor(() -> library.getSupportFragmentManager().findFragmentByTag("cloud_enable_dialog") != null);
        library.getSupportFragmentManager().findFragmentByTag("cloud_enable_dialog").getView().findViewById(R.id.sync_enable).performClick();
        Books.waitFor(() -> library.getSupportFragmentManager().findFragmentByTag("cloud_enable_dialog") == null);
        // Without a device authorization, Enable opens the account screen.
        assertEquals(AccountAddSupportActivity.class.getName(), shadowOf(library).getNextStartedActivity().getComponent().getClassName());

        // authorized: the chain asks to enable sync; Not now goes on to sign in, Enable logs in first
        authorized("AdobeID", "ada@example.com");
        // Saves the cloud login, so Enable has credentials to log in with.
        BluefireCloudTools.saveLogin(app, null, "ada@example.com", "secret", null);
        // The first pass clicks Not now and the second clicks Enable.
        for (int skip : new int[] {R.id.sync_skip, R.id.sync_enable})
        {
            // Calling onAuthSuccess starts the chain again, so the cloud-enable dialog reappears
            // on each pass.
            library.mAuthResponse.onAuthSuccess();
            Books.waitFor(() -> library.getSupportFragmentManager().findFragmentByTag("cloud_enable_dialog") != null);
            library.getSupportFragmentManager().findFragmentByTag("cloud_enable_dialog").getView().findViewById(skip).performClick();
            AuthenticationFragment signin = signin(library);
            // Only Enable must have logged in to the cloud before the sign-in shows.
            assertEquals(skip == R.id.sync_enable, BluefireCloudTools.isLoggedIn());
            // Cancelling the sign-in leaves the library signed out.
            signin.getView().findViewById(R.id.signin_cancel).performClick();
            Books.waitFor(() -> library.getSupportFragmentManager().findFragmentByTag("single_signin_dialog") == null);
            assertFalse(library.isSignedIn());
        }
    }

    @Test
    public void codeLoginModeAsksOnlyForTheCode() throws Exception
    {
        // a library card authorizes the device, as the authorization screen does
        server.addVendorUser("card 42", "secret");
        // Logs in on the account screen with the fourth loaded auth item and the code account
        // added just above.
        Robolectric.buildActivity(AccountAddSupportActivity.class).setup().get().onLogin("card 42", "secret", AccountAuthTools.loadAuthItems(app).get(3));
        Books.waitFor(BluefireCloudTools::isLoggedIn);
        LibraryActivity library = (LibraryActivity) Books.start(false);
        AuthenticationFragment signin = signin(library);
        // In this mode the username field is hidden and only the code is asked for.
        assertEquals(View.GONE, signin.getView().findViewById(R.id.signin_username).getVisibility());
        type(signin.getView(), R.id.signin_password, "1234");
        signin.getView().findViewById(R.id.signin_submit).performClick();
        Books.waitFor(library::isSignedIn);
        // A code sign-in stores no username.
        assertNull(app.getSharedPreferences("signin", 0).getString("username", null));
        // a new cloud login, as an account switch makes, logs in with the device's Adobe data
        BluefireCloudTools.clearAuthToken();
        BluefireCloudTools.authenticate(app, false, library.mAuthResponse, false);
        Books.waitFor(BluefireCloudTools::isLoggedIn);
    }

    /** Sends the activation result to a new AuthResultHandler; @return the alert's message, or null for success */
    static String result(AccountAddSupportActivity accounts, int code, String error)
    {
        // Cleared so that the latest alert can only come from this call.
        ShadowAlertDialog.reset();
        boolean[] success = new boolean[1];
        // The flag is set before each call, because the later check shows a message arriving
        // without it changes nothing.
        accounts.mBIsExpectingCallback = true;
        new AuthResultHandler(accounts, () -> success[0] = true, null, null, new LoginPair("ada@example.com"))
                .handleMessage(Message.obtain(null, code, error));
        // Idling the main looper lets the alert or the success callback run.
        shadowOf(Looper.getMainLooper()).idle();
        // A finished callback means success and returns null; otherwise the latest alert's message
        // is returned.
        return success[0] ? null : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void eachActivationResultShowsItsAlertAndSuccessLogsInToTheCloudWhenSet() throws Exception
    {
        AccountAddSupportActivity accounts = Robolectric.buildActivity(AccountAddSupportActivity.class).setup().get();
        // Code 304 has its own message; codes 401, 407 and 500 all show the general failure
        // message.
        assertEquals(accounts.getString(R.string.auth_status_304_message), result(accounts, 304, ""));
        assertEquals(accounts.getString(R.string.auth_failed_message), result(accounts, 401, "E_ACT_NOT_AUTHORIZED"));
        assertEquals(accounts.getString(R.string.auth_failed_message), result(accounts, 407, ""));
        assertEquals(accounts.getString(R.string.auth_failed_message), result(accounts, 500, "E_ACT_SERVER"));
        // For 403, the text after the error word is added on a new line below the
        // too-many-activations message.
        assertEquals(accounts.getString(R.string.too_many_activations_message) + "\nada@example.com",
                result(accounts, 403, "E_ACT_TOO_MANY_ACTIVATIONS ada@example.com"));
        // a second message is not expected, and changes nothing
        ShadowAlertDialog.reset();
        // The flag was not set for this message, and no alert may appear.
        new AuthResultHandler(accounts, null, null, null, null).handleMessage(Message.obtain(null, 401, ""));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // authorized: with cloud auth on, the cloud login comes first, and a failed one still succeeds
        authorized("AdobeID", "ada@example.com");
        // A wrong cloud password is saved, so the cloud login is made to fail.
        BluefireCloudTools.saveLogin(app, null, "ada@example.com", "wrong", null);
        String[] order = new String[1];
        accounts.mBIsExpectingCallback = true;
        // The callback records whether the cloud login was active when success was reported.
        new AuthResultHandler(accounts, () -> order[0] = BluefireCloudTools.isLoggedIn() ? "cloud" : "no cloud", null, null, null)
                .handleMessage(Message.obtain(null, 200, ""));
        // Success is not reported during handleMessage, because the cloud login runs first.
        assertNull(order[0]);
        Books.waitFor(() -> order[0] != null);
        // The cloud login failed, yet success was still reported.
        assertEquals("no cloud", order[0]);
        // the other handler, once authorized, goes on to the cloud login and shows no failure
        ShadowAlertDialog.reset();
        accounts.mBIsExpectingCallback = true;
        // With code 200, this handler goes on to the cloud login, and the latest dialog is a
        // progress dialog rather than a failure alert.
        new AuthResultHandler2(accounts, null, null, null, null).handleMessage(Message.obtain(null, 200, ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }
}
