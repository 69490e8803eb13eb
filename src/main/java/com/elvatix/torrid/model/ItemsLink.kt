/*
 * Mutable record of a link with its type and title.
 */
package com.elvatix.torrid.model

data class ItemsLink(
    var _type: String,
    var link: String,
    var title: String
) {
    /**
     * Lets callers create an instance with every field set to an empty string.
     */
    constructor() : this("", "", "")
}
