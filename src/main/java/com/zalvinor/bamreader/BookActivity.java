package com.zalvinor.bamreader;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bluefirereader.rmservices.RMContentRecord;
import com.zalvinor.bamreader.data.Book;
import com.zalvinor.bamreader.data.BookSettings;
import com.zalvinor.bamreader.helper.Log;

/**
 * The reader: shows the library's current book with the saved book settings.
 */
public class BookActivity extends SherlockFragmentAlertActivity
{
    static final String TAG = "BookActivity";
    static final float TEXT_SIZE_SP = 18;

    View mMainView;
    TextView mText;
    Book mBook;
    boolean mForceReloadOnLayout;
    ControlPanel mControlPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book);
        mMainView = findViewById(R.id.book_main);
        mText = (TextView) findViewById(R.id.book_text);
        mControlPanel = new ControlPanel(findViewById(R.id.book_controls));
        mText.setOnClickListener(v -> mControlPanel.setVisible(!mControlPanel.isVisible()));
        findViewById(R.id.book_library).setOnClickListener(v -> finish());
        mForceReloadOnLayout = getIntent().getBooleanExtra("bfr.key_do_reload", false);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (mForceReloadOnLayout || mBook == null)
            mMainView.getViewTreeObserver().addOnGlobalLayoutListener(new BookLayoutListener(this));
    }

    /**
     * Opens the library's current book, when reload is set or another book is shown.
     * @return false when there is no book or it cannot be opened
     */
    boolean loadCurrentBook(boolean reload)
    {
        Book book = App.q().k();
        if (book == null)
            return false;
        if (reload || book != mBook)
        {
            try
            {
                RMContentRecord rec = RMContentRecord.open(book.b());
                setTitle(rec.getTitle());
                mText.setText(rec.getText());
            }
            catch (Exception e)
            {
                Log.exception(TAG, "cannot open " + book, e);
                return false;
            }
            mBook = book;
            App.q().opened(book);
        }
        return true;
    }

    void loadBookSettings()
    {
        BookSettings settings = BookSettings.getInstance();
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP * settings.fontScale + settings.fontSizeOffset);
        mText.setLineSpacing(0, settings.lineSpacing);
        mText.setTextColor(settings.firstColor);
        mMainView.setBackgroundColor(settings.secondColor);
    }

    void adjustBrightness()
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = BookSettings.getInstance().brightness;
        getWindow().setAttributes(lp);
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
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
