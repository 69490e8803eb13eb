package app.util

/** The events of the store banner's two buttons, as the menu screen matches them. */
object ResponseTypeHolder {
    fun primaryAction() = AnalyticsEvents.changeStore()

    fun secondaryAction() = AnalyticsEvents.barcodeScan()
}
