/*
 * Marker interface that lets EdgeOffset and the generic offset lookup accept either edge enum.
 */
package com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout

interface OffsetReferenceEdge {

}
