/*
 * Invokes the callback only once the call count reaches the current interval, moving through
 * intervals in order and repeating the last one.
 */
package com.garnora.granifysdk.helpers

internal class CallbackIntervalManager<T>(
    private val intervals: ArrayList<Int>,
    private val callback: (T) -> Unit,
) {

    private var count = 0

    private var currentIndex = 0


    fun invokeCallback(arg: T) {
        count++

        if (intervals.size >= currentIndex + 1 && count >= intervals[currentIndex]) {
            callback(arg)

            count = 0

            if (currentIndex != intervals.size - 1) {
                currentIndex++
            }
        }
    }
}
