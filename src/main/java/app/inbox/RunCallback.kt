package app.inbox

/**
 * Invokes [callback] if present.
 */
suspend fun RunCallback(callback: (() -> Unit)?) {
    // A null callback is skipped, so callers may pass null freely.
    callback?.invoke()
}
