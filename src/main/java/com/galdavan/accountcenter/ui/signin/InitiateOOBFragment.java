/*
 * Lets the user choose text message or e-mail, then posts a one-time-code request for that
 * delivery method. On the bus response it moves on to VerifyOOBFragment with the same sign-in
 * context. The request identifies the user either by account lookup details or by username and
 * password, depending on which factory built the fragment. The screen stays blocked while the
 * request is out and is unblocked by either reply; a ValidateAccountError is shown as a service
 * error.
 */
package com.galdavan.accountcenter.ui.signin;

import ads.com.squareup.otto.Subscribe;

import android.os.Bundle;
import android.view.View;

import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.InitiateOOBAuthRequest;
import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.TokenDeliveryMethod;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.error.ValidateAccountError;
import com.galdavan.accountcenter.network.model.response.login.InitiateOOBAuthenticationResponse;
import com.galdavan.accountcenter.ui.common.MessageFragment;

/**
 * Sends the user a one-time code, by text message or e-mail, and then asks for it.
 */
public class InitiateOOBFragment extends MessageFragment {
    /**
     * Sent as the request source on every code request from this screen.
     */
    private static final String REQUEST_SOURCE = "ac_interactive";

    /**
     * The encrypted key, username, password, lookup info, destination and the flags below are set
     * only by the factories. They are handed on unchanged to VerifyOOBFragment once the code is
     * sent.
     */
    private EncryptedKey encryptedKey;
    private AccountLookupInfo accountLookupInfo;
    private Account account;
    private String username;
    private String password;
    private String goToFragment;
    private boolean showStepper;
    private String actionBarTitle;
    private boolean isLinkAccounts;
    private boolean isFederatedLogin;

    /**
     * For a sign-in that needs a one-time code.
     */
    public static InitiateOOBFragment newInstance(EncryptedKey encryptedKey, Account account, String username, String password,
                                                  String goToFragment, boolean showStepper, String actionBarTitle,
                                                  boolean isLinkAccounts, boolean isFederatedLogin) {
        InitiateOOBFragment fragment = new InitiateOOBFragment();
        fragment.encryptedKey = encryptedKey;
        fragment.account = account;
        fragment.username = username;
        fragment.password = password;
        fragment.goToFragment = goToFragment;
        fragment.showStepper = showStepper;
        fragment.actionBarTitle = actionBarTitle;
        fragment.isLinkAccounts = isLinkAccounts;
        fragment.isFederatedLogin = isFederatedLogin;
        return fragment;
    }

    /**
     * For an account found by its details (forgotten username or password, linking).
     */
    public static InitiateOOBFragment newInstance(AccountLookupInfo accountLookupInfo, Account account, String username,
                                                  String goToFragment, boolean showStepper, String actionBarTitle,
                                                  boolean isLinkAccounts) {
        // Delegates to the sign-in factory with no encrypted key, no password and isFederatedLogin
        // false. It then adds the lookup details, which make sendCode use the lookup form of the
        // request.
        InitiateOOBFragment fragment = newInstance(null, account, username, null, goToFragment, showStepper,
                actionBarTitle, isLinkAccounts, false);
        fragment.accountLookupInfo = accountLookupInfo;
        return fragment;
    }

    @Override
    protected void configure() {
        title.setText(actionBarTitle);
        body.setText(configMapper.get("oobChooseDeliveryContent").toString());
        primaryButton.setLabel(configMapper.get("oobTextMeButton").toString("Text me a code"));
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode(TokenDeliveryMethod.SMS);
            }
        });
        showSecondary(configMapper.get("oobEmailMeButton").toString("E-mail me a code"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode(TokenDeliveryMethod.EMAIL);
            }
        });
    }

    private void sendCode(TokenDeliveryMethod method) {
        blockScreen();
        InitiateOOBAuthRequest request = requestFactory.create(InitiateOOBAuthRequest.class);
        // Lookup details take precedence: when they are present, the username and password are not
        // sent, so the forgotten-credential paths need no password.
        if (accountLookupInfo != null) {
            // The delivery method is sent as its toString, and the last argument is null in both
            // forms.
            request.initialize(accountLookupInfo, method.toString(), REQUEST_SOURCE, isFederatedLogin, null);
        } else {
            request.initialize(username, password, method.toString(), REQUEST_SOURCE, isFederatedLogin, null);
        }
        bus.post(request);
    }

    @Subscribe
    public void onCodeSent(InitiateOOBAuthenticationResponse response) {
        unblockScreen();
        // The fifth argument to VerifyOOBFragment is passed as null, and the transition is a
        // horizontal slide.
        plugin.getFragmentController().changeFragments(
                VerifyOOBFragment.newInstance(encryptedKey, username, password, goToFragment, null, showStepper,
                        actionBarTitle, isLinkAccounts, accountLookupInfo, isFederatedLogin),
                TransitionType.SLIDE_HORIZONTAL);
    }

    @Subscribe
    public void onCodeNotSent(ValidateAccountError error) {
        unblockScreen();
        plugin.displayServiceErrorMessage(error);
    }
}
