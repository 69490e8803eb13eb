/*
 * Widget subtypes, each paired with its lowercase string value.
 */
package com.melrifen.styliticsdata.util

enum class WidgetSubtype(val value: String) {

    PDP("pdp"),
    GALLERY("gallery"),
    MINIPDP("mini-pdp");

}
