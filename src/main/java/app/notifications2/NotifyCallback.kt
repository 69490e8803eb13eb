package app.notifications2

/**
 * Invokes the optional callback; a null callback is silently ignored.
 */
internal suspend fun notifyCallback(callback: (() -> Unit)?) { callback?.invoke() }
