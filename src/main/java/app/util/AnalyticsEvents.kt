package app.util

/**
 * Event strings that view models emit on their event flows and that screens match in their
 * `when` blocks. Several names stand for one event, so emitter and receiver agree on the value.
 */
class AnalyticsEvents {

    class Onboarding {
        enum class Step(val eventName: String) {
            NOT_RIGHT_NOW("not right now"),
            ENABLE_NOTIFICATIONS("enable notifications")
        }
    }

    companion object {
        private const val BARCODE_CLICKED = "barcode_clicked"
        private const val SEARCH_CLICKED = "search_clicked"

        const val scanEvent = BARCODE_CLICKED
        const val barcodeEvent = BARCODE_CLICKED
        const val CAMERA_CLICK = BARCODE_CLICKED
        const val dismissEvent = "dismiss_clicked"
        const val searchBarClicked = SEARCH_CLICKED

        fun scanEvent() = BARCODE_CLICKED
        fun barcodeEventName() = BARCODE_CLICKED
        fun barcodeScanAction() = BARCODE_CLICKED
        fun barcodeScan() = BARCODE_CLICKED
        fun scanBarcodeEvent() = BARCODE_CLICKED
        fun barcodeCapturedEvent() = "barcode_captured"
        fun getSearchEvent() = SEARCH_CLICKED
        fun searchButtonClickEvent() = SEARCH_CLICKED
        fun searchActionClickEvent() = "search_action_clicked"
        fun searchResultsEvent() = "search_results"
        fun clickedEvent() = "select_clicked"
        fun pdpEvent() = clickedEvent()
        fun actionEvent() = SEARCH_CLICKED
        fun getDefaultEvent() = "default_store_retry"
        fun eventName() = "refresh_clicked"
        fun changeStore() = "change_store_clicked"
    }
}
