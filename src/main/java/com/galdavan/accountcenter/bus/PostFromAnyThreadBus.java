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

    /**
     * The SDK's screens unregister on leaving without asking whether they still are registered
     * (a fragment and its base class both do), so an object that is no longer registered is left
     * as it is.
     */
    @Override
    public void unregister(Object object) {
        try {
            super.unregister(object);
        } catch (IllegalArgumentException notRegistered) {
            // already unregistered
        }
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
