/*
 * Holds a slider size and optional edge offsets supplied by a widget, and turns them into pixel
 * left and top margins. The nested deserializer reads the JSON and scales width, height and offset
 * magnitudes by screen density. It drops an offset whose reference edge is missing or unknown
 * while still building the layout. The two calculate methods return null when their offset is
 * absent, so callers fall back to their own placement. An offset measured from the far edge
 * becomes a near-edge distance by adding the free space beside the widget, and areOffsetsAbsolute
 * decides whether safe-area insets are folded in.
 */
package com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout

import android.content.Context
import com.garnora.granifysdk.extensions.screen
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.serializers.Deserializer
import org.json.JSONObject

/**
 * When areOffsetsAbsolute is false, offsets are shifted by the safe-area insets; when true, insets
 * are ignored.
 */
internal class WidgetDefinedSliderLayout(val width: Float,
                                         val height: Float,
                                         val xOffset: EdgeOffset<XReferenceEdge>? = null,
                                         val yOffset: EdgeOffset<YReferenceEdge>? = null,
                                         val areOffsetsAbsolute: Boolean = false) {

    /**
     * Returns the inset only for relative offsets; a null inset or absolute offsets give 0, so an
     * inset of 40 yields 40 or 0.
     */
    private fun calculateAdditionalPaddingForClientInsets(safeInsetField: Int?): Float {
        var additionalPadding = 0.0f
        if (!areOffsetsAbsolute) {
            additionalPadding += (safeInsetField ?: 0)
        }

        return additionalPadding
    }

    private fun calculateSpaceAboveWidget(deviceDescriptor: Float): Float {
        //space above widget is the full height minus the widget height
        //note: it is possible that empty space will be calculated as a negative value, in which
        //case there is not sufficient safe space for the widget and the caller should account
        //for this
        return deviceDescriptor - height
    }

    /**
     * TOP gives magnitude plus top inset. BOTTOM gives magnitude plus space above minus bottom
     * inset, e.g. offset 20, height 1600, widget 600, inset 40: 20 + 1000 - 40 = 980; when
     * absolute the inset counts as 0 and a status bar of 60 gives 960.
     */
    fun calculateTopPaddingFromYOffset(safeAreaMargins: SliderMargins?, deviceHeight: Float, statusBarOffset: Float): Float? {
        return yOffset?.let { yOffset ->
            val offset = yOffset.magnitude

            if (yOffset.referenceEdge == YReferenceEdge.TOP) {
                offset + calculateAdditionalPaddingForClientInsets(safeAreaMargins?.top)
            } else {
                val calculatedTopPadding = offset + calculateSpaceAboveWidget(deviceHeight) - calculateAdditionalPaddingForClientInsets(safeAreaMargins?.bottom)
                // Only the bottom-referenced case subtracts the status bar offset; an absolute
                // top-referenced offset is returned as is.
                if (areOffsetsAbsolute) {
                    calculatedTopPadding - statusBarOffset
                } else {
                    calculatedTopPadding
                }
            }
        }
    }

    private fun calculateSpaceLeftOfWidget(deviceWidth: Float): Float {
        //space left of widget is the full width minus the widget width
        //note: it is possible that empty space will be calculated as a negative value, in which
        //case there is not sufficient safe space for the widget and the caller should account
        //for this
        return deviceWidth - width
    }

    /**
     * LEFT gives magnitude plus left inset. RIGHT example: offset 16, width 1080, widget 300,
     * right inset 0 gives 16 + 780 - 0 = 796.
     */
    fun calculateLeftPaddingFromXOffset(safeAreaMargins: SliderMargins?, deviceWidth: Float): Float? {
        return xOffset?.let { xOffset ->
            val offset = xOffset.magnitude

            if (xOffset.referenceEdge == XReferenceEdge.LEFT) {
                offset + calculateAdditionalPaddingForClientInsets(safeAreaMargins?.left)
            } else {
                offset + calculateSpaceLeftOfWidget(deviceWidth) - calculateAdditionalPaddingForClientInsets(safeAreaMargins?.right)
            }
        }
    }

    override fun toString(): String {
        return "(width: $width height: $height [xOffset: $xOffset] [yOffset: $yOffset] areOffsetsAbsolute: $areOffsetsAbsolute)"
    }

    /**
     * Needs the Context only to read screen density.
     */
    internal class WidgetDefinedSliderLayoutDeserializer(val context: Context): Deserializer<WidgetDefinedSliderLayout> {
        override fun toModel(json: JSONObject): WidgetDefinedSliderLayout {
            // width and height are required: getDouble throws JSONException when either is
            // missing, and the parser catches it.
            return WidgetDefinedSliderLayout(
                    width = convertDpToPixel(json.getDouble("width").toFloat()),
                    height = convertDpToPixel(json.getDouble("height").toFloat()),
                    xOffset = getXOffset(json),
                    yOffset = getYOffset(json),
                    areOffsetsAbsolute = getOptionalVal(json, "areOffsetsAbsolute") as? Boolean ?: false
            )
        }

        /**
         * e.g. 300 dp at density 2.0 becomes 600 px.
         */
        private fun convertDpToPixel(dp: Float): Float {
            val density = context.screen.metrics.density
            return dp * density
        }

        /**
         * An xOffset without xReference is logged and ignored instead of failing the whole layout;
         * getYOffset follows the same rule.
         */
        private fun getXOffset(json: JSONObject): EdgeOffset<XReferenceEdge>? {
            if (json.has("xOffset")) {
                val xOffsetAmount = json.getDouble("xOffset").toFloat()
                if (json.has("xReference")) {
                    val xOffsetReferenceEdge = json.getString("xReference")
                    return getOffset(xOffsetAmount, xOffsetReferenceEdge, XReferenceEdge.values(), "X")
                } else {
                    Logger.write("Invalid parameters provided by widget: An xOffset value of $xOffsetAmount was provided with no reference edge. This offset will be ignored.", Level.WARN)
                }
            }

            return null
        }

        private fun getYOffset(json: JSONObject): EdgeOffset<YReferenceEdge>? {
            if (json.has("yOffset")) {
                val yOffsetAmount = json.getDouble("yOffset").toFloat()
                if (json.has("yReference")) {
                    val yOffsetReferenceEdge = json.getString("yReference")
                    return getOffset(yOffsetAmount, yOffsetReferenceEdge, YReferenceEdge.values(), "Y")
                } else {
                    Logger.write("Invalid parameters provided by widget: A yOffset value of $yOffsetAmount was provided with no reference edge. This offset will be ignored.", Level.WARN)
                }
            }

            return null
        }

        /**
         * Matches enum names case-insensitively, so "right" selects RIGHT, and converts the
         * magnitude to pixels only on a match. An unknown name logs a warning and returns null.
         */
        private fun <T> getOffset(offsetValue: Float?, offsetReferenceValue: String?, options: Array<T>, axis: String): EdgeOffset<T>? where T: OffsetReferenceEdge {
            if (offsetValue == null || offsetReferenceValue == null) {
                return null
            }

            for (edge in options) {
                if (edge.toString().lowercase() == offsetReferenceValue.lowercase()) {
                    return EdgeOffset(convertDpToPixel(offsetValue), edge)
                }
            }

            Logger.write("Invalid $axis reference edge. \"$offsetReferenceValue\" is not a known value.", Level.WARN)
            return null
        }
    }
}
