package com.zalvinor.bamreader.bookactivity;

import android.content.Context;
import android.os.Handler;

import com.bluefirereader.rmservices.RMContentRecord;
import com.zalvinor.bamreader.App;
import com.zalvinor.bamreader.data.Book;
import com.zalvinor.bamreader.helper.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Searches a book's text for a query on a worker thread. The results are added on the main
 * thread, which also tells the listener and the one waiting for the search to stop.
 */
public abstract class BookTextSearchAdapter
{
    static final String TAG = "BookTextSearchAdapter";
    static final int SNIPPET = 40;

    final SearchResultsUpdateListener listener;
    final Handler handler;
    final String path;
    Search search;
    StopSearchingListener stopListener;

    BookTextSearchAdapter(SearchResultsUpdateListener listener, Context context, String path)
    {
        this.listener = listener;
        handler = new Handler(context.getMainLooper());
        this.path = path;
    }

    /** Starts searching for the query from the text offset itemId. */
    public void startSearch(String query, long itemId)
    {
        search = new Search(query, (int) itemId);
        new Thread(search).start();
    }

    /** @return whether a search is still running */
    public boolean isSearching()
    {
        return search != null && search.running;
    }

    /** Stops the search; the listener is told once it has stopped, at once when none runs. */
    public void stopSearching(StopSearchingListener l)
    {
        if (isSearching())
        {
            stopListener = l;
            search.stop = true;
        }
        else
            l.onSearchStopped();
    }

    /** @return the last search */
    public Search getSearch()
    {
        return search;
    }

    /** @return the number of results found */
    public int getCount()
    {
        return search == null ? 0 : search.results.size();
    }

    /** One search; its results are changed on the main thread only. */
    public class Search implements Runnable
    {
        final String query;
        final int from;
        final List<SerializedSearchResult> results = new ArrayList<>();
        volatile boolean stop;
        boolean running = true;

        Search(String query, int from)
        {
            this.query = query;
            this.from = from;
        }

        /** @return the results found */
        public List<SerializedSearchResult> getResults()
        {
            return results;
        }

        @Override
        public void run()
        {
            try
            {
                // the reader's current book is read as it was opened, a protected one unlocked
                Book book = App.getLibrary().getCurrentBook();
                String text = (book != null && path.equals(book.getPath()) ? book.open(null) : RMContentRecord.open(path)).getText();
                List<String> words = new ArrayList<>();
                for (String w : query.trim().split("\\s+"))
                    words.add(Pattern.quote(w));
                // the words match across any white space, in any case
                Matcher m = Pattern.compile(String.join("\\s+", words), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(text == null ? "" : text);
                for (int i = from; !stop && query.trim().length() > 0 && m.find(i); i = m.end())
                {
                    int start = m.start();
                    SerializedSearchResult r = new SerializedSearchResult(start,
                            text.substring(Math.max(0, start - SNIPPET), Math.min(text.length(), m.end() + SNIPPET)).replaceAll("\\s+", " "));
                    handler.post(() -> {
                        results.add(r);
                        listener.onResultsFound();
                    });
                }
            }
            catch (Exception e)
            {
                Log.exception(TAG, "cannot search " + path, e);
            }
            handler.post(() -> {
                running = false;
                listener.onSearchEnded();
                StopSearchingListener l = stopListener;
                stopListener = null;
                if (l != null)
                    l.onSearchStopped();
            });
        }
    }
}
