/*
 * Builds a dialog with a four-column grid of square colour swatches. The starting colour comes
 * first, then the fixed palette. Tapping any swatch dismisses the dialog and passes that swatch's
 * colour to the listener.
 */
package com.zalvinor.bamreader.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

import com.zalvinor.bamreader.R;

/**
 * Picks a colour from a palette whose first swatch is the colour it starts with.
 */
public class ColorPickerDialog extends Dialog
{
    public interface OnColorChangedListener
    {
        void onColorChanged(int color);
    }

    /**
     * Fifteen fixed colours. Together with the starting colour, the grid holds sixteen swatches,
     * four rows of four.
     */
    static final int[] PALETTE = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.WHITE, Color.RED, 0xFFFF9800,
            Color.YELLOW, Color.GREEN, 0xFF009688, Color.CYAN, Color.BLUE, 0xFF3F51B5, Color.MAGENTA, 0xFF795548};

    public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor)
    {
        super(context);
        setTitle(R.string.settings_color);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        // 48 density-independent pixels converted to pixels; at density 2 each swatch is 96 px
        // square.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        // Starting the loop at -1 adds the starting colour as the first swatch, ahead of the
        // palette.
        for (int i = -1; i < PALETTE.length; i++)
        {
            // A new local on each pass, so each click lambda captures its own swatch colour.
            int color = i < 0 ? initialColor : PALETTE[i];
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                // The dialog is dismissed before the listener is called.
                dismiss();
                listener.onColorChanged(color);
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = lp.height = size;
            lp.setMargins(4, 4, 4, 4);
            grid.addView(swatch, lp);
        }
        setContentView(grid);
    }
}
