/*
 * Lazily built log message marking SDK.subscribeThreadDispatcherException as being processed,
 * using the function reference's name.
 */
package com.garnora.granifysdk

internal class SDKSubscribeThreadDispatcherExceptionClosure1x1(
    val sdk: SDK,
) : () -> String {
    override fun invoke(): String = "Processing: ${SDK::subscribeThreadDispatcherException.name}"
}
