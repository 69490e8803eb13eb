package com.galdavan.client.api;

/**
 * Implemented by a host app that has its own sign-in, so the account centre can sign in through
 * it (a SAML assertion) and link the card account to the host's identity.
 */
public interface SsoHost {

    enum LinkState {
        LINKED,
        UNLINKED
    }

    enum SamlAssertionReason {
        LOGIN,
        LINK
    }

    enum UserState {
        TRUSTED,
        UNTRUSTED
    }

    /**
     * Answers an asynchronous request of the SDK: a SAML assertion or an access key.
     */
    interface Callback {
        void onSuccess(String value);

        void onFailure(Exception e);
    }

    LinkState getLinkState();

    void linkStateChanged(LinkState state);

    void getAccessKey(Callback callback);

    void getSamlAssertion(SamlAssertionReason reason, Callback callback);

    UserState getUserState();
}
