/*
 * Invokes an optional callback at once, with no thread switch.
 */
package inappmessage.db

internal fun NotifyCompletionOnIo(callback: (() -> Unit)?) {
    callback?.invoke()
}
