/*
 * Returns a fixed in-progress message for registerLifecycleListeners, ignoring the held SDK.
 */
package com.garnora.granifysdk

internal class SDKRegisterLifecycleListenersClosure1x1(
    val sdk: SDK
) : () -> String {
    override fun invoke(): String {
        return "Processing: registerLifecycleListeners"
    }
}
