package com.melrifen.styliticsdata.tracking.common

/**
 * The A/B group sent with tracking data, from the experiences answer for a data API.
 */
enum class ABGroup(val value: String) {
    PRESENT("present"),
    INELIGIBLE("ineligible"),
    CONTROL("control")
}
