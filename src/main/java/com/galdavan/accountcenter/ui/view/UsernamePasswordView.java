/*
 * Builds the sign-in fields in code and reports, through one registered listener, whether both
 * fields are usable. The view watches both fields itself and, after every change, calls the
 * listener with isValid. A hidden checkbox, shown on request, switches the password between masked
 * and plain. Hints and the checkbox text come from configuration, with English fallbacks, once
 * injection has run.
 */
package com.galdavan.accountcenter.ui.view;

import ads.javax.inject.Inject;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

/**
 * The username and password fields of sign-in. The listener hears whether both are filled in.
 */
public class UsernamePasswordView extends LinearLayout implements TextWatcher {
    @Inject
    protected ConfigMapper configMapper;

    private final EditText username;
    private final EditText password;
    private final CheckBox showPassword;
    private UsernamePasswordValidationListener validationListener;

    public UsernamePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        username = new EditText(context);
        username.setId(R.id.adsnac_signin_username);
        username.setSingleLine(true);
        // The visible-password variation keeps the username readable as it is typed.
        username.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        password = new EditText(context);
        password.setId(R.id.adsnac_signin_password);
        password.setSingleLine(true);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        showPassword = new CheckBox(context);
        showPassword.setVisibility(GONE);
        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The plain transformation applies when the box is checked, and masking when it is
                // not.
                password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Changing the transformation method can move the cursor, so it is put back after
                // the last character.
                password.setSelection(password.getText().length());
            }
        });
        addView(username);
        addView(password);
        addView(showPassword);
        // Both fields share this view as their watcher, so any edit ends in afterTextChanged,
        // including edits made through setUsername and setPassword.
        username.addTextChangedListener(this);
        password.addTextChangedListener(this);
        if (!isInEditMode()) {
            Injector.inject(this);
            username.setHint(configMapper.get("signInUsernamePlaceholder").toString("Username"));
            password.setHint(configMapper.get("signInPasswordPlaceholder").toString("Password"));
            showPassword.setText(configMapper.get("showPasswordText").toString("Show"));
        }
    }

    public String getUsername() {
        // The value is trimmed, so a username of only spaces counts as empty.
        return username.getText().toString().trim();
    }

    public void setUsername(String value) {
        username.setText(value);
    }

    public String getPassword() {
        // The value is not trimmed: spaces are part of the password and count toward its length.
        return password.getText().toString();
    }

    public void setPassword(String value) {
        password.setText(value);
    }

    public boolean isValid() {
        // For example, "  " as the username with "x" as the password is invalid, while "a" with "
        // " is valid.
        return getUsername().length() > 0 && getPassword().length() > 0;
    }

    public void requestPasswordFocus() {
        password.requestFocus();
    }

    @Override
    public void clearFocus() {
        // The children drop focus before the layout itself does.
        username.clearFocus();
        password.clearFocus();
        super.clearFocus();
    }

    public void enableShowAndHide() {
        showPassword.setVisibility(VISIBLE);
    }

    public void disableShowAndHide() {
        // Unchecking first runs the checked listener, so the password is masked again before the
        // box disappears.
        showPassword.setChecked(false);
        showPassword.setVisibility(GONE);
    }

    public void registerValidationListener(UsernamePasswordValidationListener listener) {
        // Only one listener is kept, and a new one replaces the old. It is called at once with the
        // current state, so it must not be null.
        validationListener = listener;
        listener.onValidate(isValid());
    }

    public void registerPasswordEditorActionListener(TextView.OnEditorActionListener listener) {
        password.setOnEditorActionListener(listener);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits made before a listener is registered are not reported; registration reports the
        // current state instead.
        if (validationListener != null) {
            validationListener.onValidate(isValid());
        }
    }
}
