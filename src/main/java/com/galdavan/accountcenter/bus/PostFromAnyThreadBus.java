package com.galdavan.accountcenter.bus;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.ThreadEnforcer;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's event bus. Events posted off the main thread (service callbacks, tasks) are handed to
 * the main looper, so every subscriber runs on the main thread.
 */
public class PostFromAnyThreadBus extends Bus {
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public PostFromAnyThreadBus() {
        super(ThreadEnforcer.MAIN);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    PostFromAnyThreadBus.super.post(event);
                }
            });
        }
    }
}
