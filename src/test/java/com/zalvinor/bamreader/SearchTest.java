/*
 * Drives the reader's search. search() taps the reader's search button, answers the query prompt,
 * expects the reader to finish, and builds the search activity it started. The tests check the
 * result list and its snippet, and the result intent that reopens a reader at the match. They also
 * check the no-results view with a retry, stopping a running search by back or by a click, and
 * that a new query keeps the old results until it ends.
 */
package com.zalvinor.bamreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvinor.bamreader.bookactivity.PDFBookTextSearchAdapter;
import com.zalvinor.bamreader.bookactivity.SerializedSearchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/** J5: a search from the reader lists where the query is, and a result opens the reader there. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest
{
    static SearchBookActivity search(BookActivity reader, String query) throws Exception
    {
        reader.findViewById(R.id.book_search).performClick();
        BookTest.enter(query);
        assertTrue(reader.isFinishing());
        return (SearchBookActivity) Books.next(reader);
    }

    @Test
    public void resultOpensTheReaderAtIt() throws Exception
    {
        // The query has a double space and different case from "The whale." in the book, yet
        // exactly one result is found, and the result records a word count of 2.
        SearchBookActivity search = search(BookmarkTest.reader(), "The  Whale");
        ListView results = (ListView) search.findViewById(R.id.search_results);
        Books.waitFor(() -> results.getCount() == 1);
        SerializedSearchResult found = (SerializedSearchResult) results.getItemAtPosition(0);
        // The snippet holds text from both sides of the match, here the end of the filler sentence
        // and the start of the next.
        assertTrue(found.snippet.contains("precisely. The whale. Some"));

        results.performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());
        Intent open = shadowOf(search).getNextStartedActivity();
        // The clicked result travels to the reader as a serializable extra.
        assertEquals(2, ((SerializedSearchResult) open.getSerializableExtra("bfr.key_search_result")).queryWordCount);
        BookActivity reader = Robolectric.buildActivity(BookActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Layout layout = reader.mText.getLayout();
        // Offsets are compared by their line in the laid-out text, so the restored place need only
        // be on the result's line.
        assertEquals(layout.getLineForOffset(found.position), layout.getLineForOffset(reader.getPosition()));
    }

    @Test
    public void noResultsRetryAndStopOnBack() throws Exception
    {
        File sd = Environment.getExternalStorageDirectory();
        // A PDF book makes the search activity use the PDF adapter.
        SearchBookActivity search = search(BookTest.read(Books.pdf(new File(sd, "emma.pdf"), "Emma", "Jane Austen", "Emma Woodhouse, handsome.")), "zebra");
        assertEquals("zebra", search.getIntent().getStringExtra(SearchManager.QUERY));
        assertTrue(search.mAdapter instanceof PDFBookTextSearchAdapter);
        TextView empty = (TextView) search.findViewById(R.id.dS);
        // "zebra" is not in the PDF, so the test polls until this view shows, and then checks its
        // text against a string resource.
        Books.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.iu), empty.getText().toString());

        // a tap searches again; back while it runs stops it, then goes back to the book
        empty.performClick();
        // Tapping hides the view and starts the search again right away.
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(search.mAdapter.isSearching());
        search.onBackPressed();
        // Back during a search does not finish at once. The activity finishes only after the
        // search stops, then starts the reader.
        assertFalse(search.isFinishing());
        Books.waitFor(search::isFinishing);
        assertEquals(BookActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newSearchKeepsTheResultsUntilItEndsAndAClickStopsItFirst() throws Exception
    {
        SearchBookActivity search = search(BookmarkTest.reader(), "whale");
        ListView results = (ListView) search.findViewById(R.id.search_results);
        Books.waitFor(() -> results.getCount() == 1);
        // Menu item 0 raises the query prompt again. The new query comes back as an intent the
        // activity started, and the test delivers it by hand through onNewIntent.
        LibraryTest.menu(search, 0);
        BookTest.enter("precisely");
        search.onNewIntent(shadowOf(search).getNextStartedActivity());
        assertTrue(search.mAdapter.isSearching());
        // The single earlier result stays listed while the new search runs.
        assertEquals(1, results.getCount());

        results.performItemClick(null, 0, 0);
        // A click during the search also waits for it to stop. The result then passed on is the
        // clicked earlier one, with a word count of 1.
        assertFalse(search.isFinishing());
        Books.waitFor(search::isFinishing);
        SerializedSearchResult found = (SerializedSearchResult) shadowOf(search).getNextStartedActivity().getSerializableExtra("bfr.key_search_result");
        assertTrue(found.snippet.contains("The whale."));
        assertEquals(1, found.queryWordCount);
    }
}
