/*
 * Stores one purchased item's remote id, item id and price; the constructors convert Int inputs so
 * that price is kept as a Double and item id as a String.
 */
package com.melrifen.styliticsdata.model.purchase

class PurchasedItemInfo {
    var remoteId: String? = null
    var itemId: String? = null
    var price: Double? = null

    constructor(remoteId: String?, itemId: String?, price: Int?) {
        this.remoteId = remoteId
        this.itemId = itemId
        this.price = price?.toDouble()
    }

    constructor(remoteId: String?, itemId: String?, price: Double?) {
        this.remoteId = remoteId
        this.itemId = itemId
        this.price = price
    }

    constructor(remoteId: String?, itemId: Int?, price: Double?) {
        this.remoteId = remoteId
        // A null Int id stays null rather than becoming text.
        this.itemId = itemId?.toString()
        this.price = price
    }

}
