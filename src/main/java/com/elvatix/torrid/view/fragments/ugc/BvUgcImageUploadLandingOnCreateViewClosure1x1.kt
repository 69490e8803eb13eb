/*
 * Flow collector that passes each emitted string straight to the landing's update, in emission
 * order.
 */
package com.elvatix.torrid.view.fragments.ugc

import kotlinx.coroutines.flow.FlowCollector

internal class BvUgcImageUploadLandingOnCreateViewClosure1x1(
    private val landing: BvUgcImageUploadLanding
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        landing.update(value)
    }
}
