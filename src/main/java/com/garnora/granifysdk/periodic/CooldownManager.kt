/*
 * Gates an action behind an escalating cooldown: setCooldownTimer marks a cooldown active and
 * clears it on the main thread after the current interval in seconds, while
 * performActionWithCooldown runs the action only when no cooldown is active.
 */
package com.garnora.granifysdk.periodic

import android.os.Handler
import android.os.Looper

class CooldownManager(private val cooldownIntervals: ArrayList<Int>) {

    internal var currentCooldownIndex = 0
    internal var cooldownTimer: (() -> Unit)? = null
    private var cooldownHandler = Handler(Looper.getMainLooper())

    fun performActionWithCooldown(action: () -> Unit) {
        // An empty list disables gating, because the reset is then never scheduled and the marker
        // stays set.
        if (cooldownIntervals.isEmpty() || cooldownTimer == null) {
            action()
        }
    }

    fun setCooldownTimer() {
        if (cooldownTimer != null) return

        cooldownTimer = {
            cooldownTimer = null
        }

        if (!cooldownIntervals.isEmpty()) {
            cooldownTimer?.let {
                cooldownHandler.postDelayed({
                    it.invoke()
                }, (cooldownIntervals[currentCooldownIndex]).toLong() * 1000)

                // The index stops at the last interval: with [5, 30], cooldowns last 5 s, then 30
                // s every time after.
                if (currentCooldownIndex < cooldownIntervals.size - 1) {
                    currentCooldownIndex++
                }
            }
        }
    }
}
