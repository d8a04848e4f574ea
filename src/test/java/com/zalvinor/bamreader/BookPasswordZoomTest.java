/*
 * Tests the reader with native graphics: an encrypted PDF's password prompt, and the page zoom.
 * The first test builds a PDF with PDFBox, encrypts it with a user password, and opens it from the
 * shelf. It then drives the prompt through a cancel, a wrong guess and the right password, and
 * searches the unlocked text. The second test opens the zoom fragment, checks the bitmap size and
 * the scroll limits, and closes the fragment with a tap.
 */
package com.zalvinor.bamreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

/** J3: a protected PDF asks for its password until it opens; the page zoom shows the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookPasswordZoomTest
{
    /**
     * The title of the dialog shown last tells which prompt is open.
     */
    static String promptTitle()
    {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void protectedPdfAsksAgainUntilThePasswordIsRight() throws Exception
    {
        File plain = Books.pdf(new File("target/plain.pdf"), "Emma", "Jane Austen", "Emma Woodhouse, handsome.");
        try (PDDocument doc = Loader.loadPDF(plain))
        {
            // The owner and user passwords differ, and the reader is given the user password.
            doc.protect(new StandardProtectionPolicy("owner", "secret", new AccessPermission()));
            // Saved to external storage, where BookTest.read imports it from.
            doc.save(new File(Environment.getExternalStorageDirectory(), "emma.pdf"));
        }
        BookActivity reader = BookTest.read(new File(Environment.getExternalStorageDirectory(), "emma.pdf"));
        assertEquals("Password", promptTitle());
        assertEquals(View.VISIBLE, reader.mPasswordButton.getVisibility());
        // cancelled, no book is open: the control panel's book buttons do nothing
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The tap opens the control panel, so the book buttons below can be clicked.
        reader.mText.performClick();
        for (int button : new int[] {R.id.book_settings, R.id.book_bookmark, R.id.book_bookmarks})
            reader.findViewById(button).performClick();
        // With no book open, none of the three buttons started an activity.
        assertNull(shadowOf(reader).getNextStartedActivity());
        // The password button opens the prompt again.
        reader.mPasswordButton.performClick();
        BookTest.enter("guess");
        // After a wrong guess the prompt comes back with a different title.
        assertEquals("Wrong password", promptTitle());
        BookTest.enter("secret");
        assertTrue(reader.mText.getText().toString().contains("Emma Woodhouse, handsome."));
        assertEquals(View.GONE, reader.mPasswordButton.getVisibility());
        // J5: the search reads the unlocked book
        ListView results = (ListView) SearchTest.search(reader, "handsome").findViewById(R.id.search_results);
        // The search of the unlocked text must find exactly one match.
        Books.waitFor(() -> results.getCount() == 1);
    }

    @Test
    public void zoomShowsThePageAndATapClosesIt() throws Exception
    {
        BookActivity reader = BookmarkTest.reader();
        reader.mText.performClick();
        reader.findViewById(R.id.book_zoom).performClick();
        // Idling 300 ms lets the zoom fragment be added and laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The fragment's root holds a vertical scroll view, which holds a horizontal one, which
        // holds the image, so the page can scroll both ways.
        ScrollView down = (ScrollView) ((ViewGroup) reader.getSupportFragmentManager().findFragmentByTag("image_zoom_fragment").getView()).getChildAt(0);
        HorizontalScrollView across = (HorizontalScrollView) down.getChildAt(0);
        ImageView zoom = (ImageView) across.getChildAt(0);
        Bitmap page = ((BitmapDrawable) zoom.getDrawable()).getBitmap();
        // The zoomed bitmap is twice the width of the main view.
        assertEquals(2 * reader.mMainView.getWidth(), page.getWidth());
        // the page starts at its top left, and its right half can be reached
        assertEquals(0, across.getScrollX() + down.getScrollY());
        across.scrollTo(page.getWidth(), 0);
        // Scrolling past the end is clamped: the farthest offset is the bitmap width minus the
        // visible width.
        assertEquals(page.getWidth() - across.getWidth(), across.getScrollX());
        LibraryTest.screenshot(reader, "zoom");

        zoom.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The tap on the image removes the zoom fragment.
        assertNull(reader.getSupportFragmentManager().findFragmentByTag("image_zoom_fragment"));
    }
}
