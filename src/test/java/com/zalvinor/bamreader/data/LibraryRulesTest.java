/*
 * Tests Library's import and persistence under Robolectric. importTree copies matching books into
 * library.dir, and a second Library built on the same context reads the saved records back. loaded
 * calls load and then polls loadResult while idling the main looper, because the result is set
 * later rather than by the call itself.
 */
package com.zalvinor.bamreader.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalvinor.bamreader.App;
import com.zalvinor.bamreader.Books;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** What the library imports and how its records load. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    final Context context = RuntimeEnvironment.getApplication();

    static List<String> titles(Library library)
    {
        List<String> titles = new ArrayList<>();
        for (Book b : library.getBooks())
            titles.add(b.getTitle());
        return titles;
    }

    static Boolean loaded(Library library) throws Exception
    {
        library.load();
        // Polls at most 100 times, 20 ms apart (about two seconds); idling the main looper lets
        // posted work run. The result is still null if nothing was set in that time.
        for (int i = 0; i < 100 && library.loadResult == null; i++)
        {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return library.loadResult;
    }

    @Test
    public void importTakesNewEpubAndPdfFilesOnly() throws Exception
    {
        File sd = tmp.getRoot();
        // An upper-case .EPUB file two directories deep must still be imported.
        Books.epub(new File(sd, "a/b/deep.EPUB"), "Deep", "A. Author", "deep text");
        Books.epub(new File(sd, "twice.epub"), "Twice", null, "twice");
        Files.write(new File(sd, "notes.txt").toPath(), "not a book".getBytes());
        Files.write(new File(sd, "broken.epub").toPath(), "not a zip".getBytes());
        Library library = App.getLibrary();
        library.importTree(sd);
        // Importing the same tree twice must add nothing; the count stays at two.
        library.importTree(sd);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, library.getBooks().size());
        assertTrue(titles(library).contains("Deep") && titles(library).contains("Twice"));
        // A .epub file that is not a zip is rejected, and a .txt file is never copied into the
        // library directory.
        assertFalse(new File(library.dir, "broken.epub").exists());
        assertFalse(new File(library.dir, "notes.txt").exists());

        // the records are kept: a new library reads them back
        Library again = new Library(context);
        // A fresh Library on the same context must load and give the same titles in the same
        // order.
        assertTrue(loaded(again));
        assertEquals(titles(library), titles(again));
    }

    @Test
    public void emptyOrUnreadableRecordsGiveAnEmptyLibrary() throws Exception
    {
        Library empty = new Library(context);
        // With nothing saved, the load succeeds with no books.
        assertTrue(loaded(empty));
        assertTrue(empty.getBooks().isEmpty());

        // After broken JSON is written to the records file, the load gives false and no books, and
        // loadResult is set rather than left null.
        Files.write(empty.file.toPath(), "{not json".getBytes());
        Library broken = new Library(context);
        assertFalse(loaded(broken));
        assertTrue(broken.getBooks().isEmpty());
        assertNotNull(broken.loadResult);
    }
}
