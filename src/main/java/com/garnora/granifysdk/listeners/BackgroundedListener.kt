/*
 * Runs a LifecycleChangeHandler each time the observed lifecycle owner stops, handing the call to
 * the given scheduled executor.
 */
package com.garnora.granifysdk.listeners

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class BackgroundedListener (
    val handler: LifecycleChangeHandler,
    private val listenerExecutor: ScheduledExecutorService,
    private val delayInMilliseconds: Long = 0
): DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        // Even with the default zero delay, process runs on the executor's thread rather than in
        // the lifecycle callback.
        listenerExecutor.schedule({
                                      handler.process()
                                     }, delayInMilliseconds, TimeUnit.MILLISECONDS)
    }
}
