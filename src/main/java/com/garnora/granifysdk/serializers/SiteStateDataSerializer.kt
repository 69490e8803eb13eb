/*
 * Flattens a SiteStateData into one serializable record by pulling the current product's fields,
 * the cart item info and the restriction state out of the nested model, then encoding them through
 * one of two surrogate data classes. Both surrogates share the field list declared in an abstract
 * base and use the same wire names, so the output keys match either way. The choice between them
 * only decides whether absent product fields are written out. When the current product is marked
 * clear, the surrogate whose product fields lack defaults is used; otherwise the one where every
 * field defaults to null is used. Custom property keys get a cp_ prefix before being handed on.
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.CartItemInfo
import com.garnora.granifysdk.models.Price
import com.garnora.granifysdk.models.Savings
import com.garnora.granifysdk.models.SiteStateData
import com.garnora.granifysdk.models.StringOrInt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * Passes an instance of the surrogate serializer to CustomPropertyFlatteningSerializer; by then
 * the customProperties map already carries cp_ prefixed keys.
 */
internal object SiteStateDataSerializer : CustomPropertyFlatteningSerializer<SiteStateData>(SiteStateDataSurrogateSerializer()) {
    /**
     * Builds a fresh surrogate from each value and hands it to the encoder, keeping nothing
     * between calls.
     */
    class SiteStateDataSurrogateSerializer : SerializerOnly<SiteStateData> {
        /**
         * The descriptor comes from the abstract base rather than from either concrete surrogate,
         * so a single descriptor stands for both encoding paths in serialize.
         */
        override val descriptor: SerialDescriptor = AbstractSiteStateDataSurrogate.serializer().descriptor

        /**
         * Every product-derived local below is null when currentProduct or its product is null, so
         * an empty current product yields a record holding only cart item info and restriction
         * state.
         */
        override fun serialize(encoder: Encoder, value: SiteStateData) {
            val currentProduct = value.currentProduct
            val product = currentProduct?.product
            val cartItemInfo = value.cartItemInfo
            // The product id and sku are each placed in two surrogate fields below, so they appear
            // under both their cp_ key and their current_product_ key.
            val productId = product?.productId
            val sku = product?.sku
            val price = product?.price
            val regularPrice = product?.regularPrice
            // Savings is regular price minus price and is computed whenever a product exists. For
            // example, a regular amount of 25 and a price of 20 gives 5, and a price above the
            // regular one gives a negative amount.
            val savings = product?.run {
                Savings(amount = this.regularPrice.amount - this.price.amount)
            }
            val image = product?.image?.toString()
            val title = product?.title
            val ratings = product?.reviews?.rating
            val numberOfReviews = product?.reviews?.reviewCount
            val stockCount = product?.stock?.count
            val category = product?.category
            val subCategory = product?.subCategory
            val color = product?.color
            val size = product?.size
            val restrictedState = value.restrictionState
            // Takes the identifier of the child site owner, or null if the product has no owner.
            val childSiteId = product?.childSiteOwnerId?.identifier

            // Only an explicit true takes the clearing path; a null currentProduct or a null or
            // false clear flag falls through to the default surrogate.
            if (currentProduct?.clear == true) {
                // The clearing surrogate always writes the product fields, so nulls reach the output.
                val dataSurrogate = SiteStateDataProductClearingSurrogate(
                    cartItemInfo = cartItemInfo,
                    productId = productId,
                    currentProductId = productId,
                    sku = sku,
                    currentProductSku = sku,
                    price = price,
                    regularPrice = regularPrice,
                    savings = savings,
                    image = image,
                    title = title,
                    ratings = ratings,
                    numberOfReviews = numberOfReviews,
                    stockCount = stockCount,
                    category = category,
                    subCategory = subCategory,
                    color = color,
                    size = size,
                    restrictedState = restrictedState,
                    childSiteId = childSiteId,
                    customProperties = prefixedCustomProperties(product?.customProperties),
                )
                encoder.encodeSerializableValue(SiteStateDataProductClearingSurrogate.serializer(), dataSurrogate)
            } else {
                // With this surrogate, fields left at their null default are skipped by encoders
                // that omit default values, such as Json without encodeDefaults, so missing
                // product data is left out rather than sent as null.
                val dataSurrogate = SiteStateDataSurrogate(
                    cartItemInfo = cartItemInfo,
                    productId = productId,
                    currentProductId = productId,
                    sku = sku,
                    currentProductSku = sku,
                    price = price,
                    regularPrice = regularPrice,
                    savings = savings,
                    image = image,
                    title = title,
                    ratings = ratings,
                    numberOfReviews = numberOfReviews,
                    stockCount = stockCount,
                    category = category,
                    subCategory = subCategory,
                    color = color,
                    size = size,
                    restrictedState = restrictedState,
                    childSiteId = childSiteId,
                    customProperties = prefixedCustomProperties(product?.customProperties),
                )
                // Encoding goes through the generated surrogate serializer, so the SerialName
                // annotations decide the output keys.
                encoder.encodeSerializableValue(SiteStateDataSurrogate.serializer(), dataSurrogate)
            }
        }

        // Prefixes every custom property key with "cp_".
        private fun prefixedCustomProperties(customProperties: Map<String, StringOrInt>?): Map<String, StringOrInt>? {
            // For example, {"color": "red"} becomes {"cp_color": "red"}. A null map stays null and
            // an empty map stays empty, and since every key gets the same prefix, no two keys can
            // collide.
            return customProperties?.mapKeys { "cp_" + it.key }
        }

        /**
         * Declaring the properties once here keeps the two surrogates' field sets aligned, while
         * each concrete class supplies its own SerialName and default choices.
         */
        @Serializable
        abstract class AbstractSiteStateDataSurrogate {
            /**
             * All properties are nullable so either surrogate can represent a missing product,
             * cart or restriction state.
             */
            abstract val cartItemInfo: CartItemInfo?
            abstract val productId: String?
            abstract val currentProductId: String?
            abstract val sku: String?
            abstract val currentProductSku: String?
            abstract val price: Price?
            abstract val regularPrice: Price?
            abstract val savings: Savings?
            abstract val image: String?
            abstract val title: String?
            abstract val ratings: Double?
            abstract val numberOfReviews: UInt?
            abstract val stockCount: Int?
            abstract val category: String?
            abstract val subCategory: String?
            abstract val color: String?
            abstract val size: String?
            abstract val restrictedState: Boolean?
            abstract val childSiteId: String?
            abstract val customProperties: Map<String, StringOrInt>?
        }

        /**
         * Every property defaults to null here, which makes each one optional on the wire.
         */
        @Serializable
        data class SiteStateDataSurrogate(
            @SerialName("cart_item_info") override val cartItemInfo: CartItemInfo? = null,
            @SerialName("cp_product_id") override val productId: String? = null,
            @SerialName("current_product_id") override val currentProductId: String? = null,
            @SerialName("cp_sku") override val sku: String? = null,
            @SerialName("current_product_sku") override val currentProductSku: String? = null,
            @SerialName("cp_price") override val price: Price? = null,
            @SerialName("cp_regular_price") override val regularPrice: Price? = null,
            @SerialName("cp_savings") override val savings: Savings? = null,
            @SerialName("cp_image") override val image: String? = null,
            @SerialName("cp_title") override val title: String? = null,
            @SerialName("cp_ratings") override val ratings: Double? = null,
            @SerialName("cp_number_of_reviews") override val numberOfReviews: UInt? = null,
            @SerialName("cp_in_stock") override val stockCount: Int? = null,
            @SerialName("cp_category") override val category: String? = null,
            @SerialName("cp_sub_category") override val subCategory: String? = null,
            @SerialName("cp_color") override val color: String? = null,
            @SerialName("cp_size") override val size: String? = null,
            @SerialName("dl_restricted_state") override val restrictedState: Boolean? = null,
            @SerialName("cp_csid") override val childSiteId: String? = null,
            @SerialName("customProperties") override val customProperties: Map<String, StringOrInt>? = null,
        ) : AbstractSiteStateDataSurrogate()

        /**
         * Unlike the default surrogate, only cartItemInfo, restrictedState and customProperties
         * keep a null default here, so those three can still be dropped when null while the
         * product fields cannot.
         */
        @Serializable
        data class SiteStateDataProductClearingSurrogate(
            @SerialName("cart_item_info") override val cartItemInfo: CartItemInfo? = null,
            @SerialName("cp_product_id") override val productId: String?,
            @SerialName("current_product_id") override val currentProductId: String?,
            @SerialName("cp_sku") override val sku: String?,
            @SerialName("current_product_sku") override val currentProductSku: String?,
            @SerialName("cp_price") override val price: Price?,
            @SerialName("cp_regular_price") override val regularPrice: Price?,
            @SerialName("cp_savings") override val savings: Savings?,
            @SerialName("cp_image") override val image: String?,
            @SerialName("cp_title") override val title: String?,
            @SerialName("cp_ratings") override val ratings: Double?,
            @SerialName("cp_number_of_reviews") override val numberOfReviews: UInt?,
            @SerialName("cp_in_stock") override val stockCount: Int?,
            @SerialName("cp_category") override val category: String?,
            @SerialName("cp_sub_category") override val subCategory: String?,
            @SerialName("cp_color") override val color: String?,
            @SerialName("cp_size") override val size: String?,
            @SerialName("dl_restricted_state") override val restrictedState: Boolean? = null,
            @SerialName("cp_csid") override val childSiteId: String?,
            @SerialName("customProperties") override val customProperties: Map<String, StringOrInt>? = null,
        ) : AbstractSiteStateDataSurrogate()
    }
}
