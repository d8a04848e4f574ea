/*
 * Draws one theme name in that theme's own text and background colours, and puts a check mark
 * before it when highlighted.
 */
package com.zalvinor.bamreader.settings;

import android.content.Context;
import android.widget.TextView;

import com.zalvinor.bamreader.data.BookSettings;

/**
 * One theme: its name in its text colour on its background; the chosen one is marked.
 */
public class ThemeEntry extends TextView
{
    final int themeIndex;
    final String name;

    public ThemeEntry(Context context, int themeIndex, String name)
    {
        super(context);
        this.themeIndex = themeIndex;
        this.name = name;
        // Column 0 of a THEME_COLORS row is the text colour and column 1 is the background, so
        // themeIndex must be a valid row.
        setTextColor(BookSettings.THEME_COLORS[themeIndex][0]);
        setBackgroundColor(BookSettings.THEME_COLORS[themeIndex][1]);
        setTextSize(20);
        setPadding(24, 24, 24, 24);
        setHighlighted(false);
    }

    public int getThemeIndex()
    {
        return themeIndex;
    }

    public void setHighlighted(boolean highlighted)
    {
        // The text is rebuilt from name on every call, so un-highlighting removes the mark again.
        setText((highlighted ? "\u2713 " : "") + name);
    }
}
