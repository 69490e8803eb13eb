/*
 * Invokes the callback if one is given; saveNotificationCategories calls it on the main
 * dispatcher.
 */
package app.notifications2

internal suspend fun completeCallback(callback: (() -> Unit)?) { callback?.invoke() }
