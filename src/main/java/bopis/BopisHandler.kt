package bopis

/** Buy-online-pick-up-in-store: the screen that waits for the pick-up store to be chosen. */
object BopisHandler {
    interface Callback
}
