/*
 * Builds an alert dialog around the login form: a message, a spinner of login methods, and user
 * name and password fields. `setFormData` can prefill the form before the dialog is created. Both
 * buttons read the form's current values and pass them to the activity, which must implement
 * `OnLoginListener`. Submit calls `onLogin`, and cancel calls `onLoginCancelled` with the same
 * values, so the typed text can be kept for the next time the dialog opens.
 */
package com.zalvinor.bamreader.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvinor.bamreader.R;
import com.zalvinor.bamreader.data.AccountAuthTools.AuthItem;

import java.util.List;

/**
 * The login that authorizes the device: a login method, user name and password. Its activity gets
 * what was typed when it is submitted or dismissed.
 */
public class LoginDialogFragment extends DialogFragment
{
    /** Gets what was typed: on submit to log in, and on cancel to keep it. */
    public interface OnLoginListener
    {
        void onLogin(String username, String password, AuthItem method);

        void onLoginCancelled(String username, String password, AuthItem method);
    }

    /**
     * Title, submit and cancel are resource ids passed straight to the dialog builder, while the
     * message is plain text.
     */
    int title;
    String message;
    int submit;
    int cancel;
    List<AuthItem> methods;
    String username;
    String password;
    AuthItem method;
    View form;

    /**
     * `methods` becomes the spinner's list, so it must not be null. Its elements are shown through
     * the adapter's default text for each item.
     */
    public static LoginDialogFragment newInstance(int title, String message, int submit, int cancel, List<AuthItem> methods)
    {
        LoginDialogFragment f = new LoginDialogFragment();
        f.title = title;
        f.message = message;
        f.submit = submit;
        f.cancel = cancel;
        f.methods = methods;
        return f;
    }

    /** Fills the form with what was typed before; null leaves a field empty. */
    public void setFormData(String username, String password, AuthItem method)
    {
        this.username = username;
        this.password = password;
        this.method = method;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        form = getActivity().getLayoutInflater().inflate(R.layout.login_dialog, null);
        ((TextView) form.findViewById(R.id.login_authorized)).setText(message);
        Spinner spinner = (Spinner) form.findViewById(R.id.login_method);
        spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, methods));
        // If the saved method is not in the list, or is null, `indexOf` gives -1 and `max` turns
        // it into 0, so the first method is selected.
        spinner.setSelection(Math.max(0, methods.indexOf(method)));
        ((EditText) form.findViewById(R.id.login_username)).setText(username);
        ((EditText) form.findViewById(R.id.login_password)).setText(password);
        // The hosting activity is cast to the listener, so an activity that does not implement
        // `OnLoginListener` fails here with a ClassCastException when the dialog is built.
        OnLoginListener listener = (OnLoginListener) getActivity();
        return new AlertDialog.Builder(getActivity()).setTitle(title).setView(form)
                .setPositiveButton(submit, (d, w) -> listener.onLogin(text(R.id.login_username), text(R.id.login_password), (AuthItem) spinner.getSelectedItem()))
                .setNegativeButton(cancel, (d, w) -> listener.onLoginCancelled(text(R.id.login_username), text(R.id.login_password), (AuthItem) spinner.getSelectedItem()))
                .create();
    }

    /**
     * Looks the field up in `form`, so this works only after `onCreateDialog` has inflated it. The
     * button handlers call it only then.
     */
    String text(int id)
    {
        return ((EditText) form.findViewById(id)).getText().toString();
    }
}
