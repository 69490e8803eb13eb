/*
 * Runs a LifecycleChangeHandler each time the observed lifecycle owner starts, handing the call to
 * the given scheduled executor.
 */
package com.garnora.granifysdk.listeners

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ForegroundedListener(
    val handler: LifecycleChangeHandler,
    private val listenerExecutor: ScheduledExecutorService,
    private val delayInMilliseconds: Long = 0
): DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // Scheduling returns at once and each start queues its own run, so rapid start events can
        // queue several process calls.
        listenerExecutor.schedule({
                                      handler.process()
                                  }, delayInMilliseconds, TimeUnit.MILLISECONDS)
    }
}
