package com.zalvinor.bamreader.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalvinor.bamreader.R;

/**
 * A sample page shown with the settings as they are now.
 */
public class PreviewImage extends TextView
{
    public PreviewImage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setText(R.string.settings_sample);
    }

    /** Shows the page again with the settings. */
    public void refresh()
    {
        BaseSettingsActivity.mBookSettings.applyTo(this, this);
    }
}
