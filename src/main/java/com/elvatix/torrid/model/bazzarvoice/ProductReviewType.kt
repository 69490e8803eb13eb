/*
 * Enumerates product review fields, each bound to a fixed string in value whose casing varies,
 * such as rating versus FirstName.
 */
package com.elvatix.torrid.model.bazzarvoice

enum class ProductReviewType(val value: String) {
    RATING("rating"),
    TITLE("title"),
    REVIEW_TEXT("reviewtext"),
    IS_RECOMMENDED("isrecommended"),
    USER_EMAIL("useremail"),
    FIRST_NAME("FirstName"),
    LAST_NAME("LastName"),
    USER_NICKNAME("usernickname"),
    LOYALTY_STATUS("LoyaltyStatus"),
    RATING_("rating_"),
    OVERALL_FIT("rating_Fit_22")
}
