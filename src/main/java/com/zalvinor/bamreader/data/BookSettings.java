package com.zalvinor.bamreader.data;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.zalvinor.bamreader.App;

/**
 * How books are shown, kept in the app's preferences. One instance is shared by the reader and
 * the settings screens.
 */
public class BookSettings
{
    static BookSettings instance;

    final SharedPreferences prefs;
    public float fontScale;
    public int fontSizeOffset;
    public float lineSpacing;
    /** text colour */
    public int firstColor;
    /** background colour */
    public int secondColor;
    /** the window's brightness from 0 to 1, -1 for the system's */
    public float brightness;

    BookSettings(SharedPreferences prefs)
    {
        this.prefs = prefs;
        fontScale = prefs.getFloat("fontScale", 1f);
        fontSizeOffset = prefs.getInt("fontSizeOffset", 0);
        lineSpacing = prefs.getFloat("lineSpacing", 1f);
        firstColor = prefs.getInt("firstColor", Color.BLACK);
        secondColor = prefs.getInt("secondColor", Color.WHITE);
        brightness = prefs.getFloat("brightness", -1f);
    }

    public static BookSettings getInstance()
    {
        SharedPreferences prefs = App.getContext().getSharedPreferences("book_settings", 0);
        if (instance == null || instance.prefs != prefs)
            instance = new BookSettings(prefs);
        return instance;
    }

    /** Saves the settings. */
    public void applyChanges()
    {
        prefs.edit().putFloat("fontScale", fontScale).putInt("fontSizeOffset", fontSizeOffset)
                .putFloat("lineSpacing", lineSpacing).putInt("firstColor", firstColor)
                .putInt("secondColor", secondColor).putFloat("brightness", brightness).apply();
    }
}
