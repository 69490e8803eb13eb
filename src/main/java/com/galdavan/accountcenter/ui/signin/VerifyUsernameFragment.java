/*
 * Shows a recovered username on a message screen and sends the user back to sign in with it.
 * newInstance pulls the username out of the nested lookup response and keeps it both in a field
 * and in the fragment arguments. configure reads it back from the arguments when the field is
 * null, as it is when the system recreates the fragment through its empty constructor. The button
 * pops back to the sign-in screen and then posts the username on the bus.
 */
package com.galdavan.accountcenter.ui.signin;

import android.os.Bundle;
import android.view.View;

import com.galdavan.accountcenter.bus.ForgotUserNameRetrieved;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.response.login.ForgotUserNameResponse;
import com.galdavan.accountcenter.ui.common.MessageFragment;

/**
 * Shows the username found for the account; the user goes back to sign in with it filled in.
 */
public class VerifyUsernameFragment extends MessageFragment {
    private static final String ARG_USERNAME = "username";
    private String username;

    public static VerifyUsernameFragment newInstance(ForgotUserNameResponse response, AccountLookupInfo accountLookupInfo) {
        VerifyUsernameFragment fragment = new VerifyUsernameFragment();
        // If any level of the response is missing, username stays null; that null is stored in the
        // arguments and then set as the body text.
        if (response.getResponse() != null && response.getResponse().getAccount() != null
                && response.getResponse().getAccount().getWebUser() != null) {
            fragment.username = response.getResponse().getAccount().getWebUser().getUsername();
        }
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, fragment.username);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void configure() {
        if (username == null && getArguments() != null) {
            username = getArguments().getString(ARG_USERNAME);
        }
        title.setText(configMapper.get("verifyUsernameTitle").toString("Your username"));
        body.setText(username);
        primaryButton.setLabel(configMapper.get("verifyUsernameSignInButton").toString("Sign in"));
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(SignInFragment.class.getSimpleName());
                bus.post(new ForgotUserNameRetrieved(username));
            }
        });
    }
}
