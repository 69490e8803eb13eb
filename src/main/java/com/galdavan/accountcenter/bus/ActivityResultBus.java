package com.galdavan.accountcenter.bus;

import android.content.Intent;

/**
 * An activity result of the host activity, handed to the SDK's screens over the bus.
 */
public class ActivityResultBus {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResultBus(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
