/*
 * Lazily built log message marking SDK.subscribeThreadDispatcherException as completed, using its
 * reference name.
 */
package com.garnora.granifysdk

internal class SDKSubscribeThreadDispatcherExceptionClosure1x3(
    val sdk: SDK,
) : () -> String {
    override fun invoke(): String = "Completed: ${SDK::subscribeThreadDispatcherException.name}"
}
