/*
 * Horizontal edges an xOffset can be measured from; JSON names match case-insensitively.
 */
package com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout

enum class XReferenceEdge: OffsetReferenceEdge {
    LEFT,
    RIGHT
}
