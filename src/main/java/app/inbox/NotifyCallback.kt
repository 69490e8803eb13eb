package app.inbox

/**
 * Invokes [callback] if present.
 */
suspend fun NotifyCallback(callback: (() -> Unit)?) {
    // A null callback is skipped; nothing runs and nothing is thrown.
    callback?.invoke()
}
