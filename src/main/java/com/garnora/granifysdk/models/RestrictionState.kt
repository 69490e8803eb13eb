/*
 * Two-valued state marking whether something is restricted or unrestricted.
 */
package com.garnora.granifysdk.models

enum class RestrictionState {
    RESTRICTED,
    UNRESTRICTED
}
