package com.elvatix.torrid.model

import f.c_2

/**
 * Every field has a default, so a missing key leaves text and format null and matched empty.
 */
data class Suggestions(
    @c_2("global_address_key")
    var globalAddressKey: String? = null,

    @c_2("text")
    var text: String? = null,

    @c_2("matched")
    var matched: ArrayList<String> = ArrayList(),

    @c_2("format")
    var format: String? = null
)
