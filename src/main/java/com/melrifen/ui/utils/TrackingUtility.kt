/*
 * Keeps an in-memory map from request id to widget type, for later lookup by that id.
 */
package com.melrifen.ui.utils

internal object TrackingUtility {

    private var requestIdWidgetType = mutableMapOf<String, WidgetType>()

    fun addWidgetType(requestId: String, widgetType: WidgetType) {
        requestIdWidgetType[requestId] = widgetType
    }
    /**
     * Gives the type's string value, or null when no type was added for this request id.
     */
    fun widgetType(requestId: String) =
        requestIdWidgetType[requestId]?.value

}
