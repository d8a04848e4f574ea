/*
 * Shows one book's text in a scrolling TextView and keeps its reading place in step with the cloud
 * service. onResume either waits for a layout pass through BookLayoutListener or, when a book is
 * already shown, reapplies the settings once Document's layout version has changed.
 * loadCurrentBook sets mBook, which gates every control button and each sync. The place is the
 * text offset of the first line shown: scrolling stamps mPositionTime and pushes it, onPause
 * pushes it at once, and opening a book pulls. A reply through mSyncMessenger moves the reader
 * only when its time is later than the local one.
 */
package com.zalvinor.bamreader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.net.Uri;
import android.text.InputType;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bluefirereader.rmservices.RMContentRecord;
import com.zalvinor.bamreader.bluefirecloud.BluefireCloudService;
import com.zalvinor.bamreader.bluefirecloud.BluefireCloudTools;
import com.zalvinor.bamreader.bookactivity.SerializedSearchResult;
import com.zalvinor.bamreader.booksync.BookPositionPacket;
import com.zalvinor.bamreader.data.Book;
import com.zalvinor.bamreader.data.BookSettings;
import com.zalvinor.bamreader.data.Bookmark;
import com.zalvinor.bamreader.data.Document;
import com.zalvinor.bamreader.fragment.ImageZoomFragment;
import com.zalvinor.bamreader.helper.BookmarkEditor;
import com.zalvinor.bamreader.helper.Log;
import com.zalvinor.bamreader.settings.EPUBSettingsActivity;
import com.zalvinor.bamreader.settings.PDFSettingsActivity;
import com.zalvinor.bamreader.utils.DisplayUtils;

import java.util.List;

/**
 * The reader: shows the library's current book with the saved book settings.
 */
public class BookActivity extends SherlockFragmentAlertActivity
{
    static final String TAG = "BookActivity";
    /**
     * This is the zoom snapshot's scale: width and height are each doubled. For example, a
     * 720×1280 view gives a 1440×2560 bitmap.
     */
    static final int ZOOM = 2;

    View mMainView;
    ScrollView mScroll;
    TextView mText;
    View mPasswordButton;
    String mPassword;
    FragmentMessageHandler mMessageHandler;
    Book mBook;
    /**
     * This comes from the intent's bfr.key_do_reload extra. When set, onResume takes the
     * layout-pass path even though a book is already shown.
     */
    boolean mForceReloadOnLayout;
    ControlPanel mControlPanel;
    /**
     * This is Document's layout version as of the last loadBookSettings. onResume compares it to
     * decide whether the settings must be applied again.
     */
    int mLayoutVersion;
    /** when the reader moved to the place shown, in ms; 0 until it moves */
    long mPositionTime;
    /** gets the cloud service's results: what 3, the server's position of the book */
    Messenger mSyncMessenger;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book);
        mMainView = findViewById(R.id.book_main);
        mScroll = (ScrollView) findViewById(R.id.book_scroll);
        mText = (TextView) findViewById(R.id.book_text);
        mPasswordButton = findViewById(R.id.book_password);
        mPasswordButton.setOnClickListener(new BookPasswordClickListener(this));
        mMessageHandler = new FragmentMessageHandler(this);
        mControlPanel = new ControlPanel(findViewById(R.id.book_controls));
        mText.setOnClickListener(v -> mControlPanel.setVisible(!mControlPanel.isVisible()));
        // Every scroll event stamps the time and asks for a push. sync drops the request when no
        // book is open or the user is not logged in to the cloud.
        Runnable moved = () -> {
            mPositionTime = System.currentTimeMillis();
            sync(BluefireCloudService.EXTRA_PUSH);
        };
        // setOnScrollChangeListener needs API 23. Older devices use the view tree's listener
        // instead, which fires for a scroll anywhere in the tree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mScroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> moved.run());
        else
            mScroll.getViewTreeObserver().addOnScrollChangedListener(moved::run);
        // The handler is built on the main looper, so scrollTo and the field update run on the UI
        // thread.
        mSyncMessenger = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
            BookPositionPacket server = msg.getData().getParcelable("bfr.bundle_key_book_position_packet");
            // a newer position from another device moves the reader there
            if (msg.what == 3 && server != null && server.getLastModified() > mPositionTime)
            {
                scrollTo((int) server.getPosition());
                // Taking the server's time means a repeated or older reply will not move the
                // reader again. The scroll that follows still fires the scroll listener, which
                // then stamps the current time.
                mPositionTime = server.getLastModified();
            }
            // Returning true marks every message as handled, including ones that are not what 3.
            return true;
        }));
        findViewById(R.id.book_library).setOnClickListener(v -> finish());
        // The bookmark is built inside the click, so it records the position and book at the
        // moment of the tap.
        findViewById(R.id.book_bookmark).setOnClickListener(withBook(() -> showValueEntry(getString(R.string.book_bookmark), InputType.TYPE_CLASS_TEXT,
                new BookmarkEditCallback(this, new Bookmark(mBook.getPath(), getPosition()), false, mMessageHandler))));
        findViewById(R.id.book_bookmarks).setOnClickListener(withBook(this::showBookmarks));
        findViewById(R.id.book_search).setOnClickListener(withBook(() -> SearchBookActivity.askQuery(this, true)));
        findViewById(R.id.book_zoom).setOnClickListener(withBook(this::showImageZoom));
        // The settings screen is chosen by the path's suffix, ignoring case. For example,
        // "Guide.PDF" opens PDFSettingsActivity and "a.epub" opens EPUBSettingsActivity.
        findViewById(R.id.book_settings).setOnClickListener(withBook(() -> startActivity(
                new Intent(this, mBook.getPath().toLowerCase().endsWith(".pdf") ? PDFSettingsActivity.class : EPUBSettingsActivity.class))));
        mForceReloadOnLayout = getIntent().getBooleanExtra("bfr.key_do_reload", false);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // With no book yet, or when a forced reload is set, the book is opened only after the main
        // view has been laid out.
        if (mForceReloadOnLayout || mBook == null)
            mMainView.getViewTreeObserver().addOnGlobalLayoutListener(new BookLayoutListener(this));
        else if (mLayoutVersion != Document.getLayoutVersion())
        {
            // The settings are reapplied only when the layout version has changed; with the same
            // version, resuming changes nothing.
            loadBookSettings();
            adjustBrightness();
        }
    }

    /**
     * Opens the library's current book, when reload is set or another book is shown.
     * @return false when there is no book or it cannot be opened
     */
    boolean loadCurrentBook(boolean reload)
    {
        Book book = App.getLibrary().getCurrentBook();
        // With no current book the view is left untouched, and the result is false.
        if (book == null)
            return false;
        // When the same book is already shown and reload is not set, nothing is reopened and the
        // result is true.
        if (reload || book != mBook)
        {
            try
            {
                // mPassword is null on the first attempt. Afterwards it is whatever getPassword
                // last stored.
                RMContentRecord rec = book.open(mPassword);
                mPasswordButton.setVisibility(rec.isLocked() ? View.VISIBLE : View.GONE);
                // For a locked book, mBook is not set and false is returned, so the prompt's
                // reload opens the book again with the new password.
                if (rec.isLocked())
                {
                    getPassword();
                    return false;
                }
                setTitle(rec.getTitle());
                mText.setText(rec.getText());
                // This must come after setText, because it rewrites the spans of the text that was
                // just set.
                openLinksHere();
            }
            catch (Exception e)
            {
                // On any failure the error is logged and false is returned; mBook keeps the book
                // it held before.
                Log.exception(TAG, "cannot open " + book, e);
                return false;
            }
            mBook = book;
            // Resetting the time to 0 lets the pull below accept any server position that has a
            // positive time.
            mPositionTime = 0;
            App.getLibrary().opened(book);
            // The pull comes after mBook is set, because sync returns early while mBook is null.
            sync(BluefireCloudService.EXTRA_PULL);
            // The intent's search result is read again on every reload, so each reopening jumps to
            // the same match.
            SerializedSearchResult result = (SerializedSearchResult) getIntent().getSerializableExtra("bfr.key_search_result");
            if (result != null)
                scrollTo(result.position);
        }
        return true;
    }

    @Override
    protected void onPause()
    {
        // The push runs before super.onPause, while mBook and the text layout still give the
        // current position.
        sync(BluefireCloudService.EXTRA_PUSH_NOW);
        super.onPause();
    }

    /**
     * Hands the book's position to the cloud service, when the user is logged in to the cloud:
     * to pull, to push, or to push at once. An expired token is refreshed first.
     */
    void sync(String what)
    {
        if (mBook == null || !BluefireCloudTools.isLoggedIn())
            return;
        // Only the file's name is sent: "/sdcard/books/a.epub" becomes "a.epub". The fourth
        // argument is 3 for a pull and 1 for either kind of push.
        BookPositionPacket packet = new BookPositionPacket(new java.io.File(mBook.getPath()).getName(), getPosition(),
                BookPositionPacket.UpdateState.NEW_DATA, what.equals(BluefireCloudService.EXTRA_PULL) ? 3 : 1, mBook.getTitle(), getString(R.string.sync_server_url));
        packet.setLastModified(mPositionTime);
        // The packet goes under the extra named by what, together with mSyncMessenger for the
        // service's replies.
        Intent intent = new Intent(this, BluefireCloudService.class).putExtra(BluefireCloudService.EXTRA_MESSENGER, mSyncMessenger).putExtra(what, packet);
        BluefireCloudTools.verifyLoginBeforeRunning(() -> startService(intent), null, 0, true, this);
    }

    /** Makes the text's web links open in the app's page screen. */
    void openLinksHere()
    {
        // addLinks returns false when it finds no web address, and then there is nothing to
        // replace.
        if (!Linkify.addLinks(mText, Linkify.WEB_URLS))
            return;
        // After addLinks the TextView holds a Spannable, so its spans can be rewritten in place.
        Spannable text = (Spannable) mText.getText();
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class))
        {
            Uri url = Uri.parse(link.getURL());
            text.setSpan(new ClickableSpan() {
                public void onClick(View v)
                {
                    startActivity(new Intent(BookActivity.this, ExternalLinkActivity.class).setData(url));
                }
            }, text.getSpanStart(link), text.getSpanEnd(link), 0);
            // The URLSpan is removed after the new span takes over its range, so that a tap runs
            // only the ClickableSpan.
            text.removeSpan(link);
        }
    }

    /** Prompts for the book's password, and opens the book with it; a wrong one asks again. */
    void getPassword()
    {
        // The first prompt asks for the password. Once any password has been tried, mPassword is
        // non-null and the prompt says it was wrong.
        showValueEntry(getString(mPassword == null ? R.string.book_password : R.string.book_password_wrong),
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, new ValueEntryListener() {
            public void onValuesEntered(Object[] values)
            {
                // An empty entry is stored as "", which is non-null, so the next prompt uses the
                // wrong-password title.
                mPassword = values.length > 0 ? (String) values[0] : "";
                // This retries the open directly through the layout runnable. Cancelling leaves
                // the book unopened and the password button showing.
                new BookLayoutRunnable(new BookLayoutListener(BookActivity.this)).run();
            }

            public void onCancelled()
            {
            }
        });
    }

    /** @return the offset in the text of the first line shown */
    int getPosition()
    {
        Layout layout = mText.getLayout();
        // Top padding is subtracted and the result clamped at 0. For example, scrollY 30 with
        // padding 40 gives 0, which is the first line's start offset; with no layout yet the
        // result is 0.
        return layout == null ? 0 : layout.getLineStart(layout.getLineForVertical(Math.max(0, mScroll.getScrollY() - mText.getTotalPaddingTop())));
    }

    /** Scrolls the text to the line of the offset after the next layout pass. */
    void scrollTo(int position)
    {
        mScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout()
            {
                // The listener removes itself first, so it scrolls only once.
                DisplayUtils.removeGlobalLayoutListener(mScroll, this);
                Layout layout = mText.getLayout();
                // Top padding is added back, the inverse of getPosition, so scrolling to a saved
                // position shows the same line first again.
                mScroll.scrollTo(0, mText.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(position)));
            }
        });
        // This forces a layout pass, so the listener fires even if nothing else changes.
        mScroll.requestLayout();
    }

    /** Lists the book's bookmarks by their text; a choice scrolls to its place. */
    void showBookmarks()
    {
        List<Bookmark> marks = BookmarkEditor.getBookmarks(mBook.getPath());
        String[] texts = new String[marks.size()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = marks.get(i).text;
        // The texts are in the same order as marks, so the chosen index picks its bookmark.
        showFloatingFragmentList(texts, (index, value) -> scrollTo(marks.get(index).position));
    }

    /** Shows what the reader shows now, enlarged, over the reader; a tap closes it. */
    void showImageZoom()
    {
        // The panel is hidden before the snapshot so that it is not drawn into the image.
        mControlPanel.setVisible(false);
        // ARGB_8888 uses 4 bytes a pixel, so a 720×1280 view needs 1440×2560×4, about 14.7 MB.
        Bitmap page = Bitmap.createBitmap(mMainView.getWidth() * ZOOM, mMainView.getHeight() * ZOOM, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        // Scaling the canvas lets the view draw at its own size and still fill the doubled bitmap.
        canvas.scale(ZOOM, ZOOM);
        mMainView.draw(canvas);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.c, R.anim.o)
                .add(android.R.id.content, ImageZoomFragment.newInstance(page, new ImageZoomRemoveRunnable(this)), "image_zoom_fragment")
                .commit();
    }

    void loadBookSettings()
    {
        BookSettings settings = BookSettings.getInstance();
        settings.applyTo(mText, mMainView);
        setRequestedOrientation(settings.orientation);
        if (settings.keepScreenOn)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (settings.fullScreen)
            getSupportActionBar().hide();
        else
            getSupportActionBar().show();
        // Recording the version here stops onResume from reapplying the settings until it changes.
        mLayoutVersion = Document.getLayoutVersion();
    }

    void adjustBrightness()
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A value from 0 to 1 sets this window's brightness; a negative value follows the system
        // setting.
        lp.screenBrightness = BookSettings.getInstance().brightness;
        getWindow().setAttributes(lp);
    }

    /** A control panel button's task, which does nothing until a book is open. */
    View.OnClickListener withBook(Runnable task)
    {
        return v -> {
            // mBook is checked at the time of the tap, not when the listener is made.
            if (mBook != null)
                task.run();
        };
    }

    /** The reader's actions, shown and hidden by a tap on the text. */
    static class ControlPanel
    {
        final View view;

        ControlPanel(View view)
        {
            this.view = view;
        }

        boolean isVisible()
        {
            return view.getVisibility() == View.VISIBLE;
        }

        void setVisible(boolean visible)
        {
            // GONE rather than INVISIBLE, so the hidden panel takes no space in the layout.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
