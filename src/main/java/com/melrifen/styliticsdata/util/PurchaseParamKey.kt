package com.melrifen.styliticsdata.util

/**
 * Each value is the parameter name sent with purchase events.
 */
enum class PurchaseParamKey(val value: String) {

    /*
    * An identifier of the client; this is the same ID used in each API request.
    */
    CLIENT("client"),

    /*
    * Unique id of the outfit or bundle.
    */
    ID("id"),

    /*
    * Price of the outfit or bundle, formatted as "$19.99".
    */
    PRICE("price"),

    /*
    * A name to use to identify which A/B group this was a part of.
    */
    AB_GROUP("ab_group"),

    /*
    * A CMS identifier.
    */
    CAMPAIGN_ID("campaign_id"),

    /*
    * An identifier for which currency is being used, e.g. "USD".
    */
    CURRENCY("currency"),

    /*
    * An array containing relevant item information.
    */
    ITEMS("items"),

    /*
    * An identifier for the order number; note: because orders are in a variety of formats, it is up to the client's discretion to format these IDs properly before sending them as data.
    */
    ORDER_ID("order_id"),

    /*
    * The total cost of the order. Note: if this value is sent with an invalid value, the subsequent report may reflect a different total than the purchase item's price would indicate.
    */
    ORDER_TOTAL("order_total"),

    /*
    * A comma delimited list of the item IDs contained in the user's shopping cart.
    */
    ITEM_IDS("item_ids"),

    /*
    * In Pixel
    */
    SCREEN_WIDTH("screen_width"),
    /**
     * Height in pixels, paired with SCREEN_WIDTH. Both can be filled from
     * DeviceUtility.screenDimens, which may return null.
     */
    SCREEN_HEIGHT("screen_height"),

    /*
    * The page where the event was triggered
    */
    PAGE_URL("page_url"),

    /*
    * Indicate in which widget the purchase happen.
    */
    SOURCE("source"),

    /*
    * It's a multi select array of Outfit, Bundle, ShopTheSet, and Pair widget.
    */
    EXPERIENCE_CONFIG("experience_config"),

    /*
    * Unique Id for engagement event
    * */
    INSTANCE_ID("instance_id")

}
