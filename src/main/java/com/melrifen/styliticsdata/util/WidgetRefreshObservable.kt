/*
 * Passes widget refresh maps on to at most one observer. Setting a new observer replaces the old
 * one, and with none set a notification is dropped.
 */
package com.melrifen.styliticsdata.util

object WidgetRefreshObservable {

    private var observer: WidgetRefreshObserver? = null

    fun setObserver(observer: WidgetRefreshObserver) {
        this.observer = observer
    }

    fun onWidgetDataRefresh(refreshInfoMap: Map<String, String>) {
        notifyObservers(refreshInfoMap)
    }

    private fun notifyObservers(map: Map<String, String>) {
        observer?.onWidgetDataRefresh(map)?: return
    }

}
