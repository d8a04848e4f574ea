/*
 * Drives the reader's settings screens under Robolectric and checks that saved changes reach the
 * open BookActivity, while cancelled ones do not. reader opens a book through BookTest.read and
 * sets up the activity. settings taps the Style button and passes through EPUBSettingsActivity
 * when it comes up. tab walks through a router screen to the other tab. close taps save or cancel
 * and then pauses and resumes the reader so it applies the settings. Tests read
 * BookSettings.getInstance() directly after each tap.
 */
package com.zalvinor.bamreader.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvinor.bamreader.BookActivity;
import com.zalvinor.bamreader.BookTest;
import com.zalvinor.bamreader.Books;
import com.zalvinor.bamreader.R;
import com.zalvinor.bamreader.data.BookSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** J19-J21: the reader's settings, saved or dropped, show in the reader. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
    /**
     * Kept so that close can pause and resume the same activity.
     */
    ActivityController<BookActivity> reader;

    BookActivity reader(File book) throws Exception
    {
        BookTest.read(book);
        reader = Robolectric.buildActivity(BookActivity.class).setup();
        // Idling the main looper for 100 ms lets the work posted during setup run before the test
        // looks at views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return reader.get();
    }

    BookActivity epubReader() throws Exception
    {
        return reader(Books.epub(new File(Environment.getExternalStorageDirectory(), "moby.epub"), "Moby Dick", null, "Call me Ishmael."));
    }

    /** The settings screen that the reader's Style button opens. */
    static Activity settings(BookActivity reader) throws Exception
    {
        reader.findViewById(R.id.book_settings).performClick();
        Activity next = Books.next(reader);
        // For an EPUB the reader first opens EPUBSettingsActivity, which starts the real screen;
        // for a PDF the first activity is already PDFSettingsActivity.
        return next instanceof EPUBSettingsActivity ? Books.next(next) : next;
    }

    /** The screen of the other tab, which the tab bar's button opens. */
    static Activity tab(Activity from, int button) throws Exception
    {
        from.findViewById(button).performClick();
        Activity router = Books.next(from);
        // The source tab must finish, and the router must start exactly one screen; a second
        // activity started from the source fails the check below.
        assertTrue(from.isFinishing());
        Activity screen = Books.next(router);
        assertNull("one tap opens one screen", shadowOf(from).getNextStartedActivity());
        return screen;
    }

    /** Closes the settings with the button; the reader comes back. */
    BookActivity close(Activity settings, int button)
    {
        settings.findViewById(button).performClick();
        assertTrue(settings.isFinishing());
        // Pausing and then resuming the reader makes it reapply the settings, as when it returns
        // from the settings screen.
        return reader.pause().resume().get();
    }

    static void drag(SeekBar bar, int progress)
    {
        bar.setProgress(progress);
        // The listener's onStopTrackingTouch is called by hand, as a user's release of the bar
        // would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    static TextView text(Activity reader)
    {
        return (TextView) reader.findViewById(R.id.book_text);
    }

    @Test
    public void generalFontSizeShowsInTheReaderWhenSaved() throws Exception
    {
        BookActivity reader = epubReader();
        EPUBSettingsGeneralActivity general = (EPUBSettingsGeneralActivity) settings(reader);
        // while the controls are filled, they change nothing
        general.mLoading = true;
        general.findViewById(R.id.font_bigger).performClick();
        general.findViewById(R.id.font_scale_largest).performClick();
        assertEquals(0, BookSettings.getInstance().fontSizeOffset);
        assertEquals(1f, BookSettings.getInstance().fontScale, 0);
        assertFalse(BaseSettingsActivity.mDirty);
        general.mLoading = false;

        float[] scales = {0.8f, 1f, 1.2f, 1.4f, 1.6f};
        // FONT_SCALE_IDS are in ascending order, so button i sets scales[i].
        for (int i = 0; i < scales.length; i++)
        {
            general.findViewById(EPUBSettingsGeneralActivity.FONT_SCALE_IDS[i]).performClick();
            assertEquals(scales[i], BookSettings.getInstance().fontScale, 0);
        }
        // Three taps at a step of 2 would give -6, but the offset stops at -4; the one tap on
        // bigger then makes it -2.
        for (int i = 0; i < 3; i++)
            general.findViewById(R.id.font_smaller).performClick();
        assertEquals(-4, BookSettings.getInstance().fontSizeOffset);
        general.findViewById(R.id.font_bigger).performClick();
        close(general, R.id.settings_save);
        // Expected size: base 18 times scale 1.6 is 28.8, plus the offset -2 gives 26.8, times
        // scaledDensity for pixels.
        assertEquals((18 * 1.6f - 2) * reader.getResources().getDisplayMetrics().scaledDensity, text(reader).getTextSize(), 0.01f);

        // cancel drops what changed
        general = (EPUBSettingsGeneralActivity) settings(reader);
        // Picking a small scale and then cancelling must leave fontScale at 1.6 and the text at
        // the size saved before.
        general.findViewById(R.id.font_scale_small).performClick();
        close(general, R.id.settings_cancel);
        assertEquals(1.6f, BookSettings.getInstance().fontScale, 0);
        assertEquals((18 * 1.6f - 2) * reader.getResources().getDisplayMetrics().scaledDensity, text(reader).getTextSize(), 0.01f);
    }

    @Test
    public void formatColourAndLineSpacingShowInTheReader() throws Exception
    {
        BookActivity reader = epubReader();
        EPUBSettingsFormatActivity format = (EPUBSettingsFormatActivity) tab(settings(reader), R.id.settings_tab_format);
        // The text colour button opens a palette dialog. Its seventh swatch sets red as a custom
        // colour, so themeIndex becomes -1 and the theme label shows CUSTOM_THEME_LABEL.
        format.findViewById(R.id.color_text).performClick();
        ViewGroup palette = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) palette.getChildAt(0)).getChildAt(6).performClick();
        assertEquals(-1, BookSettings.getInstance().themeIndex);
        assertEquals(BookSettings.CUSTOM_THEME_LABEL, format.mColorTheme.getText().toString());
        // Line spacing progress 1 must show as a multiplier of 2 in the reader.
        drag(format.mLineSpacing, 1);
        close(format, R.id.settings_save);
        assertEquals(Color.RED, text(reader).getCurrentTextColor());
        assertEquals(2f, text(reader).getLineSpacingMultiplier(), 0);
    }

    @Test
    public void chosenThemeShowsInTheReader() throws Exception
    {
        BookActivity reader = epubReader();
        EPUBSettingsFormatActivity format = (EPUBSettingsFormatActivity) tab(settings(reader), R.id.settings_tab_format);
        format.findViewById(R.id.color_theme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the theme button must add the fragment tagged THEME_FRAGMENT_TAG before the
        // theme screen opens.
        assertTrue(format.getSupportFragmentManager().findFragmentByTag("THEME_FRAGMENT_TAG") != null);
        ThemeSettingsActivity themes = (ThemeSettingsActivity) Books.next(format);
        // Child 1 of the theme list is Night. Selecting it prefixes its text with a check mark and
        // sets mSelectedTheme to 1.
        ThemeEntry night = (ThemeEntry) themes.mInnerLayout.getChildAt(1);
        night.performClick();
        assertTrue(night.getText().toString().startsWith("\u2713"));
        assertEquals(1, themes.mSelectedTheme);
        themes.findViewById(R.id.theme_done).performClick();
        // Done leads through one more activity to a new format screen, which must show Night.
        format = (EPUBSettingsFormatActivity) Books.next(Books.next(themes));
        assertTrue(themes.isFinishing());
        assertEquals("Night", format.mColorTheme.getText().toString());
        close(format, R.id.settings_save);
        // The Night theme paints the book_main background black.
        assertEquals(Color.BLACK, ((ColorDrawable) reader.findViewById(R.id.book_main).getBackground()).getColor());
    }

    @Test
    public void pdfSettingsLockOrientationAndKeepTheScreenOn() throws Exception
    {
        File sd = Environment.getExternalStorageDirectory();
        BookActivity reader = reader(Books.pdf(new File(sd, "emma.pdf"), "Emma", "Jane Austen", "Emma Woodhouse, handsome."));
        PDFSettingsActivity pdf = (PDFSettingsActivity) settings(reader);
        pdf.findViewById(R.id.orientation_lock).performClick();
        // The lock toggles: the first tap locks to portrait, and the second returns to -1, the
        // unspecified orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, pdf.getRequestedOrientation());
        pdf.findViewById(R.id.orientation_lock).performClick();
        assertEquals(-1, pdf.getRequestedOrientation());
        pdf.findViewById(R.id.behavior_flag).performClick();
        close(pdf, R.id.settings_save);
        // The behaviour option, once saved, must set FLAG_KEEP_SCREEN_ON on the reader's window.
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
