/*
 * Pairs an offset magnitude, in pixels once deserialized, with the edge it is measured from.
 */
package com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout

internal class EdgeOffset<T: OffsetReferenceEdge>(val magnitude: Float, val referenceEdge: T) {
    override fun toString() = "magnitude: $magnitude referenceEdge: $referenceEdge"
}
