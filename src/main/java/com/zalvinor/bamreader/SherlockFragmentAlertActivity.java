package com.zalvinor.bamreader;

import android.app.AlertDialog;
import android.widget.EditText;

import com.zalvinor.bamreader.fragment.ValueSelectFragment;

/**
 * The alert activity that the app's screens extend.
 */
public class SherlockFragmentAlertActivity extends FragmentAlertActivity
{
    /** Gets the values of a value-entry prompt: none when the entry is empty. */
    interface ValueEntryListener
    {
        void onValuesEntered(Object[] theObjects);

        void onCancelled();
    }

    /** Shows a message with an OK button. */
    void showFragmentMessage(String title, String message)
    {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Prompts for one text value of the input type (see InputType). */
    void showValueEntry(String title, int inputType, ValueEntryListener listener)
    {
        EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setInputType(inputType);
        new AlertDialog.Builder(this).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String value = input.getText().toString();
                    listener.onValuesEntered(value.length() == 0 ? new Object[0] : new Object[] {value});
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onCancelled())
                .setOnCancelListener(d -> listener.onCancelled())
                .show();
    }

    /** Floats a list of values over the screen; the choice goes to listener after the list hides. */
    void showFloatingFragmentList(String[] values, ValueSelectFragment.OnValueSelectedListener listener)
    {
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ValueSelectFragment.newInstance(values, new ValueSelectForwardListener(this, listener)), FLOATING_LIST_TAG)
                .commit();
        getSupportFragmentManager().executePendingTransactions();
        mIsFloatingListShowing = true;
    }

    @Override
    public void onBackPressed()
    {
        if (mIsFloatingListShowing)
            new FloatingListHideRunnable(this).run();
        else
            super.onBackPressed();
    }
}
