package util

/** How the shop takes orders: from one storefront or across several. */
enum class ShopMode(val value: String) {
    SINGLE("single"),
    MULTI("multi")
}
