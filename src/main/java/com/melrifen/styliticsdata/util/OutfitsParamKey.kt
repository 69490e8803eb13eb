package com.melrifen.styliticsdata.util

/**
 * Each value is the query parameter name sent for outfit requests.
 */
enum class OutfitsParamKey(val value: String) {

    /*
    * All data will return related to outfits/bundle ids for get set
    */
    RETURN_OBJECT("return_object"),

    /*
    * This value is used to load data made by that user. Note: This value won't return all data.
    */
    USER_NAME("username"),

    /*
    * The param is a list of tags that will include outfits for those tags.
    */
    TAGS("tags"),

    /*
    * The param allows to specifying which tags are required
    */
    ALL_TAGS("all_tags"),

    /*
    * item coordinates respect to the swipe card UI
    * The above param with value -1 can return x, y value on items list
    */
    WITH_ITEM_CORDS("with_item_coords"),

    /*
    * return all available format for product price
    * return display_price with formatted value
    */
    TOTAL("total"),

    /*
    * it will return the price appropriate to the locale
    */
    LOCALE("locale"),

    /*
    * use price_rounding param to define the behavior for price_rounding
    */
    PRICE_ROUNDING("price_rounding"),

    /*
    * use price_hide_double_zero_cents to limit the price to display zero if it is zero.
    */
    PRICE_HIDE_DOUBLE_ZERO_CENTS("price_hide_double_zero_cents")
}
