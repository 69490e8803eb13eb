package com.melrifen.styliticsdata.util

enum class FilterParamKey(val value: String) {

    /*
    * Maximum value of price slider
    */
    MAX("max"),

    /*
    * Minimum value of price slider
    */
    MIN("min"),

    /*
    * Filters by a range of price buckets. p.b values could be like this 0.00,24.99,49.00,99.99
    */
    PB("p.b"),

    /*
    * The level of precision to filter by dollar, dollar-two, dollar-three it could also be empty
    */
    PP("p.p"),

    /*
    * Unique id for the various events associated with a shopping session
    */
    SESSION_ID("session_id"),

    /*
    *  max value replace total for show the shop the set
    */
    TOTAL("total");

    /*
    * Getting stringValue from widget for replace the max = {total or max}
    */
    fun stringValue(widget: Widget): String {
        // handle max for shop the set widget only
        return if (
            Pair(MAX, widget) == Pair(this, Widget.SHOP_THE_SET)
        ) {
            TOTAL.value
        } else {
            this.value
        }
    }

}
