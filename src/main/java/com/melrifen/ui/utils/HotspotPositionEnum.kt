/*
 * Names fifteen label positions, a grid of three columns (left, centre, right) by five rows.
 * getInfoLabelFrame turns one of them into the top-left x, y at which an info label is placed
 * inside its container.
 */
package com.melrifen.ui.utils

import android.util.Size

enum class HotspotPositionEnum {
    TOP_LEFT,
    MID_TOP_LEFT,
    LEFT,
    MID_BOTTOM_LEFT,
    BOTTOM_LEFT,
    TOP_RIGHT,
    MID_TOP_RIGHT,
    RIGHT,
    MID_BOTTOM_RIGHT,
    BOTTOM_RIGHT,
    CENTER_TOP,
    MID_CENTER_TOP,
    CENTER,
    MID_CENTER_BOTTOM,
    CENTER_BOTTOM;

    /**
     * Get the info-label location on the screen
     *
     * @param containerAndLabelSize Size of hotspot-view container and size of the info label
     * @return { Float, Float }
     */
    fun getInfoLabelFrame(containerAndLabelSize: Pair<Size, Size>): Pair<Float, Float> {
        val viewPortWidth = containerAndLabelSize.first.width
        val viewPortHeight = containerAndLabelSize.first.height
        val infoViewWidth = containerAndLabelSize.second.width
        val infoViewHeight = containerAndLabelSize.second.height
        val defaultPoint = Pair(0F, 0F)

        // Row offsets are fractions of container height. For a 300 x 500 container with a 100 x 40
        // label, y is 0, 110, 205, 295 or 444, and x is 0, 100 or 200.
        val topPadding = viewPortHeight * 0.22F
        val leftPadding = viewPortHeight * 0.41F
        val bottomPadding = viewPortHeight * 0.59F
        // Leaves a gap of 0.4 label heights below the label: 500 - (40 + 16) = 444, so the label
        // ends 16 units above the bottom.
        val defaultMidBottomPadding = viewPortHeight - (infoViewHeight + infoViewHeight / 2.5F)

        // This goes negative when the label is wider than the container.
        val defaultRightX = viewPortWidth.toFloat() - infoViewWidth
        val defaultMidX = viewPortWidth/2F - infoViewWidth/2F
        val pos = when (this) {
            TOP_LEFT -> Pair(0F, 0F)
            MID_TOP_LEFT -> Pair(0F, topPadding)
            LEFT -> Pair(0F, leftPadding)
            MID_BOTTOM_LEFT -> Pair(0F, bottomPadding)
            BOTTOM_LEFT -> Pair(0F, defaultMidBottomPadding)

            CENTER_TOP -> Pair(defaultMidX, 0F)
            MID_CENTER_TOP -> Pair(defaultMidX, topPadding)
            CENTER -> Pair(defaultMidX, leftPadding)
            MID_CENTER_BOTTOM -> Pair(defaultMidX, bottomPadding)
            CENTER_BOTTOM -> Pair(defaultMidX, defaultMidBottomPadding)

            TOP_RIGHT -> Pair(defaultRightX, 0F)
            MID_TOP_RIGHT -> Pair(defaultRightX, topPadding)
            RIGHT -> Pair(defaultRightX, leftPadding)
            MID_BOTTOM_RIGHT -> Pair(defaultRightX, bottomPadding)
            BOTTOM_RIGHT -> Pair(defaultRightX, defaultMidBottomPadding)
            else -> defaultPoint
        }
        return pos
    }

}
