/*
 * Covers the app's web-facing screens. The link resolver routes URLs to the reader, the download
 * screen, the store or the library. The download flow is checked with activation, reading and a
 * missing file, and the store page with refresh, library and sign-in headers. In-book links open
 * an external page with a video lookup and an audio hand-off, and the entitlement and account
 * pages are checked with back navigation. link() sends ACTION_VIEW to the resolver and returns the
 * intent it started once finished. web() wraps a screen's WebView in its Robolectric shadow to
 * read loaded URLs, clients and call counts.
 */
package com.zalvinor.bamreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

/** J6-J11: book links, downloads, the store, a book's web links with video, and the account pages. */
@RunWith(RobolectricTestRunner.class)
public class WebTest
{
    /**
     * Only the tests that need the cloud start and stop it, through this helper.
     */
    AuthTest auth = new AuthTest();

    /** Opens the link as Android would: the app's link screen, then the screen it goes on to. */
    static Intent link(String url) throws Exception
    {
        // A null url gives a view intent with no data, which the resolver routes to the library.
        Activity resolver = Robolectric.buildActivity(LinkResolverActivity.class, new Intent(Intent.ACTION_VIEW, url == null ? null : Uri.parse(url))).setup().get();
        Books.waitFor(resolver::isFinishing);
        return shadowOf(resolver).getNextStartedActivity();
    }

    static ShadowWebView web(Activity activity, int id)
    {
        return shadowOf((WebView) activity.findViewById(id));
    }

    @Test
    public void linksOpenTheBookTheDownloadTheStoreOrTheLibrary() throws Exception
    {
        BookTest.read(Books.epub(new File(Environment.getExternalStorageDirectory(), "moby.epub"), "Moby Dick", null, "Call me Ishmael."));
        // The current book is cleared, so the check below shows that the resolver itself set it
        // from the link's file name.
        App.getLibrary().setCurrentBook(null);
        Intent reader = link("https://store.example.com/books/moby.epub");
        assertEquals(BookActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(reader.getBooleanExtra("bfr.key_do_reload", false));
        assertEquals("Moby Dick", App.getLibrary().getCurrentBook().getTitle());
        // A PDF link for a book not on the device goes to the download screen with the
        // open-immediately extra set; a plain page goes to the store.
        Intent download = link("https://store.example.com/books/emma.pdf");
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getBooleanExtra("BFR.open_book_immediately", false));
        assertEquals(GetBooksActivity.class.getName(), link("https://store.example.com/about.html").getComponent().getClassName());
        assertEquals(LibraryActivity.class.getName(), link(null).getComponent().getClassName());
    }

    @Test
    public void downloadAsksToActivateThenDownloadsAndReadsOrFails() throws Exception
    {
        auth.startCloud();
        // The PDF is written under target/ and its bytes are served by the server under
        // files/emma.pdf.
        auth.server.addFile("emma.pdf", Files.readAllBytes(Books.pdf(new File("target/emma.pdf"), "Emma", "Jane Austen", "Emma Woodhouse.").toPath()));
        Books.start();
        // The download screen is built from the intent the resolver produced for the server's file
        // URL.
        DownloadActivity download = (DownloadActivity) Robolectric.buildActivity(DownloadActivity.class, link(auth.server.url() + "files/emma.pdf")).setup().get();
        Books.waitFor(() -> download.findViewById(R.id.download_activate).getVisibility() == View.VISIBLE);
        download.findViewById(R.id.download_activate).performClick();
        // Without an authorized account the activate button shows, and tapping it starts adding an
        // account.
        assertEquals(AccountAddSupportActivity.class.getName(), shadowOf(download).getNextStartedActivity().getComponent().getClassName());
        auth.authorized("AdobeID", "ada@example.com");
        // onResume is called by hand after authorizing, so the screen checks again, downloads the
        // book and offers to read it.
        download.onResume();
        Books.waitFor(() -> download.findViewById(R.id.download_read).getVisibility() == View.VISIBLE);
        assertEquals(1, App.getLibrary().getBooks().size());
        download.findViewById(R.id.download_read).performClick();
        assertEquals(BookActivity.class.getName(), shadowOf(download).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Emma", App.getLibrary().getCurrentBook().getTitle());

        // a book that is not on the server: Done goes on to the next screen
        DownloadActivity missing = (DownloadActivity) Robolectric.buildActivity(DownloadActivity.class, link(auth.server.url() + "files/none.epub")).setup().get();
        // The test polls until processing has stopped and the status text reports the failure.
        Books.waitFor(() -> !missing.mIsProcessing && ((TextView) missing.findViewById(R.id.download_status)).getText().toString().contains("could not"));
        missing.findViewById(R.id.download_done).performClick();
        assertEquals(LibraryActivity.class.getName(), shadowOf(missing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(missing.isFinishing());
        auth.stopCloud();
    }

    @Test
    public void storeRefreshesOpensTheLibraryAndSignsIn() throws Exception
    {
        GetBooksActivity store = Robolectric.buildActivity(GetBooksActivity.class).setup().get();
        ShadowWebView page = web(store, R.id.web_view);
        // The store loads its URL resource with GetBooksWebChromeClient. The left button reloads
        // exactly once and the right one opens the library.
        assertEquals(store.getString(R.string.store_url), page.getLastLoadedUrl());
        assertTrue(page.getWebChromeClient() instanceof GetBooksWebChromeClient);
        store.findViewById(R.id.web_left).performClick();
        assertEquals(1, page.getReloadInvocations());
        store.findViewById(R.id.web_right).performClick();
        assertEquals(LibraryActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        // In single sign-in mode the page loads the store URL plus "login", with an Authorization
        // header built from the user and password extras.
        GetBooksActivity signin = Robolectric.buildActivity(GetBooksActivity.class, new Intent(GetBooksActivity.ACTION_SINGLE_SIGNIN)
                .putExtra("BFR.key_username", "ada").putExtra("BFR.key_password", "secret")).setup().get();
        assertEquals(store.getString(R.string.store_url) + "login", web(signin, R.id.web_view).getLastLoadedUrl());
        assertEquals("Basic YWRhOnNlY3JldA==", web(signin, R.id.web_view).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void bookLinkOpensItsPageWhereVideoAndAudioPlay() throws Exception
    {
        auth.startCloud();
        auth.server.addVideo("https://www.youtube.com/watch?v=whale", auth.server.url() + "files/whale.mp4");
        BookActivity reader = BookTest.read(Books.epub(new File(Environment.getExternalStorageDirectory(), "moby.epub"), "Moby Dick", null,
                "See <a href=\"https://example.org/whales\">the whales page</a> for more."));
        // The reader shows the link text followed by its URL in parentheses.
        assertTrue(reader.mText.getText().toString().contains("the whales page (https://example.org/whales) for more."));
        Spannable text = (Spannable) reader.mText.getText();
        // Clicking the first clickable span starts a view intent carrying the link's URL.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(reader.mText);
        Intent page = shadowOf(reader).getNextStartedActivity();
        assertEquals("https://example.org/whales", page.getDataString());
        ExternalLinkActivity link = Robolectric.buildActivity(ExternalLinkActivity.class, page).setup().get();
        ShadowWebView web = web(link, R.id.link_web);
        assertEquals("https://example.org/whales", web.getLastLoadedUrl());

        // a video page's video is looked up and plays; the spinner hides once it is ready
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(link.mWebView, "https://www.youtube.com/watch?v=whale"));
        Books.waitFor(() -> link.mVideoBackground.getVisibility() == View.VISIBLE);
        assertEquals(auth.server.url() + "files/whale.mp4", shadowOf(link.mVideoFragment.getVideoView()).getVideoURIString());
        // Firing the prepared listener hides the progress spinner.
        shadowOf(link.mVideoFragment.getVideoView()).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, link.mProgress.getVisibility());
        // an unknown one can't be played
        web.getWebViewClient().shouldOverrideUrlLoading(link.mWebView, "https://www.youtube.com/watch?v=none");
        Books.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(View.GONE, link.mVideoBackground.getVisibility());

        // audio goes to another app; anything else leaves the page as it is
        web.getDownloadListener().onDownloadStart("https://example.org/song.mp3", null, null, "audio/mpeg", 1);
        // An audio MIME type starts an intent with that type, while a zip starts nothing.
        assertEquals("audio/mpeg", shadowOf(link).getNextStartedActivity().getType());
        web.getDownloadListener().onDownloadStart("https://example.org/a.zip", null, null, "application/zip", 1);
        assertEquals(null, shadowOf(link).getNextStartedActivity());
        link.findViewById(R.id.link_close).performClick();
        assertTrue(link.isFinishing());
        auth.stopCloud();
    }

    @Test
    public void entitlementAndAdobePagesAndBackWithAndWithoutHistory() throws Exception
    {
        LibraryActivity library = (LibraryActivity) Books.start();
        LibraryTest.menu(library, LibraryActivity.MENU_ENTITLEMENTS);
        Activity entitlements = Books.next(library);
        // The entitlement page loads its URL resource with EntitlementChromeClient.
        assertEquals(entitlements.getString(R.string.entitlement_url), web(entitlements, R.id.web_view).getLastLoadedUrl());
        assertTrue(web(entitlements, R.id.web_view).getWebChromeClient() instanceof EntitlementChromeClient);

        LibraryTest.menu(library, LibraryActivity.MENU_ADOBE);
        AdobeAccountActivity adobe = (AdobeAccountActivity) Books.next(library);
        ShadowWebView page = web(adobe, R.id.web_view);
        assertEquals(adobe.getString(R.string.adobe_account_url), page.getLastLoadedUrl());
        // With history, the left button goes back in the WebView and keeps the screen open. With
        // none, it finishes the screen.
        page.setCanGoBack(true);
        adobe.findViewById(R.id.web_left).performClick();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(adobe.isFinishing());
        page.setCanGoBack(false);
        adobe.findViewById(R.id.web_left).performClick();
        assertTrue(adobe.isFinishing());
    }
}
