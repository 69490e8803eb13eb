/*
 * Receives the key/value map sent when widget data refreshes.
 */
package com.melrifen.styliticsdata.util

interface WidgetRefreshObserver {
    fun onWidgetDataRefresh(refreshInfoMap: Map<String, String>)
}
