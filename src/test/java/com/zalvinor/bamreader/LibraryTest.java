/*
 * Runs the library shelf end to end. importedShelf writes an EPUB and a PDF under external
 * storage, launches the app, builds a library with the import-from-SD extra, and waits until both
 * books are in its data. The test then goes through the sort list, the list view, opening a book,
 * and removing and deleting books in edit mode, checking the shelf's fields and App's library
 * after each step. menu drives an options item through a RoboMenu. screenshot renders the window
 * into a PNG, and native graphics mode makes that drawing produce real pixels.
 */
package com.zalvinor.bamreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.zalvinor.bamreader.data.Book;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.io.FileOutputStream;

/** J2: the shelf imports, shows, sorts, opens and deletes books. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest
{
    static LibraryActivity importedShelf() throws Exception
    {
        File sd = Environment.getExternalStorageDirectory();
        // The two books sit in different folders and the PDF has an upper-case extension. The wait
        // for two items therefore shows that the import found both.
        Books.epub(new File(sd, "Books/moby.epub"), "Moby Dick", "Herman Melville", "Call me Ishmael.");
        Books.pdf(new File(sd, "Download/emma.PDF"), "Emma", "Austen, Jane", "Emma Woodhouse, handsome.");
        // Running the launcher first also stores the signed-in preference, so the library built
        // next starts no sign-in.
        Books.start();
        LibraryActivity shelf = Robolectric.buildActivity(LibraryActivity.class,
                new Intent().putExtra("import_from_sd", true)).setup().get();
        // The import runs in the background, so the test polls the shelf's data until it holds
        // both books.
        Books.waitFor(() -> shelf.mData.size() == 2);
        return shelf;
    }

    static void menu(android.app.Activity shelf, int id)
    {
        // The activity fills the menu itself, then the item with the given id is selected.
        // findItem returns null if the activity added no such item.
        RoboMenu menu = new RoboMenu(shelf);
        shelf.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        shelf.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
    }

    static String title(AbsListView view, int pos)
    {
        // A fresh item view is built from the adapter instead of reading on-screen children, since
        // the grid is not laid out here.
        return ((TextView) view.getAdapter().getView(pos, null, view).findViewById(R.id.shelf_title)).getText().toString();
    }

    @Test
    public void shelfImportsSortsOpensAndDeletes() throws Exception
    {
        LibraryActivity shelf = importedShelf();
        assertEquals(View.GONE, shelf.mEmptyListIndicator.getVisibility());

        // back hides the floating sort list; its "Author" entry sorts by author
        menu(shelf, LibraryActivity.MENU_SORT);
        // Back closes the sort list without finishing the activity; the second MENU_SORT opens it
        // again for the click below.
        shelf.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(shelf.mIsFloatingListShowing);
        assertEquals(null, shelf.getSupportFragmentManager().findFragmentByTag(FragmentAlertActivity.FLOATING_LIST_TAG));
        assertFalse(shelf.isFinishing());
        menu(shelf, LibraryActivity.MENU_SORT);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView modes = (ListView) ((ViewGroup) shelf.getSupportFragmentManager().findFragmentByTag(FragmentAlertActivity.FLOATING_LIST_TAG).getView()).getChildAt(0);
        // "Austen, Jane" sorts before "Herman Melville" by last name, so Emma comes first after
        // this click.
        modes.performItemClick(null, 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(shelf.mIsFloatingListShowing);
        assertEquals("Emma", title(shelf.mGrid, 0));
        assertEquals("Moby Dick", title(shelf.mGrid, 1));

        // list view, then a tap opens the book
        menu(shelf, LibraryActivity.MENU_VIEW);
        assertEquals(View.VISIBLE, shelf.mList.getVisibility());
        // Position 1 in the list is Moby Dick. Tapping it makes that the current book and starts
        // the reader with the reload extra.
        shelf.mList.performItemClick(null, 1, 1);
        Intent open = shadowOf(shelf).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("bfr.key_do_reload", false));
        assertEquals("Moby Dick", App.getLibrary().getCurrentBook().getTitle());

        screenshot(shelf, "library");

        // edit mode: the remove button removes a book and its file, a tap deletes the other
        menu(shelf, LibraryActivity.MENU_EDIT);
        // Taken before removal so the file's path can be checked afterwards.
        Book emma = shelf.mData.get(0);
        View item = shelf.mListAdapter.getView(0, null, shelf.mList);
        assertEquals(View.VISIBLE, item.findViewById(R.id.shelf_remove).getVisibility());
        item.findViewById(R.id.shelf_remove).performClick();
        assertFalse(new File(emma.getPath()).exists());
        // After the removal only Moby Dick is left, at grid position 0, and in edit mode a tap on
        // it deletes it.
        shelf.mGrid.performItemClick(null, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, App.getLibrary().getBooks().size());
        assertEquals(View.VISIBLE, shelf.mEmptyListIndicator.getVisibility());
    }

    static void screenshot(android.app.Activity activity, String name) throws Exception
    {
        View root = activity.getWindow().getDecorView();
        // The decor view is measured with exact 480 by 800 specs and laid out at that size before
        // draw, so it has real bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file goes under target/, relative to the working directory.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
