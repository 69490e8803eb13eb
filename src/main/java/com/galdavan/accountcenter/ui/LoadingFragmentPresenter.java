package com.galdavan.accountcenter.ui;

/**
 * The screen shown while the configuration loads; it goes back to loading when a reload starts.
 */
public interface LoadingFragmentPresenter {
    void setLoadingState();
}
