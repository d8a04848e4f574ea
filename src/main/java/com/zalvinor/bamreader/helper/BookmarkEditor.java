package com.zalvinor.bamreader.helper;

import android.os.Handler;

import com.zalvinor.bamreader.App;
import com.zalvinor.bamreader.data.Bookmark;

import org.json.JSONArray;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the bookmarks of all books in bookmarks.json in the app's storage.
 */
public class BookmarkEditor
{
    static final String TAG = "BookmarkEditor";

    static File file()
    {
        return new File(App.getContext().getFilesDir(), "bookmarks.json");
    }

    static JSONArray read() throws Exception
    {
        File f = file();
        return f.exists() ? new JSONArray(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)) : new JSONArray();
    }

    /**
     * Adds the bookmark. The handler gets what 0 when it is saved, what 2 when it is saved and the
     * page is to be drawn again (reload), and what 3 when it could not be saved.
     */
    public static void saveBookmark(Bookmark bookmark, boolean reload, Handler handler)
    {
        try
        {
            JSONArray all = read().put(bookmark.toJson());
            Files.write(file().toPath(), all.toString().getBytes(StandardCharsets.UTF_8));
            handler.sendEmptyMessage(reload ? 2 : 0);
        }
        catch (Exception e)
        {
            Log.exception(TAG, "bookmark not saved", e);
            handler.sendEmptyMessage(3);
        }
    }

    /** @return the bookmarks of the book with this path, in the order they were added */
    public static List<Bookmark> getBookmarks(String book)
    {
        List<Bookmark> marks = new ArrayList<>();
        try
        {
            JSONArray all = read();
            for (int i = 0; i < all.length(); i++)
            {
                Bookmark b = Bookmark.fromJson(all.getJSONObject(i));
                if (b.book.equals(book))
                    marks.add(b);
            }
        }
        catch (Exception e)
        {
            Log.exception(TAG, "bookmarks unreadable", e);
        }
        return marks;
    }
}
