/*
 * Shows the library's books in a grid and a list that share one list of books, with the books
 * sorted, opened and deleted from there. onCreate takes the book list from the library, puts two
 * adapters on it, registers a change listener and calls it once, can import from external storage,
 * and starts the sign-in chain when the user is not signed in. Both adapters must be told of every
 * change to the list or to edit mode. onResume carries the chain on once the device has been
 * authorized, and onDestroy removes the change listener that onCreate added.
 */
package com.zalvinor.bamreader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.zalvinor.bamreader.data.Book;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;
import com.zalvinor.bamreader.helper.RMUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The shelf: the library's books in a grid or a list, sorted, opened and deleted here.
 */
public class LibraryActivity extends SherlockFragmentAlertActivity
{
    /**
     * Menu item ids; onOptionsItemSelected chooses the action by them.
     */
    static final int MENU_SORT = 1;
    static final int MENU_EDIT = 2;
    static final int MENU_VIEW = 3;
    static final int MENU_INFO = 4;
    static final int MENU_ENTITLEMENTS = 5;
    static final int MENU_ADOBE = 6;

    /**
     * The list that getBooks returns; sort reorders it in place, and both adapters read it.
     */
    List<Book> mData;
    /**
     * Two adapters on one list keep the grid and the list in the same order; each change must
     * notify both.
     */
    ShelfAdapter mGridAdapter;
    ShelfAdapter mListAdapter;
    AbsListView mGrid;
    AbsListView mList;
    View mEmptyListIndicator;
    /**
     * Read by getView to show or hide each book's remove button.
     */
    boolean mEditMode;
    LibraryChangeListener mChangeListener;
    /** the sign-in chain: authorization, cloud login, then single sign-in */
    AuthenticationResponse mAuthResponse;
    /** set while the device is being authorized, to go on with the chain after */
    boolean mDoCloudLoginNow;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library);
        mData = App.getLibrary().getBooks();
        mGridAdapter = new ShelfAdapter();
        mListAdapter = new ShelfAdapter();
        mGrid = (AbsListView) findViewById(R.id.shelf_grid);
        mGrid.setAdapter(mGridAdapter);
        mGrid.setOnItemClickListener(new GridItemClickListener(this));
        mList = (AbsListView) findViewById(R.id.shelf_list);
        mList.setAdapter(mListAdapter);
        mList.setOnItemClickListener(new ListItemClickListener(this));
        mEmptyListIndicator = findViewById(R.id.shelf_empty);
        // The listener is added, then called once with null so the screen shows the library's
        // current state without waiting for a change.
        mChangeListener = new LibraryChangeListener(this, true);
        App.getLibrary().addChangeListener(mChangeListener);
        mChangeListener.onChange(null);
        // Imports from external storage only when the intent's "import_from_sd" extra is true; it
        // defaults to false.
        if (getIntent().getBooleanExtra("import_from_sd", false))
            App.getLibrary().importFrom(Environment.getExternalStorageDirectory());
        mAuthResponse = new LibraryLoginResponse(this);
        // A user who is not signed in starts the chain by calling onAuthSuccess directly.
        if (!isSignedIn())
            mAuthResponse.onAuthSuccess();
    }

    /** Back from authorizing the device, the sign-in chain goes on. */
    @Override
    protected void onResume()
    {
        super.onResume();
        // The chain goes on only when the flag is set and at least one activation exists; the flag
        // is cleared first so a later resume does not start it again.
        if (mDoCloudLoginNow && RMUtils.getActivationCount() > 0)
        {
            mDoCloudLoginNow = false;
            mAuthResponse.onAuthSuccess();
        }
    }

    /** Opens the screen that authorizes the device. */
    void onAuthorizationRequired()
    {
        // Starts the authorization screen; onResume picks the chain up again when the user comes
        // back.
        startActivity(new Intent(this, AccountAddSupportActivity.class));
    }

    @Override
    protected void onDestroy()
    {
        // Removing the listener keeps the library from calling into a destroyed screen.
        App.getLibrary().removeChangeListener(mChangeListener);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // All items use group 0 and order 0, so they appear in the order they are added.
        menu.add(0, MENU_SORT, 0, R.string.menu_sort).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, MENU_EDIT, 0, R.string.menu_edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, MENU_VIEW, 0, R.string.menu_view).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, MENU_INFO, 0, R.string.menu_info).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, MENU_ENTITLEMENTS, 0, R.string.menu_entitlements).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, MENU_ADOBE, 0, R.string.menu_adobe).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case MENU_SORT:
                // The chosen position is the sort mode; the chosen text is ignored.
                showFloatingFragmentList(getResources().getStringArray(R.array.sort_modes), (index, value) -> sort(index));
                return true;
            case MENU_EDIT:
                // Toggling edit mode redraws both views so every remove button shows or hides.
                mEditMode = !mEditMode;
                mGridAdapter.notifyDataSetChanged();
                mListAdapter.notifyDataSetChanged();
                return true;
            case MENU_VIEW:
                // Whichever of grid and list is visible hides and the other shows.
                boolean grid = mGrid.getVisibility() == View.VISIBLE;
                mGrid.setVisibility(grid ? View.GONE : View.VISIBLE);
                mList.setVisibility(grid ? View.VISIBLE : View.GONE);
                return true;
            case MENU_INFO:
                startActivity(new Intent(this, GeneralInfoActivity.class));
                return true;
            case MENU_ENTITLEMENTS:
                startActivity(new Intent(this, EntitlementActivity.class));
                return true;
            case MENU_ADOBE:
                startActivity(new Intent(this, AdobeAccountActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Sorts by title, author, date added or last opened, the order of R.array.sort_modes. */
    void sort(int mode)
    {
        // Each comparator's position matches its mode in R.array.sort_modes; a mode outside 0 to 3
        // throws ArrayIndexOutOfBoundsException.
        Comparator[] comparators = { new BookTitleComparator(this), new BookAuthorComparator(this),
                new BookDateComparator(this), new BookLastOpenedComparator(this) };
        Collections.sort(mData, comparators[mode]);
        mGridAdapter.notifyDataSetChanged();
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the library's current book before the reader starts, with the reload extra set to true.
     */
    void openBook(Book book)
    {
        App.getLibrary().setCurrentBook(book);
        startActivity(new Intent(this, BookActivity.class).putExtra("bfr.key_do_reload", true));
    }

    void deleteBook(Book book)
    {
        // Runs the same remove path as the remove button, with no view.
        new BookRemoveClickListener(this, book).onClick(null);
    }

    /** A shelf item for each book of mData; its remove button shows in edit mode. */
    class ShelfAdapter extends BaseAdapter
    {
        @Override
        public int getCount() { return mData.size(); }

        @Override
        public Object getItem(int pos) { return mData.get(pos); }

        /**
         * The id is the position, so a book's id changes when the list is sorted.
         */
        @Override
        public long getItemId(int pos) { return pos; }

        @Override
        public View getView(int pos, View view, ViewGroup parent)
        {
            // A recycled view is reused; each bind sets a new remove listener because the book at
            // a position can change.
            if (view == null)
                view = getLayoutInflater().inflate(R.layout.shelf_item, parent, false);
            Book book = mData.get(pos);
            ((TextView) view.findViewById(R.id.shelf_title)).setText(book.getTitle());
            ((TextView) view.findViewById(R.id.shelf_author)).setText(book.getAuthor());
            View remove = view.findViewById(R.id.shelf_remove);
            remove.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
            remove.setOnClickListener(new BookRemoveClickListener(LibraryActivity.this, book));
            return view;
        }
    }
}
