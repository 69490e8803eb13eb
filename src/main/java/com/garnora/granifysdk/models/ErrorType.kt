package com.garnora.granifysdk.models

/**
 * Kinds of error passed to the subscribeErrorReporting handler.
 */
enum class ErrorType {
    SDK_SHUTDOWN,
    SDK_NOT_ACTIVATED,
    SDK_ALREADY_ACTIVATED
}
