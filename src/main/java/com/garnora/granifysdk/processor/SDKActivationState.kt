/*
 * Lists the three activation states the SDK can be in.
 */
package com.garnora.granifysdk.processor

enum class SDKActivationState {
    INACTIVE, ACTIVE, SHUTDOWN
}
