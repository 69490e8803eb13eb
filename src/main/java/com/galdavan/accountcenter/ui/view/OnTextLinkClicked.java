package com.galdavan.accountcenter.ui.view;

/**
 * Told which link of a text was tapped.
 */
public interface OnTextLinkClicked {
    void onLinkClicked(String url);
}
