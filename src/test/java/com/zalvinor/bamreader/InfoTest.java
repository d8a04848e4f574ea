/*
 * Drives the info screen reached from the library's options menu. The tests cover its link
 * buttons, store authorization and deauthorization, cloud login and the debug page, the server
 * location spinner with its custom address prompt, the account picker and the social sign-out.
 * Before each test, AuthTest's cloud server is started and a cloud login is saved, so a test that
 * needs a logged-out start overwrites it first. info() goes library, then menu item, then the next
 * activity. click() taps a view, idles the looper and returns the intent it started, and answer()
 * presses a button on the newest dialog. Static state in RMUtils and BluefireCloudTools is changed
 * and checked across the steps of each test.
 */
package com.zalvinor.bamreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bluefirereader.cloud.CloudServer;
import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;
import com.zalvinor.bamreader.fragment.AuthenticationFragment;
import com.zalvinor.bamreader.helper.RMUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J12: the info screen, from the library's action bar, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest
{
    /**
     * The helper's server and application fields are reused here; its cloud is started and stopped
     * around every test.
     */
    AuthTest auth = new AuthTest();
    CloudServer server;

    @Before
    public void startCloud() throws Exception
    {
        auth.startCloud();
        server = auth.server;
        // The saved login means the info screen opens with the cloud already logged in.
        BluefireCloudTools.saveLogin(auth.app, null, "ada@example.com", "secret", null);
    }

    @After
    public void stopCloud()
    {
        auth.stopCloud();
    }

    static GeneralInfoActivity info() throws Exception
    {
        LibraryActivity library = (LibraryActivity) Books.start();
        LibraryTest.menu(library, LibraryActivity.MENU_INFO);
        return (GeneralInfoActivity) Books.next(library);
    }

    static String text(GeneralInfoActivity info, int id)
    {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity returns null when the click started nothing, and it removes the
     * intent so a later click sees only its own.
     */
    static Intent click(GeneralInfoActivity info, int id)
    {
        info.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(info).getNextStartedActivity();
    }

    static void answer(int button)
    {
        // A dialog must be showing; getLatestAlertDialog returns null otherwise.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void helpDropboxEulaAnalyticsAndImport() throws Exception
    {
        GeneralInfoActivity info = info();
        // The help and dropbox buttons are both expected to open the same URL resource.
        assertEquals(info.getString(R.string.fO), click(info, R.id.info_help).getDataString());
        assertEquals(info.getString(R.string.fO), click(info, R.id.info_dropbox).getDataString());
        click(info, R.id.info_eula);
        View eula = info.getWindow().getDecorView().findViewWithTag(FragmentAlertActivity.EULA_TAG);
        ((ViewGroup) eula).getChildAt(1).performClick();
        // After the EULA view's second child is clicked, no view with the EULA tag may remain in
        // the window.
        assertNull(info.getWindow().getDecorView().findViewWithTag(FragmentAlertActivity.EULA_TAG));
        click(info, R.id.info_analytics);
        assertNotNull(info.getWindow().getDecorView().findViewWithTag(FragmentAlertActivity.WEB_TAG));
        // Import goes back to the library with the import-from-SD extra set and finishes the info
        // screen.
        Intent library = click(info, R.id.info_import);
        assertTrue(library.getBooleanExtra("import_from_sd", false));
        assertTrue(info.isFinishing());

        // a Libri.de user gets its own help page
        auth.authorized("LibriDe", "ada");
        // A fresh info screen is built after the authorization, and its help URL gains a vendor
        // query parameter naming the account type.
        assertEquals(info.getString(R.string.fO) + "?vendor=LibriDe", click(info(), R.id.info_help).getDataString());
    }

    @Test
    public void authorizeSignsInToTheStoreAndDeauthorizeAsksFirst() throws Exception
    {
        BluefireCloudTools.saveLogin(auth.app, null, null, null, null);
        GeneralInfoActivity info = info();
        assertEquals(info.getString(R.string.info_not_authorized), text(info, R.id.info_auth_status));
        info.findViewById(R.id.info_authorize).performClick();
        // The login fragment is added asynchronously, so the test polls for its tag.
        Books.waitFor(() -> info.getSupportFragmentManager().findFragmentByTag(GeneralInfoActivity.LOGIN_TAG) != null);
        AuthenticationFragment login = (AuthenticationFragment) info.getSupportFragmentManager().findFragmentByTag(GeneralInfoActivity.LOGIN_TAG);
        AuthTest.type(login.getView(), R.id.signin_username, "ada@example.com");
        AuthTest.type(login.getView(), R.id.signin_password, "secret");
        login.getView().findViewById(R.id.signin_submit).performClick();
        // Submitting the form starts the store in single sign-in mode with the typed user name and
        // also logs in to the cloud.
        Books.waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent store = shadowOf(info).getNextStartedActivity();
        assertEquals(GetBooksActivity.ACTION_SINGLE_SIGNIN, store.getAction());
        assertEquals("ada@example.com", store.getStringExtra("BFR.key_username"));
        assertTrue(BluefireCloudTools.isLoggedIn());
        assertEquals(info.getString(R.string.info_authorized, "AdobeID: ada@example.com"), text(info, R.id.info_auth_status));

        // deauthorize: Cancel keeps the authorization, OK removes it and the cloud login
        info.findViewById(R.id.info_deauthorize).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        // After the sign-in there is one activation. Cancel leaves it at 1, while OK drops it to
        // 0, ends the cloud login and resets the status text.
        assertEquals(1, RMUtils.getActivationCount());
        info.findViewById(R.id.info_deauthorize).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, RMUtils.getActivationCount());
        assertFalse(BluefireCloudTools.isLoggedIn());
        assertEquals(info.getString(R.string.info_not_authorized), text(info, R.id.info_auth_status));
    }

    @Test
    public void deauthorizingAGibDeviceStartsTheAppAgainEmpty() throws Exception
    {
        auth.authorized("GIB", "ada");
        GeneralInfoActivity info = info();
        info.findViewById(R.id.info_deauthorize).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // Deauthorizing this account type restarts through the application context. It targets the
        // splash activity with FLAG_ACTIVITY_CLEAR_TASK set and clears the signed-in state.
        Intent restart = shadowOf(info.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(info.isSignedIn());
    }

    @Test
    public void cloudPanelLogsInRefreshesAndOpensTheDebugPage() throws Exception
    {
        GeneralInfoActivity info = info();
        click(info, R.id.info_cloud_debug);
        // Before the cloud is enabled on this screen, the debug button shows an error dialog
        // instead of opening a page.
        assertEquals("Cannot load test page", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        info.findViewById(R.id.info_enable_cloud).performClick();
        Books.waitFor(() -> BluefireCloudTools.isLoggedIn() && text(info, R.id.info_cloud_status).equals(info.getString(R.string.info_cloud_on)));
        // Once logged in, the debug URL is the server URL followed by "debug?token=" and the
        // current token.
        assertEquals(server.url() + "debug?token=" + BluefireCloudTools.getAuthToken().getToken(), click(info, R.id.info_cloud_debug).getDataString());
        // With the token cleared, a refresh shows the cloud as off.
        BluefireCloudTools.clearAuthToken();
        click(info, R.id.info_cloud_refresh);
        assertEquals(info.getString(R.string.info_cloud_off), text(info, R.id.info_cloud_status));
    }

    @Test
    public void customServerResyncsOnlyWhenItChangesAndAccountsSwitch() throws Exception
    {
        // The saved location is index 1 with the server's URL. Picking index 3 raises an address
        // prompt, and the upper-cased URL is stored without starting a login.
        BluefireCloudTools.setCloudServer(server.url(), 1);
        auth.authorized("AdobeID", "ada@example.com");
        auth.authorized("GIB", "gil");
        GeneralInfoActivity info = info();
        shadowOf(Looper.getMainLooper()).idle();
        info.mServerLocation.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        BookTest.enter(server.url().toUpperCase());
        // another index and another url, ignoring case: no new login
        assertEquals(server.url().toUpperCase(), BluefireCloudTools.getCloudServer(info));
        assertFalse(BluefireCloudTools.isLoggedIn());
        // The saved URL now differs from the server's, and selecting index 0 gives the cancel
        // check below a known spinner position.
        BluefireCloudTools.setCloudServer("https://old.example.com/", 1);
        info.mServerLocation.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // a cancelled prompt shows the saved location again
        info.mServerLocation.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, info.mServerLocation.getSelectedItemPosition());
        // the same index with another url: a new login
        BluefireCloudTools.setCloudServer("https://old.example.com/", 3);
        info.mServerLocation.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        BookTest.enter(server.url());
        // The login happens asynchronously; once it ends, the custom server name label is visible.
        Books.waitFor(BluefireCloudTools::isLoggedIn);
        assertEquals(View.VISIBLE, info.mTvCustomServerName.getVisibility());

        // the account list makes the one chosen active
        info.findViewById(R.id.info_accounts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a floating list whose first child is the ListView. Clicking position 1
        // must make the first authorized account active and remove the picker fragment.
        ListView accounts = (ListView) ((ViewGroup) info.getSupportFragmentManager().findFragmentByTag(FragmentAlertActivity.ACCOUNT_SELECT_TAG).getView()).getChildAt(0);
        accounts.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ada@example.com", RMUtils.getActive(info).getUser());
        assertNull(info.getSupportFragmentManager().findFragmentByTag(FragmentAlertActivity.ACCOUNT_SELECT_TAG));
    }

    @Test
    public void signingOutOfFacebookAsksToSignInAgain() throws Exception
    {
        GeneralInfoActivity info = info();
        // The button is visible while signed in. After the tap and AuthTest.signin, the app is
        // signed out and the button is gone.
        assertEquals(View.VISIBLE, info.findViewById(R.id.info_facebook).getVisibility());
        info.findViewById(R.id.info_facebook).performClick();
        AuthTest.signin(info);
        assertFalse(info.isSignedIn());
        assertEquals(View.GONE, info.findViewById(R.id.info_facebook).getVisibility());
    }
}
