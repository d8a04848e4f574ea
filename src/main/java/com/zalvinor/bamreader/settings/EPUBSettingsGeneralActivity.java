/*
 * Shows and edits the general reading settings of an EPUB book, which are held in mBookSettings,
 * the settings object of the base settings screen. onCreate finds the views and calls load to fill
 * them while mLoading is set. It attaches the listeners only after that, so no listener sees the
 * values that load writes. The listener classes each receive this activity, so they work on its
 * fields. saveBrightness turns the seek bar position into a brightness fraction, stores it, and
 * applies it to this window at once.
 */
package com.zalvinor.bamreader.settings;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.zalvinor.bamreader.R;
import com.zalvinor.bamreader.data.BookSettings;
import com.zalvinor.bamreader.ui.SegmentedBar;
import com.zalvinor.bamreader.ui.TitleBar;

/**
 * The general tab of the EPUB settings: font size, brightness, orientation and reading flags.
 */
public class EPUBSettingsGeneralActivity extends BaseSettingsActivity
{
    /**
     * Radio button ids ordered by the font size index that BookSettings.getFontSize returns, from
     * small to largest.
     */
    static final int[] FONT_SCALE_IDS = {R.id.font_scale_small, R.id.font_scale_normal, R.id.font_scale_large,
            R.id.font_scale_larger, R.id.font_scale_largest};

    TitleBar mTitleBar;
    SegmentedBar mPageTurnBar;
    SeekBar mBrightness;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_general);
        mTitleBar = (TitleBar) findViewById(R.id.settings_title);
        EPUBSettingsActivity.showing(this, mTitleBar, 0);
        ((RadioButton) findViewById(R.id.settings_tab_format)).setOnCheckedChangeListener(new GeneralTitleBarToggleListener(this));
        mPreviewImage = (PreviewImage) findViewById(R.id.settings_preview);
        // Registered on the preview's view tree after the content view is set, so the listener is
        // called on later layout passes of the preview.
        mPreviewImage.getViewTreeObserver().addOnGlobalLayoutListener(new GeneralLayoutPreviewListener(this));
        mPageTurnBar = (SegmentedBar) findViewById(R.id.page_turn);
        mBrightness = (SeekBar) findViewById(R.id.brightness);
        // Must run after the page-turn bar and the seek bar are found, because load writes into
        // both, and before any listener below is attached.
        load();
        ((RadioGroup) findViewById(R.id.font_scale)).setOnCheckedChangeListener(new GeneralFontScaleRadioListener(this));
        findViewById(R.id.font_smaller).setOnClickListener(new GeneralFontStepDecrementListener(this));
        findViewById(R.id.font_bigger).setOnClickListener(new GeneralFontStepIncrementListener(this));
        mBrightness.setOnSeekBarChangeListener(new GeneralBrightnessSeekListener(this));
        ((CheckBox) findViewById(R.id.orientation_lock)).setOnCheckedChangeListener(new GeneralOrientationLockListener(this));
        ((CheckBox) findViewById(R.id.layout_flag)).setOnCheckedChangeListener(new GeneralBooleanPreviewListener(this));
        ((CheckBox) findViewById(R.id.display_flag)).setOnCheckedChangeListener(new GeneralPreviewFlagListener(this));
        ((CheckBox) findViewById(R.id.behavior_flag)).setOnCheckedChangeListener(new GeneralFlagToggleListener(this));
        // One listener instance serves every choice in the page-turn bar.
        GeneralPageTurnBarListener pageTurn = new GeneralPageTurnBarListener(this);
        for (int i = 0; i < mPageTurnBar.getChildCount(); i++)
            ((RadioButton) mPageTurnBar.getChildAt(i)).setOnCheckedChangeListener(pageTurn);
        setCloseButtons(new GeneralCloseSaveListener(this), new GeneralCloseCancelListener(this));
    }

    /** Fills the controls with the settings. */
    void load()
    {
        mLoading = true;
        BookSettings s = mBookSettings;
        int size = BookSettings.getFontSize(s.fontScale);
        ((RadioGroup) findViewById(R.id.font_scale)).check(FONT_SCALE_IDS[size < 0 ? 1 : size]);
        // A negative stored brightness is shown as a full bar. Otherwise the fraction is scaled to
        // the bar: 0.3 with a max of 100 gives progress 30.
        mBrightness.setProgress(s.brightness < 0 ? mBrightness.getMax() : (int) (s.brightness * mBrightness.getMax()));
        ((CheckBox) findViewById(R.id.orientation_lock)).setChecked(s.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        ((CheckBox) findViewById(R.id.layout_flag)).setChecked(s.justified);
        ((CheckBox) findViewById(R.id.display_flag)).setChecked(s.fullScreen);
        ((CheckBox) findViewById(R.id.behavior_flag)).setChecked(s.keepScreenOn);
        // pageTurnMode is used as a child index of the bar, so it must lie within the bar's
        // choices.
        mPageTurnBar.setSelectedIndex(s.pageTurnMode);
        mLoading = false;
    }

    /** Keeps the brightness of the bar, and shows it on this screen. */
    void saveBrightness()
    {
        // Progress 0 is raised to 1, so a positive bar max never yields zero brightness. With a
        // max of 100, progress 0 stores 0.01 and progress 55 stores 0.55.
        mBookSettings.brightness = Math.max(1, mBrightness.getProgress()) / (float) mBrightness.getMax();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The same fraction goes to this window's layout params, so the change shows while the
        // screen is open.
        lp.screenBrightness = mBookSettings.brightness;
        getWindow().setAttributes(lp);
    }
}
