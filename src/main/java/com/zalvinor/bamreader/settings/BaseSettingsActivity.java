package com.zalvinor.bamreader.settings;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.zalvinor.bamreader.R;
import com.zalvinor.bamreader.data.BookSettings;
import com.zalvinor.bamreader.data.Document;

import java.util.Map;

/**
 * A settings screen. The screens change the reader's shared settings; the settings as they were
 * when the reader opened them are kept, to be restored on cancel.
 */
public class BaseSettingsActivity extends SherlockFragmentActivity
{
    static BookSettings mBookSettings;
    static boolean mDirty;
    static Map<String, ?> mSaved;

    /** true while the controls are filled with the settings */
    boolean mLoading;
    PreviewImage mPreviewImage;

    /** Opens the settings: keeps them as they are, to be restored on cancel. */
    static void open()
    {
        mBookSettings = BookSettings.getInstance();
        mSaved = mBookSettings.saved();
        mDirty = false;
    }

    /** Sets the screen's Save and Cancel buttons, as the listeners given. */
    void setCloseButtons(android.view.View.OnClickListener save, android.view.View.OnClickListener cancel)
    {
        findViewById(R.id.settings_save).setOnClickListener(save);
        findViewById(R.id.settings_cancel).setOnClickListener(cancel);
    }

    /**
     * Ends the settings and goes back to the reader, which lays the book out again.
     * @param save true saves the settings, false restores them as they were
     */
    void close(boolean save)
    {
        if (!save)
            mBookSettings.restore(mSaved);
        else if (mDirty)
            mBookSettings.applyChanges();
        Document.invalidateLayout();
        finish();
    }

    /** Back cancels. */
    @Override
    public void onBackPressed()
    {
        close(false);
    }
}
