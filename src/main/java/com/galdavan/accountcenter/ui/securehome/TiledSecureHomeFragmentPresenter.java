package com.galdavan.accountcenter.ui.securehome;

/**
 * What the digital-card button asks of the account home.
 */
public interface TiledSecureHomeFragmentPresenter {
    /**
     * Slides the home away so the digital card can come up.
     */
    void slideDownScrollView();
}
