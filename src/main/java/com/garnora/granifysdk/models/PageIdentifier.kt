/*
 * Names a page by its type and path.
 */
package com.garnora.granifysdk.models

class PageIdentifier(val pageType: PageType, val path: String) {
    override fun toString(): String {
        return "pageType=${pageType.description}, " +
            "path=$path"
    }

    /**
     * Prefixes a slash to the type's description, so PRODUCT with path "shoes" gives
     * /product/shoes.
     */
    internal val identifyingURL: String
        get() = "/${pageType.description}/$path"
}
