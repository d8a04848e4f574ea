package com.zalvinor.bamreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalvinor.bamreader.data.BookSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

/** J3: a book tapped on the shelf opens after the first layout, with the saved settings. */
@RunWith(RobolectricTestRunner.class)
public class BookTest
{
    static BookActivity open(LibraryActivity shelf, int pos) throws Exception
    {
        shelf.mGrid.performItemClick(null, pos, pos);
        BookActivity reader = (BookActivity) Books.next(shelf);
        // the first layout pass posts the load 50 ms later; the text is laid out in the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return reader;
    }

    /** Imports the one book on external storage and opens it from the shelf. */
    public static BookActivity read(File book) throws Exception
    {
        Books.start();
        LibraryActivity shelf = Robolectric.buildActivity(LibraryActivity.class, new Intent().putExtra("import_from_sd", true)).setup().get();
        Books.waitFor(() -> shelf.mData.size() == 1);
        return open(shelf, 0);
    }

    /** Types the text into the value-entry prompt shown last and presses OK. */
    static void enter(String text)
    {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) prompt.findViewById(android.R.id.edit)).setText(text);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readsEpubAndPdfWithSavedSettings() throws Exception
    {
        LibraryActivity shelf = LibraryTest.importedShelf();
        BookSettings settings = BookSettings.getInstance();
        settings.fontScale = 1.5f;
        settings.fontSizeOffset = 2;
        settings.textColor = Color.YELLOW;
        settings.backgroundColor = Color.BLUE;
        settings.lineSpacing = 1.25f;
        settings.brightness = 0.3f;
        settings.applyChanges();

        int moby = shelf.mData.get(0).getTitle().equals("Moby Dick") ? 0 : 1;
        BookActivity reader = open(shelf, moby);
        assertEquals("Moby Dick", reader.getTitle().toString());
        assertTrue(reader.mText.getText().toString().contains("Call me Ishmael."));
        assertEquals(29f * reader.getResources().getDisplayMetrics().scaledDensity, reader.mText.getTextSize(), 0.01f);
        assertEquals(Color.YELLOW, reader.mText.getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) reader.mMainView.getBackground()).getColor());
        assertEquals(1.25f, reader.mText.getLineSpacingMultiplier(), 0.001f);
        assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        assertNotNull(shelf.mData.get(moby).getLastOpened());

        // a tap shows the reader's actions; Library goes back to the shelf
        assertEquals(View.GONE, reader.mControlPanel.view.getVisibility());
        reader.mText.performClick();
        assertTrue(reader.mControlPanel.isVisible());
        reader.findViewById(R.id.book_library).performClick();
        assertTrue(reader.isFinishing());

        BookActivity pdf = open(shelf, 1 - moby);
        assertEquals("Emma", pdf.getTitle().toString());
        assertTrue(pdf.mText.getText().toString().contains("Emma Woodhouse, handsome."));
    }
}
