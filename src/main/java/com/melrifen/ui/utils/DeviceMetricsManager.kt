/*
 * Sends one widget configuration and type as device metrics, once per process.
 */
package com.melrifen.ui.utils

import com.melrifen.styliticsdata.util.DeviceMetricsObservable

internal object DeviceMetricsManager {

    private var isDeviceMetricsSent = false

    fun updateSDKParameters(
        configs: Map<String, Any?>,
        widgetType: WidgetType
    ) {
        val dictionary = mutableMapOf<String, Any?>()

        dictionary["widget_config"] = configs
        dictionary["widget_type"] = widgetType.value

        // After the first send, later calls still build the map but send nothing, even for other
        // widget types.
        if (!isDeviceMetricsSent) {
            DeviceMetricsObservable.configureUXSDKDeviceMetrics(dictionary)
            isDeviceMetricsSent = true
        }
    }
}
