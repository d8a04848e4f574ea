/*
 * Runs Robolectric tests of the app's cloud client against a CloudServer that each test starts
 * afresh. startServer registers a vendor user and an Adobe user, points BluefireCloudTools at the
 * server's URL and saves the vendor login, and stopServer destroys the service before stopping the
 * server. login calls BluefireCloudTools.authenticate and blocks until a callback reports the
 * outcome. runService passes every service intent the app started to a single
 * BluefireCloudService, so a test must call it before any queued sync or event upload can run.
 */
package com.zalvinor.bamreader.bluefirecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.text.Layout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bluefirereader.cloud.CloudServer;
import com.zalvinor.bamreader.BookActivity;
import com.zalvinor.bamreader.BookTest;
import com.zalvinor.bamreader.BookmarkTest;
import com.zalvinor.bamreader.Books;
import com.zalvinor.bamreader.R;
import com.zalvinor.bamreader.analytics.AnalyticFactory;
import com.zalvinor.bamreader.analytics.AnalyticUtils;
import com.zalvinor.bamreader.booksync.AuthToken;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

/** J16-J18: cloud login and token refresh, reading-position sync and analytics events, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudTest
{
    /**
     * Vendor account used by most tests; it is also the key under which the server keeps positions
     * and event files.
     */
    static final String USER = "reader@example.com";

    public CloudServer server;
    Application app;
    /**
     * Stays null until runService first finds a started intent.
     */
    BluefireCloudService service;

    /** Starts the cloud stand-in on a loopback port; the app's server location setting points at it. */
    @Before
    public void startServer() throws Exception
    {
        app = RuntimeEnvironment.getApplication();
        // The server is built with port 0, and the client is pointed at server.url() rather than
        // at a fixed address.
        server = new CloudServer(0);
        server.addVendorUser(USER, "secret");
        server.addAdobeUser("adobe@example.com", "adobe-secret");
        BluefireCloudTools.setCloudServer(server.url(), 3);
        BluefireCloudTools.reloadAuthToken();
        // Argument order is vendor user, Adobe user, password, then a fourth value; the first test
        // varies them to try each form of login.
        BluefireCloudTools.saveLogin(app, USER, null, "secret", null);
        // These queues are static fields, so they are emptied to keep one test's entries out of
        // the next.
        BookSyncQueue.pulls.clear();
        BookSyncQueue.pushes.clear();
        EventFilePushQueue.files.clear();
    }

    @After
    public void stopServer()
    {
        // The service exists only if runService ran at least once.
        if (service != null)
            service.onDestroy();
        server.stop();
    }

    /** Logs in with the saved login, as the info screen and sign-in flows do. @return the outcome: "a" failed, "b" succeeded */
    public String login(boolean track) throws Exception
    {
        // A one-slot array lets the anonymous callback store its result; the method returns the
        // literal "failed", "success", "cancelled" or "step missing".
        String[] outcome = new String[1];
        BluefireCloudTools.authenticate(app, false, new AuthenticationResponse() {
            public void onAuthFailed() { outcome[0] = "failed"; }

            public void onAuthSuccess() { outcome[0] = "success"; }

            public void onAuthCancelled() { outcome[0] = "cancelled"; }

            public void onAuthStepMissing() { outcome[0] = "step missing"; }
        }, track);
        Books.waitFor(() -> outcome[0] != null);
        return outcome[0];
    }

    /** Hands the services that the app started to the cloud service, as Android would. */
    public void runService()
    {
        Intent intent;
        // The loop drains the intents that the shadow application recorded, in order, until none
        // is left, so intents started while earlier ones are handled are also picked up.
        while ((intent = shadowOf(app).getNextStartedService()) != null)
        {
            // The service is created on the first intent, and every later intent goes to that same
            // instance, so its state, such as writingEvents, carries over.
            if (service == null)
                service = Robolectric.buildService(BluefireCloudService.class).create().get();
            service.onStartCommand(intent, 0, 0);
        }
    }

    @Test
    public void eachSavedLoginLogsInAndTheDebugPageShowsTheUser() throws Exception
    {
        // A wrong vendor password must fail and leave the client logged out.
        BluefireCloudTools.saveLogin(app, USER, null, "wrong", null);
        assertEquals("failed", login(false));
        assertFalse(BluefireCloudTools.isLoggedIn());

        // Three saved forms must each log in: the Adobe user with a password, only the fourth
        // value, and the vendor user again, which the rest of the test uses.
        BluefireCloudTools.saveLogin(app, null, "adobe@example.com", "adobe-secret", null);
        assertEquals("success", login(false));
        BluefireCloudTools.saveLogin(app, null, null, null, "adobe@example.com");
        assertEquals("success", login(false));
        BluefireCloudTools.saveLogin(app, USER, null, "secret", null);
        assertEquals("success", login(false));
        assertTrue(BluefireCloudTools.isLoggedIn());

        String token = BluefireCloudTools.getAuthToken().getToken();
        // The debug page address is the R.string.cf format filled in with the configured server,
        // with the current token appended; the page body must name the user.
        try (Scanner page = new Scanner(new URL(app.getString(R.string.cf, BluefireCloudTools.getCloudServer(app)) + token).openStream()))
        {
            // With the "\\A" delimiter, Scanner returns the whole stream as a single token.
            assertTrue(page.useDelimiter("\\A").next().contains(USER));
        }
    }

    @Test
    public void expiredTokenIsRefreshedAndABrokenRefreshTokenLogsInAgain() throws Exception
    {
        // A short server-side token lifetime makes the token from login stale before
        // verifyLoginBeforeRunning checks it.
        server.tokenLifetime = 2;
        login(false);
        AuthToken first = BluefireCloudTools.getAuthToken();
        boolean[] ran = new boolean[1];
        BluefireCloudTools.verifyLoginBeforeRunning(() -> ran[0] = true, null, 0, true, app);
        Books.waitFor(() -> ran[0]);
        AuthToken refreshed = BluefireCloudTools.getAuthToken();
        // A refresh must change the access token and keep the refresh token.
        assertNotEquals(first.getToken(), refreshed.getToken());
        assertEquals(first.getRefreshToken(), refreshed.getRefreshToken());

        // the server has lost the refresh token: a new login gives a new one
        server.refreshTokens.clear();
        // The flag is reset so the wait below sees the second run.
        ran[0] = false;
        BluefireCloudTools.verifyLoginBeforeRunning(() -> ran[0] = true, null, 0, true, app);
        Books.waitFor(() -> ran[0]);
        // Only a new login can give a different refresh token, so this shows the client fell back
        // to logging in.
        assertNotEquals(first.getRefreshToken(), BluefireCloudTools.getAuthToken().getRefreshToken());
    }

    @Test
    public void ascmUrlIsCheckedAgainstItsExpectedText() throws Exception
    {
        File page = new File(app.getFilesDir(), "ascm.txt");
        // The test expects the same page text to pass for "AB12CD" and fail for "ab12", so the
        // check must cover the whole text, with case, the hyphen and line breaks not counted.
        Files.write(page.toPath(), "ab-12\ncd\n".getBytes());
        Boolean[] result = new Boolean[2];
        String[] expected = {"AB12CD", "ab12"};
        for (int i = 0; i < 2; i++)
        {
            // A copy of i that the anonymous callback can capture.
            int n = i;
            // Both checks are started before any wait and may finish in either order; each writes
            // only its own slot.
            BluefireCloudTools.checkAscmUrl(page.toURI().toString(), expected[i], new BluefireCloudTools.AscmCheckCallback() {
                public void onSuccess() { result[n] = true; }

                public void onFailure() { result[n] = false; }
            });
        }
        Books.waitFor(() -> result[0] != null && result[1] != null);
        assertTrue(result[0]);
        assertFalse(result[1]);
    }

    @Test
    public void fullEventFilesAreSentAndAMalformedOneIsQuarantined() throws Exception
    {
        // Unlike the other tests, this one logs in with the track flag set.
        login(true);
        File events = new File(app.getFilesDir(), "events");
        events.mkdirs();
        // A file holding one line that is not an event is placed in the events directory before
        // any event is recorded.
        Files.write(new File(events, "events-1.log").toPath(), "not an event\n".getBytes());
        // a token that the server has lost is cleared, and a new login sends the file
        server.tokens.clear();
        runService();
        // Four login events are recorded. The service runs after each one, and the wait lets it
        // finish writing before the next event.
        for (int i = 0; i < 4; i++)
        {
            AnalyticUtils.recordEvent(AnalyticFactory.createLoginEvent(System.currentTimeMillis()), app);
            runService();
            Books.waitFor(() -> !service.writingEvents);
        }
        Books.waitFor(() -> server.eventFiles.containsKey(USER) && !new File(events, "events-1.log").exists());
        // The first file the server received for USER holds five lines, one more than the loop
        // recorded, and it must contain a login event.
        assertEquals(5, server.eventFiles.get(USER).get(0).split("\n").length);
        assertTrue(server.eventFiles.get(USER).get(0).contains("\"name\":\"login\""));
        // The malformed file is kept under the same name in quarantine rather than sent.
        assertTrue(new File(events, "quarantine/events-1.log").exists());
        // In the end no events-* file is left; the quarantine subdirectory does not match the
        // filter.
        Books.waitFor(() -> events.list((d, name) -> name.startsWith("events-")).length == 0);
    }

    @Test
    public void readerTakesANewerServerPositionAndPushesItsOwnWhenItCloses() throws Exception
    {
        // not logged in, the reader syncs nothing
        BookTest.read(Books.epub(new File(Environment.getExternalStorageDirectory(), "moby.epub"), "Moby Dick", null, BookmarkTest.LONG));
        // Without a login, opening the book must start no service.
        assertNull(shadowOf(app).peekNextStartedService());

        // another device has read on to offset 5000
        login(false);
        // The server writes pushed positions into this same map, which the final wait reads.
        Map<String, JSONObject> books = new ConcurrentHashMap<>();
        // The server position is offset 5000, stamped 60000 ms ago.
        books.put("moby.epub", new JSONObject().put("location", 5000).put("last_modified", System.currentTimeMillis() - 60000));
        server.positions.put(USER, books);
        ActivityController<BookActivity> reader = Robolectric.buildActivity(BookActivity.class).setup();
        ScrollView scroll = (ScrollView) reader.get().findViewById(R.id.book_scroll);
        TextView text = (TextView) reader.get().findViewById(R.id.book_text);
        // Each poll runs the started services so the pull is carried out, until the view has
        // scrolled.
        Books.waitFor(() -> {
            runService();
            return scroll.getScrollY() > 0;
        });
        Layout layout = text.getLayout();
        // The line at the top of the view must be the one holding offset 5000; the scroll is
        // measured from the text's top padding.
        assertEquals(layout.getLineForOffset(5000), layout.getLineForVertical(scroll.getScrollY() - text.getTotalPaddingTop()));

        // the user reads back; closing the book pushes that place, newer than the server's
        scroll.scrollTo(0, 500);
        // place is the character offset where the line at 500 px begins, which is what the push
        // must send.
        int place = layout.getLineStart(layout.getLineForVertical(500 - text.getTotalPaddingTop()));
        // meanwhile the token has expired: the push refreshes it first
        server.tokens.clear();
        // The token file is backdated by 7200000 ms (two hours) and reloaded, and the server's
        // tokens are cleared too, so the push has to get a new token before it can succeed.
        BluefireCloudTools.tokenFile().setLastModified(System.currentTimeMillis() - 7200000);
        BluefireCloudTools.reloadAuthToken();
        // Pausing the reader triggers the push; the wait ends when the server holds the new place.
        reader.pause();
        Books.waitFor(() -> {
            runService();
            return books.get("moby.epub").optInt("location") == place;
        });
    }
}
