/*
 * What an engagement event is about, each sent as a lowercase string.
 */
package com.melrifen.styliticsdata.tracking.engagements

enum class Subject(val value: String) {
    OUTFIT("outfit"),
    ITEM("item"),
    SET("set"),
    PAGE("page"),
    JUMPLINK("jumplink"),
    THEME("theme"),
    SHOP("shop"),
    WIDGET("widget"),
}
