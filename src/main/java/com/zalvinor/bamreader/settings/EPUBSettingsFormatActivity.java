/*
 * The format tab of the EPUB settings screen, built on the shared `BookSettings` and `mDirty` kept
 * in `BaseSettingsActivity`. `onCreate` registers this activity as tab 1 and fills the controls
 * from the settings through `load`. Only after that does it attach the listeners, so filling the
 * controls does not fire them. Colour swatches map to settings fields through `getColorForView`
 * and `setColorForView`. The font face is picked from a context menu and applied at once. The
 * theme is chosen in a separate activity, opened over a dimming fragment.
 */
package com.zalvinor.bamreader.settings;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvinor.bamreader.R;
import com.zalvinor.bamreader.data.BookSettings;
import com.zalvinor.bamreader.fragment.ThemeSettingsFragment;
import com.zalvinor.bamreader.ui.TitleBar;

/**
 * The format tab of the EPUB settings: colour theme and colours, font face, line spacing and page
 * mode, all applied only while the format is on.
 */
public class EPUBSettingsFormatActivity extends BaseSettingsActivity
{
    /**
     * These are the four colour swatches. `onCreate` gives each one the same click listener and
     * `load` colours each one. In `getColorForView` and `setColorForView`, any id that is not
     * text, background or link is treated as the highlight colour.
     */
    static final int[] COLOR_IDS = {R.id.color_text, R.id.color_background, R.id.color_link, R.id.color_highlight};

    TextView mColorTheme;
    TextView mFontFace;
    SeekBar mLineSpacing;
    View mDisableView;
    String[] mFontFaces;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_format);
        // Registers this activity as the shown tab at index 1, so that switching tabs later can
        // finish it.
        EPUBSettingsActivity.showing(this, (TitleBar) findViewById(R.id.settings_title), 1);
        ((RadioButton) findViewById(R.id.settings_tab_general)).setOnCheckedChangeListener((b, checked) -> {
            if (checked)
                EPUBSettingsActivity.setSelectedTab(0);
        });
        mPreviewImage = (PreviewImage) findViewById(R.id.settings_preview);
        mColorTheme = (TextView) findViewById(R.id.color_theme);
        mFontFace = (TextView) findViewById(R.id.font_face);
        mLineSpacing = (SeekBar) findViewById(R.id.line_spacing);
        mDisableView = findViewById(R.id.format_disabled);
        mFontFaces = getResources().getStringArray(R.array.font_faces);
        // Runs before any listener is attached, so the `setChecked` and `setProgress` calls made
        // while filling do not trigger change handling.
        load();
        ((CheckBox) findViewById(R.id.format_enabled)).setOnCheckedChangeListener(new FormatVisibilityToggleListener(this));
        mColorTheme.setOnClickListener(new FormatThemeSelectClickListener(this));
        FormatColorPickerClickListener colors = new FormatColorPickerClickListener(this);
        for (int id : COLOR_IDS)
            findViewById(id).setOnClickListener(colors);
        // Registering makes a long press on the font face open the menu built in
        // `onCreateContextMenu`. A plain click has its own listener.
        registerForContextMenu(mFontFace);
        mFontFace.setOnClickListener(new FormatFontFaceClickListener(this));
        mLineSpacing.setOnSeekBarChangeListener(new FormatLineSpacingSeekListener(this));
        ((CheckBox) findViewById(R.id.page_mode)).setOnCheckedChangeListener(new FormatPageFlagToggleListener(this));
        setCloseButtons(new FormatCloseSaveClickListener(this), new FormatCloseCancelClickListener(this));
    }

    /** Back from the theme selection, the settings and the controls show the theme chosen. */
    @Override
    protected void onResume()
    {
        super.onResume();
        new FormatFragmentRemover(this).run();
    }

    /** Fills the controls with the settings. */
    void load()
    {
        mLoading = true;
        BookSettings s = mBookSettings;
        ((CheckBox) findViewById(R.id.format_enabled)).setChecked(s.formatEnabled);
        mDisableView.setVisibility(s.formatEnabled ? View.GONE : View.VISIBLE);
        // A negative theme index means the colours were set by hand, so the custom label is shown
        // instead of a name from `theme_names`.
        mColorTheme.setText(s.themeIndex < 0 ? BookSettings.CUSTOM_THEME_LABEL : getResources().getStringArray(R.array.theme_names)[s.themeIndex]);
        for (int id : COLOR_IDS)
            findViewById(id).setBackgroundColor(getColorForView(findViewById(id)));
        mFontFace.setText(s.fontFace);
        // The seek bar starts at a line spacing of 1, so for example a spacing of 2 shows progress
        // 1 and a spacing of 1 shows 0.
        mLineSpacing.setProgress(Math.round(s.lineSpacing - 1));
        ((CheckBox) findViewById(R.id.page_mode)).setChecked(s.pageMode == 0);
        mLoading = false;
    }

    /** @return the colour that the swatch stands for */
    int getColorForView(View view)
    {
        BookSettings s = mBookSettings;
        int id = view.getId();
        return id == R.id.color_text ? s.textColor : id == R.id.color_background ? s.backgroundColor
                : id == R.id.color_link ? s.linkColor : s.highlightColor;
    }

    /** Keeps the colour for the swatch, and shows it on the swatch. */
    void setColorForView(View view, int color)
    {
        BookSettings s = mBookSettings;
        int id = view.getId();
        if (id == R.id.color_text)
            s.textColor = color;
        else if (id == R.id.color_background)
            s.backgroundColor = color;
        else if (id == R.id.color_link)
            s.linkColor = color;
        else
            s.highlightColor = color;
        view.setBackgroundColor(color);
    }

    /** Dims this screen and opens the theme selection. */
    void showThemeSelectView()
    {
        // The dimming fragment is added over the content under the tag `THEME_FRAGMENT_TAG`, and
        // the theme activity is then started on top of it.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.theme_fragment_enter, R.anim.theme_fragment_exit)
                .add(android.R.id.content, new ThemeSettingsFragment(), "THEME_FRAGMENT_TAG").commit();
        startActivity(new android.content.Intent(this, ThemeSettingsActivity.class));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        // Each item's id and order are its index in `mFontFaces`, which `onContextItemSelected`
        // uses to find the face.
        for (int i = 0; i < mFontFaces.length; i++)
            menu.add(0, i, i, mFontFaces[i]);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // Marks the settings as changed, applies the face at once and redraws the preview.
        // Cancelling later still restores the settings kept when the settings screen opened.
        mDirty = true;
        mBookSettings.fontFace = mFontFaces[item.getItemId()];
        mBookSettings.applyChanges();
        mFontFace.setText(mBookSettings.fontFace);
        mPreviewImage.refresh();
        return true;
    }
}
