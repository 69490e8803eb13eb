/*
 * A single action that the lifecycle listeners run when their event fires.
 */
package com.garnora.granifysdk.listeners

interface LifecycleChangeHandler {
    fun process()
}
