/*
 * Shows each entry of a customer wishlist response as a row in a RecyclerView and connects the
 * row's taps to the screen that hosts it. For each position, onBindViewHolder fills the texts,
 * colours, badge and image from the matching list item. It then attaches listeners that open a
 * product detail fragment or, only when the host is ProfileWishListFragment, ask that fragment's
 * view model to add the product to the bag or remove it from the wishlist. Each of these actions
 * then sends an analytics event through TealiumTracker, built from the base map that
 * buildAnalyticsParams returns plus keys specific to the action.
 */
package app.ui2

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.binding.WishlistItemBinding
import app.ui.strikeThrough
import app.ui.underline
import app.util.AppSession
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat.getColor
import com.bumptech.glide.Glide
import com.elvatix.torrid.model.CustomerProductListItem
import com.elvatix.torrid.model.GetCustomerWishlistResponse
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.ProfileWishListFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import kotlin.math.abs

/**
 * WishlistAdapter
 * - Binds product name, color, size, price, availability, badge, and image
 * - Supports actions: remove item, add to cart, and open product detail
 * - Applies appropriate fonts and tracks analytics events
 */

// Adapter to bind product details into the wishlist RecyclerView
class WishlistAdapter(
    private val context: Context,
    private val wishlistResponse: GetCustomerWishlistResponse,
    private val fragment: Fragment,
    private val regularTypeface: Typeface?,
    private val priceTypeface: Typeface?,
    private val boldTypeface: Typeface?,
    private val badgeTypeface: Typeface?,
    private val currencySymbol: String?
) : RecyclerView.Adapter<WishlistAdapter.ViewHolder>() {

    // Inflate the item layout using view binding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToParent leaves adding the row to the RecyclerView itself.
        val binding = WishlistItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    // Returns the total number of wishlist items
    override fun getItemCount(): Int {
        // Every method reads this same response object, so the row count and each bound row come
        // from one list.
        return wishlistResponse.customerProductListItems.size
    }

    // Bind product data and actions to each item
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding

        // Typefaces are applied first so that the bold font set further down for an item without a
        // sale price replaces the regular one set here.
        applyTypefaces(holder)
        // The strike-through is added on every bind; the branch for items without a sale price
        // clears it again.
        binding.tvItemPriceOriginal.strikeThrough()
        binding.tvItemRemoveFromList.underline()
        binding.tvItemAddtoList.underline()

        val items = wishlistResponse.customerProductListItems
        // The name text is left unchanged when the list is empty or the item has no
        // productDetailsLink.
        if (items?.isNotEmpty() == true && items[position].productDetailsLink != null) {
            val productDetailsLink = items[position].productDetailsLink
            binding.tvItemName.text = productDetailsLink?.title
        }
        if (wishlistResponse.customerProductListItems?.isNotEmpty() == true &&
            wishlistResponse.customerProductListItems[position].productDetailsLink != null
        ) {
            val productDetailsLink =
                wishlistResponse.customerProductListItems[position].productDetailsLink
            binding.tvItemName.text = productDetailsLink?.title
        }

        val productDetailsLink =
            wishlistResponse.customerProductListItems[position].productDetailsLink
        // The accessibility description takes the same title, which may be null.
        binding.tvItemName.contentDescription = productDetailsLink?.title

        // The colour label is filled only when attributes exist and the colour is neither null,
        // empty nor the literal text "null". In every other case the view is made INVISIBLE, so it
        // keeps its space in the layout.
        if (wishlistResponse.customerProductListItems[position].cAttributes != null) {
            val cAttributes =
                wishlistResponse.customerProductListItems[position].cAttributes
            if (!cAttributes?.color.isNullOrEmpty()) {
                if (cAttributes?.color != "null") {
                    binding.tvItemColor.text = "Color: ${cAttributes?.color}"
                } else {
                    binding.tvItemColor.visibility = View.INVISIBLE
                }
            } else {
                binding.tvItemColor.visibility = View.INVISIBLE
            }
        } else {
            binding.tvItemColor.visibility = View.INVISIBLE
        }

        val cAttributes =
            wishlistResponse.customerProductListItems[position].cAttributes
        // Size follows the same rule: "", null and "null" hide the view, while for example a size
        // of "16" shows "Size: 16".
        if (cAttributes?.size != "") {
            if (cAttributes?.size != null) {
                if (cAttributes?.size != "null") {
                    binding.tvItemSize.text = "Size: ${cAttributes.size}"
                } else {
                    binding.tvItemSize.visibility = View.INVISIBLE
                }
            } else {
                binding.tvItemSize.visibility = View.INVISIBLE
            }
        } else {
            binding.tvItemSize.visibility = View.INVISIBLE
        }

        val item = wishlistResponse.customerProductListItems[position]
        // Example: with symbol "$", cPrice "39.99" and cListPrice "49.99", the row shows "$39.99"
        // next to a struck-through "$49.99". Without cPrice, the sale view is GONE and the list
        // price stands alone.
        if (item.cPrice != null) {
            binding.tvItemPrice.visibility = View.VISIBLE
            binding.tvItemPrice.text = currencySymbol + item.cPrice
            binding.tvItemPriceOriginal.text = currencySymbol + item.cListPrice
        } else {
            binding.tvItemPrice.visibility = View.GONE
            // Sofia Pro bold is loaded from resources and replaces the typeface that
            // applyTypefaces set on this view.
            val boldTypeface = Typeface.create(
                ResourcesCompat.getFont(context, R.font.sofia_pro_bold),
                Typeface.BOLD
            )
            binding.tvItemPriceOriginal.typeface = boldTypeface
            // Clearing the strike-through flag removes the strike-through. When there is no sale price,
            // the list price is shown as the only, plain price.
            binding.tvItemPriceOriginal.paintFlags =
                binding.tvItemPriceOriginal.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            binding.tvItemPriceOriginal.text = currencySymbol + item.cListPrice
        }

        binding?.tvItemAvailability?.text = item.cAvailability
        // Only the exact text "In Stock" is shown in green; any other value, including null, is
        // shown in red.
        if (item.cAvailability == "In Stock") {
            binding.tvItemAvailability.setTextColor(getColor(context, R.color.torrid_green))
        } else {
            binding.tvItemAvailability.setTextColor(getColor(context, R.color.torrid_red))
        }

        if (item.cOnlineExclusive) {
            binding.tvItemBadge.visibility = View.VISIBLE
        } else {
            binding.tvItemBadge.visibility = View.GONE
        }
        // Glide loads the image asynchronously and scales it to fit inside the view without
        // cropping.
        Glide.with(context)
            .load(item.cImageLink)
            .centerInside()
            .into(binding.ivItemImage)

        // Each listener captures the position bound here. Because getItemViewType makes every
        // position its own view type, a holder is only rebound for that same position.
        binding.tvItemName.setOnClickListener {
            openProductDetail(position)
        }
        binding.ivItemImage.setOnClickListener {
            openProductDetail(position)
        }
        binding.tvItemAddtoList.setOnClickListener {
            // Under any host other than ProfileWishListFragment, the add and remove taps do
            // nothing.
            if (fragment is ProfileWishListFragment) {
                fragment.viewModel.onAddToBagClicked(wishlistResponse.customerProductListItems[position].productId)
                // Tracking runs after the view model call and uses the item at the captured
                // position.
                trackAddToCart(position,wishlistResponse.customerProductListItems[position])
            }
        }
        binding.tvItemRemoveFromList.setOnClickListener {
            if (fragment is ProfileWishListFragment) {
                // The arguments are the session id as text, the entry's id within the list, and
                // the wishlist's own id.
                fragment.viewModel.removeItemFromWishlist(
                    AppSession.sessionId.toString(),
                    wishlistResponse.customerProductListItems[position].id,
                    wishlistResponse.id
                )
                trackRemoveFromWishlist(position,wishlistResponse.customerProductListItems[position])
            }
        }
    }

    // ViewHolder represents one wishlist item
    inner class ViewHolder(val binding: WishlistItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    // Opens product detail screen for the selected product
    private fun openProductDetail(position: Int) {
        /**
         * The context must be an AppCompatActivity, because it is cast to one to reach its
         * fragment manager. That manager replaces rlHomeWithNavBar with the detail fragment and
         * adds the transaction to the back stack under the product-detail tag, so Back returns to
         * the wishlist.
         */
        val fragmentProductDetail = ProductDetailFragment()
        val bundle = Bundle()
        bundle.putString(
            "item_id",
            wishlistResponse.customerProductListItems[position].id
        )
        bundle.putString(
            "product_id",
            wishlistResponse.customerProductListItems[position].productId
        )
        bundle.putString(
            "master_product_id",
            wishlistResponse.customerProductListItems[position].cMasterID
        )
        bundle.putString(
            "c_category_id",
            wishlistResponse.customerProductListItems[position].productPrimaryCategory
        )
        /**
         * redirect_from is always "wishlist" for screens opened from this adapter.
         */
        bundle.putString("redirect_from", "wishlist")
        bundle.putString(
            "selected_color",
            wishlistResponse.customerProductListItems[position].productColor
        )
        bundle.putString(
            "selected_size",
            wishlistResponse.customerProductListItems[position].productSize
        )
        fragmentProductDetail.setArguments(bundle)

        /**
         * delivery_type falls back to "STH" when shippingOptions is null or empty. It is put into
         * the same Bundle instance that was already passed to setArguments.
         */
        if (wishlistResponse.customerProductListItems[position].shippingOptions.isNullOrEmpty()) {
            bundle.putString("delivery_type", "STH")
        } else {
            bundle.putString(
                "delivery_type",
                wishlistResponse.customerProductListItems[position].shippingOptions
            )
        }

        (context as AppCompatActivity).supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_in,
                R.anim.exit,
                R.anim.exit,
                R.anim.fragment_out
            )
            .replace(
                R.id.rlHomeWithNavBar,
                fragmentProductDetail,
                context.getString(R.string.fragment_id_product_detail)
            )
            .addToBackStack(context.getString(R.string.fragment_id_product_detail))
            .commit()

        /**
         * The flag is cleared after the transaction is committed and before the click is tracked.
         */
        GlobalFunctions.isStoredFlag = false

        // Track product click
        trackProductClick(position,wishlistResponse.customerProductListItems[position])
    }

    // Applies custom typefaces to different text fields based on fragment type
    private fun applyTypefaces(holder: ViewHolder) {
        val cg = holder.binding
        // Fonts are changed only for ProfileWishListFragment; other hosts keep the fonts from the
        // layout.
        if (fragment is ProfileWishListFragment) {
            cg.tvItemName.typeface = regularTypeface
            cg.tvItemColor.typeface = boldTypeface
            cg.tvItemAvailability.typeface = regularTypeface
            cg.tvItemSize.typeface = boldTypeface
            cg.tvItemPrice.typeface = priceTypeface
            cg.tvItemPriceOriginal.typeface = regularTypeface
            cg.tvItemRemoveFromList.typeface = regularTypeface
            cg.tvItemAddtoList.typeface = regularTypeface
            cg.tvItemBadge.typeface = badgeTypeface
        }
    }

    // Item id is the adapter position
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Returning the position gives every row its own view type, so RecyclerView keeps a separate
     * recycled pool for each position.
     */
    override fun getItemViewType(position: Int): Int = position

    // --- Analytics helpers ---
    private fun trackAddToCart(position: Int, item: CustomerProductListItem?) {
        // A null item sends no event.
        if (item == null) return

        // Prices are parsed with toFloat, so a non-numeric string throws NumberFormatException,
        // and a missing price counts as 0. Examples: list 49.99 and sale 39.99 give a discount of
        // "10.00"; no sale price gives the full list price, 49.99. abs keeps the value
        // non-negative when the sale price is above the list price.
        val listPrice = item.cListPrice?.toFloat() ?: 0f
        val salePrice = item.cPrice?.toFloat() ?: 0f
        val discount = (listPrice - salePrice).let { if (it < 0f) abs(it) else it }

        val map = buildAnalyticsParams(position, item).apply {
            this["event_action"] = "add to cart - wishlist"
            this["product_quantity"] = arrayOf("1")
            this["product_shipping_options"] = item.shippingOptions?.let { arrayOf(it) } ?: arrayOf<String>()
            // The cart total is formatted with two decimals using the default locale, so 120.5
            // becomes "120.50".
            this["cart_total"] = "%.2f".format(AppSession.cartTotal)
            this["product_coupon_discount"] = arrayOf("%.2f".format(discount))
            // This is null when promoCodes is null; otherwise the text is split on commas without
            // trimming, so "A, B" becomes "A" and " B".
            this["product_coupon_promo"] = item.promoCodes?.split(",")?.toTypedArray()
        }

        TealiumTracker.trackEvent(AnalyticsEvent2.ADD_TO_CART_AT_WISHLIST.value, map)
    }

    private fun trackProductClick(position: Int, item: CustomerProductListItem?) {
        if (item == null) return

        // Uses the same parsing and discount rules as trackAddToCart.
        val listPrice = item.cListPrice?.toFloat() ?: 0f
        val salePrice = item.cPrice?.toFloat() ?: 0f
        val discount = (listPrice - salePrice).let { if (it < 0f) abs(it) else it }

        val map = buildAnalyticsParams(position, item).apply {
            this["event_action"] = AnalyticsEvent2.PRODUCT_CLICK.value
            this["product_list"] = "wishlist"
            this["product_coupon_discount"] = arrayOf("%.2f".format(discount))
            this["product_coupon_promo"] = item.promoCodes?.split(",")?.toTypedArray()
        }

        // The event name here is the literal "product_click", while event_action takes its value
        // from AnalyticsEvent2.PRODUCT_CLICK.
        TealiumTracker.trackEvent("product_click", map)
    }

    /**
     * Builds the base map shared by all three trackers and returns it as a mutable map so each
     * caller can add keys with apply. Most values are one-element arrays, but product_promo_code
     * is a List. Prices are parsed with parseDouble, which throws on non-numeric text, while a
     * null price stays null inside its array.
     */
    fun buildAnalyticsParams(position: Int, item: CustomerProductListItem): MutableMap<String, Any?> {
        val attributes = item.cAttributes
        val salePrice = item.cPrice
        val listPrice = item.cListPrice
        val productLink = item.productDetailsLink
        val promoCodes = item.promoCodes?.split(",") ?: emptyList()
        val subBrand = item.cSubBrand ?: ""

        // hashMapOf keeps the later pair for a repeated key, so product_color and product_size end
        // up holding productColor and productSize. product_id joins the master id and colour code
        // with a hyphen, for example "M1-001". product_position is one-based, so position 0
        // becomes "1". subBrand is "" when the item has none.
        return hashMapOf(
            "product_color" to arrayOf(attributes?.color),
            "product_final_price" to arrayOf(salePrice?.let { java.lang.Double.parseDouble(it) }),
            "product_id" to arrayOf("${item.cMasterID}-${item.cColorCode}"),
            "product_name" to arrayOf(productLink?.title),
            "product_original_price" to arrayOf(listPrice?.let { java.lang.Double.parseDouble(it) }),
            "product_price" to arrayOf(salePrice?.let { java.lang.Double.parseDouble(it) }),
            "product_size" to arrayOf(attributes?.size),
            "product_sku" to arrayOf(item.productId),
            "event_label" to "${item.productId} : ${productLink?.title}",
            "event_category" to "ecommerce",
            "product_position" to arrayOf((position + 1).toString()),
            "class_code" to arrayOf(item.classCode),
            "subclass_code" to arrayOf(item.subclassCode),
            "dept_code" to arrayOf(item.deptCode),
            "product_brand" to arrayOf(item.productBrand),
            "product_category" to arrayOf(item.productCategory1),
            "product_category2" to arrayOf(item.productCategory2),
            "product_category3" to arrayOf(item.productCategory3),
            "product_category4" to arrayOf(item.productCategory4),
            "product_category5" to arrayOf(item.productCategory5),
            "product_color" to arrayOf(item.productColor),
            "product_is_clearance" to arrayOf(item.isClearance),
            "product_primary_category" to arrayOf(item.productPrimaryCategory),
            "product_size" to arrayOf(item.productSize),
            "product_subcategory" to arrayOf(item.productSubcategory),
            "product_promo_code" to promoCodes,
            "product_subbrand" to arrayOf(subBrand)
        )
    }


    // --- Analytics ---
    private fun trackRemoveFromWishlist(position: Int, item: CustomerProductListItem?) {
        // A null item sends no event.
        if (item == null) return

        val analyticsMap = buildAnalyticsParams(position, item).apply {
            // These literal values, an action with a leading space and a single-space shipping
            // value, replace the keys from the base map before the event is sent.
            this["event_action"] = " wishlist_remove"
            this["product_quantity"] = arrayOf("1")
            this["product_shipping_options"] = " "
        }

        TealiumTracker.trackEvent(AnalyticsEvent2.REMOVE_FROM_WISHLIST.value, analyticsMap)
    }
}
