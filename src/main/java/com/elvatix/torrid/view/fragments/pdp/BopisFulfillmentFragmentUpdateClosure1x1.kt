/*
 * Drives the choice between ship-it and pick-up-in-store on a product page. It reacts to string
 * events collected from a flow and updates the outer BopisFulfillmentFragment and its parent
 * fragment. An inventory result fills the shared stored pickup store and decides which of the two
 * options is available, selected and clickable. It also sets the parent view model's sthEnabled
 * and itemCount, and may apply a shipment method carried over from the cart. Taps on either option
 * select it, gated by the parent's size and inseam choices, and then request inventory or add to
 * bag depending on the autoInventory kill switch. State lives on the two fragments, their view
 * models and global singletons, so the order of the assignments in each branch decides the final
 * values.
 */
package com.elvatix.torrid.view.fragments.pdp

import com.elvatix.torrid.utils.showInStoreInfoSheet
import com.elvatix.torrid.utils.colorHtml
import com.elvatix.torrid.utils.colorBoldHtml
import app.util.AppSession
import android.text.Html
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import app.ui2.CartItemAdapter
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.ui.hide
import app.ui.isFragmentActive
import app.ui.show

/**
 * Holds no state of its own: every read and write goes through outer, its parentFrag and their
 * view models. Bindings are mostly read with safe calls, so those view updates are skipped when
 * binding is null.
 */
class BopisFulfillmentFragmentUpdateClosure1x1(private val outer: BopisFulfillmentFragment, private val scope: CoroutineScope) : FlowCollector<String> {
    /**
     * Dispatches on the exact event string, and any other value falls through the when and does
     * nothing. Only the "error" guard and the inseam exit of "ship_it_clicked" return from emit
     * early.
     */
    override suspend fun emit(value: String) {
        when (value) {

            "success_check_inventory" -> {
                val fragment = outer
                val parentFrag = fragment.parentFrag
                // The loader is hidden before the added and visible check, so it goes away even
                // when the result arrives for a fragment that is not on screen.
                parentFrag.hideLoader()

                // Only the first inventory item drives the UI. The elvis fallback below runs only
                // when the list is null or empty, because also returns the item even when binding
                // is null and nothing is drawn.
                if (fragment.isAdded && fragment.isVisible) {
                    fragment.viewModel.getInventoryItems()
                        ?.firstOrNull()
                        ?.also { item ->
                            fragment.binding?.let { binding ->
                                // [0]: ship it unavailable, [1]: pick up unavailable
                                val noStock = BooleanArray(2) { false }

                                // Un-greys the parent's availability area first; the branches
                                // below grey it again when stock is missing.
                                if (parentFrag.isFragmentActive()) {
                                    parentFrag.availabilityHelper?.greyOutView(false)
                                }

                                // Set before any branch, so it is true after every handled result,
                                // including ones where no option turns out to be available.
                                fragment.isNotInitialState = true
                                // The shared pickup store is updated in place with this item's
                                // values, and nothing is stored when storedPickupStore is null.
                                // Flags arrive as strings, so only the exact text "true" maps to
                                // true; miles is cleared to an empty string.
                                val store = GlobalFunctions.storedPickupStore
                                store?.let {
                                    it.name = item.storeName
                                    it.isAvailableForPickup = item.isAvailableForPickup == "true"
                                    it.isAvailableForShipToStore = item.isAvailableForShipToStore == "true"
                                    it.deliveryMsgShipToStore = item.deliveryMsgShipToStore
                                    it.stsEstimatedDeliveryDate = item.stsEstimatedDeliveryDate
                                    it.deliveryMsgPickupPromise = item.deliveryMsgPickupPromise
                                    it.deliveryMsgPickupCondition = item.deliveryMsgPickupCondition
                                    it.deliveryMsgPickupUnavailable = item.deliveryMsgPickupUnavailable
                                    it.miles = ""
                                }
                                parentFrag.binding?.priceText1?.hide()
                                // Two layouts. The first branch handles items not eligible for
                                // BOPIS whose store also fails getStsStoreAvailability; it hides
                                // the store button. The else branch handles everything else and is
                                // the only one that sets noStock, the store button label, storeId,
                                // the automatic inventory check and the cart selection.
                                if (item.productEligibleForBopis != "true" && !fragment.getStsStoreAvailability(item)) {
                                    fragment.binding?.shipPickupLayout?.shipItLayout?.show()
                                    fragment.binding?.shipPickupLayout?.pickUpLayout?.show()
                                    fragment.binding?.shipPickupLayout?.storeButton?.hide()

                                    // With the isNGAGlobalEEnabledAndroidV2 flag on, only web
                                    // inventory counts; otherwise the parent's orderable flag is
                                    // enough too. For example, orderable true and webInventory
                                    // "false" gives available with the flag off and unavailable
                                    // with it on.
                                    val isItemAvailable =
                                        if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true)
                                            item.webInventory == "true"
                                        else
                                            parentFrag.viewModel.orderable == true || item.webInventory == "true"

                                    if (isItemAvailable) {
                                        fragment.selectShipIt(false)
                                        fragment.binding?.shipPickupLayout?.shipItLabel?.setTextColor(
                                            ContextCompat.getColor(
                                                fragment.mContext,
                                                R.color.black
                                            )
                                        )

                                        // Stock, delivery date and store info rows are made
                                        // visible only for US and CA sessions; elsewhere they keep
                                        // whatever visibility they already had.
                                        if (AppSession.countryCode == "US" || AppSession.countryCode == "CA") {
                                            binding.stockText.show()
                                            fragment.binding?.eddText?.show()
                                            fragment.binding?.storeInfoLayout?.show()
                                        }

                                        binding.stockText.text = ""
                                        fragment.setNarvarEddText()
                                        fragment.binding?.shipPickupLayout?.shipItLayout?.isClickable = true
                                        fragment.enableShipIt()
                                        fragment.isShipSelected = true
                                        fragment.checkLimitedStockAlert()
                                        if (parentFrag.isFragmentActive()) {
                                            parentFrag.availabilityHelper?.greyOutView(false)
                                        }
                                        // The literal "STH" is the delivery type passed for
                                        // ship-it; the cart logic further down compares
                                        // getFromCartShipmentMethod against the same value.
                                        parentFrag.checkInventoryStock("STH")
                                    } else {
                                        // Unavailable ship-it is handed to bopisOutOfStock here,
                                        // instead of the inline red out-of-stock styling used in
                                        // the else branch.
                                        fragment.bopisOutOfStock(true)
                                    }

                                    // PICK UP AVAILABILITY
                                    if (item.isAvailableForPickup == "false" || fragment.getStsStoreAvailability(item)) {
                                        fragment.disablePickUp()
                                        fragment.selectPickUp(false)

                                        fragment.binding?.shipPickupLayout?.pickUpLabel?.setTextColor(
                                            ContextCompat.getColor(fragment.mContext, R.color.black)
                                        )

                                        if (AppSession.countryCode == "US" || AppSession.countryCode == "CA")
                                            binding.inventoryText.show()

                                        // The unavailable message is grey HTML joining the item's
                                        // pickup-unavailable text and the bold store name followed
                                        // by ". ". Only its visibility is limited to US and CA;
                                        // the text is set in every country.
                                        binding.inventoryText.text = Html.fromHtml(
                                            StringBuilder()
                                                .append(
                                                    colorHtml(
                                                        item.deliveryMsgPickupUnavailable,
                                                        ContextCompat.getColor(fragment.mContext, R.color.gray)
                                                    )
                                                )
                                                .append(" ")
                                                .append(
                                                    colorBoldHtml(
                                                        item.storeName + ". ",
                                                        ContextCompat.getColor(fragment.mContext, R.color.gray)
                                                    )
                                                ).toString()
                                        )
                                        fragment.binding?.shipPickupLayout?.pickUpLayout?.isClickable = false
                                        fragment.disablePickUp()
                                    }

                                    // Whatever availability was found above, this branch ends with
                                    // ship-it selected, pick-up deselected and itemCount 1. It
                                    // then rechecks the limited stock alert and STH stock and
                                    // shows the ship-it message.
                                    fragment.selectPickUp(false)
                                    fragment.selectShipIt(true)
                                    parentFrag.viewModel.itemCount = 1
                                    fragment.checkLimitedStockAlert()
                                    parentFrag.checkInventoryStock("STH")
                                    fragment.showShipItMessage()

                                } else {
                                    // Both cards and an enabled store button are shown, so a store
                                    // can be chosen or changed from this layout.
                                    fragment.binding?.shipPickupLayout?.shipItCard?.show()
                                    fragment.binding?.shipPickupLayout?.pickUpCard?.show()
                                    fragment.binding?.shipPickupLayout?.storeButton?.show()
                                    fragment.binding?.shipPickupLayout?.storeButton?.isEnabled = true
                                    val isItemAvailable =
                                        if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true)
                                            item.webInventory == "true"
                                        else
                                            parentFrag.viewModel.orderable == true || item.webInventory == "true"

                                    if (isItemAvailable) {
                                        // In stock: ship-it is selected and itemCount is set to 1.
                                        // The pickup logic further down may still overwrite both.
                                        fragment.selectShipIt(true)
                                        parentFrag.viewModel.itemCount = 1
                                        fragment.binding?.shipPickupLayout?.shipItLabel?.setTextColor(
                                            ContextCompat.getColor(
                                                fragment.mContext,
                                                R.color.black
                                            )
                                        )

                                        if (AppSession.countryCode == "US" || AppSession.countryCode == "CA") {
                                            binding.stockText.show()
                                            fragment.binding?.eddText?.show()
                                            fragment.binding?.storeInfoLayout?.show()
                                        }
                                        binding.stockText.text = ""
                                        fragment.setNarvarEddText()
                                        fragment.binding?.shipPickupLayout?.shipItLayout?.isClickable = true
                                        fragment.enableShipIt()

                                        // When the pickup store was changed, sthEnabled keeps its
                                        // previous value instead of being forced on.
                                        if (!fragment.getPickupStoreChanged()) {
                                            parentFrag.viewModel.sthEnabled = true
                                        }
                                        fragment.isShipSelected = true
                                        fragment.checkLimitedStockAlert()
                                        if (parentFrag.isFragmentActive()) {
                                            parentFrag.availabilityHelper?.greyOutView(false)
                                        }
                                        parentFrag.checkInventoryStock("STH")

                                    } else {
                                        // Out of stock for ship-it: the row is disabled and its
                                        // text styled red, and sthEnabled false with itemCount 0
                                        // removes ship-it from the view model. noStock[0] records
                                        // this for the pickup and cart decisions below, and the
                                        // parent area is greyed out.
                                        fragment.disableShipIt()
                                        fragment.selectShipIt(false)
                                        fragment.binding?.shipPickupLayout?.shipItLabel?.setTextColor(
                                            ContextCompat.getColor(fragment.mContext, R.color.black)
                                        )

                                        binding.stockText?.show()
                                        binding.eddText?.hide()
                                        binding.stockText.text = fragment.getString(R.string.out_of_stock)
                                        binding.stockText.setTextColor(
                                            ContextCompat.getColor(
                                                fragment.mContext,
                                                R.color.torrid_red
                                            )
                                        )

                                        fragment.binding?.shipPickupLayout?.shipItLayout?.isClickable = false
                                        fragment.disableShipIt()
                                        parentFrag.viewModel.sthEnabled = false
                                        parentFrag.viewModel.itemCount = 0
                                        fragment.showShipItMessage()
                                        noStock[0] = true
                                        if (parentFrag.isFragmentActive()) {
                                            parentFrag.availabilityHelper?.greyOutView(true)
                                        }
                                    }

                                    // The store button reads change store when the item names a
                                    // store, and choose store when storeName is empty.
                                    if (item.storeName.isNotEmpty()) {
                                        fragment.binding?.shipPickupLayout?.storeButton?.text =
                                            fragment.getString(R.string.change_store)
                                    } else {
                                        fragment.binding?.shipPickupLayout?.storeButton?.text =
                                            fragment.getString(R.string.choose_store)
                                    }

                                    // An empty storeId leaves the view model's previous storeId in
                                    // place.
                                    if (item.storeId.isNotEmpty()) {
                                        parentFrag.viewModel.storeId = item.storeId
                                    }

                                    // Pickup counts as unavailable for any value other than
                                    // "true", unless getStsStoreAvailability reports the store as
                                    // available.
                                    if (item.isAvailableForPickup != "true" && !fragment.getStsStoreAvailability(item)) {
                                        fragment.disablePickUp()
                                        fragment.selectPickUp(false)
                                        // itemCount 0 here also overrides the 1 set above when
                                        // ship-it was in stock.
                                        parentFrag.viewModel.itemCount = 0
                                        fragment.binding?.shipPickupLayout?.pickUpLabel?.setTextColor(
                                            ContextCompat.getColor(fragment.mContext, R.color.black)
                                        )

                                        // Unlike the first layout, the message starts with the
                                        // fixed unavailable-at resource string rather than the
                                        // item's own pickup-unavailable text.
                                        binding.inventoryText.text = Html.fromHtml(
                                            StringBuilder()
                                                .append(fragment.getString(R.string.this_item_is_unavailable_at))
                                                .append(" ")
                                                .append(
                                                    colorBoldHtml(
                                                        item.storeName + ". ",
                                                        ContextCompat.getColor(fragment.mContext, R.color.gray)
                                                    )
                                                ).toString()
                                        )

                                        fragment.binding?.shipPickupLayout?.pickUpLayout?.isClickable = false
                                        fragment.disablePickUp()
                                        noStock[1] = true

                                        // The parent is greyed out only when both entries are
                                        // true, meaning neither ship-it nor pick-up is available.
                                        // Pickup missing alone leaves the area active.
                                        if (GlobalFunctions.allTrue(noStock.toList()) && parentFrag.isFragmentActive()) {
                                            parentFrag.availabilityHelper?.greyOutView(true)
                                        }
                                    } else {
                                        // Three outcomes when pickup is available. A changed
                                        // pickup store selects pick-up with itemCount 2 and checks
                                        // stock for the store's delivery type. Otherwise, pick-up
                                        // is preselected through setPickUpSelection only when
                                        // ship-it is out of stock; in every other case it is
                                        // deselected with itemCount 0.
                                        if (fragment.getPickupStoreChanged()) {
                                            fragment.selectPickUp(true)
                                            fragment.selectShipIt(false)

                                            parentFrag.viewModel.itemCount = 2
                                            parentFrag.checkInventoryStock(fragment.getStoreDeliveryType(item))
                                            fragment.showPickUpMessage()
                                            fragment.enablePickUp()
                                        } else {
                                            if (noStock[0]) {
                                                fragment.setPickUpSelection()
                                                fragment.showPickUpMessage()
                                            } else {
                                                fragment.selectPickUp(false)
                                                // Example: ship-it in stock, pickup available and
                                                // store unchanged give itemCount 1 in the ship-it
                                                // block, then 0 here.
                                                parentFrag.viewModel.itemCount = 0
                                            }

                                        }

                                        fragment.binding?.shipPickupLayout?.pickUpLabel?.setTextColor(
                                            ContextCompat.getColor(fragment.mContext, R.color.black)
                                        )

                                        // getStoreDeliveryType decides the wording. "BOPIS" gets
                                        // the free pick-up label and green store text; any other
                                        // type gets the pick-up-in-store label and a ship-to-store
                                        // message built from the item's delivery fields.
                                        if (fragment.getStoreDeliveryType(item) == "BOPIS") {
                                            fragment.binding?.shipPickupLayout?.pickUpLabel?.text =
                                                fragment.context?.let { ContextCompat.getString(it, R.string.free_pick_up) }

                                            fragment.buildInventoryText(
                                                item.storeName,
                                                ContextCompat.getColor(fragment.mContext, R.color.torrid_green)
                                            )

                                        } else {
                                            fragment.binding?.shipPickupLayout?.pickUpLabel?.text =
                                                fragment.context?.let { ContextCompat.getString(it, R.string.pick_up_in_store_no_cap) }

                                            fragment.binding?.inventoryText?.let {
                                                it.text = GlobalFunctions.buildShipToStoreMessage(
                                                    fragment.context,
                                                    item.deliveryMsgShipToStore,
                                                    item.storeName,
                                                    item.stsEstimatedDeliveryDate,
                                                    canadaSTSShipFeeMessage = item.canadaSTSShipFeeMessage
                                                )

                                                // LinkMovementMethod makes links inside the built
                                                // message respond to taps.
                                                it.movementMethod = LinkMovementMethod.getInstance()
                                            }
                                        }

                                        fragment.binding?.shipPickupLayout?.pickUpLayout?.isClickable = true
                                        fragment.enablePickUp()

                                        // Nested ifs without braces. The parent is un-greyed only
                                        // while it is active and when the store was changed, the
                                        // page came from a cart item check, or ship-it is out of
                                        // stock.
                                        if (parentFrag.isFragmentActive())
                                            if (fragment.getPickupStoreChanged() || parentFrag.isFromCartItemChk == true || noStock[0])
                                                parentFrag.availabilityHelper?.greyOutView(false)
                                    }

                                    // The automatic inventory check runs only while
                                    // isInventoryCallDone is false. When the page came from the
                                    // cart, it is also skipped if the cart entry with the same pid
                                    // is marked as clicked.
                                    if (parentFrag.isFromCartItemChk == true) {
                                        if (!fragment.isInventoryCallDone) {
                                            val bopisItem = CartItemAdapter.clickedItems.find { it.pid == item.pid }

                                            if (bopisItem?.isItemClicked != true) {
                                                fragment.autoInventoryCheck()
                                            }
                                        }
                                    } else {
                                        if (!fragment.isInventoryCallDone) {
                                            fragment.autoInventoryCheck()
                                        }
                                    }

                                    // A non-empty shipment method from the cart overrides the
                                    // choices made above. Pick-up wins when the cart's default
                                    // selection points to it and pickup is not unavailable, or
                                    // when pick-up is already selected. "STH" is applied only when
                                    // ship-it has stock and pick-up is not selected, and any other
                                    // combination clears both selections.
                                    if (fragment.getFromCartShipmentMethod().isNotEmpty()) {
                                        if ((fragment.getDefaultSelectionFromCart() && !noStock[1]) || fragment.isPickupSelected) {
                                            //BOPIS Selection
                                            parentFrag.viewModel.sthEnabled = false
                                            // binding is not null-checked here; let runs its block
                                            // either way and the block does not use it.
                                            fragment.binding.let {
                                                fragment.selectPickUp(true)
                                                fragment.selectShipIt(false)
                                                parentFrag.viewModel.itemCount = 2
                                                parentFrag.checkInventoryStock(fragment.getStoreDeliveryType(item))
                                                fragment.showPickUpMessage()
                                                fragment.enablePickUp()
                                                // Both flags stay true after this result. A ship-it
                                                // tap always clears isPickupSelected, but
                                                // isCartShipping only on its first path.
                                                fragment.isCartShipping = true
                                                fragment.isPickupSelected = true
                                            }
                                        } else if (fragment.getFromCartShipmentMethod() == "STH" && !noStock[0] && !fragment.isPickupSelected) {
                                            // Ship it Selection
                                            parentFrag.viewModel.sthEnabled = true
                                            fragment.binding.let {
                                                fragment.selectShipIt(true)
                                                fragment.selectPickUp(false)
                                                parentFrag.viewModel.itemCount = 1
                                                fragment.checkLimitedStockAlert()
                                                parentFrag.checkInventoryStock("STH")
                                                fragment.showShipItMessage()
                                                fragment.enableShipIt()
                                            }
                                        } else {
                                            fragment.deselectSelection()
                                        }
                                    } else {
                                        fragment.isCartShipping = false
                                    }
                                }

                                // Runs for both layouts once binding is present.
                                // bopisEligibleAddToBag is called only when the autoInventory
                                // switch is not on and isOrderable is exactly false; a null
                                // isOrderable does not trigger it.
                                if (MyApplication.killSwitchModel?.autoInventory != true && parentFrag.viewModel.isOrderable == false) {
                                    parentFrag.bopisEligibleAddToBag()
                                }
                            }
                        }
                        ?: run {
                            // No inventory item: both option cards are hidden and nothing else
                            // changes.
                            fragment.binding?.shipPickupLayout?.shipItCard?.hide()
                            fragment.binding?.shipPickupLayout?.pickUpCard?.hide()
                        }
                }
            }

            "api_error" -> {
                // API failures hide both the loader and the bag loader. The view model's error
                // message is shown as a toast only while the parent still has a context.
                val parentFrag = outer.parentFrag
                parentFrag.hideLoader()
                parentFrag.hideBagLoader()
                parentFrag.context?.let {
                    GlobalFunctions.showToastSafely(it, parentFrag.viewModel.errorMessage)
                }
            }

            "pick_up_clicked" -> {
                val parentFrag = outer.parentFrag
                val fragment = outer
                // The labelled run lets the inseam case leave with return@pickUp. That skips the
                // selection and the stock check at the end of the block, but the
                // setPickupStoreChanged check after the block still runs.
                run pickUp@{
                    // Selection is blocked only when a size is chosen while a shown inseam is
                    // still unchosen. If no size option is shown, or no size is selected, the
                    // outer else still selects pick-up.
                    if (parentFrag.isShowSizeOption && parentFrag.isSizeSelected) {
                        if (parentFrag.isShowInseamOption && parentFrag.isInseamSelected) {
                            // Selecting pick-up turns sthEnabled off, sets itemCount 2, marks
                            // isPickupSelected and calls clearCartVars on the parent.
                            parentFrag.viewModel.sthEnabled = false
                            fragment.binding.let {
                                fragment.selectPickUp(true)
                                fragment.selectShipIt(false)
                                parentFrag.viewModel.itemCount = 2
                                fragment.showPickUpMessage()
                                fragment.isPickupSelected = true
                                fragment.clearCartVars(parentFrag)

                                // With autoInventory not on, a fresh inventory call is made; with
                                // it on, bopisEligibleAddToBag is called instead.
                                if (MyApplication.killSwitchModel?.autoInventory != true) {
                                    fragment.getInventoryCall()
                                } else {
                                    parentFrag.bopisEligibleAddToBag()
                                }
                                if (parentFrag.isFragmentActive())
                                    parentFrag.availabilityHelper?.greyOutView(false)
                                // checkInventoryStock for the store's delivery type runs here and
                                // again after the branches, so on these paths it is called twice.
                                fragment.getInventoryModel()?.let { item ->
                                    parentFrag.checkInventoryStock(fragment.getStoreDeliveryType(item))
                                }
                            }
                        } else if (parentFrag.isShowInseamOption && !parentFrag.isInseamSelected) {
                            return@pickUp
                        } else {
                            parentFrag.viewModel.sthEnabled = false
                            fragment.binding.let {
                                fragment.selectPickUp(true)
                                fragment.selectShipIt(false)
                                parentFrag.viewModel.itemCount = 2
                                fragment.showPickUpMessage()
                                fragment.isPickupSelected = true
                                fragment.clearCartVars(parentFrag)

                                if (MyApplication.killSwitchModel?.autoInventory != true) {
                                    fragment.getInventoryCall()
                                } else {
                                    parentFrag.bopisEligibleAddToBag()
                                }
                                if (parentFrag.isFragmentActive())
                                    parentFrag.availabilityHelper?.greyOutView(false)
                                fragment.getInventoryModel()?.let { item ->
                                    parentFrag.checkInventoryStock(fragment.getStoreDeliveryType(item))
                                }
                            }
                        }
                    } else {
                        // Same steps as the gated paths, except that the stock check runs before
                        // the inventory call.
                        parentFrag.viewModel.sthEnabled = false
                        fragment.binding.let {
                            fragment.selectPickUp(true)
                            fragment.selectShipIt(false)
                            parentFrag.viewModel.itemCount = 2
                            fragment.showPickUpMessage()
                            fragment.isPickupSelected = true
                            fragment.clearCartVars(parentFrag)
                            fragment.getInventoryModel()?.let { item ->
                                parentFrag.checkInventoryStock(fragment.getStoreDeliveryType(item))
                            }
                            if (MyApplication.killSwitchModel?.autoInventory != true) {
                                fragment.getInventoryCall()
                            } else {
                                parentFrag.bopisEligibleAddToBag()
                            }
                            if (parentFrag.isFragmentActive())
                                parentFrag.availabilityHelper?.greyOutView(false)
                        }
                    }

                    fragment.getInventoryModel()?.let { item ->
                        parentFrag.checkInventoryStock(fragment.getStoreDeliveryType(item))
                    }
                }

                // Runs after the labelled block, including after the inseam exit. With
                // autoInventory not on, the pickup store is always marked changed; with it on,
                // only when pick-up ended up selected. The next inventory result reads this flag
                // to keep pick-up selected.
                if (MyApplication.killSwitchModel?.autoInventory != true || fragment.isPickupSelected) {
                    fragment.setPickupStoreChanged(true)
                }
            }

            "pick_up_info_clicked" -> {
                outer.parentFrag
                // Opens the in-store pickup info sheet from the fragment's context; no selection
                // state changes.
                outer.mContext.showInStoreInfoSheet()
            }

            "ship_it_clicked" -> {
                val parentFrag = outer.parentFrag
                val fragment = outer

                // The old value must be read before the next line clears it, because the reset at
                // the end of this case depends on it.
                val wasPickupSelected = fragment.isPickupSelected
                fragment.isPickupSelected = false
                // Same size and inseam gate as the pick-up tap.
                if (parentFrag.isShowSizeOption && parentFrag.isSizeSelected) {
                    if (parentFrag.isShowInseamOption && parentFrag.isInseamSelected) {
                        // This is the only path that clears isCartShipping; the other two leave it
                        // as it was.
                        parentFrag.viewModel.sthEnabled = true
                        fragment.binding.let {
                            fragment.selectShipIt(true)
                            fragment.selectPickUp(false)

                            parentFrag.viewModel.itemCount = 1
                            fragment.showShipItMessage()
                            fragment.isCartShipping = false
                            fragment.isShipSelected = true

                            fragment.clearCartVars(parentFrag)
                            if (MyApplication.killSwitchModel?.autoInventory != true) {
                                fragment.getInventoryCall()
                            }
                            if (parentFrag.isFragmentActive())
                                parentFrag.availabilityHelper?.greyOutView(false)
                            parentFrag.checkInventoryStock("STH")
                        }
                    } else if (parentFrag.isShowInseamOption && !parentFrag.isInseamSelected) {
                        // Unlike the pick-up case, this is a plain return, so it leaves emit
                        // entirely. isPickupSelected is already false, but the pickup-store and
                        // isInventoryCallDone reset below is skipped.
                        return
                    } else {
                        // Unlike the first path, this one also runs checkLimitedStockAlert before
                        // the message.
                        fragment.isShipSelected = true
                        parentFrag.viewModel.sthEnabled = true
                        fragment.binding.let {
                            fragment.selectShipIt(true)
                            fragment.selectPickUp(false)
                            parentFrag.viewModel.itemCount = 1
                            fragment.checkLimitedStockAlert()
                            fragment.showShipItMessage()
                            fragment.clearCartVars(parentFrag)

                            if (MyApplication.killSwitchModel?.autoInventory != true) {
                                fragment.getInventoryCall()
                            }
                            if (parentFrag.isFragmentActive())
                                parentFrag.availabilityHelper?.greyOutView(false)
                            parentFrag.checkInventoryStock("STH")
                        }
                    }
                } else {
                    // When the size gate does not apply, ship-it is selected and stock is checked,
                    // but isShipSelected is not set and the parent is not un-greyed on this path.
                    parentFrag.viewModel.sthEnabled = true
                    fragment.binding.let {
                        fragment.selectShipIt(true)
                        fragment.selectPickUp(false)

                        parentFrag.viewModel.itemCount = 1
                        fragment.checkLimitedStockAlert()
                        parentFrag.checkInventoryStock("STH")
                        fragment.showShipItMessage()
                        fragment.clearCartVars(parentFrag)
                        if (MyApplication.killSwitchModel?.autoInventory != true) {
                            fragment.getInventoryCall()
                        }
                    }
                }
                // With auto inventory on, the pickup state is reset only if pickup was selected
                // before this tap. Otherwise it is always reset, so the next inventory result applies the
                // defaults again.
                if (MyApplication.killSwitchModel?.autoInventory == true) {
                    if (wasPickupSelected) {
                        fragment.setPickupStoreChanged(false)
                        fragment.isInventoryCallDone = false
                    }
                } else {
                    fragment.setPickupStoreChanged(false)
                    fragment.isInventoryCallDone = false
                }
            }

            "error" -> {
                // An error for a hidden fragment returns before touching the loaders, so they stay
                // as they were. A visible fragment gets both loaders hidden, with no message
                // shown.
                if (!outer.isVisible) {
                    return
                }

                outer.parentFrag.hideBagLoader()
                outer.parentFrag.hideLoader()
            }
        }

    }
}
