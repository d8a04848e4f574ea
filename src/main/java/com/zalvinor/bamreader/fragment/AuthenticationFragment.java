/*
 * Inflates the sign-in form and sets it up for one of two modes: user name and password, or, in
 * code mode, only the password field relabelled as a code. The submit and cancel buttons run the
 * tasks given to `newInstance`, and those tasks can then read the typed values through
 * `getUsername` and `getPassword`.
 */
package com.zalvinor.bamreader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalvinor.bamreader.R;

/**
 * The sign-in dialog: a user name and password, or only a code in the CODE login mode.
 */
public class AuthenticationFragment extends DetachFragment
{
    boolean codeMode;
    Runnable onSubmit;
    Runnable onCancel;
    View view;

    public static AuthenticationFragment newInstance(boolean codeMode, Runnable onSubmit, Runnable onCancel)
    {
        AuthenticationFragment f = new AuthenticationFragment();
        f.codeMode = codeMode;
        f.onSubmit = onSubmit;
        f.onCancel = onCancel;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.signin, container, false);
        // In code mode the user name field is hidden, not removed, so `getUsername` still works
        // there and returns whatever text the field holds.
        view.findViewById(R.id.signin_username).setVisibility(codeMode ? View.GONE : View.VISIBLE);
        ((EditText) view.findViewById(R.id.signin_password)).setHint(codeMode ? R.string.signin_code : R.string.signin_password);
        view.findViewById(R.id.signin_submit).setOnClickListener(v -> onSubmit.run());
        view.findViewById(R.id.signin_cancel).setOnClickListener(v -> onCancel.run());
        return view;
    }

    /**
     * Reads the inflated view, so it works only after `onCreateView` has run; before that `view`
     * is null.
     */
    public String getUsername()
    {
        return ((EditText) view.findViewById(R.id.signin_username)).getText().toString();
    }

    public String getPassword()
    {
        return ((EditText) view.findViewById(R.id.signin_password)).getText().toString();
    }
}
