/*
 * Searches the current book for a query and lists where it was found. askQuery prompts for the
 * query and starts this activity with ACTION_SEARCH; onCreate and onNewIntent both call
 * handleIntent, which stops any running search before a setup listener prepares the new one.
 * postStopSearchHandleIntent starts the search, and showProgressSpinner(false) stops it and hands
 * off to completion. ResultList collects results without redrawing until showResults.
 */
package com.zalvinor.bamreader;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.zalvinor.bamreader.bookactivity.BookTextSearchAdapter;
import com.zalvinor.bamreader.bookactivity.SearchResultsUpdateListener;
import com.zalvinor.bamreader.bookactivity.SerializedSearchResult;
import com.zalvinor.bamreader.data.Book;

import java.util.List;

/**
 * Searches the current book for the query of a search intent and lists where it was found.
 */
public class SearchBookActivity extends SherlockFragmentAlertActivity
{
    BookTextSearchAdapter mAdapter;
    SearchResultsUpdateListener mSruListener;
    String mCurrentQuery;
    ResultList mSearchResults;
    Handler mHandler;

    /** Prompts for a query and searches the current book for it; leave finishes the activity. */
    static void askQuery(SherlockFragmentAlertActivity from, boolean leave)
    {
        // An empty entry gives no values, so nothing starts.
        from.showValueEntry(from.getString(R.string.book_search), InputType.TYPE_CLASS_TEXT, new ValueEntryListener() {
            public void onValuesEntered(Object[] values)
            {
                if (values.length == 0)
                    return;
                from.startActivity(new Intent(from, SearchBookActivity.class).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, (String) values[0]));
                // With leave set, the calling screen finishes after the search screen starts.
                if (leave)
                    from.finish();
            }

            public void onCancelled()
            {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.search);
        mHandler = new Handler();
        mSruListener = new SearchResultsListener(this);
        mSearchResults = new ResultList(this);
        ListView list = (ListView) findViewById(R.id.search_results);
        list.setAdapter(mSearchResults);
        list.setOnItemClickListener(new SearchResultItemClickListener(this));
        // The stop button stops the search and passes itself to the retry listener, with 0.
        findViewById(R.id.dS).setOnClickListener(v -> mAdapter.stopSearching(new SearchRetryListener(this, (TextView) v, 0)));
        handleIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.add(R.string.book_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only one menu item is added, so any selection opens the query prompt.
        askQuery(this, false);
        return true;
    }

    /** A search from this screen: the results shown stay until the new search has ended. */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /** Stops a running search, then searches the current book for the intent's query. */
    void handleIntent(Intent intent)
    {
        Book book = App.getLibrary().getCurrentBook();
        // A path ending in ".pdf" in any case is type 1, for example "Book.PDF"; any other path is
        // type 0.
        int bookType = book.getPath().toLowerCase().endsWith(".pdf") ? 1 : 0;
        SearchAdapterSetupListener setup = new SearchAdapterSetupListener(this, bookType, book, intent.getStringExtra(SearchManager.QUERY), intent);
        // The first intent has no adapter yet, so setup runs at once; later intents wait for the
        // running search to stop.
        if (mAdapter == null)
            setup.onSearchStopped();
        else
            mAdapter.stopSearching(setup);
    }

    void postStopSearchHandleIntent(Intent intent)
    {
        // The query comes from mCurrentQuery, not from the intent argument.
        setTitle(mCurrentQuery);
        findViewById(R.id.dS).setVisibility(View.GONE);
        mAdapter.startSearch(mCurrentQuery, 0);
        showProgressSpinner(true);
    }

    /** Shows or hides the progress spinner; hidden, the search is over and its results show. */
    void showProgressSpinner(boolean visible)
    {
        // Posted to the UI thread, so this can be called from outside it.
        runOnUiThread(new SearchProgressRunnable(this, visible));
        if (!visible)
            mAdapter.stopSearching(new SearchCompleteListener(this));
    }

    @Override
    public void onBackPressed()
    {
        // Back stops the search first; its listener handles what follows.
        mAdapter.stopSearching(new SearchBackPressListener(this));
    }

    void returnToBook()
    {
        startActivity(new Intent(this, BookActivity.class));
        finish();
    }

    /** The results that the list shows. */
    static class ResultList extends ArrayAdapter<SerializedSearchResult>
    {
        ResultList(Context context)
        {
            super(context, android.R.layout.simple_list_item_1);
            // Adding or clearing does not redraw the list; showResults does, so a batch of results
            // appears at once.
            setNotifyOnChange(false);
        }

        void clearResults()
        {
            clear();
        }

        /** Adds the results found in the book. */
        void addResults(List<SerializedSearchResult> results, Book book)
        {
            addAll(results);
        }

        void showResults()
        {
            notifyDataSetChanged();
        }
    }
}
