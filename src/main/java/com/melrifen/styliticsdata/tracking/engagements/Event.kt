/*
 * Engagement event names, each sent as its lowercase string value.
 */
package com.melrifen.styliticsdata.tracking.engagements

enum class Event(val value: String) {
    LOAD("load"),
    VIEW("view"),
    SWAP("swap"),
    HOVER("hover"),
    CLICK("click"),
    VISIT("visit"),
    ADD_TO_CART("add-to-cart"),
    JUMPLINK("jumplink");

    companion object {
        /**
         * Only LOAD and JUMPLINK are excluded from content tracking.
         */
        fun skipForContentTracking(event: Event): Boolean {
            return event in listOf(LOAD, JUMPLINK)
        }
    }
}
