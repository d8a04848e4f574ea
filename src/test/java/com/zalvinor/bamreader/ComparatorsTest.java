/*
 * Pins the ordering rules of the four book comparators, each built with a null argument, on books
 * made with the five-argument Book constructor. Titles ignore case and put null last. Authors
 * compare by last name, whether written "First Last" or "Last, First". Dates put newer first and
 * undated last. Last-opened order puts an unopened book whose file exists first, then opened books
 * oldest first, then books whose file is missing.
 */
package com.zalvinor.bamreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvinor.bamreader.data.Book;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Date;

/** The shelf's sort rules: nulls, "Last, First" authors, newest first, unopened books. */
public class ComparatorsTest
{
    /**
     * A fresh folder for each test, so "here.epub" exists and "gone.epub" never does.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static Book book(String title, String author, Date added, Date opened, String path)
    {
        return new Book(path, title, author, added, opened);
    }

    /**
     * The path "none" is not expected to exist; the title and author comparators do not depend on
     * it.
     */
    static Book titled(String title) { return book(title, null, null, null, "none"); }

    static Book by(String author) { return book(null, author, null, null, "none"); }

    @Test
    public void titlesIgnoreCaseAndNullsGoLast()
    {
        BookTitleComparator c = new BookTitleComparator(null);
        assertEquals(0, c.compare(titled("apple"), titled("Apple")));
        assertTrue(c.compare(titled("Bleak House"), titled("emma")) < 0);
        // The null cases must return exactly 1 and -1, not just the right sign.
        assertEquals(1, c.compare(titled(null), titled("Emma")));
        assertEquals(-1, c.compare(titled("Emma"), titled(null)));
        assertEquals(0, c.compare(titled(null), titled(null)));
    }

    @Test
    public void authorsCompareByLastName()
    {
        BookAuthorComparator c = new BookAuthorComparator(null);
        // Compared as whole strings, "Herman" would sort before "Jane". Austen sorts first only
        // because the last names are compared.
        assertTrue(c.compare(by("Jane Austen"), by("Herman Melville")) < 0);
        // The comma form takes "Melville" as the last name, so it sorts after Austen.
        assertTrue(c.compare(by("Melville, Herman"), by("Jane Austen")) > 0);
        assertEquals(1, c.compare(by(null), by("Jane Austen")));
        assertEquals(-1, c.compare(by("Jane Austen"), by(null)));
        assertEquals(0, c.compare(by(null), by(null)));
        // An all-blank author is not treated like null: it returns -1 against a named author.
        assertEquals(-1, c.compare(by("   "), by("Jane Austen")));
    }

    @Test
    public void datesSortNewestFirst()
    {
        BookDateComparator c = new BookDateComparator(null);
        Book older = book("a", null, new Date(1000), null, "none");
        Book newer = book("b", null, new Date(2000), null, "none");
        Book undated = book("c", null, null, null, "none");
        // Times are milliseconds since the epoch, so 2000 is newer than 1000 and comes first.
        assertTrue(c.compare(newer, older) < 0);
        assertEquals(1, c.compare(older, undated));
        assertEquals(-11, c.compare(undated, older));
        assertEquals(0, c.compare(undated, undated));
    }

    @Test
    public void unopenedBooksInTheLibrarySortFirst() throws Exception
    {
        BookLastOpenedComparator c = new BookLastOpenedComparator(null);
        String here = tmp.newFile("here.epub").getPath();
        // Built only as a path and never created, so this book counts as missing.
        String gone = new File(tmp.getRoot(), "gone.epub").getPath();
        Book newIn = book("a", null, new Date(), null, here);
        Book missing = book("b", null, new Date(), null, gone);
        Book early = book("c", null, new Date(), new Date(1000), here);
        Book late = book("d", null, new Date(), new Date(2000), here);
        // A book that exists and was never opened beats a missing one. A missing book loses even
        // to an opened one, and two equal books compare to 0.
        assertEquals(-1, c.compare(newIn, missing));
        assertEquals(1, c.compare(missing, newIn));
        assertEquals(0, c.compare(missing, missing));
        assertEquals(0, c.compare(newIn, newIn));
        assertEquals(-1, c.compare(newIn, early));
        assertEquals(1, c.compare(missing, early));
        assertEquals(1, c.compare(early, newIn));
        assertEquals(-1, c.compare(early, missing));
        // Among opened books, the one opened at 1000 ms sorts before the one opened at 2000 ms.
        assertTrue(c.compare(early, late) < 0);
    }
}
