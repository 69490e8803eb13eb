package com.elvatix.torrid.model.bazzarvoice

class ProductReviewUiModel(
    val type: ProductReviewType,
    val displayLabel: String,
    val optionHashMap: HashMap<String, String>,
    var selectedOptionKey: String? = null,
) {
    // Two models are equal when they describe the same review field type.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        // Equality ignores label, options and selectedOptionKey, so a model whose selection has
        // changed still equals one that differs only in those fields.
        return type == (other as ProductReviewUiModel).type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }
}
