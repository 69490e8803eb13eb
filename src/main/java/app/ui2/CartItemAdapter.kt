/*
 * Binds the fulfillment section of a cart row, made of a ship-to-address card and a
 * pick-up-in-store card, from each product's CheckInventory record. bindItem is the entry point.
 * It picks a branch by product eligibility, then calls the private show, enable and disable
 * helpers that recolor the cards, set typefaces and set the holder's animating and selected flags.
 * Those two flags gate the click listeners installed at the end, which call addToCart or report a
 * fulfillment change through PickupStoreChangeListener. Out-of-stock state lives in the
 * companion's outOfStockItems list, and its entries decide when checkout is disabled or
 * re-enabled. updateOutOfStockItems has to seed that list before binding so that the pid lookups
 * find entries.
 */
package app.ui2

import com.elvatix.torrid.utils.colorHtml
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api3.PickupStoreChangeListener
import app.api3.StoreSelectionListener
import app.ui.appendClickableIcon
import app.ui.enableButton
import app.ui.enableView
import app.ui.dimDisabled
import app.ui.hide
import app.ui.parseIntOrZero
import app.ui.setVisible
import app.ui.show
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BopisItemClicked
import com.elvatix.torrid.model.BopisItemOutOfStock
import com.elvatix.torrid.model.CheckInventory
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.CustomInfoFragment
import com.torrid.android.R

/**
 * Abstract, so a subclass supplies the RecyclerView item count and view holder creation. This
 * class contributes bindItem and its helpers, and is itself a PickupStoreChangeListener.
 */
abstract class CartItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PickupStoreChangeListener {


    companion object {
        /**
         * Shared by every adapter instance because it sits in the companion, so it outlives any
         * single adapter. Each entry is keyed by product id, and a true isOutOfStock on an entry
         * keeps checkout disabled. bindItem re-enables checkout only when the list is empty or no
         * entry is still flagged.
         */
        var outOfStockItems = ArrayList<BopisItemOutOfStock>()
        /**
         * Records products whose pick-up card was tapped. An entry is appended on every tap and
         * never cleared here. The ship-to-address branch of bindItem reads it to decide whether
         * the store message may stay visible.
         */
        var clickedItems = ArrayList<BopisItemClicked>()
        private const val LOW_STOCK_MIN = 1
        private const val LOW_STOCK_MAX = 5
        private const val MEDIUM_STOCK_MIN = 6
        private const val MEDIUM_STOCK_MAX = 15
        /**
         * Counts 1 to 5 get a count-specific alert and 6 to 15 a generic one. Zero, negatives and
         * anything above 15 show no alert.
         */
        private val lowStockRange = LOW_STOCK_MIN..LOW_STOCK_MAX
        private val mediumStockRange = MEDIUM_STOCK_MIN..MEDIUM_STOCK_MAX
        /**
         * Opens the free-shipping info sheet on the fragment's activity. If the fragment has no
         * activity, the call chain yields null and nothing is shown.
         */
        private fun showFreeShippingDialog(fragment: Fragment) {
            val dialog = CustomInfoFragment
                .newInstance(fragment.getString(R.string.loyalist_vip_members_get_free_shipping))
            fragment.activity?.supportFragmentManager?.let {
                dialog.show(it, fragment.getString(R.string.bottom_sheet_id))
            }
        }

    }


    /**
     * delete and minus are View visibility constants passed straight to setVisibility. add only
     * dims or re-enables the plus button; it is never hidden.
     */
    fun updateQuantityModifiers(
        cartViewHolder: CartAdapter.CartViewHolder,
        delete: Int,
        minus: Int,
        add: Boolean = true,
    ) {
        cartViewHolder.deleteButton.setVisibility(delete)
        cartViewHolder.minusButton.setVisibility(minus)
        if (!add) cartViewHolder.addButton.dimDisabled() else
            cartViewHolder.addButton.enableView()
    }

    /**
     * Forwards unchanged to the default implementation declared in PickupStoreChangeListener.
     */
    override fun changeStoreEvent(
        storeId: String?,
        storeName: String?,
        address: String?,
        position: Int,
        selectionListener: StoreSelectionListener?,
        phone: String?,
        storeHours: String?,
    ) {
        super.changeStoreEvent(storeId, storeName, address, position, selectionListener, phone, storeHours)
    }

    /**
     * Delegates to the interface default. bindItem calls this on its listener argument, not on the
     * adapter itself.
     */
    override fun disableProceedToCheckout(disable: Boolean) {
        super.disableProceedToCheckout(disable)
    }

    /**
     * Renders the ship-to-address card as out of stock: red out-of-stock label, card disabled
     * through disableShipItOption. That call also clears animating, so a tap on the card no longer
     * reaches addToCart. Ship-to-home items that have an inventory record still get a low-stock
     * alert driven by ats.
     */
    private fun showOutOfStock(
        checkInventory: CheckInventory?,
        holder: CartAdapter.CartViewHolder,
        context: Context,
        product: ProductItemsAddItem,
    ) {
        holder.shipItTextView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.black
            )
        )
        holder.stockView.show()
        if (product.cDeliveryType.equals("STH") && checkInventory != null) {
            checkInventory.ats?.let {
                showStockAlert(it.parseIntOrZero(), holder.stockAlertMessageView, context)
            }
        }
        holder.stockView.text = context.getString(R.string.out_of_stock)
        holder.stockView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.torrid_red
            )
        )
        holder.bopisShipItLayout.setEnabled(false)
        disableShipItOption(holder, context)
    }

    /**
     * Renders the pick-up card as available. BOPIS items get the free pick-up label and a green
     * store message, and any other type gets the ship-to-store message built from the inventory
     * record. The tag is reset to unselected first, so markSelected must run afterwards to
     * highlight the card. enablePickupOption sets selected to true, which arms the pick-up click
     * listener.
     */
    private fun showPickUpInStore(
        holder: CartAdapter.CartViewHolder,
        context: Context,
        checkInventory: CheckInventory,
        product: ProductItemsAddItem,
    ) {
        holder.pickUpLayout.setTag("radio_btn_unselected")
        holder.pickUpTextView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.black
            )
        )
        if (product.cDeliveryType.equals("BOPIS")) {
            holder.pickUpTextView.setText(ContextCompat.getString(context, R.string.free_pick_up))
            showStoreMessage(
                checkInventory.storeName,
                ContextCompat.getColor(
                    context,
                    R.color.torrid_green
                ),
                holder,
                context
            )
        } else {
            holder.pickUpTextView.setText(
                ContextCompat.getString(
                    context,
                    R.string.pick_up_in_store_no_cap,
                )
            )
            holder.inventoryMessageView.setText(
                GlobalFunctions.buildShipToStoreMessage(
                    context,
                    checkInventory.deliveryMsgShipToStore,
                    checkInventory.storeName,
                    checkInventory.stsEstimatedDeliveryDate,
                    canadaSTSShipFeeMessage = checkInventory.canadaSTSShipFeeMessage
                )
            )
        }
        holder.pickUpLayout.setEnabled(true)
        enablePickupOption(holder, context)
        // Ship-to-home stock alerts come from showOutOfStock or shipItImplementation. Here the
        // count is atc for BOPIS and ats otherwise.
        if (!product.cDeliveryType.equals("STH")) {
            val availableQuantity = getAvailableQuantity(product.cDeliveryType, checkInventory)
            showStockAlert(
                availableQuantity, holder.stockAlertMessageView, context
            )
        }
    }
    /**
     * Renders the pick-up card as unavailable at the current store and disables it. This also sets
     * selected to false, so taps on the card are ignored.
     */
    private fun showUnavailableAtStore(
        holder: CartAdapter.CartViewHolder,
        context: Context,
        checkInventory: CheckInventory,
        product: ProductItemsAddItem,
    ) {
        holder.pickUpTextView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.black
            )
        )
        val title = context.getString(R.string.this_item_is_unavailable_at)
        val fullText = "$title ${checkInventory.storeName}"
        val spannableString = SpannableString(fullText)
        val color = ContextCompat.getColor(context, R.color.torrid_red)
        val colorSpan = ForegroundColorSpan(color)
        // Example: a 14-character title and a 6-character store name give a 21-character text. Red
        // covers 0 to 14 and gray covers 15 to 21, leaving the joining space uncolored.
        spannableString.setSpan(colorSpan, 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val openStoreColor = ContextCompat.getColor(context, R.color.torrid_gray)
        val color2 = ForegroundColorSpan(openStoreColor)
        spannableString.setSpan(
            color2,
            fullText.length - checkInventory.storeName.length,
            fullText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.inventoryMessageView.setText(spannableString)
        holder.inventoryMessageView.setMovementMethod(LinkMovementMethod.getInstance())
        disablePickupOption(holder, context)
        if (!product.cDeliveryType.equals("STH")) {
            val availableQuantity = getAvailableQuantity(product.cDeliveryType, checkInventory)
            showStockAlert(
                availableQuantity, holder.stockAlertMessageView, context
            )
        }
    }
    /**
     * Writes the free pick-up text for the store, with a null color falling back to 0. The
     * movement method is set so any clickable spans in the built text respond to taps.
     */
    private fun showStoreMessage(
        storeName: String?,
        openStoreColor: Int?,
        loadContactDetailsViewLayoutBinding: CartAdapter.CartViewHolder,
        context: Context,
    ) {
        loadContactDetailsViewLayoutBinding.inventoryMessageView.text =
            GlobalFunctions.buildFreePickupText(storeName, openStoreColor ?: 0)
        loadContactDetailsViewLayoutBinding.inventoryMessageView.movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Fills the ship-to-address card. availabilityMessage goes into stockView with the message
     * color and, on API 28 and up, a bold typeface span. cDeliveryOption goes into the secondary
     * message line. A null availabilityMessage becomes the text "null" with no spans, because
     * toString is called on the nullable value while both span calls are skipped.
     */
    private fun setAvailabilityText(
        availabilityMessage: String?,
        cDeliveryOption: String,
        messageColor: Int?,
        delveryOptionColor: Int?,
        bopisAdapterViewHolder: CartAdapter.CartViewHolder,
        context: Context,
        fragment: Fragment?,
    ) {
        val message = availabilityMessage.toString()
        val spannableString = SpannableString(message)
        availabilityMessage?.length?.let {
            spannableString.setSpan(
                messageColor?.let { it1 -> ForegroundColorSpan(it1) }, 0, it, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val boldTypeface: Typeface =
            Typeface.create(ResourcesCompat.getFont(context, R.font.sofia_pro_bold), Typeface.BOLD)
        // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so older
        // devices show the message without the bold span.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            availabilityMessage?.let {
                spannableString.setSpan(
                    TypefaceSpan(boldTypeface), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Outside US and CA the ship message layout is hidden. Inside them its visibility is left
        // as an earlier step set it.
        if (!AppSession.countryCode.equals("US") && !AppSession.countryCode.equals("CA")) {
            bopisAdapterViewHolder.shipItMessageLayout.hide()
        }
        val deliveryOptionSpannable = SpannableString(cDeliveryOption)
        val deliveryOptionColorSpan = delveryOptionColor?.let { ForegroundColorSpan(it) }
        deliveryOptionSpannable.setSpan(
            deliveryOptionColorSpan, 0, cDeliveryOption.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bopisAdapterViewHolder.stockView.setText(spannableString)
        bopisAdapterViewHolder.stockView.setMovementMethod(LinkMovementMethod.getInstance())
        // When the session flag is on and both its URL and key are non-empty, the line gets a
        // trailing info icon whose tap opens the free-shipping sheet. Otherwise the same styled
        // text is set without the icon. Only the plain string of deliveryOptionSpannable is passed
        // on.
        if (AppSession.isNarvarEnabled && AppSession.narvarUrl.isNullOrEmpty()
                .not() && AppSession.narvarKey.isNullOrEmpty().not()
        ) {
            bopisAdapterViewHolder.stockNarVarMessageView.appendClickableIcon(
                GlobalFunctions.buildStyledText(
                    messageColor ?: 0, deliveryOptionSpannable.toString()
                ), R.drawable.ic_info_narvar
            ) {
                fragment?.let { showFreeShippingDialog(it) }
            }
        } else {
            bopisAdapterViewHolder.stockNarVarMessageView.setText(
                GlobalFunctions.buildStyledText(
                    messageColor ?: 0, deliveryOptionSpannable.toString()
                )
            )
        }
    }
    /**
     * Open so subclasses can change thresholds or wording. Example: 3 shows the count-specific
     * message with 3 filled in, 10 shows the generic message, and 0 or 20 hides the view.
     */
    open fun showStockAlert(
        stockCount: Int,
        tVStockAlertMessage: TextView,
        context: Context,
    ) {
        when {
            stockCount in lowStockRange -> {
                tVStockAlertMessage.visibility = View.VISIBLE
                tVStockAlertMessage.text =
                    context.getString(R.string.alert_message2_pdp, stockCount)
            }

            stockCount in mediumStockRange -> {
                tVStockAlertMessage.visibility = View.VISIBLE
                tVStockAlertMessage.text = context.getString(R.string.alert_message1_pdp)
            }
            else -> tVStockAlertMessage.visibility = View.GONE
        }
    }

    /*
     *   Disable Pick up
     * */
    private fun disablePickupOption(
        holder: CartAdapter.CartViewHolder,
        context: Context,
    ) {
        // Grays the card and icon and sets selected to false, so the pick-up click listener does
        // nothing. The change store button stays enabled, so another store can still be chosen.
        holder.pickUpCardView.setCardBackgroundColor(
            ContextCompat.getColor(context, R.color.disableColorCard)
        )
        holder.storeIconView.setColorFilter(
            ContextCompat.getColor(context, R.color.disableColorIcon)
        )
        holder.pickUpTextView.setTextColor(
            ContextCompat.getColor(context, R.color.disableColorIcon)
        )
        holder.changeStoreButton.enableButton()
        holder.pickUpLayout.setClickable(false)
        holder.selected = false
        // Resets the pick-up text and the change-store button to the regular font, undoing the
        // bold that markSelected applies.
        holder.pickUpTextView.typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_regular)
        holder.changeStoreButton.typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_regular)
    }

    /*
    * Disable ship it cv
    * */
    private fun disableShipItOption(
        holder: CartAdapter.CartViewHolder,
        context: Context,
    ) {
        // Grays the ship-to-address card and sets animating to false, which the ship-it click
        // listener checks before calling addToCart.
        holder.shipItCardView.setCardBackgroundColor(
            ContextCompat.getColor(context, R.color.disableColorCard)
        )
        holder.shipIconView.setColorFilter(
            ContextCompat.getColor(context, R.color.disableColorIcon)
        )
        holder.shipItTextView.setTextColor(
            ContextCompat.getColor(context, R.color.disableColorIcon)
        )
        holder.bopisShipItLayout.setClickable(false)
        holder.animating = false
        holder.pickUpTextView.typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_regular)
        holder.changeStoreButton.typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_regular)
    }

    /*
     *  Enable Pick up
     * */
    private fun enablePickupOption(
        holder: CartAdapter.CartViewHolder,
        context: Context,
    ) {
        // Mirror of disablePickupOption. Setting selected to true arms the pick-up click listener.
        holder.pickUpCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
        holder.storeIconView.setColorFilter(ContextCompat.getColor(context, R.color.black))
        holder.pickUpTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.changeStoreButton.enableButton()
        holder.pickUpLayout.setClickable(true)
        holder.selected = true
    }

    /*
     * Enable ship it cv
     * */
    private fun enableShipItOption(
        holder: CartAdapter.CartViewHolder,
        context: Context,
    ) {
        // Mirror of disableShipItOption. Setting animating to true lets a tap on the ship-it card
        // call addToCart.
        holder.shipItCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
        holder.shipIconView.setColorFilter(ContextCompat.getColor(context, R.color.black))
        holder.shipItTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
        holder.bopisShipItLayout.setClickable(true)
        holder.animating = true
    }

    override fun onFulfillmentItemClick(
        cartItemId: String?,
        productId: String?,
        fulfillmentType: String?,
        storeId: String?,
        quantity: Int,
    ) {
        super.onFulfillmentItemClick(cartItemId, productId, fulfillmentType, storeId, quantity)
    }
    /**
     * BOPIS reads atc, and every other type, STS included, reads ats, so the two later branches
     * give the same result. Example: atc "2" and ats "7" give 2 for BOPIS and 7 for STS or STH.
     */
    private fun getAvailableQuantity(
        cDeliveryOption: String?,
        checkInventory: CheckInventory,
    ) = if (cDeliveryOption.equals("BOPIS")) {
        checkInventory.atc.parseIntOrZero()
    } else if (cDeliveryOption.equals("STS") && checkInventory.isAvailableForShipToStore.equals("true") && MyApplication.isShipToStoreEnabled()) {
        checkInventory.ats.parseIntOrZero()
    } else {
        checkInventory.ats.parseIntOrZero()
    }
    /**
     * True only when the app-level ship-to-store switch is on and the flag string equals "true". A
     * null record gives false.
     */
    private fun isShipToStoreAvailable(checkInventory: CheckInventory?) =
        MyApplication.isShipToStoreEnabled() && checkInventory?.isAvailableForShipToStore == "true"

    /**
     * Pick-up wins over ship-to-store. A record available for both returns BOPIS, and one
     * available only for ship-to-store, with the switch on, returns STS. One with neither returns
     * an empty string, which the pick-up click listener still sends as the fulfillment type.
     */
    private fun getDeliveryType(checkInventory: CheckInventory?): String {
        var delivery_type = ""
        if (checkInventory != null && isShipToStoreAvailable(checkInventory)) {
            delivery_type = "STS"
        }
        if (checkInventory?.isAvailableForPickup == "true") {
            delivery_type = "BOPIS"
        }
        return delivery_type
    }
    /**
     * STH items count as deliverable to a store if either pick-up or ship-to-store is available.
     * BOPIS items need pick-up, and any other type, STS included, needs ship-to-store with the app
     * switch on. Every flag is compared against the string "true".
     */
    private fun isDeliveryAvailable(
        product: ProductItemsAddItem,
        checkInventory: CheckInventory,
    ) =
        if (product.cDeliveryType == "STH") checkInventory?.isAvailableForPickup == "true" || (MyApplication.isShipToStoreEnabled() && checkInventory?.isAvailableForShipToStore == "true")
        else if (product.cDeliveryType == "BOPIS") checkInventory?.isAvailableForPickup == "true"
        else MyApplication.isShipToStoreEnabled() && checkInventory?.isAvailableForShipToStore == "true"

    /**
     * Switches a row to ship-to-address. It clears the product's out-of-stock flag, highlights the
     * ship-it card and reports an STH change with an empty store id. The quantity sent is capped
     * at ats: quantity 4 with ats "2" sends 2, and a missing ats sends 0. Nothing is reported when
     * itemId or quantity is null.
     */
    fun addToCart(
        holderOther: CartAdapter.CartViewHolder,
        product: ProductItemsAddItem?,
        listener: PickupStoreChangeListener?,
    ) {
        product?.let {
            val checkInventory = it.checkInventory
            if (checkInventory != null)
                outOfStockItems.firstOrNull { it.pid == checkInventory?.pid }?.let {
                    it.isOutOfStock = false
                }
        }
        selectShipIt(holderOther)
        val quantity = product?.quantity
        product?.itemId?.let { id ->
            val availableQuantity =
                product?.checkInventory?.ats?.let { it.parseIntOrZero() } ?: 0
            quantity?.let {
                listener?.onFulfillmentItemClick(
                    id, product?.productId, "STH", "",
                    if (it > availableQuantity) availableQuantity else it
                )
            }
        }
    }

    /**
     * Highlights the pick-up card: border, selected tag (read later in bindItem), pick-up message
     * shown and ship message hidden. The pick-up text and change-store button go bold and the
     * ship-it text goes regular.
     */
    private fun markSelected(holder: CartAdapter.CartViewHolder) {
        with(holder) {
            pickUpLayout.setBackgroundResource(R.drawable.selected_border)
            pickUpLayout.tag = "radio_btn_selected"
            bopisShipItLayout.setBackground(null)
            shipItMessageLayout.hide()
            pickUpMessageLayout.show()
            changeStoreButton.enableButton()
            val bold = ResourcesCompat.getFont(holder.shipItTextView.context, R.font.sofia_pro_bold)
            changeStoreButton.typeface = bold
            pickUpTextView.typeface = bold
            shipItTextView.typeface =
                ResourcesCompat.getFont(holder.shipItTextView.context, R.font.sofia_pro_regular)
        }
    }

    /**
     * Opposite of markSelected. ats decides whether the ship message is visible, and bindItem
     * passes false when stock cannot cover the quantity.
     */
    private fun selectShipIt(holder: CartAdapter.CartViewHolder, ats: Boolean = true) {
        with(holder) {
            bopisShipItLayout.setBackgroundResource(R.drawable.selected_border)
            pickUpLayout.tag = "radio_btn_unselected"
            pickUpLayout.setBackground(null)
            shipItMessageLayout.setVisible(ats)
            pickUpMessageLayout.hide()
            changeStoreButton.enableButton()
            val regular = ResourcesCompat.getFont(holder.shipItTextView.context, R.font.sofia_pro_regular)
            pickUpTextView.typeface = regular
            changeStoreButton.typeface = regular
            shipItTextView.typeface =
                ResourcesCompat.getFont(holder.shipItTextView.context, R.font.sofia_pro_bold)
        }
    }

    /**
     * Binds one row, and a null product or inventory record hides both cards. Otherwise there are
     * two paths: products eligible for neither pick-up nor ship-to-store, and products eligible
     * for either. Both paths update the shared outOfStockItems entry for the product's pid and
     * call disableProceedToCheckout, so checkout reflects the rows bound so far. The two click
     * listeners are installed on every call, including the hidden-card case.
     */
    open fun bindItem(
        holderOther: CartAdapter.CartViewHolder,
        product: ProductItemsAddItem?,
        openStoreColor: Int,
        fragment: Fragment?,
        listener: PickupStoreChangeListener?,
        cartItemId: String?,
    ) {
        // A null fragment leaves context null, and the calls guarded by a null check on context
        // are then skipped.
        val context = fragment?.requireContext()
        val checkInventory = product?.checkInventory
        if (product != null && checkInventory != null) {
            // Path for products eligible for neither pick-up nor ship-to-store. Both cards are
            // shown, but the change-store button is hidden.
            if (checkInventory?.productEligibleForBopis != "true" && checkInventory?.productEligibleForSTS != "true") {
                // Slot 0 becomes true when the ship-it option is disabled for lack of web
                // inventory. GlobalFunctions.allTrue over these flags decides below whether
                // checkout is disabled.
                val doNotDisableShipToStore = BooleanArray(1)
                holderOther.shipItCardView.show()
                holderOther.pickUpCardView.show()
                holderOther.changeStoreButton.hide()
                // A webInventory of "true" means ship-to-address is possible, so
                // shipItImplementation renders it. Any other value renders the card out of stock
                // and disabled.
                if (checkInventory?.webInventory?.lowercase() == "true") {
                    if (context != null) {
                        shipItImplementation(
                            holderOther, context, checkInventory, product = product, fragment = fragment
                        )
                    }
                } else {
                    holderOther.shipItTextView.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.black
                        )
                    )
                    holderOther.stockView.show()
                    holderOther.stockAlertMessageView.hide()
                    holderOther.stockView.text = context.getString(R.string.out_of_stock)
                    holderOther.stockView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.torrid_red
                        )
                    )
                    holderOther.bopisShipItLayout.setEnabled(false)
                    doNotDisableShipToStore[0] = true
                    disableShipItOption(holderOther, context)
                }
                // Only a non-empty webInventory updates stock state. It counts as in stock only
                // when webInventory is "true" and cAvailability is "in stock", both compared
                // case-insensitively. Otherwise the product's cATS chooses between a quantity
                // message and a plain out-of-stock message.
                if (checkInventory?.webInventory?.lowercase()?.isNotEmpty() == true) {
                    if (checkInventory?.webInventory?.lowercase() == "true" && product?.cAvailability?.lowercase() == "in stock") {
                        holderOther.outOfStockView.visibility = View.GONE
                        outOfStockItems.firstOrNull { it.pid == checkInventory?.pid }?.let {
                            it.isOutOfStock = false
                        }
                        if (GlobalFunctions.allTrue(doNotDisableShipToStore.toList())) {
                            listener?.disableProceedToCheckout(true)
                        }
                    } else {
                        holderOther.outOfStockView.visibility = View.VISIBLE
                        (product?.cATS)?.let {
                            if (it.toInt() > 0) {
                                holderOther.outOfStockView.text =
                                    context?.getString(
                                        R.string.product_quantity_not_in_stock,
                                        it.toInt()
                                    )
                            } else {
                                holderOther.outOfStockView.text =
                                    context?.getString(R.string.out_of_stock_product)
                            }
                        }
                        holderOther.shipItMessageLayout.hide()
                        listener?.disableProceedToCheckout(true)
                        outOfStockItems.firstOrNull { it.pid == checkInventory?.pid }?.let {
                            it.isOutOfStock = true
                        }
                    }
                    // Checkout is re-enabled once no entry is still flagged. This also happens
                    // when the list is empty, for example before updateOutOfStockItems has run.
                    if (outOfStockItems.isEmpty() || outOfStockItems.none { it.isOutOfStock != false }) {
                        listener?.disableProceedToCheckout(false)
                    }
                }
                // With neither pick-up nor ship-to-store available for this item, the store
                // message explains why. The pick-up card is disabled and made non-clickable.
                if (!isDeliveryAvailable(product, checkInventory)) {
                    if (context != null) {
                        holderOther.pickUpTextView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.black
                            )
                        )
                        if (AppSession.countryCode
                                .equals("US") || AppSession.countryCode
                                .equals("CA")
                        ) {
                            holderOther.inventoryMessageView.show()
                        }
                        val cDeliveryOptionSpannable =
                            Html.fromHtml(
                                colorHtml(
                                    checkInventory.deliveryMsgPickupUnavailable, ContextCompat.getColor(
                                        context,
                                        R.color.dim_black
                                    )
                                )
                            ).toString() + " " + Html.fromHtml(
                                colorHtml(
                                    checkInventory.storeName, ContextCompat.getColor(
                                        context,
                                        R.color.gray
                                    )
                                )
                            ).toString()
                        holderOther.inventoryMessageView.text = cDeliveryOptionSpannable.toString()
                        disablePickupOption(holderOther, context)
                    }
                    holderOther.pickUpLayout.setEnabled(false)
                }

                (if (checkInventory != null) {
                    // The flag is false only when ats is non-zero and covers the quantity.
                    // Example: ats "3" with quantity 2 gives false, keeping the ship option and
                    // its message. ats "2" with quantity 5, or ats "0", gives true, which disables
                    // the ship option and hides its message through selectShipIt.
                    checkInventory.ats.parseIntOrZero()
                } else 0).let {
                    when {
                        it >= (product?.quantity
                            ?: 0) && checkInventory.ats.parseIntOrZero() != 0 -> false
                        else -> true
                    }
                }.let { it ->
                    if (it) {
                        // The context comes from a holder view, so this runs even when the
                        // fragment supplied no context.
                        disableShipItOption(holderOther, holderOther.inventoryMessageView.context)
                    }
                    selectShipIt(holderOther, !it)
                }
            } else {
                // Path for products eligible for pick-up or ship-to-store. Slot 0 marks ship-it
                // out of stock and slot 1 marks pick-up unavailable at the store.
                val doNotDisableShipToStore = BooleanArray(2)
                holderOther.shipItCardView.show()
                holderOther.pickUpCardView.show()
                holderOther.changeStoreButton.show()
                // Here cartItemId is passed through, and shipItImplementation shows it as the
                // delivery option text when it is non-empty.
                if (checkInventory?.webInventory?.lowercase() == "true") {
                    if (context != null) {
                        shipItImplementation(
                            holderOther, context, checkInventory, cartItemId, product, fragment
                        )
                    }
                } else {
                    if (context != null) {
                        showOutOfStock(checkInventory, holderOther, context, product)
                    }
                    doNotDisableShipToStore[0] = true
                }
                // An empty store name is treated as no store chosen. The message is hidden and the
                // button reads choose store instead of change store.
                if (checkInventory.storeName.isNotEmpty()) {
                    if (AppSession.countryCode
                            .equals("US") || AppSession.countryCode
                            .equals("CA")
                    ) {
                        holderOther.inventoryMessageView.show()
                    }
                    holderOther.changeStoreButton.text =
                        holderOther.changeStoreButton.context.getString(R.string.change_store)
                } else {
                    holderOther.inventoryMessageView.hide()
                    holderOther.changeStoreButton.text =
                        holderOther.changeStoreButton.context.getString(R.string.choose_store)
                }
                if (isDeliveryAvailable(product, checkInventory)) {
                    if (context != null) {
                        showPickUpInStore(holderOther, context, checkInventory, product)
                    }
                } else {
                    if (context != null) {
                        showUnavailableAtStore(holderOther, context, checkInventory, product)
                    }
                    doNotDisableShipToStore[1] = true
                }
                // For a non-STH line whose option is available, the pick-up card is selected and
                // the quantity is checked against getAvailableQuantity. Example: quantity 3 with
                // atc "1" on a BOPIS line shows the BOPIS quantity message with 1. It also flags
                // the item, disables checkout and grays the card while keeping its border.
                if (!product?.cDeliveryType.equals("STH") && isDeliveryAvailable(
                        product,
                        checkInventory
                    )
                ) {
                    markSelected(holderOther)
                    val availableQuantity =
                        getAvailableQuantity(product?.cDeliveryType, checkInventory)

                    if (product?.quantity!! > availableQuantity) {
                        holderOther.outOfStockView.visibility = View.VISIBLE
                        holderOther.outOfStockView.text = if (product?.cDeliveryType.equals("BOPIS")) {
                            context?.getString(
                                R.string.bopis_product_quantity_not_in_stock, availableQuantity
                            )
                        } else {
                            context?.getString(R.string.product_quantity_not_in_stock, availableQuantity)
                        }
                        listener?.disableProceedToCheckout(true)
                        outOfStockItems.firstOrNull { it.pid == checkInventory?.pid }?.let {
                            it.isOutOfStock = true
                        }
                        if (context != null) {
                            disablePickupOption(holderOther, context)
                        }
                        holderOther.pickUpMessageLayout.hide()
                        holderOther.pickUpLayout.setBackgroundResource(R.drawable.selected_border)
                    } else {
                        holderOther.outOfStockView.visibility = View.GONE
                        outOfStockItems.firstOrNull { it.pid == checkInventory?.pid }?.let {
                            it.isOutOfStock = false
                        }

                        if (GlobalFunctions.allTrue(doNotDisableShipToStore.toList())) {
                            listener?.disableProceedToCheckout(true)
                        }
                    }
                    if (outOfStockItems.isEmpty() || outOfStockItems.none { it.isOutOfStock != false }) {
                        listener?.disableProceedToCheckout(false)
                    }
                } else {
                    // Ship-to-home lines, and lines whose store option is unavailable, repeat the
                    // web-inventory check of the first path. The difference is that the quantity
                    // in the message comes from ats rather than cATS.
                    if (checkInventory?.webInventory?.isNotEmpty() == true) {
                        if (checkInventory?.webInventory?.lowercase() == "true" && product?.cAvailability?.lowercase() == "in stock") {
                            holderOther.outOfStockView.visibility = View.GONE
                            outOfStockItems.firstOrNull { it.pid == checkInventory?.pid }?.let {
                                it.isOutOfStock = false
                            }
                            if (GlobalFunctions.allTrue(doNotDisableShipToStore.toList())) {
                                listener?.disableProceedToCheckout(true)
                            }
                        } else {
                            holderOther.outOfStockView.visibility = View.VISIBLE
                            checkInventory.ats.parseIntOrZero().let {
                                if (it > 0) {
                                    holderOther.outOfStockView.text = context?.getString(
                                        R.string.product_quantity_not_in_stock, it
                                    )
                                } else {
                                    holderOther.outOfStockView.text =
                                        context?.getString(R.string.out_of_stock_product)
                                }
                            }
                            holderOther.shipItMessageLayout.hide()
                            listener?.disableProceedToCheckout(true)
                            outOfStockItems.firstOrNull { it.pid == checkInventory?.pid }?.let {
                                it.isOutOfStock = true
                            }
                        }
                        if (outOfStockItems.isEmpty() || outOfStockItems.none { it.isOutOfStock != false }) {
                            listener?.disableProceedToCheckout(false)
                        }
                    }
                }
                // Second pass for BOPIS and STS lines. An entry flagged false is selected, and a
                // selected card whose option is unavailable is switched to an out-of-stock state.
                // The tag read here is the one markSelected sets just above, or what an earlier
                // step left on the recycled holder.
                if (product?.cDeliveryType.equals("BOPIS") || product?.cDeliveryType.equals("STS")) {
                    if (outOfStockItems.firstOrNull { it.pid == checkInventory?.pid }?.isOutOfStock == false) {
                        markSelected(holderOther)
                    }
                    if (holderOther.pickUpLayout.tag == "radio_btn_selected" && !isDeliveryAvailable(
                            product, checkInventory
                        )
                    ) {
                        holderOther.outOfStockView.visibility = View.VISIBLE
                        val availableQuantity =
                            getAvailableQuantity(product?.cDeliveryType, checkInventory)
                        // BOPIS lines show the BOPIS wording with the count. A count of 0 shows
                        // the BOPIS out-of-stock text for either type.
                        if (availableQuantity > 0) {
                            holderOther.outOfStockView.text = if (product?.cDeliveryType.equals("BOPIS")) {
                                context?.getString(
                                    R.string.bopis_product_quantity_not_in_stock, availableQuantity
                                )
                            } else {
                                context?.getString(
                                    R.string.product_quantity_not_in_stock,
                                    availableQuantity
                                )
                            }
                        } else {
                            holderOther.outOfStockView.text =
                                context?.getString(R.string.bopis_out_of_stock_product)
                        }
                        holderOther.pickUpMessageLayout.hide()
                        listener?.disableProceedToCheckout(true)
                        outOfStockItems.firstOrNull { it.pid == checkInventory?.pid }?.let {
                            it.isOutOfStock = true
                        }
                        if (context != null) {
                            showUnavailableAtStore(holderOther, context, checkInventory, product)
                        }
                    }
                }else {
                    // When MyApplication.killSwitchModel reports autoInventory as false, the store
                    // message is hidden until clickedItems records a tap on this product's pick-up
                    // card. A null model leaves the message untouched.
                    if (MyApplication.killSwitchModel?.autoInventory == false){
                        if(clickedItems.firstOrNull { it.pid==product?.productId }?.isItemClicked != true) {
                            holderOther.inventoryMessageView.visibility = View.GONE
                        }
                    }
                    // Same quantity check as in the first path: the ship option stays active only
                    // when ats is non-zero and at least the quantity.
                    checkInventory.ats.parseIntOrZero().let {
                        when {
                            it >= (product?.quantity
                                ?: 0) && checkInventory.ats.parseIntOrZero() != 0 -> false
                            else -> true
                        }
                    }.let { it ->
                        if (it) {
                            disableShipItOption(holderOther, holderOther.inventoryMessageView.context)
                        }
                        selectShipIt(holderOther, !it)
                    }
                }
            }
        } else {
            // No product or no inventory record, so both cards are hidden. The listeners below are
            // still attached.
            holderOther.shipItCardView.hide()
            holderOther.pickUpCardView.hide()
        }
        // animating is true only after enableShipItOption, so a disabled ship-it card ignores
        // taps.
        holderOther.bopisShipItLayout.setOnClickListener {
            if (holderOther.animating)
                addToCart(holderOther, product, listener)
        }
        holderOther.pickUpLayout.setOnClickListener {
            // selected is set by enablePickupOption and cleared by disablePickupOption, so taps on
            // an unavailable store do nothing.
            if (holderOther.selected) {
                holderOther.inventoryMessageView.text = ""
                markSelected(holderOther)
                val cartItemId = product?.itemId
                // The fulfillment type comes from getDeliveryType, so BOPIS is chosen whenever
                // pick-up is available, whatever the line's current cDeliveryType.
                val fulfillmentType = product?.checkInventory?.let {
                    getDeliveryType(it)
                }
                val storeId = product?.checkInventory?.storeId
                if (cartItemId != null && fulfillmentType != null && storeId != null) {
                    // A BOPIS quantity is sent as it is, and other types are capped at ats.
                    // Example: quantity 5 with ats "3" sends STS with 3, while the same line as
                    // BOPIS sends 5 even if atc is 3.
                    val availableQuantity = if (fulfillmentType.equals("BOPIS")) {
                        product?.checkInventory?.atc?.let { it.parseIntOrZero() } ?: 0
                    } else {
                        product?.checkInventory?.ats?.let { it.parseIntOrZero() } ?: 0
                    }
                    product?.quantity?.let { quantity ->
                        listener?.onFulfillmentItemClick(
                            cartItemId, product?.productId, fulfillmentType, storeId,
                            if (!fulfillmentType.equals("BOPIS") && quantity > availableQuantity) availableQuantity else quantity
                        )
                    }
                }
                // An entry is appended on every tap, even when the report above was skipped for a
                // missing id, type or store id.
                clickedItems.add(BopisItemClicked(
                    product?.productId,
                    true
                ))

            }
        }
    }


    /**
     * When itemRemove is not true, an entry with isOutOfStock false is appended for every product,
     * without checking for existing ones. When it is true, the list is reconciled: entries whose
     * pid matches no product are removed, and products without an entry get one. Example: entries
     * A and B with products B and C leave B as it was, drop A and add C as false.
     */
    fun updateOutOfStockItems(listCartProducts: ArrayList<ProductItemsAddItem>, itemRemove: Boolean?) {
        val viewType = itemRemove == true
        if (viewType != true) {
            listCartProducts.forEach {
                outOfStockItems.add(BopisItemOutOfStock(it.productId, false))
            }
        } else {
            val productDiff = listCartProducts.filterNot { product1 -> outOfStockItems.any { product1.productId == it.pid } }
            val listDiff = outOfStockItems.filterNot { product1 -> listCartProducts.any { product1.pid == it.productId } }
            if (listDiff.isNotEmpty())
                outOfStockItems.removeAll(listDiff)
            productDiff.forEach {
                outOfStockItems.add(BopisItemOutOfStock(it.productId, false))
            }
        }
    }
    /**
     * Renders the ship-to-address card as available. stockView is hidden, the availability and
     * delivery option texts are set, and the card is enabled with animating true. Ship-to-home
     * items also get a stock alert from ats. The delivery option text is cartItemId when
     * non-empty, otherwise the ships-to-an-address string, and the default empty cartItemId takes
     * that second case.
     */
    private fun shipItImplementation(
        holder: CartAdapter.CartViewHolder,
        context: Context,
        checkInventory: CheckInventory,
        cartItemId: String? = "",
        product: ProductItemsAddItem? = null,
        fragment: Fragment?,
    ) {
        holder.shipItTextView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.black
            )
        )
        holder.stockView.hide()
        val deliveryOption =
            if (cartItemId.isNullOrEmpty()) context.getString(R.string.ships_to_an_address) else cartItemId
        (deliveryOption)?.let {
            setAvailabilityText(
                checkInventory.availabilityMessage, it,
                ContextCompat.getColor(context, R.color.torrid_green),
                ContextCompat.getColor(context, R.color.gray),
                holder, context, fragment
            )
        }
        holder.bopisShipItLayout.setEnabled(true)
        enableShipItOption(holder, context)
        if (product != null && product.cDeliveryType.equals("STH")) {
            showStockAlert(
                checkInventory.ats.parseIntOrZero(), holder.stockAlertMessageView,
                context
            )
        }
    }

}
