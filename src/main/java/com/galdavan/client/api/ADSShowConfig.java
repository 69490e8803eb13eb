package com.galdavan.client.api;

import android.app.Activity;

/**
 * How a host shows the account centre: in which activity, and whether embedded in its own screen.
 */
public class ADSShowConfig {
    private final Activity activity;
    private final boolean embedded;

    public ADSShowConfig(Activity activity, boolean embedded) {
        this.activity = activity;
        this.embedded = embedded;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isEmbedded() {
        return embedded;
    }
}
