/*
 * Shows the single sign-on prompt as a message screen, with its title, body and button label read
 * from the configuration. Title and label fall back to fixed text when no value is configured.
 * Tapping the button blocks the screen and asks the injected token retriever for a token for the
 * host's SSO host with the LOGIN reason. The injected callback receives the result.
 */
package com.galdavan.accountcenter.ui.ssosignin;

import ads.javax.inject.Inject;

import android.view.View;

import com.galdavan.accountcenter.network.AuthTokenRetriever;
import com.galdavan.accountcenter.ui.AuthTokenRetrieverCallback;
import com.galdavan.accountcenter.ui.common.MessageFragment;
import com.galdavan.client.api.SsoHost;

/**
 * Sign-in through the host's own sign-in (single sign-on).
 */
public class SSOSignInFragment extends MessageFragment {
    @Inject
    protected AuthTokenRetriever authTokenRetriever;
    @Inject
    protected AuthTokenRetrieverCallback authTokenRetrieverCallback;

    public static SSOSignInFragment newInstance() {
        return new SSOSignInFragment();
    }

    @Override
    protected void configure() {
        title.setText(configMapper.get("ssoSignInTitle").toString("Sign in"));
        // Unlike the title and the button label, the body has no fallback text.
        body.setText(configMapper.get("ssoSignInMessage").toString());
        primaryButton.setLabel(configMapper.get("ssoSignInButton").toString("Continue"));
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockScreen();
                authTokenRetriever.getAuthToken(plugin.getSsoHost(), SsoHost.SamlAssertionReason.LOGIN, authTokenRetrieverCallback);
            }
        });
    }
}
