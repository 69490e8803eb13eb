/*
 * Supported currencies; USD is the only one, and its description equals its name.
 */
package com.garnora.granifysdk.models

enum class Currency(internal val description: String) {
    USD("USD")
}
