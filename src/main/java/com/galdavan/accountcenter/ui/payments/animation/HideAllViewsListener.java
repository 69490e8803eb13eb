package com.galdavan.accountcenter.ui.payments.animation;

/**
 * A multi-step screen that can hide all its steps before showing the next one.
 */
public interface HideAllViewsListener {
    void hideAllViews();
}
