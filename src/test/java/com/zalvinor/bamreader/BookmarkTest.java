/*
 * Checks under Robolectric that the reader's bookmark button saves a named bookmark at the current
 * scroll place, and that a reader opened later scrolls back there when that bookmark is picked
 * from the list. It also checks that a cancelled prompt and an empty name save nothing, and that a
 * save which cannot be written shows an error dialog. Both tests open the book through reader(),
 * which writes a long one-chapter EPUB to external storage and opens it with BookTest.read.
 * BookTest.enter answers the name prompt that the bookmark button raises.
 */
package com.zalvinor.bamreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalvinor.bamreader.helper.BookmarkEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

/** J4: a bookmark is saved with its text at the reader's place and scrolls back there. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkTest
{
    /**
     * The same filler sentence is repeated 200 times on each side of one "The whale." line. This
     * makes the laid-out text tall enough that a scroll to 3000 pixels lands well away from offset
     * zero, and it gives SearchTest exactly one whale match in the middle.
     */
    public static final String LONG = "Call me Ishmael. " + "Some years ago, never mind how long precisely.<br/>".repeat(200) + "The whale.<br/>"
            + "Some years ago, never mind how long precisely.<br/>".repeat(200);

    static BookActivity reader() throws Exception
    {
        // Rewrites the same file on each call, so every test starts from identical content.
        return BookTest.read(Books.epub(new File(Environment.getExternalStorageDirectory(), "moby.epub"), "Moby Dick", "Herman Melville", LONG));
    }

    @Test
    public void bookmarkIsSavedAndScrollsBack() throws Exception
    {
        BookActivity reader = reader();
        // The position must differ from zero, or the later check after the bookmark is picked
        // could pass without any scroll having been restored.
        reader.mScroll.scrollTo(0, 3000);
        int position = reader.getPosition();
        assertNotEquals(0, position);
        reader.findViewById(R.id.book_bookmark).performClick();
        BookTest.enter("Deep in");

        // opened again, the reader starts at the top; the bookmark brings it back
        BookActivity again = Robolectric.buildActivity(BookActivity.class).setup().get();
        // Advancing the main looper by 60 ms lets posted layout and scroll work run before the
        // position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(0, again.getPosition());
        again.findViewById(R.id.book_bookmarks).performClick();
        // The floating list fragment's view holds the ListView as its first child, and index 0 is
        // the bookmark saved above.
        ListView marks = (ListView) ((ViewGroup) again.getSupportFragmentManager().findFragmentByTag(FragmentAlertActivity.FLOATING_LIST_TAG).getView()).getChildAt(0);
        assertEquals("Deep in", marks.getItemAtPosition(0));
        marks.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(position, again.getPosition());
    }

    @Test
    public void cancelledOrEmptyEntrySavesNothingAndFailedSaveIsShown() throws Exception
    {
        BookActivity reader = reader();
        reader.findViewById(R.id.book_bookmark).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling the first prompt and then submitting an empty name must both leave the book's
        // stored bookmark list empty.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        reader.findViewById(R.id.book_bookmark).performClick();
        BookTest.enter("");
        assertTrue(BookmarkEditor.getBookmarks(reader.mBook.getPath()).isEmpty());
        assertEquals(prompt.getClass(), ShadowAlertDialog.getLatestAlertDialog().getClass());

        // bookmarks.json can't be written: the message what 3 shows
        assertTrue(new File(reader.getFilesDir(), "bookmarks.json").mkdirs());
        // With a directory already at the file's path the save fails, and the newest dialog must
        // carry the title and message resources checked below.
        reader.findViewById(R.id.book_bookmark).performClick();
        BookTest.enter("Lost");
        ShadowAlertDialog message = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(reader.getString(R.string.ga), message.getTitle());
        assertEquals(reader.getString(R.string.gm), message.getMessage());
    }
}
