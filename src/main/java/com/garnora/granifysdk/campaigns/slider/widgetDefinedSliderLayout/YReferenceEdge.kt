/*
 * Vertical edges a yOffset can be measured from; JSON names match case-insensitively.
 */
package com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout

enum class YReferenceEdge: OffsetReferenceEdge {
    TOP,
    BOTTOM
}
