package com.galdavan.accountcenter.ui.securehome;

/**
 * An account-home screen, as the container and the workflows see it.
 */
public interface SecureHome {
    Boolean isOffline();

    void setOffline(Boolean offline);

    void showDigitalCard();

    boolean shouldAllowPrompt();

    void refreshStickyButton();
}
