/*
 * Groups scroll and touch statistics updaters built on the same match request mutator, so both
 * feed one request model; reset forwards to both updaters.
 */
package com.garnora.granifysdk.featureTracking

import com.garnora.granifysdk.mutators.ModelMutator
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel

internal class FeatureTracker(
    matchRequestMutator: ModelMutator<MatchRequestModel>,
    val touchStatistics: TouchStatisticsUpdater = TouchStatisticsUpdater(matchRequestMutator),
    val scrollStatistics: ScrollStatisticsUpdater = ScrollStatisticsUpdater(matchRequestMutator)
) {

    /**
     * Resets the trackers touch and scroll statistics
     */
    fun reset() {
        this.touchStatistics.reset()
        this.scrollStatistics.reset()
    }
}
