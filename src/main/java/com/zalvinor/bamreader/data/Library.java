package com.zalvinor.bamreader.data;

import android.content.Context;
import android.net.Uri;

import com.bluefirereader.rmservices.RMContentRecord;
import com.zalvinor.bamreader.App;
import com.zalvinor.bamreader.helper.Log;
import com.zalvinor.bamreader.helper.listeners.ChangeListener;
import com.zalvinor.bamreader.helper.listeners.LoadListener;

import org.json.JSONArray;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The books on the shelf, kept in library.json in the app's storage, their files in books/.
 * The list is changed on the main thread only; loading and importing read files on a worker.
 */
public class Library
{
    static final String TAG = "Library";

    final File file;
    final File dir;
    final List<Book> books = new ArrayList<>();
    final List<LoadListener> loadListeners = new ArrayList<>();
    final List<ChangeListener> changeListeners = new ArrayList<>();
    Boolean loadResult;
    Book current;

    public Library(Context context)
    {
        file = new File(context.getFilesDir(), "library.json");
        dir = new File(context.getFilesDir(), "books");
    }

    /** Reads the records on a worker thread, then tells the load listeners once. */
    public void load()
    {
        new Thread(() -> {
            List<Book> read = new ArrayList<>();
            boolean ok = true;
            try
            {
                if (file.exists())
                {
                    JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                    for (int i = 0; i < array.length(); i++)
                        read.add(Book.fromJson(array.getJSONObject(i)));
                }
            }
            catch (Exception e)
            {
                Log.exception(TAG, "library records unreadable", e);
                ok = false;
            }
            boolean success = ok;
            App.runDelayed(() -> {
                books.addAll(read);
                loadResult = success;
                for (LoadListener l : new ArrayList<>(loadListeners))
                    l.onLoadComplete(success);
                loadListeners.clear();
            }, 0);
        }).start();
    }

    /** A listener added after the load is told at once. */
    public void addLoadListener(LoadListener l)
    {
        if (loadResult != null)
            App.runDelayed(() -> l.onLoadComplete(loadResult), 0);
        else
            loadListeners.add(l);
    }

    public void removeLoadListener(LoadListener l)
    {
        loadListeners.remove(l);
    }

    public void addChangeListener(ChangeListener l)
    {
        changeListeners.add(l);
    }

    public void removeChangeListener(ChangeListener l)
    {
        changeListeners.remove(l);
    }

    /** @return the books, the live list that the shelf shows */
    public List<Book> getBooks()
    {
        return books;
    }

    /** Makes the book the one to read. */
    public void setCurrentBook(Book book)
    {
        current = book;
    }

    /** @return the book to read */
    public Book getCurrentBook()
    {
        return current;
    }

    /** Removes the book and its file; the listeners get rec, the book's record if one is open. */
    public void removeBook(Book book, RMContentRecord rec)
    {
        books.remove(book);
        new File(book.path).delete();
        if (current == book)
            current = null;
        changed(rec);
    }

    /** Records that the book was opened now. */
    public void opened(Book book)
    {
        book.lastOpened = new Date();
        save();
    }

    /**
     * Copies the .epub and .pdf files found under root that are not in the library yet into it,
     * on a worker thread; each book is added on the main thread.
     */
    public void importFrom(File root)
    {
        new Thread(() -> importTree(root)).start();
    }

    void importTree(File folder)
    {
        File[] files = folder.listFiles();
        if (files == null)
            return;
        for (File f : files)
        {
            String name = f.getName().toLowerCase();
            if (f.isDirectory())
                importTree(f);
            else if ((name.endsWith(".epub") || name.endsWith(".pdf")) && !has(f.getName()))
                importFile(f, f.getName());
        }
    }

    /**
     * Copies the book file into the library, under its name, and adds it on the main thread.
     * @return the book, null when the file cannot be opened
     */
    public Book importFile(File f, String name)
    {
        File copy = new File(dir, name);
        try
        {
            dir.mkdirs();
            Files.copy(f.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            RMContentRecord rec = RMContentRecord.open(copy.getPath());
            Book book = new Book(copy.getPath(), rec.getTitle(), rec.getAuthor(), new Date(), null);
            App.runDelayed(() -> {
                books.add(book);
                changed(rec);
            }, 0);
            return book;
        }
        catch (Exception e)
        {
            Log.exception(TAG, "not imported: " + f, e);
            copy.delete();
            return null;
        }
    }

    /** Tells what a link is: a book of the library, a book to download, or nothing. */
    public interface OnBookSearchResultListener
    {
        /** the link's book, null when the link is to no book */
        void onBookFound(Book book);

        /** the link's book to download, null when there is no link */
        void onDownloadFound(String url);
    }

    /**
     * Looks the link up: the library's book of the link's file name, else a book to download when
     * it links to an .epub or .pdf over HTTP, else nothing.
     */
    public void search(String url, OnBookSearchResultListener listener)
    {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (url == null)
        {
            listener.onDownloadFound(null);
            return;
        }
        for (Book b : books)
            if (new File(b.path).getName().equals(name))
            {
                listener.onBookFound(b);
                return;
            }
        if (url.startsWith("http") && name != null && name.toLowerCase().matches(".*\\.(epub|pdf)"))
            listener.onDownloadFound(url);
        else
            listener.onBookFound(null);
    }

    /** @return whether a book of this file name is in the library */
    public boolean has(String name)
    {
        return new File(dir, name).exists();
    }

    void changed(RMContentRecord rec)
    {
        save();
        for (ChangeListener l : new ArrayList<>(changeListeners))
        {
            if (l.onUiThread)
                App.runDelayed(() -> l.onChange(rec), 0);
            else
                l.onChange(rec);
        }
    }

    void save()
    {
        try
        {
            JSONArray array = new JSONArray();
            for (Book b : books)
                array.put(b.toJson());
            Files.write(file.toPath(), array.toString().getBytes(StandardCharsets.UTF_8));
        }
        catch (Exception e)
        {
            Log.exception(TAG, "library records not written", e);
        }
    }
}
