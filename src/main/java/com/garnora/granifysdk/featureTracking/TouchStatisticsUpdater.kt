/*
 * Keeps a running count of image taps. Each tap queues a mutation that writes the new total into
 * the match request, as its mouse statistics.
 */
package com.garnora.granifysdk.featureTracking

import com.garnora.granifysdk.mutators.ModelMutator
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel

/**
 * Counts image taps and puts the count into the next match request.
 */
internal class TouchStatisticsUpdater(
    private val matchRequestMutator: ModelMutator<MatchRequestModel>,
    private val touchStatistics: TouchStatistics = TouchStatistics()
) {
    /**
     * The count is copied into a local first, so the mutation keeps the total at this tap even
     * after later taps or a reset.
     */
    private fun addTouchMutation() {
        val taps = touchStatistics.imageTaps
        matchRequestMutator.addMutation {
            it.mouseStatistics = TouchStatistics(taps)
        }
    }

    /**
     * Only the counter is reset; mutations already added are not touched.
     */
    fun reset() {
        touchStatistics.imageTaps = 0
    }

    /**
     * Every tap adds a new mutation carrying the new total.
     */
    fun update() {
        touchStatistics.imageTaps++
        addTouchMutation()
    }
}
