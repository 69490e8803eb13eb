package com.galdavan.client.api;

import androidx.fragment.app.FragmentActivity;

import com.galdavan.accountcenter.model.DismissalData;

/**
 * Gives control back to the host when the account centre closes (back on its first screen, done,
 * wrong account, dual-card sign-in).
 */
public interface DismissalHandler {
    void handleDismissal(FragmentActivity activity);

    void handleDismissal(DismissalData dismissalData);
}
