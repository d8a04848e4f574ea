package com.zalvinor.bamreader.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalvinor.bamreader.App;

import java.util.HashMap;
import java.util.Map;

/**
 * How books are shown, kept in the app's preferences. One instance is shared by the reader and
 * the settings screens.
 */
public class BookSettings
{
    public static final String CUSTOM_THEME_LABEL = "Custom";
    /** per theme: text, background, link and highlight colour; the names are R.array.theme_names */
    public static final int[][] THEME_COLORS = {
            {Color.BLACK, Color.WHITE, Color.BLUE, 0xFFFFEB3B},
            {0xFFCCCCCC, Color.BLACK, Color.CYAN, 0xFF555555},
            {0xFF5B4636, 0xFFF4ECD8, 0xFF8B4513, 0xFFE0C9A6}};
    /** the text size in sp at font scale 1 */
    static final float TEXT_SIZE_SP = 18;
    static final float[] FONT_SCALES = {0.8f, 1f, 1.2f, 1.4f, 1.6f};

    static BookSettings instance;

    final SharedPreferences prefs;
    public float fontScale;
    public int fontSizeOffset;
    public float lineSpacing;
    /** text colour */
    public int textColor;
    /** background colour */
    public int backgroundColor;
    /** link colour */
    public int linkColor;
    /** highlight colour */
    public int highlightColor;
    /** the theme the colours are from, -1 for colours picked by hand */
    public int themeIndex;
    /** the window's brightness from 0 to 1, -1 for the system's */
    public float brightness;
    /** the font face's family name */
    public String fontFace;
    /** whether the format (colours, font face, line spacing) applies; off, the reader's plain one does */
    public boolean formatEnabled;
    /** 0 for continuous scrolling, 1 for pages */
    public int pageMode;
    public int pageTurnMode;
    /** justified text */
    public boolean justified;
    /** keep the screen on while reading */
    public boolean keepScreenOn;
    /** read in full screen, without the action bar */
    public boolean fullScreen;
    /** the locked screen orientation, SCREEN_ORIENTATION_UNSPECIFIED for none */
    public int orientation;

    BookSettings(SharedPreferences prefs)
    {
        this.prefs = prefs;
        reloadSettings();
    }

    public static BookSettings getInstance()
    {
        SharedPreferences prefs = App.getContext().getSharedPreferences("book_settings", Context.MODE_PRIVATE);
        if (instance == null || instance.prefs != prefs)
            instance = new BookSettings(prefs);
        return instance;
    }

    /** @return the font scale of a size from 0 (small) to 4 (largest); 1 is the normal size */
    public static float getFontScale(byte size)
    {
        return FONT_SCALES[size];
    }

    /** @return the size from 0 to 4 of the font scale, -1 for none */
    public static int getFontSize(float scale)
    {
        for (int i = 0; i < FONT_SCALES.length; i++)
            if (FONT_SCALES[i] == scale)
                return i;
        return -1;
    }

    /** Reads the saved settings again. */
    public void reloadSettings()
    {
        fontScale = prefs.getFloat("fontScale", 1f);
        fontSizeOffset = prefs.getInt("fontSizeOffset", 0);
        lineSpacing = prefs.getFloat("lineSpacing", 1f);
        themeIndex = prefs.getInt("themeIndex", 0);
        textColor = prefs.getInt("firstColor", THEME_COLORS[0][0]);
        backgroundColor = prefs.getInt("secondColor", THEME_COLORS[0][1]);
        linkColor = prefs.getInt("thirdColor", THEME_COLORS[0][2]);
        highlightColor = prefs.getInt("fourthColor", THEME_COLORS[0][3]);
        brightness = prefs.getFloat("brightness", WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        fontFace = prefs.getString("fontFace", "serif");
        formatEnabled = prefs.getBoolean("formatEnabled", true);
        pageMode = prefs.getInt("pageMode", 0);
        pageTurnMode = prefs.getInt("pageTurnMode", 0);
        justified = prefs.getBoolean("layoutFlag", false);
        keepScreenOn = prefs.getBoolean("behaviorFlag", false);
        fullScreen = prefs.getBoolean("displayFlag", false);
        orientation = prefs.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** Saves the settings. */
    public void applyChanges()
    {
        prefs.edit().putFloat("fontScale", fontScale).putInt("fontSizeOffset", fontSizeOffset)
                .putFloat("lineSpacing", lineSpacing).putInt("themeIndex", themeIndex)
                .putInt("firstColor", textColor).putInt("secondColor", backgroundColor)
                .putInt("thirdColor", linkColor).putInt("fourthColor", highlightColor)
                .putFloat("brightness", brightness).putString("fontFace", fontFace)
                .putBoolean("formatEnabled", formatEnabled).putInt("pageMode", pageMode)
                .putInt("pageTurnMode", pageTurnMode).putBoolean("layoutFlag", justified)
                .putBoolean("behaviorFlag", keepScreenOn).putBoolean("displayFlag", fullScreen)
                .putInt("orientation", orientation).apply();
    }

    /** Shows the text on the page with the settings; with the format off, in the first theme's colours. */
    public void applyTo(TextView text, View page)
    {
        int[] colors = formatEnabled ? new int[] {textColor, backgroundColor, linkColor, highlightColor} : THEME_COLORS[0];
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP * fontScale + fontSizeOffset);
        text.setLineSpacing(0, formatEnabled ? lineSpacing : 1);
        text.setTypeface(Typeface.create(formatEnabled ? fontFace : null, Typeface.NORMAL));
        text.setTextColor(colors[0]);
        page.setBackgroundColor(colors[1]);
        text.setLinkTextColor(colors[2]);
        text.setHighlightColor(colors[3]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            text.setJustificationMode(justified ? Layout.JUSTIFICATION_MODE_INTER_WORD : Layout.JUSTIFICATION_MODE_NONE);
    }

    /** Saves the chosen theme; a theme turns the format on, so that the reader shows it. */
    public void applyTheme()
    {
        formatEnabled = true;
        applyChanges();
    }

    /** @return the saved settings, to be restored */
    public Map<String, ?> saved()
    {
        return new HashMap<>(prefs.getAll());
    }

    /** Saves and reads again the settings that saved() gave. */
    public void restore(Map<String, ?> saved)
    {
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, ?> e : saved.entrySet())
        {
            Object v = e.getValue();
            if (v instanceof Float)
                editor.putFloat(e.getKey(), (Float) v);
            else if (v instanceof Integer)
                editor.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Boolean)
                editor.putBoolean(e.getKey(), (Boolean) v);
            else
                editor.putString(e.getKey(), (String) v);
        }
        editor.apply();
        reloadSettings();
    }
}
