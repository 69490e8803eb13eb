/*
 * Takes a new password twice, checks that the two match, and posts a reset request. The request is
 * built either from account lookup details or from the username plus the reset token, all kept in
 * the fragment arguments. On success it posts a logout and then a route change to the host's
 * initial route, so the user signs in again with the new password. On failure the service's
 * message is shown in an OK alert.
 */
package com.galdavan.accountcenter.ui.signin;

import ads.com.squareup.otto.Subscribe;

import android.os.Bundle;
import android.view.View;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.request.login.resetpassword.ResetPasswordRequest;
import com.galdavan.accountcenter.network.model.response.error.ResetPasswordError;
import com.galdavan.accountcenter.network.model.response.login.ResetPasswordResponse;
import com.galdavan.accountcenter.ui.common.MessageFragment;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;

/**
 * Sets a new password after the user proved their identity with a one-time code; then the user
 * signs in again.
 */
public class ResetPasswordFragment extends MessageFragment {
    /**
     * Argument keys; the lookup info is stored as a Serializable and may be null.
     */
    private static final String USERNAME = "USERNAME";
    private static final String RESET_TOKEN = "RESET_TOKEN";
    private static final String LOOKUP_INFO = "LOOKUP_INFO";

    /**
     * Takes the username and token only, for the token-based reset; the lookup info stays null.
     */
    public static ResetPasswordFragment newInstance(String username, String resetPasswordToken) {
        return newInstance(username, resetPasswordToken, null);
    }

    public static ResetPasswordFragment newInstance(String username, String resetPasswordToken, AccountLookupInfo accountLookupInfo) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle arguments = new Bundle();
        arguments.putString(USERNAME, username);
        arguments.putString(RESET_TOKEN, resetPasswordToken);
        arguments.putSerializable(LOOKUP_INFO, accountLookupInfo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void configure() {
        title.setText(configMapper.get("resetPasswordTitle").toString("Reset password"));
        body.setText(configMapper.get("resetPasswordInstructions").toString());
        showField(firstField, configMapper.get("resetPasswordNewPasswordHint").toString("New password"), true);
        showField(secondField, configMapper.get("resetPasswordConfirmPasswordHint").toString("Confirm password"), true);
        primaryButton.setLabel(configMapper.get("resetPasswordSubmitButton").toString("Reset password"));
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String newPassword = text(firstField);
        // An empty password and a mismatch give the same error, on the confirm field, and nothing
        // is sent. For example, "abc" against "abd" fails here, and so does "" against "".
        if (newPassword.isEmpty() || !newPassword.equals(text(secondField))) {
            secondField.setError(configMapper.get("resetPasswordMismatchError").toString("The passwords don't match."));
            return;
        }
        blockScreen();
        ResetPasswordRequest request = requestFactory.create(ResetPasswordRequest.class);
        AccountLookupInfo lookupInfo = (AccountLookupInfo) getArguments().getSerializable(LOOKUP_INFO);
        // With lookup details, the reset uses them and the new password. Otherwise the username,
        // the token and the new password go in, with null in the second slot.
        if (lookupInfo != null) {
            request.initialize(lookupInfo, newPassword);
        } else {
            request.initialize(getArguments().getString(USERNAME), null, newPassword, getArguments().getString(RESET_TOKEN));
        }
        bus.post(request);
    }

    @Subscribe
    public void onPasswordReset(ResetPasswordResponse response) {
        unblockScreen();
        // Signed out, the route the host asked for starts again: its sign-in takes the new
        // password (the sign-in left behind has already handed its login on).
        bus.post(requestFactory.create(LogoutRequest.class));
        // LOG_OUT_EVENT set to true marks this route change, and the transition is a horizontal
        // slide.
        RouteChangeRequest signInAgain = new RouteChangeRequest(plugin.getInitialRoute(), TransitionType.SLIDE_HORIZONTAL);
        signInAgain.setProperty("LOG_OUT_EVENT", Boolean.TRUE);
        bus.post(signInAgain);
    }

    @Subscribe
    public void onPasswordResetFailed(ResetPasswordError error) {
        unblockScreen();
        // The dialog is kept in AlertDialogDisplayer's static lastAlertDialog, and the last screen
        // is passed to alertOK along with the message.
        AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOK(getActivity(), error.getMessage(), false, getLastScreen());
    }
}
