/*
 * Shows the cart's lines in a RecyclerView, using one of two row layouts: a compact read-only row
 * for checkout and order confirmation, and an editable row with quantity, delete, store pickup and
 * price controls. onBindViewHolder picks the layout from mode and source. For the editable row it
 * then runs bindItemDetails, bindPrices and the stock checks in that order, so later steps
 * overwrite labels, visibility and margins that earlier steps set. Quantity and delete taps launch
 * coroutines on the cart fragment that send line changes to the cart repository. The analytics
 * helpers build a product map and send events through the tracker. setItems replaces the list and
 * redraws every row.
 */
package app.ui2

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BopisItemOutOfStock
import com.elvatix.torrid.model.ProductItemsAddItem
import app.auth.CartRepository
import com.elvatix.torrid.model.getCPromoHyperLinks
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.toTitleCase
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.binding.ItemBinding
import app.binding.ProductDetailsBinding
import app.ui.capitalizeWords
import app.ui.dimDisabled
import app.ui.enableView
import app.ui.hide
import app.ui.parseIntOrZero
import app.ui.setVisible
import app.ui.show
import app.ui.textToInt
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.PromoHyperlinkHelper
import app.api3.PickupStoreChangeListener
import app.api3.StoreSelectionListener
import java.util.Locale
import kotlin.math.absoluteValue

/**
 * Many steps skip their work when context is null, but openProductDetail casts context to
 * AppCompatActivity and needs it to be one. In the shown branches, mode 0 gives editable rows with
 * delete and pickup options, and mode 1 (or source "order_confirm") gives checkout rows.
 */
class CartAdapter(
	private val context: Context? = null,
	private var cartFragment: CartFragment? = null,
	private var listCartProducts: ArrayList<ProductItemsAddItem>,
	private var mode: Int,
	private var source: String? = null,
	private var storeChangeListener: PickupStoreChangeListener? = null,
	private var storeInfo: StoreSelectionListener? = null,
	private var narvarEdd: String = ""
) : CartItemAdapter(), PickupStoreChangeListener {

    /**
     * Holds the views of the compact checkout row that bindCheckoutViewHolder fills;
     * onCreateViewHolder creates it under the same mode/source test that onBindViewHolder uses to
     * pick the checkout path.
     */
    class ViewHolderCheckout(view: ItemBinding) : RecyclerView.ViewHolder(view.root) {

    val titleView: TextView = view.tvTitle
    val productImageView: ImageView = view.imgProduct
    val colorView: TextView = view.tvColor
    val sizeView: TextView = view.tvSize
    val sisterStyleView: TextView = view.tvSisterStyle
    val inseamView: TextView = view.tvInseam
    val itemPriceView: TextView = view.tvItemPrice
    val productQuantityView: TextView = view.tVProductQuantity
    val offerView: TextView = view.tVOffer
    val clearancePNoteView: TextView = view.tVClearancePNote
}

    /**
     * Holds the views of the editable cart row. Most are nested in the specs and pickup-fulfilment
     * sub-layouts, and the quantity input may be absent from the layout, which is why that field
     * is nullable.
     */
    class CartViewHolder(view: ProductDetailsBinding) : RecyclerView.ViewHolder(view.root) {

    var selected: Boolean = false
    var animating: Boolean = false

    val loaderView: LottieAnimationView = view.specsLayout.loader
    val regularPriceView: TextView = view.tvRegularPrice
    val salePriceView: TextView = view.tvSalePrice
    val discountPriceView: TextView = view.tvDiscountPrice
    val addButton: ImageView = view.specsLayout.imgAdd
    val productImageView: ImageView = view.imgProduct
    val quantityView: TextView = view.specsLayout.tVQuantity
    val quantityInput: TextView? = view.specsLayout.quantityInput
    val quantityDisplayView: TextView = view.specsLayout.tVQuantityDisplay
    val minusButton: ImageView = view.specsLayout.imgMinus
    val deleteButton: ImageView = view.specsLayout.imgDelete
    val offerView: TextView = view.specsLayout.tVOffer
    val spacerAfterOffer: View = view.specsLayout.spacerAfterOffer
    val pNoteView: TextView = view.specsLayout.tVPNote
    val quantityLayout: RelativeLayout = view.specsLayout.rlQuantity
    val titleView: TextView = view.specsLayout.tvTitle
    val sizeView: TextView = view.specsLayout.tvSize
    val sizeLabelView: TextView = view.specsLayout.txtSizeLabel
    val inseamView: TextView = view.specsLayout.tvInseam
    val inseamLabelView: TextView = view.specsLayout.txtInseamLabel
    val colorView: TextView = view.specsLayout.tvColor
    val colorLabelView: TextView = view.specsLayout.txtColorLabel
    val sisterStyleValueView: TextView = view.specsLayout.tvSisterStyleValue
    val sisterStyleLabelView: TextView = view.specsLayout.txtSisterStyleLabel
    val stockNumberView: TextView = view.specsLayout.tVStockNumber
    val itemPriceView: TextView = view.specsLayout.tvItemPrice
    val priceLabelView: TextView = view.specsLayout.txtPriceLabel
    val outOfStockView: TextView = view.specsLayout.tvOutOfStock
    val shipToStoreNotEligibleView: TextView = view.specsLayout.tVShipToStoreNotEligible
    val shipItCardView = view.bopisFulfilment.rlShipIt
    val pickUpCardView = view.bopisFulfilment.rlPickUp
    val shipItTextView: TextView = view.bopisFulfilment.tvShipIt
    val stockView: TextView = view.tvStock
    val stockNarVarMessageView: TextView = view.tvStockNarVarMessage
    val stockAlertMessageView: TextView = view.tVStockAlertMessage
    val bopisShipItLayout: View = view.bopisFulfilment.imgBtnShipIt
    val pickUpTextView: TextView = view.bopisFulfilment.tvPickUp
    val inventoryMessageView: TextView = view.tVInventoryMessageCart
    val pickUpLayout: View = view.bopisFulfilment.imgBtnPickUp
    val changeStoreButton: Button = view.bopisFulfilment.btnChangeStore
    val cardViewOptions: View = view.bopisFulfilment.cardViewOptions
    val bopisLayout: RelativeLayout = view.bopis
    val shipItMessageLayout: LinearLayout = view.shipItMessageLayout
    val pickUpMessageLayout: LinearLayout = view.pickUpMessageLayout
    val divider: View = view.viewDivider
    val dividerEnd: View = view.viewDividerEnd
    val storeIconView: ImageView = view.bopisFulfilment.storeIcon
    val shipIconView: ImageView = view.bopisFulfilment.shipIcon
}

    /**
     * Chosen in setItems; in mode 0, rows that are not gift cards and not product id 10958804 read
     * it to colour the end divider light grey (true) or black (false).
     */
    private var lightDividers: Boolean = false

    /**
     * Product image tap for lines whose id contains 10958804; it opens the detail screen with the
     * "donation" flag set to true.
     */
    private fun onIncrementClick(adapter: CartAdapter, index: Int, view: View) {
    adapter.openProductDetail(index, true)
}

    /**
     * Title tap for the same lines as onIncrementClick, with the same result.
     */
    private fun onIncrementClickSecondary(adapter: CartAdapter, index: Int, view: View) {
    adapter.openProductDetail(index, true)
}

    /**
     * Product image tap for other lines when mode is neither 1 nor 2; it opens the detail screen
     * with the "donation" flag set to false.
     */
    private fun onDecrementClick(adapter: CartAdapter, index: Int, view: View) {
    adapter.openProductDetail(index, false)
}

    /**
     * Title tap paired with onDecrementClick, passing the same false flag.
     */
    private fun onDecrementClickSecondary(adapter: CartAdapter, index: Int, view: View) {
    adapter.openProductDetail(index, false)
}

    /**
     * Minus button handler: it lowers the line's quantity by one, clamping the result to the
     * available stock, then shows the row loader, logs the reduction and sends the new quantity.
     */
    private fun onBopisAddClick(
    productItemObj: ProductItemsAddItem,
    adapter: CartAdapter,
    holderOther: CartViewHolder,
    view: View
) {
    // Stock ceiling: for BOPIS lines it is the inventory "atc" value (0 when missing or
    // unparseable); for others it is getAvailableQuantity.
    val max = if (productItemObj.cDeliveryType == "BOPIS") {
        productItemObj.checkInventory?.atc?.let { it.parseIntOrZero() } ?: 0
    } else {
        adapter.getAvailableQuantity(productItemObj)
    }
    // With max 5, a shown quantity of 3 gives 2. A shown quantity of 7 exceeds max, so the result
    // is 5, the stock ceiling, not 6.
    val newQty = if (holderOther.quantityView.textToInt <= max) {
        holderOther.quantityView.textToInt - 1
    } else {
        max
    }
    // Without an item id the server line cannot be addressed, so the tap does nothing, not even
    // show the loader.
    val id = productItemObj.itemId
    if (id == null) return
    val prodId = productItemObj.productId
    holderOther.loaderView.visibility = View.VISIBLE
    // The event is logged before the request is launched, so it is sent even if the update later
    // fails.
    adapter.trackReduceFromCart(productItemObj)
    // When the fragment is null no request is sent, but the loader stays visible until the row is
    // rebound.
    adapter.cartFragment?.let {
        CoroutineLauncher.launch(it) { adapter.sendBopisAdd(id, prodId, newQty, productItemObj) }
    }
}

    /**
     * Delete button handler. It shows the fragment loader first; the line that matches the
     * gift-card id gets its own removal path and skips tracking and the clickedItems cleanup.
     */
    private fun onAddToCartClick(adapter: CartAdapter, productItemObj: ProductItemsAddItem, view: View) {
    val fragment = adapter.cartFragment
    fragment?.showLoader()
    // An exact match is required here; other ids that only contain 10958804 go through normal item
    // removal.
    if (productItemObj.productId == "10958804-0") {
        adapter.cartFragment?.let {
            CoroutineLauncher.launch(it) { adapter.sendGiftCardRemoval() }
        }
        return
    }
    // Lines with a null item id send nothing and log no event, but are still cleared from
    // clickedItems below.
    val id = productItemObj.itemId
    if (id != null) {
        adapter.cartFragment?.let {
            CoroutineLauncher.launch(it) { adapter.sendItemRemoval(id) }
        }
        adapter.trackRemoveFromCart(productItemObj)
    }
    // Drops every clickedItems entry with this product id, so a duplicate product on two lines
    // loses both entries.
    CartItemAdapter.clickedItems.removeAll { it.pid == productItemObj.productId }
    // Runs before the coroutine finishes, so rows redraw from the current list; the cart reload
    // after a successful request brings the updated data.
    adapter.notifyDataSetChanged()
}

    /**
     * Change-store button handler; it fires only when storeInfo, an item id and a quantity are all
     * present, and otherwise returns without effect.
     */
    private fun onChangeStoreClick(adapter: CartAdapter, productItemObj: ProductItemsAddItem, view: View) {
    val info = adapter.storeInfo ?: return
    val id = productItemObj.itemId ?: return
    val qty = productItemObj.quantity?.toInt() ?: return
    // Passes the line's current store id and its BOPIS/STS out-of-stock delivery value along with
    // the item data.
    adapter.storeChangeListener?.changeStoreEvent(
        "pdp",
        productItemObj.productId,
        id,
        qty,
        info,
        productItemObj.cFromStoreId,
        productItemObj.getBopisStsOOSDelivery()
    )
}

    /**
     * Plus button handler: it adds one to the shown quantity, up to a cap of 10. For example 9
     * becomes 10, and a tap at 10 does nothing.
     */
    private fun onQuantityIncrementClick(
    holderOther: CartViewHolder,
    productItemObj: ProductItemsAddItem,
    adapter: CartAdapter,
    view: View
) {
    // Reads the quantity from the view text, which onBindViewHolder filled from the item; text
    // that is not a number throws here.
    if (holderOther.quantityView.text.toString().toInt() < 10) {
        val newQty = holderOther.quantityView.text.toString().toInt() + 1
        val id = productItemObj.itemId
        if (id != null) {
            val prodId = productItemObj.productId
            holderOther.loaderView.visibility = View.VISIBLE
            adapter.cartFragment?.let {
                CoroutineLauncher.launch(it) { adapter.sendIncrement(id, prodId, newQty, productItemObj) }
            }
            // Updates the view model's count for this product by one right away, alongside the
            // network request.
            adapter.cartFragment?.viewModel?.updateQuantity(prodId, 1)
        }
    }
}

    /**
     * Ids are positions, so an item's id changes whenever lines above it are removed.
     */
    override fun getItemId(index: Int): Long {
    return index.toLong()
}

    /**
     * Each position is its own view type, so RecyclerView recycles a holder only into the same
     * position.
     */
    override fun getItemViewType(index: Int): Int {
    return index
}

    /**
     * Size of the list most recently passed to setItems or the constructor.
     */
    override fun getItemCount(): Int {
    return listCartProducts.size
}

    /**
     * Replaces the shown lines and redraws every row. An eta that is null or empty keeps the
     * previous one, and drawDivider sets the end-divider colour.
     */
    fun setItems(
    list: List<ProductItemsAddItem>,
    eta: String? = "",
    commList: List<ProductItemsAddItem>,
    drawDivider: Boolean = false
) {
    // Copies into a fresh list so later changes to the caller's list do not change the adapter's
    // rows.
    listCartProducts = ArrayList<ProductItemsAddItem>()
    listCartProducts.addAll(list)
    if (eta != null && eta.isNotEmpty()) {
        narvarEdd = eta
    }
    // The out-of-stock check uses commList, or the item list when commList is empty. The cast
    // requires the chosen list to be an ArrayList at runtime.
    val updatedItems: ArrayList<ProductItemsAddItem> =
        commList.ifEmpty { list } as ArrayList<ProductItemsAddItem>
    // The second argument is true only when the shared clickedItems collection has entries.
    if (CartItemAdapter.clickedItems.isEmpty()) {
        updateOutOfStockItems(updatedItems, false)
    } else {
        updateOutOfStockItems(updatedItems, true)
    }
    // Set before notifyDataSetChanged so the redraw sees the new divider choice.
    lightDividers = drawDivider
    notifyDataSetChanged()
}

    fun getCartFragment(): CartFragment? {
    return cartFragment
}

    /**
     * Opens the product detail screen for the line at index, passing its ids, quantity,
     * attributes, store and delivery type as arguments. restrict is stored under "donation".
     */
    fun openProductDetail(index: Int, restrict: Boolean) {
    // Tells the fragment the out-of-stock message was seen before navigating away.
    cartFragment?.markOOSMessageAsRead()
    val detailFragment: Fragment = ProductDetailFragment()
    val args = Bundle()
    args.putString("item_id", listCartProducts[index].itemId)
    args.putString("product_id", listCartProducts[index].productId)
    args.putString("master_product_id", listCartProducts[index].cMasterId)
    listCartProducts[index].quantity?.let { args.putInt("quantity", it) }
    args.putString("c_category_id", listCartProducts[index].cProductPrimaryCategory)
    args.putBoolean("donation", restrict)
    // Copies the view model's donations into an ArrayList so it can go into the Bundle as a
    // Serializable; it is null when there is no fragment or view model.
    val donations = cartFragment?.viewModel?.donations?.let { ArrayList(it) }
    args.putSerializable("donation_list", donations)
    args.putString("selected_color", listCartProducts[index].cAttributes?.color)
    args.putString("selected_size", listCartProducts[index].cAttributes?.size)
    args.putString("selected_store", listCartProducts[index].cFromStoreId)
    // Lines without a delivery type default to "STH" in the detail screen.
    if (!listCartProducts[index].cDeliveryType.isNullOrEmpty()) {
        args.putString("delivery_type", listCartProducts[index].cDeliveryType)
    } else {
        args.putString("delivery_type", "STH")
    }
    detailFragment.arguments = args
    var appCompatActivity: AppCompatActivity? = null
    if (context is AppCompatActivity) {
        appCompatActivity = context as? AppCompatActivity
    }
    // If the detail fragment is already visible under its tag, returns early, so a double tap
    // neither opens a second copy nor logs the click.
    if (appCompatActivity != null) {
        val fragment = appCompatActivity.supportFragmentManager
            .findFragmentByTag((context as AppCompatActivity).getString(R.string.fragment_id_product_detail))
        if (fragment != null && fragment.isVisible) return
    }
    (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        .setCustomAnimations(
            R.anim.fragment_in,
            R.anim.exit,
            R.anim.exit,
            R.anim.fragment_out
        )
        .add(
            R.id.rlHomeWithNavBar,
            detailFragment, (context as AppCompatActivity).getString(R.string.fragment_id_product_detail)
        )
        .addToBackStack((context as AppCompatActivity).getString(R.string.fragment_id_product_detail))
        .commit()
    // Logged only after the transaction is committed, so taps that the visibility guard blocked
    // send nothing.
    trackProductClick(index, listCartProducts[index])
}

    /**
     * Dims the plus button once the quantity reaches the available count, so 3 of 3 disables it
     * and 2 of 3 enables it.
     */
    fun applyStockIndicator(holder: CartViewHolder, quantity: Int, available: Int) {
    if (quantity >= available) {
        holder.addButton.dimDisabled()
    } else {
        holder.addButton.enableView()
    }
}

    /**
     * Binds a row. Checkout rows return after bindCheckoutViewHolder. Editable rows set details,
     * the image and prices, then click handlers, the mode-0 fulfilment and stock sections, and
     * finally stock-based button states.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
    // Must use the same test as onCreateViewHolder, or the holder cast below would fail.
    if (mode == 1 || source == "order_confirm") {
        bindCheckoutViewHolder(holder, listCartProducts[index], index)
        return
    }
    val holderOther: CartViewHolder = holder as CartViewHolder
    val productItemObj = listCartProducts[index]
    // Any value other than true hides the ship-to-store notice, including null.
    if (productItemObj.cNotAvailableShipToStore == true) {
        holderOther.shipToStoreNotEligibleView.visibility = View.VISIBLE
    } else {
        holderOther.shipToStoreNotEligibleView.visibility = View.GONE
    }
    // Rebinding restores the loader state from the item rather than keeping the recycled view's
    // state.
    if (productItemObj.isAnimating == true) {
        holderOther.loaderView.visibility = View.VISIBLE
    } else {
        holderOther.loaderView.visibility = View.GONE
    }
    holderOther.titleView.text = productItemObj.productName?.let { toTitleCase(it) }
    // For review, confirmation and checkout sources the fulfilment options are hidden and the
    // price shows the list price. Later, bindPrices and bindPriceText overwrite this price text.
    if (this.source.equals("order_review") || this.source.equals("order_confirm")) {
        holderOther.cardViewOptions.visibility = View.GONE
        holderOther.itemPriceView.text =
            productItemObj.cListPrice?.toFloat()?.let { price ->
                AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(price, it) }
            }
    } else if (this.source.equals("checkout")) {
        holderOther.cardViewOptions.visibility = View.GONE
        holderOther.itemPriceView.text =
            productItemObj.cListPrice?.toFloat()?.let { price ->
                AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(price, it) }
            }
    }
    // The trailing space after the id is part of the shown text.
    holderOther.stockNumberView.text = "Item# ${productItemObj.productId} "
    holderOther.quantityDisplayView.text = productItemObj.quantity.toString()
    holderOther.quantityView.text = productItemObj.quantity.toString()
    holderOther.quantityInput?.text = productItemObj.quantity.toString()
    val quantityTitle = context?.getString(R.string.quantity_title)
    val dataQty = productItemObj.quantity
    // Chooses which quantity controls updateQuantityModifiers shows: one visibility pair for
    // quantities above 1 and the reverse for 1 or less.
    if (holderOther.quantityView.text.toString().toInt() > 1) {
        updateQuantityModifiers(holderOther, View.GONE, View.VISIBLE)
    } else {
        updateQuantityModifiers(holderOther, View.VISIBLE, View.GONE)
    }
    // Must run before bindPrices, because applyTextMargins reads the inseam label text that this
    // call sets.
    bindItemDetails(holderOther, productItemObj, index)
    context?.let {
        Glide.with(it).load(productItemObj.cItemImage).into(holderOther.productImageView)
    }
    bindPrices(holderOther, productItemObj)
    // Handlers are set on every bind and capture this position's item, replacing those of any
    // earlier binding.
    holderOther.addButton.setOnClickListener { onQuantityIncrementClick(holderOther, productItemObj, this, it) }
    holderOther.minusButton.setOnClickListener { onBopisAddClick(productItemObj, this, holderOther, it) }
    holderOther.deleteButton.setOnClickListener { onAddToCartClick(this, productItemObj, it) }
    // The fulfilment, stock and divider rules below apply only in mode 0.
    if (mode == 0) {
        // Lines with a product id that contains 10958804 and gift cards skip pickup and stock
        // handling and go to the plain divider branch at the end.
        if (!productItemObj.productId.contains("10958804") && productItemObj.cIsGiftCard == false) {
            // When the BOPIS switch is on, fulfilment binding goes to bindItem. When it is off,
            // the stock check is done here from web inventory and availability.
            if (MyApplication.killSwitchModel?.enableBopis == true) {
                if (context != null) {
                    bindItem(holderOther, productItemObj, index, cartFragment, storeChangeListener, narvarEdd)
                }
                // For a three-line list whose last line is "STH", the last row hides the normal
                // divider and shows the end divider; every other row does the reverse.
                if (listCartProducts.isNotEmpty() && listCartProducts[index].cDeliveryType == "STH" &&
                    index == listCartProducts.size - 1
                ) {
                    holderOther.divider.hide()
                    holderOther.dividerEnd.show()
                } else {
                    holderOther.divider.show()
                    holderOther.dividerEnd.hide()
                }
                holderOther.changeStoreButton.setOnClickListener { onChangeStoreClick(this, productItemObj, it) }
                // Outside the US and Canada the pickup layout and ship-it messages are hidden.
                // Inside them the pickup layout and the delivery-estimate message are shown.
                if (AppSession.countryCode != "US" && AppSession.countryCode != "CA") {
                    holderOther.bopisLayout.hide()
                    holderOther.shipItMessageLayout.hide()
                    holderOther.stockView.hide()
                } else {
                    holderOther.bopisLayout.visibility = View.VISIBLE
                    holderOther.stockNarVarMessageView.show()
                    holderOther.stockView.hide()
                }
            } else {
                holderOther.bopisLayout.visibility = View.GONE
                val webInv = productItemObj.checkInventory?.webInventory?.lowercase(Locale.ROOT)
                // Web inventory is compared case-insensitively, so "TRUE" counts as in stock, as
                // does an availability that reads "in stock" in any case.
                if (webInv == "true" || productItemObj.cAvailability.toString().lowercase(Locale.ROOT) == "in stock") {
                    outOfStockItems.add(BopisItemOutOfStock(productItemObj.productId, false))
                    holderOther.outOfStockView.visibility = View.GONE
                    holderOther.addButton.isEnabled = true
                    holderOther.minusButton.isEnabled = true
                    holderOther.addButton.setImageResource(R.drawable.ic_plus)
                    holderOther.minusButton.setImageResource(R.drawable.ic_minus_active)
                } else {
                    outOfStockItems.add(BopisItemOutOfStock(productItemObj.productId, true))
                    holderOther.outOfStockView.visibility = View.VISIBLE
                    holderOther.addButton.isEnabled = false
                    holderOther.minusButton.isEnabled = false
                    holderOther.addButton.setImageResource(R.drawable.ic_plus_inactive)
                    holderOther.minusButton.setImageResource(R.drawable.ic_minus_inactive)
                    // A missing or zero count gives the generic out-of-stock text and hides the
                    // quantity modifiers. A count such as 2 is passed into the partial-stock
                    // message.
                    if (productItemObj.cATS == null || productItemObj.cATS!!.toInt() == 0) {
                        updateQuantityModifiers(holderOther, View.VISIBLE, View.GONE, false)
                        holderOther.outOfStockView.text = context?.getString(R.string.out_of_stock_product)
                    } else {
                        holderOther.outOfStockView.text = context?.getString(
                            R.string.product_quantity_not_in_stock, productItemObj.cATS!!.toInt()
                        )
                    }
                }
                // all() is true on an empty collection, and entries are appended on every bind, so
                // one out-of-stock record keeps checkout disabled even after that line later binds
                // as in stock.
                val allInStock = outOfStockItems.all { it.isOutOfStock == false }
                if (allInStock) {
                    cartFragment?.disableProceedToCheckout(false)
                } else {
                    cartFragment?.disableProceedToCheckout(true)
                }
                // The alert count comes from the same source as the minus button's ceiling: "atc"
                // for BOPIS lines, the line's stock count otherwise.
                val alertStock = if (productItemObj.cDeliveryType == "BOPIS") {
                    productItemObj.checkInventory?.atc?.let { it.parseIntOrZero() } ?: 0
                } else {
                    productItemObj.cATS?.toInt() ?: 0
                }
                context?.let {
                    showStockAlert(alertStock, holderOther.stockAlertMessageView, it)
                }
                if (listCartProducts.isNotEmpty() && listCartProducts[index].cDeliveryType == "STH" &&
                    index == listCartProducts.size - 1
                ) {
                    holderOther.divider.hide()
                    holderOther.dividerEnd.show()
                } else {
                    holderOther.divider.show()
                    holderOther.dividerEnd.hide()
                }
            }
            // Colours the end divider from lightDividers in both BOPIS branches, overwriting any
            // colour set earlier in this bind.
            if (lightDividers) {
                if (context != null) {
                    holderOther.dividerEnd.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.torrid_light_gray)
                    )
                }
            } else {
                if (context != null) {
                    holderOther.dividerEnd.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                }
            }
        } else {
            // Gift-card and 10958804 lines hide colour, stock and fulfilment sections.
            holderOther.stockAlertMessageView.hide()
            holderOther.colorView.hide()
            holderOther.colorLabelView.hide()
            holderOther.shipItMessageLayout.hide()
            holderOther.pickUpMessageLayout.hide()
            holderOther.bopisLayout.visibility = View.GONE
            // A light end divider is used unless this is the last "STH" line and lightDividers is
            // false; the normal divider is hidden in both cases.
            if (listCartProducts.isNotEmpty() && listCartProducts[index].cDeliveryType == "STH" &&
                index == listCartProducts.size - 1 && !lightDividers
            ) {
                holderOther.divider.hide()
                if (context != null) {
                    holderOther.dividerEnd.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                }
                holderOther.dividerEnd.show()
            } else {
                holderOther.divider.hide()
                if (context != null) {
                    holderOther.dividerEnd.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.torrid_light_gray)
                    )
                }
                holderOther.dividerEnd.show()
            }
        }
    }
    // Stock counts for the final button states: a missing count is 0, and a non-numeric "atc" is
    // also 0 through parseIntOrZero.
    val totalAvailable = productItemObj.cATS?.toInt() ?: 0
    val bopisAvailable = productItemObj.checkInventory?.atc?.let { it.parseIntOrZero() } ?: 0
    val currentQty = holderOther.quantityView.textToInt
    // Delivery types other than STS, STH and BOPIS keep the button states set earlier in this
    // bind.
    when (productItemObj.cDeliveryType) {
        "STS", "STH" -> {
            val webInv = productItemObj.checkInventory?.webInventory?.lowercase(Locale.ROOT)
            // For shipped lines, a zero count hides the quantity modifiers only when web inventory
            // is not "true". The plus button is still dimmed whenever the quantity reaches the
            // count.
            if (webInv != "true") {
                applyOutOfStockLayout(holderOther, totalAvailable)
            }
            applyStockIndicator(holderOther, currentQty, totalAvailable)
        }
        "BOPIS" -> {
            applyOutOfStockLayout(holderOther, bopisAvailable)
            applyStockIndicator(holderOther, currentQty, bopisAvailable)
        }
    }
}

    /**
     * Inflates the compact checkout layout or the full cart layout under the same test as
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return if (mode == 1 || source == "order_confirm") {
        val binding = ItemBinding.inflate(inflater, parent, false)
        ViewHolderCheckout(binding)
    } else {
        val binding = ProductDetailsBinding.inflate(inflater, parent, false)
        CartViewHolder(binding)
    }
}

    /**
     * Fills the read-only checkout row. It casts the holder, so it must only receive holders built
     * for mode 1 or order confirmation.
     */
    fun bindCheckoutViewHolder(holder: RecyclerView.ViewHolder, data: ProductItemsAddItem, index: Int) {
    val checkoutHolder: ViewHolderCheckout = holder as ViewHolderCheckout
    checkoutHolder.titleView.text = data.productName?.let { toTitleCase(it) }
    checkoutHolder.productQuantityView.text = context?.getString(R.string.qty_title) + " " + data.quantity
    // When both notes apply, clearance wins, because its text is assigned second.
    if (MyApplication.killSwitchModel?.isReturnByMailOnlyEnabled == true &&
        data.cReturnByMailOnly == true
    ) {
        checkoutHolder.clearancePNoteView.text =
            context?.getString(R.string.return_by_mail_only)
    }
    if (data.cIsClearance == true) {
        checkoutHolder.clearancePNoteView.text =
            context?.getString(R.string.final_sale_p_notes)
    }
    // The note is shown when either condition holds and hidden otherwise, so a recycled row never
    // keeps stale note text visible.
    checkoutHolder.clearancePNoteView.setVisible(
        (MyApplication.killSwitchModel?.isReturnByMailOnlyEnabled == true &&
            data.cReturnByMailOnly == true) || data.cIsClearance == true
    )
    if (data.cAttributes?.color != null &&
        data.cIsGiftCard == false
    ) {
        checkoutHolder.colorView.visibility = View.VISIBLE
        checkoutHolder.colorView.text =
            toTitleCase(context?.getString(R.string.color_title) + ": " + data.cAttributes?.color)
    } else {
        checkoutHolder.colorView.visibility = View.GONE
    }
    if (!data.cAttributes?.size.isNullOrEmpty()) {
        checkoutHolder.sizeView.visibility = View.VISIBLE
        checkoutHolder.sizeView.text =
            context?.getString(R.string.size_title) + ": " + data.cAttributes?.size
    } else {
        checkoutHolder.sizeView.visibility = View.GONE
    }
    if (!data.cSisterStyle?.title.isNullOrEmpty() && !data.cSisterStyle?.value.isNullOrEmpty()) {
        checkoutHolder.sisterStyleView.visibility = View.VISIBLE
        checkoutHolder.sisterStyleView.text =
            SpannableStringBuilder(data.cSisterStyle?.title)
                .append(": ")
                .append(data.cSisterStyle?.value?.capitalizeWords())
    } else {
        checkoutHolder.sisterStyleView.visibility = View.GONE
    }
    if (data.cAttributes?.inseam != null) {
        checkoutHolder.inseamView.visibility = View.VISIBLE
        checkoutHolder.inseamView.text =
            "Inseam: " + data.cAttributes?.inseam?.let { toTitleCase(it) }
    } else if (!data.cAttributes?.calfwidth.isNullOrEmpty()) {
        checkoutHolder.inseamView.visibility = View.VISIBLE
        checkoutHolder.inseamView.text =
            "Calf Width: " + data.cAttributes?.calfwidth?.let { toTitleCase(it) }
    } else {
        checkoutHolder.inseamView.visibility = View.GONE
    }
    context?.let {
        Glide.with(it).load(data.cItemImage).into(checkoutHolder.productImageView)
    }
    // Lines whose id contains 10958804 hide colour, size and inseam even if attributes were set
    // above.
    if (data.productId.contains("10958804")) {
        checkoutHolder.colorView.visibility = View.GONE
        checkoutHolder.sizeView.visibility = View.GONE
        checkoutHolder.inseamView.visibility = View.GONE
    }
    // The literal string "null" is treated the same as no promo. INVISIBLE rather than GONE keeps
    // the offer's space in the layout.
    if (data.cItemPromoMessages == null || data.cItemPromoMessages == "" ||
        data.cItemPromoMessages == "null"
    ) {
        checkoutHolder.offerView.visibility = View.INVISIBLE
    } else {
        checkoutHolder.offerView.visibility = View.VISIBLE
    }
}

    /**
     * Chooses between the "Price:" and "Comp. Value:" labels by comparing formatted price strings,
     * so equal strings count as equal prices even if the floats differ slightly.
     */
    fun bindPriceText(holder: CartViewHolder, data: ProductItemsAddItem) {
    try {
        val originalText = formatPrice(data.cListPrice) ?: ""
        val qty = data.quantity?.toInt()
        // Per-unit price after item discounts, for example 60 over 2 units gives 30. A missing
        // quantity or total leaves it null, and its formatted text is then empty.
        val unitPrice = qty?.let { q -> data.priceAfterItemDiscount?.let { it / q } }
        val currentText = formatPrice(unitPrice) ?: ""
        val orderDiscountText = getDiscountText(data)
        // The plain label is used when the unit price matches the list price, or when there is no
        // order-level discount text or that text equals the list price.
        if (originalText == currentText) {
            setPriceLabel(holder, originalText)
        } else if (orderDiscountText.isNotBlank() && originalText != orderDiscountText) {
            setCompValueLabel(holder, originalText)
        } else {
            setPriceLabel(holder, originalText)
        }
    } catch (e: Exception) {
        // On any failure it shows the list price under "Price:" without the margin and text-size
        // changes, and ignores a second failure.
        try {
            val fallbackText = formatPrice(data.cListPrice) ?: ""
            holder.priceLabelView.text = "Price:"
            holder.itemPriceView.text = fallbackText
        } catch (ignored: Exception) {
        }
    }
}

    /**
     * Shifts the attribute value views and the offer spacer to a start margin given in dp; all
     * errors are ignored.
     */
    fun applyTextMargins(holder: CartViewHolder, marginDp: Int) {
    try {
        // A row with "Calf Width:" always uses 16 dp, whatever label style chose 12 or 26.
        val actualMargin = if (holder.inseamLabelView.text == "Calf Width:") 16 else marginDp
        val marginPx = dpToPx(actualMargin)
        listOf(
            holder.colorView,
            holder.sizeView,
            holder.inseamView,
            holder.itemPriceView,
            holder.sisterStyleValueView
        ).forEach { view ->
            setTextViewMarginStart(view, marginPx)
        }
        // Uses the same pixel value as the text views so the spacer lines up with them.
        setSpacerMargin(holder, marginPx)
    } catch (ignored: Exception) {
    }
}

    /**
     * Plain price label. It also clears the shared comp-value flag and retitles the fragment's
     * total label, so the last row bound decides both for the whole screen.
     */
    fun setPriceLabel(holder: CartViewHolder, text: String) {
    holder.priceLabelView.text = "Price:"
    // Set on every bind, so with mixed rows the flag reflects the most recently bound row, not the
    // cart as a whole.
    BaseFragment.setCompValueApplied(false)
    cartFragment?.binding?.shippingSection?.estimateTotalLabel?.text =
        context?.getString(R.string.original_total)
    applyTextMargins(holder, 12)
    holder.itemPriceView.apply {
        setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
        textSize = 12f
        this.text = text
    }
}

    /**
     * Comparison-value label. It sets the shared flag to true, switches the total label and widens
     * the margin to 26 dp for the longer label.
     */
    fun setCompValueLabel(holder: CartViewHolder, text: String) {
    holder.priceLabelView.text = "Comp. Value:"
    BaseFragment.setCompValueApplied(true)
    cartFragment?.binding?.shippingSection?.estimateTotalLabel?.text =
        context?.getString(R.string.total_before_savings)
    applyTextMargins(holder, 26)
    // A formatted string of seven or more characters shrinks the regular price to 8 sp so it fits
    // beside the wider label.
    if (text.length >= 7) {
        holder.regularPriceView.textSize = 8f
    }
    holder.itemPriceView.apply {
        setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        // Auto-sizes the price between 8 and 12 sp in 1 sp steps on a single line; setPriceLabel
        // turns auto-size off again on later binds.
        setAutoSizeTextTypeUniformWithConfiguration(8, 12, 1, TypedValue.COMPLEX_UNIT_SP)
        maxLines = 1
        this.text = text
    }
}

    /**
     * Only a zero count changes the modifiers; any positive count leaves them as they are.
     */
    fun applyOutOfStockLayout(holder: CartViewHolder, quantity: Int) {
    if (quantity == 0) {
        updateQuantityModifiers(holder, View.VISIBLE, View.GONE, false)
    }
}

    /**
     * Available stock used by the minus button for non-BOPIS lines. The source depends on whether
     * the BOPIS switch is on.
     */
    fun getAvailableQuantity(item: ProductItemsAddItem): Int {
    return if (MyApplication.killSwitchModel?.enableBopis == true) {
        // Parsed as a float and truncated, so "3.0" gives 3 and "2.9" gives 2; a missing or
        // non-numeric value gives 0.
        item.checkInventory?.ats?.let { it.toFloatOrNull()?.toInt() } ?: 0
    } else {
        (item.cATS ?: return 0).toInt()
    }
}

    /**
     * Shows the strike-through list price with sale and discount lines when an order discount
     * changed the price, otherwise one bold price. It ends with bindPriceText for the label.
     */
    fun bindPrices(holderOther: CartViewHolder, productItemObj: ProductItemsAddItem) {
    val listPrice = productItemObj.cTotalListPrice
    val salePrice = productItemObj.priceAfterOrderDiscount
    // The sale layout needs a non-zero total list price and a sale price that differs from it; a
    // zero or missing list price always gives the plain layout.
    if (listPrice != null && listPrice != 0.0f && salePrice != null && listPrice != salePrice) {
        holderOther.salePriceView.visibility = View.VISIBLE
        holderOther.salePriceView.text =
            AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(salePrice.toFloat(), it) }
        holderOther.regularPriceView.text =
            AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(listPrice.toFloat(), it) }
        holderOther.regularPriceView.textSize = 10f
        context?.let {
            holderOther.regularPriceView.setTextColor(ContextCompat.getColor(it, R.color.gray))
        }
        holderOther.regularPriceView
            .setTypeface(context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_regular) })
        // Assigning the flag replaces every other paint flag on the view, and the else branch
        // clears them all with 0.
        holderOther.regularPriceView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        // The discount is the absolute gap, so list 80 with sale 60 shows as the discount 20 with
        // a leading minus sign.
        val discount = (salePrice.toFloat() - listPrice.toFloat()).absoluteValue
        val discountText = "-" +
            AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(discount.toDouble(), it) }
        holderOther.discountPriceView.text = discountText
        holderOther.discountPriceView.visibility = View.VISIBLE
    } else {
        // Without a discount, shows the item-discounted price in black bold and clears the
        // strike-through so recycled rows do not keep it.
        val price = productItemObj.priceAfterItemDiscount
        holderOther.regularPriceView.text =
            price?.toFloat()?.let { value ->
                AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(value, it) }
            }
        context?.let {
            holderOther.regularPriceView.setTextColor(ContextCompat.getColor(it, R.color.black))
        }
        holderOther.regularPriceView
            .setTypeface(context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_bold) })
        holderOther.salePriceView.visibility = View.GONE
        holderOther.discountPriceView.visibility = View.GONE
        holderOther.regularPriceView.paintFlags = 0
    }
    // Runs last, so its label, margins and price text replace what bindItemDetails set on the same
    // views.
    bindPriceText(holderOther, productItemObj)
}

    /**
     * Returns the formatted order-discounted price, or "" under the same conditions that make
     * bindPrices skip the sale layout.
     */
    fun getDiscountText(item: ProductItemsAddItem): String {
    return if (item.cTotalListPrice == null ||
        item.cTotalListPrice == 0.0f ||
        item.priceAfterOrderDiscount == null ||
        item.cTotalListPrice == item.priceAfterOrderDiscount
    ) {
        ""
    } else {
        formatPrice(item.priceAfterOrderDiscount) ?: ""
    }
}

    /**
     * Gives null when the price is null or no session price model is set; callers turn that into
     * "".
     */
    fun formatPrice(price: Float?): String? {
    return price?.let { value ->
        AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(value, it) }
    }
}

    /**
     * Sets attribute, promo, note and tap-handler visibility for a row. Lines whose id contains
     * 10958804 hide attributes; other lines show each attribute only when it is present.
     */
    fun bindItemDetails(holderOther: CartViewHolder, productItemObj: ProductItemsAddItem, index: Int) {
    // Donation products share this product id prefix
    if (productItemObj.productId.contains("10958804")) {
        productItemObj.productId == "10958804-0"
        holderOther.colorView.visibility = View.GONE
        holderOther.colorLabelView.visibility = View.GONE
        holderOther.sizeView.visibility = View.GONE
        holderOther.sizeLabelView.visibility = View.GONE
        holderOther.inseamView.visibility = View.GONE
        holderOther.inseamLabelView.visibility = View.GONE
        holderOther.offerView.visibility = View.GONE
        holderOther.pNoteView.visibility = View.GONE
        holderOther.outOfStockView.visibility = View.GONE
        // In mode 0 these lines keep the quantity controls and open the detail screen with the
        // donation flag. In other modes only the read-only quantity shows.
        if (mode == 0) {
            holderOther.quantityLayout.visibility = View.VISIBLE
            holderOther.quantityDisplayView.visibility = View.GONE
            holderOther.productImageView.setOnClickListener { onIncrementClick(this, index, it) }
            holderOther.titleView.setOnClickListener { onIncrementClickSecondary(this, index, it) }
            // Formatted with roundOff; a missing price model or price hides both the price and its
            // label.
            val priceText = AppSession.gePriceModel?.let {
                productItemObj.cListPrice?.toFloat()?.let { price ->
                    GlobalFunctions.formatPrice(price, it, roundOff = true)
                }
            }
            if (priceText != null && priceText.isNotEmpty()) {
                holderOther.itemPriceView.text = priceText
            } else {
                holderOther.itemPriceView.visibility = View.GONE
                holderOther.priceLabelView.visibility = View.GONE
            }
        } else {
            holderOther.quantityLayout.visibility = View.GONE
            holderOther.quantityDisplayView.visibility = View.VISIBLE
        }
        // The exact id "10958804-0" hides the plus button, while other ids with the prefix keep
        // it.
        if (productItemObj.productId == "10958804-0") {
            holderOther.addButton.visibility = View.GONE
        }
        holderOther.sisterStyleValueView.hide()
        holderOther.sisterStyleLabelView.hide()
    } else {
        // Everything is made visible first so a recycled row starts clean; the checks below hide
        // whatever this line lacks.
        holderOther.colorView.visibility = View.VISIBLE
        holderOther.colorLabelView.visibility = View.VISIBLE
        holderOther.sizeView.visibility = View.VISIBLE
        holderOther.sizeLabelView.visibility = View.VISIBLE
        holderOther.inseamView.visibility = View.VISIBLE
        holderOther.inseamLabelView.visibility = View.VISIBLE
        holderOther.itemPriceView.visibility = View.VISIBLE
        holderOther.quantityLayout.visibility = View.VISIBLE
        // Needs both a title and a value; the label gets a trailing colon and the value is
        // word-capitalised.
        if (!productItemObj.cSisterStyle?.title.isNullOrEmpty() && !productItemObj.cSisterStyle?.value.isNullOrEmpty()) {
            holderOther.sisterStyleLabelView.visibility = View.VISIBLE
            holderOther.sisterStyleValueView.visibility = View.VISIBLE
            holderOther.sisterStyleValueView.text = productItemObj.cSisterStyle?.value?.capitalizeWords()
            holderOther.sisterStyleLabelView.text =
                SpannableStringBuilder(productItemObj.cSisterStyle?.title).append(":")
        } else {
            holderOther.sisterStyleValueView.visibility = View.GONE
            holderOther.sisterStyleLabelView.visibility = View.GONE
        }
        if (productItemObj.cAttributes?.color != null) {
            holderOther.colorView.visibility = View.VISIBLE
            holderOther.colorLabelView.visibility = View.VISIBLE
            holderOther.colorView.text = productItemObj.cAttributes?.color?.let { toTitleCase(it) }
        } else {
            holderOther.colorView.visibility = View.GONE
            holderOther.colorLabelView.visibility = View.GONE
        }
        if (!productItemObj.cAttributes?.size.isNullOrEmpty()) {
            holderOther.sizeView.visibility = View.VISIBLE
            holderOther.sizeLabelView.visibility = View.VISIBLE
            holderOther.sizeView.text = productItemObj.cAttributes?.size
        } else {
            holderOther.sizeView.visibility = View.GONE
            holderOther.sizeLabelView.visibility = View.GONE
        }
        // Inseam takes priority. Calf width uses the same two views with a different label, which
        // later sets the 16 dp margin in applyTextMargins.
        if (productItemObj.cAttributes?.inseam != null) {
            holderOther.inseamView.visibility = View.VISIBLE
            holderOther.inseamLabelView.visibility = View.VISIBLE
            holderOther.inseamLabelView.text = "Inseam:"
            holderOther.inseamView.text = productItemObj.cAttributes?.inseam?.let { toTitleCase(it) }
        } else if (!productItemObj.cAttributes?.calfwidth.isNullOrEmpty()) {
            holderOther.inseamView.visibility = View.VISIBLE
            holderOther.inseamLabelView.visibility = View.VISIBLE
            holderOther.inseamLabelView.text = "Calf Width:"
            holderOther.inseamView.text = productItemObj.cAttributes?.calfwidth?.let { toTitleCase(it) }
        } else {
            holderOther.inseamView.visibility = View.GONE
            holderOther.inseamLabelView.visibility = View.GONE
        }
        // A missing list price or price model hides the price and label; bindPriceText later
        // rewrites the price text.
        val priceText =
            productItemObj.cListPrice?.toFloat()?.let { AppSession.gePriceModel?.let { model -> GlobalFunctions.formatPrice(it, model) } }
        if (priceText != null && priceText.isNotEmpty()) {
            holderOther.itemPriceView.text = priceText
        } else {
            holderOther.itemPriceView.visibility = View.GONE
            holderOther.priceLabelView.visibility = View.GONE
        }
        // "null" as a string counts as no promo, and the offer text is cleared so recycled rows
        // show nothing.
        if (productItemObj.cItemPromoMessages == null || productItemObj.cItemPromoMessages == "" ||
            productItemObj.cItemPromoMessages == "null"
        ) {
            holderOther.offerView.text = ""
            holderOther.offerView.visibility = View.GONE
        } else {
            // Promos with hyperlinks go through the helper. If it returns nothing, or there are no
            // links, the raw message is rendered as HTML; with no context the link path leaves the
            // view unchanged.
            val promoLinks = getCPromoHyperLinks(productItemObj)
            if (!promoLinks.isNullOrEmpty()) {
                context?.let { ctx ->
                    val linkText = PromoHyperlinkHelper.applyPromoLinks(
                        holderOther.offerView,
                        productItemObj,
                        ctx
                    ) { }
                    if (linkText != null && linkText.isNotEmpty()) {
                        holderOther.offerView.setText(linkText)
                        // 4 dp of extra line spacing and an 8 dp spacer, both turned into pixels
                        // with the screen density; for example a density of 2 gives 8 px and 16
                        // px.
                        val extraSpacing = ctx.resources.displayMetrics.density * 4
                        holderOther.offerView.setLineSpacing(extraSpacing, 1.0f)
                        holderOther.offerView.visibility = View.VISIBLE
                        val params = holderOther.spacerAfterOffer.layoutParams
                        params.height = (ctx.resources.displayMetrics.density * 8).toInt()
                        holderOther.spacerAfterOffer.layoutParams = params
                        holderOther.spacerAfterOffer.visibility = View.VISIBLE
                    } else {
                        // Each "|" in the promo becomes a line break, and "&amp" is removed before
                        // HTML parsing.
                        val promoMessage = productItemObj.cItemPromoMessages
                            ?.replace("|", "<br>")
                            ?.replace("&amp", "")
                        holderOther.offerView.text =
                            Html.fromHtml(promoMessage, Html.FROM_HTML_MODE_COMPACT)
                        holderOther.offerView.setLineSpacing(0f, 1.0f)
                        holderOther.offerView.visibility = View.VISIBLE
                        holderOther.spacerAfterOffer.visibility = View.GONE
                    }
                }
            } else {
                // The same HTML fallback as the empty-link case: line spacing is reset and the
                // spacer hidden.
                val promoMessage = productItemObj.cItemPromoMessages
                    ?.replace("|", "<br>")
                    ?.replace("&amp", "")
                holderOther.offerView.text =
                    Html.fromHtml(promoMessage, Html.FROM_HTML_MODE_COMPACT)
                holderOther.offerView.setLineSpacing(0f, 1.0f)
                holderOther.offerView.visibility = View.VISIBLE
                holderOther.spacerAfterOffer.visibility = View.GONE
            }
        }
        // As in the checkout row, clearance text overrides return-by-mail text, and the note shows
        // if either applies.
        if (MyApplication.killSwitchModel?.isReturnByMailOnlyEnabled == true &&
            productItemObj.cReturnByMailOnly == true
        ) {
            holderOther.pNoteView.text = context?.getString(R.string.return_by_mail_only)
        }
        if (productItemObj.cIsClearance == true) {
            holderOther.pNoteView.text =
                context?.getString(R.string.final_sale_p_notes)
        }
        holderOther.pNoteView.setVisible(
            (MyApplication.killSwitchModel?.isReturnByMailOnlyEnabled == true &&
                productItemObj.cReturnByMailOnly == true) || productItemObj.cIsClearance == true
        )
        // Mode 2 hides the quantity controls and out-of-stock notice. Any other mode keeps the
        // controls and opens the detail screen with the donation flag false.
        when (mode) {
            1 -> {
                holderOther.itemPriceView.visibility = View.VISIBLE
                holderOther.quantityLayout.visibility = View.GONE
                holderOther.quantityDisplayView.visibility = View.VISIBLE
                holderOther.itemPriceView.visibility = View.VISIBLE
                val qtyInput: TextView? = holderOther.quantityInput
                if (qtyInput != null) {
                    qtyInput.visibility = View.VISIBLE
                }
            }
            // The quantity input is optional in the layout, so it is shown only when present.
            2 -> {
                holderOther.outOfStockView.visibility = View.GONE
                holderOther.quantityLayout.visibility = View.GONE
                holderOther.itemPriceView.visibility = View.VISIBLE
                val qtyInput: TextView? = holderOther.quantityInput
                qtyInput?.visibility = View.VISIBLE
            }
            else -> {
                // Tap handlers are set only here and in the 10958804 branch for mode 0.
                holderOther.quantityLayout.visibility = View.VISIBLE
                holderOther.itemPriceView.visibility = View.VISIBLE
                holderOther.productImageView.setOnClickListener { onDecrementClick(this, index, it) }
                holderOther.titleView.setOnClickListener { onDecrementClickSecondary(this, index, it) }
            }
        }
    }
}

    /**
     * Changes the spacer margin only when it sits in a ConstraintLayout; other layout types and
     * errors are ignored.
     */
    fun setSpacerMargin(holder: CartViewHolder, leftMargin: Int) {
    try {
        val params = holder.spacerAfterOffer.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            params.setMarginStart(leftMargin)
            holder.spacerAfterOffer.layoutParams = params
        }
    } catch (ignored: Exception) {
    }
}

    /**
     * Applies a start margin to text views with margin-aware layout params; other params are left
     * unchanged.
     */
    fun setTextViewMarginStart(textView: TextView, leftMargin: Int) {
    try {
        // ConstraintLayout params are also margin params, so the first branch catches them before
        // the general one; both do the same thing.
        when (val params = textView.layoutParams) {
            is ConstraintLayout.LayoutParams -> {
                params.setMarginStart(leftMargin)
                textView.layoutParams = params
            }
            is ViewGroup.MarginLayoutParams -> {
                params.setMarginStart(leftMargin)
                textView.layoutParams = params
            }
        }
    } catch (ignored: Exception) {
    }
}

    /**
     * Turns dp into whole pixels by truncating; for example 12 dp at density 2.75 gives 33 px.
     * Without a context the density is taken as 1.
     */
    fun dpToPx(dp: Int): Int {
    return try {
        val scale = context?.resources?.displayMetrics?.density ?: 1f
        (dp * scale).toInt()
    } catch (e: Exception) {
        dp
    }
}

    /**
     * Sends a product-click event only when the tracker keys and a client id are configured;
     * otherwise it does nothing.
     */
    fun trackProductClick(index: Int, data: ProductItemsAddItem?) {
    data?.let { item ->
        if (MyApplication.keysModelCache.tealiumAndorid == null) return
        MyApplication.keysModelCache.tealiumAndorid!!.clientId ?: return
        TealiumTracker.buildListProductData(item, index).toMutableMap()
            .apply {
                put("event_action", AnalyticsEvent2.PRODUCT_CLICK.value)
                // The list name depends on whether the session is logged in.
                put(
                    "product_list",
                    if (AppSession.isLoggedIn) "cart/Logged-In" else "cart/Not-Logged-In"
                )
            }
            .also {
                TealiumTracker.trackEvent("product_click", it)
            }
    }
}

    // Line changes go through the cart repository; the bag reloads once one succeeds.
    suspend fun sendIncrement(itemId: String, productId: String?, quantity: Int, item: ProductItemsAddItem) =
        sendCartLine(itemId, "{\"product_id\":\"$productId\",\"quantity\":$quantity}")

    /**
     * Sends the same request as sendIncrement; the minus button uses it with the reduced quantity.
     */
    suspend fun sendBopisAdd(itemId: String, productId: String?, quantity: Int, item: ProductItemsAddItem) =
        sendIncrement(itemId, productId, quantity, item)

    /**
     * A quantity of 0 in the update body removes the line.
     */
    suspend fun sendItemRemoval(itemId: String) = sendCartLine(itemId, "{\"quantity\":0}")

    // The gift card product is removed like any other line.
    suspend fun sendGiftCardRemoval() {
        // Only the first line with this exact id is removed, and a line without an item id sends
        // nothing.
        val line = listCartProducts.firstOrNull { it.productId == "10958804-0" } ?: return
        line.itemId?.let { sendItemRemoval(it) }
    }

    /**
     * Needs the fragment's view model both for the call and its result; with none, nothing is
     * sent.
     */
    private suspend fun sendCartLine(itemId: String, body: String) {
        val viewModel = cartFragment?.viewModel ?: return
        // On failure the API loader is hidden without a reload, so quantities shown on screen stay
        // as they were.
        CartRepository.getInstance().updateCartItem(true, body, itemId, viewModel)
            .onSuccess { viewModel.reloadCart() }
            .onFailure { viewModel.hideApiLoader() }
    }

    /**
     * Logs a quantity reduction of one unit with the cart total, coupon discount and promo ids.
     */
    fun trackReduceFromCart(data: ProductItemsAddItem?) {
    val product = data ?: return
    // The division comes before the subtraction, so base 40 with a discounted total of 70 over 2
    // units gives 40 minus 35, which is 5. A null or zero quantity gives 0.
    val discount = if (product.quantity == null || product.quantity == 0) {
        0.0f
    } else {
        kotlin.math.abs(
            (product.basePrice ?: 0.0f) -
                (product.priceAfterItemDiscount ?: 0.0f) / (product.quantity ?: 1)
        )
    }
    val carouselPosition = ""
    buildAnalyticsMap(product)
        .apply {
            put("device_type", "mobile")
            put("event_action", "remove from cart")
            put("product_shipping_options", product.cDeliveryType ?: "")
            // Reads the cart total from the last add-item response at the time of the tap, before
            // the update is applied.
            put(
                "cart_total",
                String.format("%.2f", cartFragment?.viewModel?.addItemResponse?.productTotal)
            )
            // Always reports one unit, matching the minus button's one-step change.
            put("product_quantity", arrayOf("1"))
            put("product_carousel_selected", arrayOf(carouselPosition))
            // A zero discount is sent as an empty string rather than "0.00".
            val discountStr = if (discount > 0f) {
                String.format("%.2f", discount)
            } else {
                ""
            }
            put("product_coupon_discount", arrayOf(discountStr))
            // Promo ids are lowercased, and lines without price adjustments send an empty array.
            val promos = product.priceAdjustments?.map { it.promotionId?.lowercase() }?.toTypedArray()
                ?: emptyArray()
            put("product_coupon_promo", promos)
            // Drops the class, subclass and department codes that buildAnalyticsMap adds; the
            // removal event keeps them.
            remove("class_code")
            remove("subclass_code")
            remove("dept_code")
            // Updates the session's cart total as part of building the event.
            AppSession.cartTotal = cartFragment?.viewModel?.addItemResponse?.productTotal ?: 0.0f
            TealiumTracker.trackEvent(AnalyticsEvent2.REDUCE_FROM_CART.value, this)
        }
}

    /**
     * Logs a whole-line removal. It uses the same discount rule as trackReduceFromCart, keeps the
     * category codes and adds the sub-brand.
     */
    fun trackRemoveFromCart(data: ProductItemsAddItem?) {
    val product = data ?: return
    val discount = if (product.quantity == null || product.quantity == 0) {
        0.0f
    } else {
        kotlin.math.abs(
            (product.basePrice ?: 0.0f) -
                (product.priceAfterItemDiscount ?: 0.0f) / (product.quantity ?: 1)
        )
    }
    // Unlike the reduce event, the shipping option may be null here, and no device type is added.
    buildAnalyticsMap(product)
        .apply {
            put("event_action", "remove from cart")
            put("product_quantity", arrayOf("1"))
            put("product_subbrand", arrayOf(product.cSubBrand ?: ""))
            put("product_shipping_options", product.cDeliveryType)
            put(
                "cart_total",
                String.format("%.2f", cartFragment?.viewModel?.addItemResponse?.productTotal)
            )
            // The session total is stored before the event is sent, using the same response value
            // as cart_total.
            AppSession.cartTotal = cartFragment?.viewModel?.addItemResponse?.productTotal ?: 0.0f
            val discountStr = if (discount > 0f) {
                String.format("%.2f", discount)
            } else {
                ""
            }
            put("product_coupon_discount", arrayOf(discountStr))
            val promos = product.priceAdjustments?.map { it.promotionId?.lowercase() }?.toTypedArray()
                ?: emptyArray()
            put("product_coupon_promo", promos)
            TealiumTracker.trackEvent(AnalyticsEvent2.REMOVE_FROM_CART.value, this)
        }
}

    /**
     * Builds the base product map for both cart events; most values are wrapped in one-element
     * arrays.
     */
    fun buildAnalyticsMap(carouselSelected: ProductItemsAddItem): MutableMap<String, Any?> {
    // Unit final price is the order-discounted total over the quantity, for example 50 over 2
    // gives "25.0". Zero, negative or missing values become "".
    val itemPriceStr = if (carouselSelected.quantity == null || carouselSelected.quantity == 0) {
        0.0f
    } else {
        (carouselSelected.priceAfterOrderDiscount ?: 0.0f) / (carouselSelected.quantity ?: 1)
    }
    val finalPrice = if (itemPriceStr > 0f) {
        itemPriceStr.toString()
    } else {
        ""
    }
    // product_id joins the master id and colour code with a hyphen. The promo code entry splits
    // the promo text on commas into a list rather than an array.
    return mutableMapOf(
        "product_color" to arrayOf(carouselSelected.cAttributes?.color),
        "product_final_price" to arrayOf(finalPrice),
        "product_id" to arrayOf("${carouselSelected.cMasterId}-${carouselSelected.cColorCode}"),
        "product_name" to arrayOf(carouselSelected.productName),
        "product_original_price" to arrayOf(carouselSelected.cListPrice),
        "product_price" to arrayOf(carouselSelected.basePrice),
        "product_size" to arrayOf(carouselSelected.cAttributes?.size),
        "product_sku" to arrayOf(carouselSelected.productId),
        "event_label" to "${carouselSelected.productId} : ${carouselSelected.productName}",
        "event_category" to "ecommerce",
        "class_code" to arrayOf(carouselSelected.cClassCode),
        "subclass_code" to arrayOf(carouselSelected.cSubclassCode),
        "dept_code" to arrayOf(carouselSelected.cDeptCode),
        "product_brand" to arrayOf(carouselSelected.cProductBrand),
        "product_category" to arrayOf(carouselSelected.productCategory1),
        "product_category2" to arrayOf(carouselSelected.productCategory2),
        "product_category3" to arrayOf(carouselSelected.productCategory3),
        "product_category4" to arrayOf(carouselSelected.productCategory4),
        "product_category5" to arrayOf(carouselSelected.productCategory5),
        "product_color" to arrayOf(carouselSelected.cAttributes?.color),
        "product_is_clearance" to arrayOf(carouselSelected.cIsClearance),
        "product_primary_category" to arrayOf(carouselSelected.cProductPrimaryCategory),
        "product_subcategory" to arrayOf(carouselSelected.cProductSubCategory),
        "product_size" to arrayOf(carouselSelected.cAttributes?.size),
        "product_promo_code" to
            ((carouselSelected.cItemPromoMessages?.split(","))
                ?: emptyList<String>()),
        "product_subbrand" to arrayOf(carouselSelected.cSubBrand ?: "")
    )
}
}
