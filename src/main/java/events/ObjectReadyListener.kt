package events

/**
 * Told when a chosen value is ready (a payment type, an address action); the payment screen
 * takes it alongside DataSelectionListener, whose onObjectReady has the same form.
 */
interface ObjectReadyListener {
    fun onObjectReady(message: String?)
}
