package com.melrifen.styliticsdata.util

/**
 * Each value is the wire name sent with engagement parameters.
 */
enum class EngagementsParamKey(val value: String) {

    /*
    * The SKU number
    */
    ITEM_NUMBER("item_number"),

    /*
    * More detail about the widget
    */
    WIDGET_SUB_TYPE("widget_subtype"),

    /*
    * Version of the Mobile SDK no inside this App
    */
    WIDGET_VERSION("widget_version"),

    /*
    * amp account id
    */
    AMP_ACCOUNT_ID("amp_account_id")
}
