/*
 * Accumulates scroll metrics from each ScrollableView reading and queues them onto the match
 * request through the mutator. Each update overwrites depth and top and adds the absolute movement
 * since the previous position to the total distance. It then records a mutation that copies the
 * current values into the model.
 */
package com.garnora.granifysdk.featureTracking

import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.mutators.ModelMutator
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel
import kotlin.math.abs

internal class ScrollStatisticsUpdater(
    private val matchRequestMutator: ModelMutator<MatchRequestModel>,
    private val scrollStatistics: ScrollStatistics = ScrollStatistics()
) {
    private fun addScrollMutation() {
        matchRequestMutator.addMutation {
            it.scrollDepth = scrollStatistics.scrollDepth
            it.scrollDistance = scrollStatistics.scrollDistance
            it.scrollTop = scrollStatistics.scrollTop
        }
    }

    private fun calculateScrollDistance(view: ScrollableView) : Int {
        // Moving from previous 300 to top 120 adds 180, so scrolling up and down both grow the
        // total.
        val scrolled = (view.scrollTop - scrollStatistics.previousPosition)
        return abs(scrolled)
    }

    /**
     * previousPosition goes back to 0, so the next update measures its distance from the top.
     */
    fun reset() {
        this.scrollStatistics.previousPosition = 0
        this.scrollStatistics.scrollDepth = 0.0
        this.scrollStatistics.scrollTop = 0
        this.scrollStatistics.scrollDistance = 0
    }

    fun update(scrollableView: ScrollableView) {
        scrollStatistics.scrollDepth = scrollableView.scrollDepth
        // This must run before previousPosition is overwritten below; otherwise the difference
        // would always be zero.
        scrollStatistics.scrollDistance += calculateScrollDistance(scrollableView)
        scrollStatistics.scrollTop = scrollableView.scrollTop
        scrollStatistics.previousPosition = scrollableView.scrollTop
        addScrollMutation()
    }
}
