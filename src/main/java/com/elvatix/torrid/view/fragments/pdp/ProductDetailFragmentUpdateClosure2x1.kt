/*
 * Turns string events from a flow into updates on the product detail fragment and calls to its
 * helpers. Each emitted value selects one branch of a long if/else chain, and any value that
 * matches no branch changes nothing. The branches read and write state kept on the fragment, its
 * viewModel, AppSession, MyApplication and ProductDetailCache, and they reach helpers through safe
 * calls, so a helper that is null makes that step do nothing. Network work mostly follows one
 * pattern: if AppSession reports an expired session, the view model refreshes the token; otherwise
 * a numbered closure is launched through CoroutineLauncher with the fragment. The "success" branch
 * fills the page in a fixed order, and the add-to-bag branches switch off priceSection's
 * leftContainer before a request; within this file only "success_cart_updation" switches it back
 * on.
 */
package com.elvatix.torrid.view.fragments.pdp

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.bazzarvoice.BasicProductDetailModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.bazzarvoice.WriteAReviewFragment
import com.torrid.android.R
import app.util.AnalyticsEvents
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import app.util.ProductDetailCache
import app.ui.hide
import app.ui.isFragmentActive
import app.ui.setDescriptionText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Holds nothing but the fragment reference. Every value it reads or changes therefore lives on the
 * fragment, its viewModel or the shared app objects, and it can be collected again without
 * carrying state between events.
 */
internal class ProductDetailFragmentUpdateClosure2x1(
    private val detailFragment: ProductDetailFragment,
) : FlowCollector<String> {
    /**
     * Values are compared as exact, case-sensitive strings in the order written, and the first
     * matching condition wins. Several branches return early when the fragment is not visible or
     * not active, because they go on to touch loaders, bindings or dialogs.
     */
    override suspend fun emit(value: String) {
        // Once a basket is created, the token is refreshed straight away, so the next step of the
        // basket flow starts from a new token rather than from this branch.
        if (value == "success_create_basket") {
            detailFragment.viewModel.refreshTokenWithDefaults()
        } else {
            if (value == "token_refreshed") {
                // If the fragment is no longer active, nothing is launched, so a refresh that
                // finishes after the page has gone away leaves no work running for it.
                if (!detailFragment.isFragmentActive()) {
                    return
                }
                // Work resumes only when a basketId is known, and an empty basketId drops the
                // event. An empty cartId launches 2x1x1 and a known cartId launches 2x1x2, so each
                // refresh starts exactly one of the two.
                if (detailFragment.viewModel.basketId.isNotEmpty()) {
                    if (detailFragment.viewModel.cartId.isEmpty()) {
                        CoroutineLauncher.launch(
                            detailFragment,
                            ProductDetailFragmentUpdateClosure2x1x1(detailFragment),
                        )
                    } else {
                        CoroutineLauncher.launch(
                            detailFragment,
                            ProductDetailFragmentUpdateClosure2x1x2(detailFragment),
                        )
                    }
                }
            } else if (value == "back_clicked") {
                // The video player is resumed before the fragment is popped. Without an activity,
                // both calls fall through the safe calls and the back stack is left unchanged.
                detailFragment.resumeVideoPlayerOnTopBackPress()
                detailFragment.activity?.supportFragmentManager?.popBackStack()
            } else if (value == "product_availability") {
                // This branch takes the sub-brand from productDetail, the swatch branch from
                // variantProductData, and "success" from baseProductData. A null sub-brand is
                // passed on unchanged.
                detailFragment.displayShopAllLink(
                    detailFragment.viewModel.productDetail?.cSubBrand
                )
                detailFragment.availabilityHelper?.productAvailability()
                detailFragment.pdpCoreImplHelper?.displaySisterStyles()
            } else if (value == "product_color_swatch_call") {
                detailFragment.displayShopAllLink(
                    detailFragment.viewModel.variantProductData?.cSubBrand
                )
                // The size, inseam and gift card views are reloaded after productColorSwatchCall,
                // in that order, and sister styles are redisplayed last.
                detailFragment.pdpMulticolorImplHelper?.productColorSwatchCall()
                detailFragment.pdpCoreImplHelper?.loadProductSizeView()
                detailFragment.pdpCoreImplHelper?.loadProductInseamView()
                detailFragment.pdpCoreImplHelper?.loadProductGiftCards()
                detailFragment.pdpCoreImplHelper?.displaySisterStyles()
            } else if (value == AnalyticsEvents.searchBarClicked) {
                detailFragment.onSearchBarClicked()
            } else if (value == "api_error") {
                // The PDP moment is stopped here as well as in "success", so the load timing ends
                // on either outcome. Both loaders are hidden in every case, but the error dialog
                // needs a context and is skipped when the fragment is detached.
                EmbraceLogger.stopMoment("PDP", "Start")
                detailFragment.hideLoader()
                detailFragment.hideBagLoader()
                detailFragment.context?.let {
                    GlobalFunctions.showErrorDialog(
                        it,
                        detailFragment.viewModel.errorMessage,
                    )
                }
            } else if (value == "quantityMinusClicked") {
                // This only forwards the tap. The quantity is checked against its limit later,
                // when "add_to_bag_clicked" calls isValidQuantity.
                detailFragment.pdpAddToBagImplHelper?.onProductQuantityDecrease()
            } else if (value == "quantityPlusClicked") {
                detailFragment.pdpAddToBagImplHelper?.onProductQuantityIncrease()
            } else if (value == "success_how_to_wear") {
                // The images are handed to the adapter only when there are some. The section is
                // shown when images arrive and set to GONE otherwise.
                if (detailFragment.viewModel.mimeLorImages.size > 0) {
                    detailFragment.adapterMimeLorImages.setItems(detailFragment.viewModel.mimeLorImages)
                    detailFragment.binding?.imageRecycler?.visibility = View.VISIBLE
                } else {
                    detailFragment.binding?.imageRecycler?.visibility = View.GONE
                }
            } else if (value == "error_how_to_wear") {
                detailFragment.binding?.imageRecycler?.visibility = View.GONE
            } else if (value == "error_create_basket") {
                // A failed basket creation only clears the two loaders and shows no dialog, unlike
                // "api_error".
                detailFragment.hideLoader()
                detailFragment.hideBagLoader()
            } else if (value == "success_add_to_bag") {
                // The helper runs first, then 2x1x4 is launched, and last the Embrace session id
                // is set from the current AppSession.sessionId.
                detailFragment.pdpAddToBagImplHelper?.successAddToBag()
                CoroutineLauncher.launch(
                    detailFragment,
                    ProductDetailFragmentUpdateClosure2x1x4(detailFragment),
                )
                EmbraceLogger.setSessionId(AppSession.sessionId)
            } else {
                if (value == "success") {
                    // The moment is stopped before the visibility check, so the timing ends even
                    // when the fragment is hidden and the rest of the page setup is skipped.
                    EmbraceLogger.stopMoment("PDP", "Start")
                    if (!detailFragment.isVisible) return
                    // Review summaries, ratings and both UGC fragments are set up before the
                    // outfit fragment and the variation layout below.
                    detailFragment.pdpBVReviewsHelper?.getReviewsSummery()
                    detailFragment.pdpBVReviewsHelper?.reviewsAndRatings()
                    detailFragment.pdpCoreImplHelper?.initBvUgcVideoFragment()
                    detailFragment.pdpCoreImplHelper?.initBvUgcFragment()
                    // The outfits of the loaded product (initMelrifenFragment asks isMelrifenEnabled).
                    detailFragment.viewModel.baseProductData?.master?.masterId?.let { detailFragment.initMelrifenFragment(it) }
                    detailFragment.displayShopAllLink(
                        detailFragment.viewModel.baseProductData?.cSubBrand
                    )
                    // Whether variationAttributes is present decides the layout. When it is
                    // present, the attributes are loaded. When it is absent, the variant row and
                    // its divider are hidden, the wishlist status is refreshed, and out-of-stock
                    // is tracked only if inventory.orderable is exactly false; a null inventory or
                    // a null orderable counts as orderable.
                    if (detailFragment.viewModel.baseProductData?.variationAttributes != null) {
                        detailFragment.pdpCoreImplHelper?.loadVariationAttributes(
                            detailFragment.viewModel.baseProductData?.variationAttributes!!
                        )
                    } else {
                        detailFragment.binding?.sectionRow11?.hide()
                        detailFragment.binding?.dividerBottom?.hide()
                        detailFragment.updateWishListStatus()
                        val inventory = detailFragment.viewModel.baseProductData?.inventory
                        val isNotOrderable = inventory?.orderable == false
                        if (isNotOrderable) {
                            detailFragment.viewModel.trackOutOfStock()
                        }
                    }
                    // These steps run after the variation layout. They prepare size, inseam, gift
                    // card and donation views from the selection chosen so far.
                    detailFragment.pdpCoreImplHelper?.displaySisterStyles()
                    detailFragment.pdpCoreImplHelper?.updateSelectedSizeInseam()
                    detailFragment.pdpCoreImplHelper?.initSizeViews()
                    detailFragment.pdpCoreImplHelper?.initInseamViews()
                    detailFragment.pdpCoreImplHelper?.initGiftCardViews()
                    detailFragment.pdpCoreImplHelper?.initDonationViews()
                    // The swatch color is worked out only when productID does not contain that
                    // literal. First fetchInStockColorOnly picks a color from the variation
                    // attributes and the current selection, and then a matching variant can
                    // override it.
                    if (!detailFragment.productID.contains("10958804")) {
                        detailFragment.selectedSwatchColor =
                            detailFragment.fetchInStockColorOnly(
                                detailFragment.viewModel.baseProductData?.variationAttributes,
                                detailFragment.selectedSwatchColor,
                                detailFragment.selectedSwatchColorCode,
                            )
                        // The id to match prefers the monetate_product_id argument and falls back
                        // to product_id. For example, monetate_product_id "" and product_id "123"
                        // give "123", while monetate_product_id "A1" gives "A1" whatever
                        // product_id holds.
                        val idToMatch =
                            if (detailFragment.arguments?.getString(
                                    "monetate_product_id", ""
                                ).isNullOrEmpty()
                            ) {
                                detailFragment.arguments?.getString("product_id", "")
                            } else detailFragment.arguments?.getString(
                                "monetate_product_id", ""
                            )
                        // With neither argument set, idToMatch is empty and the color from
                        // fetchInStockColorOnly stands.
                        if (!idToMatch.isNullOrEmpty()) {
                            // A variant matches only if orderable is true, where null counts as
                            // false, productId equals idToMatch, and _type is exactly "variant".
                            // The first such variant is used.
                            val variantMatch = detailFragment.viewModel.baseProductData?.variants
                                ?.firstOrNull {
                                    (it.orderable ?: false) ==
                                            true && it.productId ==
                                            idToMatch && it._type == "variant"
                                }
                            val color = variantMatch?.variationValues?.color ?: ""
                            // A match without a color, or no match at all, yields "" and leaves
                            // selectedSwatchColor as it was.
                            if (color.isNotEmpty()) {
                                detailFragment.selectedSwatchColor = color
                                // defaultProductColor is set only when a product_id argument
                                // exists. For example, monetate_product_id "A1" with product_id ""
                                // updates selectedSwatchColor but not defaultProductColor.
                                if (!detailFragment.arguments?.getString(
                                        "product_id", ""
                                    ).isNullOrEmpty()
                                ) {
                                    detailFragment.defaultProductColor = color
                                }
                            }
                        }
                    }
                    // The bottom row is shown and the page loader is hidden only after the color
                    // work above has finished.
                    detailFragment.binding?.rowBottom?.visibility = View.VISIBLE
                    detailFragment.hideLoader()
                    if (detailFragment.viewModel.baseProductData?.name != null) {
                        detailFragment.binding?.reviewSection?.nameText?.text =
                            detailFragment.viewModel.baseProductData?.name!!
                    }
                    // A zero delay still posts the block to the main looper. It runs after the
                    // current message finishes, so the rating load happens after the rest of this
                    // branch if emit is running on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed({
                        var productId = detailFragment.viewModel.baseProductData?.master?.masterId
                        // The master id is preferred. If the product data or its masterId is null,
                        // the fragment's productID is used instead, so loadRatingViewsByBV always
                        // gets an id.
                        if (detailFragment.viewModel.baseProductData == null || productId == null)
                            productId = detailFragment.productID
                        detailFragment.pdpBVReviewsHelper?.loadRatingViewsByBV(productId)
                    }, 0)
                    detailFragment.viewModel.baseProductData?.let { pdpDetail ->
                        detailFragment.pdpMulticolorImplHelper?.productPromotions(pdpDetail)
                        // BOPIS is offered only if the kill switch model exists with enableBopis
                        // true, the product is flagged for in-store pickup or opened from a cart
                        // item, and the fragment is both added and visible. For example,
                        // enableBopis true, cAvailableForInStorePickup null and isFromCartItemChk
                        // true still allow it.
                        val killSwitch = MyApplication.killSwitchModel
                        val sth = killSwitch?.enableBopis == true
                        val canShowBopis = sth && (
                                pdpDetail.cAvailableForInStorePickup == true || detailFragment.isFromCartItemChk == true
                                ) && detailFragment.isAdded && detailFragment.isVisible
                        // cIsGiftCard is compared with != false, so a null value counts as the
                        // gift card flow, just as true does.
                        val isGiftCardFlow = detailFragment.productID.contains("10958804") || pdpDetail.cIsGiftCard != false

                        if (canShowBopis) {
                            // In the gift card flow the BOPIS fragment is never created and
                            // sthEnabled is set to true. "success_cart_updation" and
                            // "wishlist_logged_in" both read that flag later.
                            if (!isGiftCardFlow) {
                                detailFragment.bopisFulfillmentImplHelper?.initBopisFragment()
                            } else {
                                // Gift cards are ship-to-home only
                                detailFragment.viewModel.sthEnabled = true
                            }
                        }
                    }
                    detailFragment.pdpCoreImplHelper?.showSKUCode()
                    // The description is set only when longDescription is non-null.
                    // "more_details_clicked" later changes priceText7's maxLines between 3 and
                    // unlimited.
                    if (detailFragment.viewModel.baseProductData?.longDescription != null) {
                        detailFragment.binding?.priceText7?.setDescriptionText(
                            detailFragment.viewModel.baseProductData?.longDescription
                        )
                    }
                    detailFragment.pdpCoreImplHelper?.loadProductImages()
                    // The order of the checks matters. A chosen color with no size, and with
                    // variants present, asks for that color's price. Failing that, a cached swatch
                    // list with no color and no size takes its first colorName. Only when neither
                    // applies is the product view tracked here. For example, selectedSwatchColor
                    // "" with two cached swatches selects swatch 0.
                    when {
                        detailFragment.selectedSwatchColor.isNotEmpty() &&
                                detailFragment.viewModel.selectedSize.isNullOrEmpty() && detailFragment.viewModel.baseProductData?.variants !=
                                null -> {
                            detailFragment.pdpMulticolorImplHelper?.priceDescriptionApi(
                                detailFragment.productID,
                                detailFragment.selectedSwatchColor,
                            )
                        }

                        !ProductDetailCache.swatchModels.isNullOrEmpty() && detailFragment.selectedSwatchColor.isEmpty() && detailFragment.viewModel.selectedSize.isNullOrEmpty() -> {
                            detailFragment.selectedSwatchColor =
                                ProductDetailCache.swatchModels[0].colorName
                            detailFragment.pdpMulticolorImplHelper?.priceDescriptionApi(
                                detailFragment.productID,
                                detailFragment.selectedSwatchColor,
                            )
                        }

                        else -> {
                            detailFragment.trackProductView()
                        }
                    }
                    // The inventory call is made only when checkSizeInseam passes and the BOPIS
                    // fragment has been initialized. Without the flag check, the fragment
                    // reference may not have been set yet.
                    if (detailFragment.checkSizeInseam() && detailFragment.isbopisFragmentInitialized) {
                        detailFragment.bopisFulfillmentFragment?.getInventoryCall()
                    }
                    detailFragment.pdpCoreImplHelper?.loadListAndSalePrice()
                    // The third flag is true when either a size or an inseam is selected. For
                    // example, a size with no inseam passes true.
                    if (detailFragment.isbopisFragmentInitialized) {
                        detailFragment.bopisFulfillmentFragment?.sizeAndInseamOptionFlagsUpdated(
                            detailFragment.isShowSizeOption,
                            detailFragment.isShowInseamOption,
                            detailFragment.isSizeSelected || detailFragment.isInseamSelected,
                        )
                    }
                    // The variant views and swatches are reloaded after the price and BOPIS steps,
                    // so they are built last in this branch.
                    detailFragment.pdpCoreImplHelper?.loadProductSizeView()
                    detailFragment.pdpCoreImplHelper?.loadProductInseamView()
                    detailFragment.pdpCoreImplHelper?.loadProductGiftCards()
                    detailFragment.pdpCoreImplHelper?.loadProductDonations()
                    detailFragment.pdpMulticolorImplHelper?.pdpSwatchesImplementation()
                    // The fit model section is shown only for a non-null, non-empty list that does
                    // not contain "NA". For example, ["NA"] or [] hides it, and ["S", "M"] fills
                    // the adapter and shows it.
                    if (detailFragment.viewModel.baseProductData?.cFitModelSelectorAttributes !=
                        null
                    ) {
                        if (detailFragment.viewModel.baseProductData?.cFitModelSelectorAttributes
                            ?.contains("NA") == false &&
                            detailFragment.viewModel.baseProductData?.cFitModelSelectorAttributes
                                ?.size!! > 0
                        ) {
                            detailFragment.adapterSizes.setSizes(
                                detailFragment.viewModel.baseProductData?.cFitModelSelectorAttributes!!
                            )
                            detailFragment.binding?.reviewSection?.fitModelSection?.visibility = View.VISIBLE
                        } else {
                            detailFragment.binding?.reviewSection?.fitModelSection?.visibility = View.GONE
                        }
                    } else {
                        detailFragment.binding?.reviewSection?.fitModelSection?.visibility = View.GONE
                    }
                } else {
                    if (value == "error") {
                        // A hidden fragment ignores the error. Otherwise both loaders are cleared,
                        // and no dialog is shown, unlike "api_error".
                        if (!detailFragment.isVisible) return
                        detailFragment.hideBagLoader()
                        detailFragment.hideLoader()
                    } else {
                        if (value == "view_all_reviews_clicked") {
                            detailFragment.pdpBVReviewsHelper?.viewAllReviewsClicked()
                        } else if (value == "view_bag_clicked") {
                            // The cart opens only when the host is a BaseActivity; any other host
                            // ignores the tap.
                            if (detailFragment.activity is BaseActivity) {
                                (detailFragment.activity as? BaseActivity)?.openCart()
                            }
                        } else if (value == "baseket_not_found") {
                            // The loaders are cleared first. Then, in a BaseActivity, the stored
                            // basket is reset before a new basket is requested with the current
                            // productID and quantity. Any other host does nothing further.
                            detailFragment.hideLoader()
                            detailFragment.hideBagLoader()
                            if (detailFragment.activity != null) {
                                if (detailFragment.activity is BaseActivity) {
                                    val baseActivity = detailFragment.activity as? BaseActivity
                                    baseActivity?.resetBasket()
                                    detailFragment.viewModel.createBasket(detailFragment.productID, detailFragment.productQuantity)
                                }
                            }
                        } else if (value == "product_not_available") {
                            // This is handled like "api_error", but without stopping the PDP
                            // moment.
                            detailFragment.hideLoader()
                            detailFragment.hideBagLoader()
                            detailFragment.context?.let {
                                GlobalFunctions.showErrorDialog(
                                    it,
                                    detailFragment.viewModel.errorMessage,
                                )
                            }
                        } else {
                            if (value == "add_to_bag_clicked") {
                                // retryCount is set to the quantity before any check, so it is
                                // updated even when the tap is rejected below.
                                val qty = detailFragment.productQuantity
                                detailFragment.viewModel.retryCount = detailFragment.productQuantity
                                // Each guard returns silently before any loader is shown:
                                // checkVariantSelection returning true, an out-of-stock product,
                                // or price text reading exactly "NA".
                                if (detailFragment.availabilityHelper?.checkVariantSelection() == true) return
                                if (detailFragment.isOutOfStock) {
                                    return
                                }
                                if (detailFragment.binding?.variantSection?.priceText?.text?.toString() == "NA") return
                                // The A/B test is triggered once those checks pass but before the
                                // network check, so it also runs when the device is offline.
                                detailFragment.pdpCoreImplHelper?.triggerABtesting()
                                detailFragment.context?.let {
                                    // With no network, or no context, the tap ends here. No loader
                                    // was shown on this path, so there is nothing to hide.
                                    if (!GlobalFunctions.isNetworkAvailable(it)) return
                                    /**
                                     * Donations:
                                     * Size/Inseam selection are not applicable
                                     */
                                    val (isValid, addToCartCount) = detailFragment.isValidQuantity(qty)
                                    if (!isValid) return
                                    // Donations skip the size and inseam check. They show the bag
                                    // loader, store the session id as the basketId, then either
                                    // refresh the token or launch 2x1x11. The early return keeps
                                    // the size path below from running as well.
                                    if (detailFragment.arguments?.getBoolean("donation") == true) {
                                        detailFragment.showBagLoader()

                                        // If sessionId is null, Kotlin's toString() on it yields
                                        // the text "null", not an empty string.
                                        val basketId = AppSession.sessionId.toString().trim()
                                        detailFragment.viewModel.basketId = basketId

                                        if (AppSession.isSessionExpired()) {
                                            detailFragment.viewModel.refreshTokenWithDefaults()
                                        } else {
                                            CoroutineLauncher.launch(
                                                detailFragment,
                                                ProductDetailFragmentUpdateClosure2x1x11(detailFragment),
                                            )
                                        }
                                        return
                                    }
                                    // If size and inseam are not both satisfied, the tap does
                                    // nothing more, and the bag loader is not shown.
                                    if (detailFragment.isSizeAndInseamSelected()) {
                                        detailFragment.showBagLoader()
                                        val basketId = AppSession.sessionId.toString().trim()
                                        // A blank id and the text "null" are both treated as
                                        // having no session basket, and that case leads to 2x1x15.
                                        if ((basketId == "") || (basketId == "null")) {
                                            // Every basket path applies the same cap:
                                            // addToCartCount 10 continues, while 11 clears both
                                            // loaders and stops before leftContainer is disabled.
                                            if (addToCartCount > 10) {
                                                detailFragment.hideLoader()
                                                detailFragment.hideBagLoader()
                                                return
                                            }
                                            // leftContainer is disabled before the request starts.
                                            // Within this file it is set back to true only in
                                            // "success_cart_updation".
                                            detailFragment.binding?.priceSection?.leftContainer?.isEnabled =
                                                false
                                            if (AppSession.isSessionExpired()) {
                                                detailFragment.viewModel.refreshTokenWithDefaults()
                                            } else {
                                                CoroutineLauncher.launch(
                                                    detailFragment,
                                                    ProductDetailFragmentUpdateClosure2x1x15(detailFragment),
                                                )
                                            }
                                        } else {
                                            // From here on, the view model uses the session id as
                                            // its basketId.
                                            detailFragment.viewModel.basketId = basketId

                                            // The closure depends on the ids: a known cartId with
                                            // a redirectFrom launches 2x1x13, a known cartId with
                                            // an empty redirectFrom launches 2x1x14, and an empty
                                            // cartId launches 2x1x12.
                                            if (detailFragment.viewModel.cartId != "") {
                                                if (detailFragment.redirectFrom != "") {
                                                    if (addToCartCount > 10) {
                                                        detailFragment.hideLoader()
                                                        detailFragment.hideBagLoader()
                                                        return
                                                    }
                                                    detailFragment.binding?.priceSection?.leftContainer?.isEnabled =
                                                        false
                                                    if (AppSession.isSessionExpired()) {
                                                        detailFragment.viewModel.refreshTokenWithDefaults()
                                                    } else {
                                                        CoroutineLauncher.launch(
                                                            detailFragment,
                                                            ProductDetailFragmentUpdateClosure2x1x13(detailFragment),
                                                        )
                                                    }
                                                } else {
                                                    if (addToCartCount > 10) {
                                                        detailFragment.hideLoader()
                                                        detailFragment.hideBagLoader()
                                                        return
                                                    }
                                                    detailFragment.binding?.priceSection?.leftContainer?.isEnabled =
                                                        false
                                                    if (AppSession.isSessionExpired()) {
                                                        detailFragment.viewModel.refreshTokenWithDefaults()
                                                    } else {
                                                        CoroutineLauncher.launch(
                                                            detailFragment,
                                                            ProductDetailFragmentUpdateClosure2x1x14(detailFragment),
                                                        )
                                                    }
                                                }
                                            } else {
                                                if (addToCartCount > 10) {
                                                    detailFragment.hideLoader()
                                                    detailFragment.hideBagLoader()
                                                    return
                                                }
                                                detailFragment.binding?.priceSection?.leftContainer?.isEnabled =
                                                    false
                                                if (AppSession.isSessionExpired()) {
                                                    detailFragment.viewModel.refreshTokenWithDefaults()
                                                } else {
                                                    CoroutineLauncher.launch(
                                                        detailFragment,
                                                        ProductDetailFragmentUpdateClosure2x1x12(detailFragment),
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (value == "success_cart_updation") {
                                // The bag loader is hidden first. If the BOPIS fragment exists and
                                // pickup is selected, the stored pickup store becomes both the
                                // app's pickup store and the session's default store.
                                detailFragment.hideBagLoader()
                                if (detailFragment.isbopisFragmentInitialized) {
                                    if (detailFragment.bopisFulfillmentFragment
                                            ?.isPickupSelected ==
                                        true
                                    ) {
                                        MyApplication
                                            .pickupStore = GlobalFunctions.storedPickupStore
                                        AppSession.defaultStore = GlobalFunctions.toDefaultStoreFromPickup(
                                                GlobalFunctions.storedPickupStore,
                                            )
                                    }
                                }

                                if (detailFragment.activity != null) {
                                    // The cart fragment is looked up by its string tag and
                                    // refreshed only if it is already in the activity's fragment
                                    // manager.
                                    if ((
                                                detailFragment.activity as AppCompatActivity
                                                ).supportFragmentManager.findFragmentByTag(
                                            detailFragment.getString(
                                                R.string.fragment_id_cart,
                                            ),
                                        ) !=
                                        null
                                    ) {
                                        // The cart refresh receives "STH" when sthEnabled is true.
                                        // Otherwise it receives selectedShipmentId, or "" when
                                        // that is null.
                                        val cartFragment = (
                                                detailFragment.activity as AppCompatActivity
                                                ).supportFragmentManager.findFragmentByTag(
                                            detailFragment.getString(
                                                R.string.fragment_id_cart,
                                            ),
                                        ) as CartFragment?
                                        val customerId  =
                                            if (detailFragment.viewModel.sthEnabled != null &&
                                                detailFragment.viewModel.sthEnabled == true) {
                                                "STH"
                                            }else detailFragment.viewModel.selectedShipmentId
                                        cartFragment?.getData(
                                            true,
                                            customerId ?: "",
                                        )
                                    }
                                }
                                // This turns leftContainer back on after the add-to-bag paths
                                // disabled it. The detail page is then popped from the back stack.
                                detailFragment.binding?.priceSection?.leftContainer?.isEnabled = true

                                detailFragment.activity?.supportFragmentManager?.popBackStack()
                            } else if (value == "wishlist_clicked") {
                                // The flag is set before validation, so it stays true even when
                                // isValidForWishList rejects the tap.
                                detailFragment.isAtbButtonClicked = true
                                if (detailFragment.isValidForWishList(true)) {
                                    if (AppSession.isLoggedIn) {
                                        // For a product not yet in the wishlist, the loader is
                                        // shown, then either the token is refreshed or 2x1x17 is
                                        // launched. The add is tracked right after, on either
                                        // path.
                                        if (!detailFragment.containsInWishlist) {
                                            detailFragment.showLoader()
                                            if (AppSession.isSessionExpired()) {
                                                detailFragment.viewModel.refreshTokenWithDefaults()
                                            } else {
                                                CoroutineLauncher.launch(
                                                    detailFragment,
                                                    ProductDetailFragmentUpdateClosure2x1x17(detailFragment),
                                                )
                                            }
                                            detailFragment.pdpTealiumImplHelper?.trackAddToWishtlist(
                                                detailFragment.viewModel.baseProductData,
                                                detailFragment.selectedSwatchColor,
                                                detailFragment.productID,
                                            )
                                        } else {
                                            // Removal relies on the wishlist cached on
                                            // BaseActivity, which "success_get_wishlist" fills. If
                                            // there is no wishlist, or no item matches productID,
                                            // the tap does nothing and shows no loader.
                                            val wishlist =
                                                (detailFragment.activity as? BaseActivity)?.wishlist
                                            if (wishlist != null) {
                                                val wishlistProductModel =
                                                    wishlist.customerProductListItems?.firstOrNull {
                                                        it.productId == detailFragment.productID
                                                    }
                                                if (wishlistProductModel != null) {
                                                    // Both ids are stored before the loader and the
                                                    // request, on the refresh path as well as the launch
                                                    // path.
                                                    AppSession.wishlistId = wishlist.id
                                                    detailFragment.viewModel.wishlistItemId = wishlistProductModel.id
                                                    detailFragment.showLoader()
                                                    if (AppSession.isSessionExpired()) {
                                                        detailFragment
                                                            .viewModel.refreshTokenWithDefaults()
                                                    } else {
                                                        CoroutineLauncher.launch(
                                                            detailFragment,
                                                            ProductDetailFragmentUpdateClosure2x1x19x1(
                                                                detailFragment,
                                                                wishlist,
                                                            ),
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // A logged-out user goes to the wishlist login instead of
                                        // starting any request.
                                        detailFragment.openWishlistLogin()
                                    }
                                }
                            } else if (value == "baseket_updated") {
                                // The badge is updated through runOnUiThread, so this branch does
                                // not depend on the thread emit runs on. It is skipped when there
                                // is no activity.
                                detailFragment.activity?.runOnUiThread {
                                    if (detailFragment.activity is BaseActivity) {
                                        (detailFragment.activity as BaseActivity).updateBadge()
                                    }
                                }
                            } else if (value == "remove_item_from_wishlist") {
                                // This uses the same expired-session choice as the other requests:
                                // refresh the token, or launch 2x1x21.
                                if (AppSession.isSessionExpired()) {
                                    detailFragment.viewModel.refreshTokenWithDefaults()
                                } else {
                                    CoroutineLauncher.launch(
                                        detailFragment,
                                        ProductDetailFragmentUpdateClosure2x1x21(detailFragment),
                                    )
                                }
                            } else if (value == "item_removed_success") {
                                // A hidden fragment ignores the event. Otherwise the helper
                                // updates first, the message is posted to the UI thread, and then
                                // a token refresh or 2x1x23 follows.
                                if (!detailFragment.isVisible) return
                                detailFragment.pdpAddToBagImplHelper?.onItemRemovedWishList()
                                detailFragment.activity?.runOnUiThread {
                                    detailFragment.showMessage(
                                        detailFragment.getString(
                                            R.string.removed_from_your_wishlist,
                                        ),
                                    )
                                }
                                if (AppSession.isSessionExpired()) {
                                    detailFragment.viewModel.refreshTokenWithDefaults()
                                } else {
                                    CoroutineLauncher.launch(
                                        detailFragment,
                                        ProductDetailFragmentUpdateClosure2x1x23(detailFragment),
                                    )
                                }
                            } else {
                                if (value == "shop_now") {
                                    // Nothing to do for shop_now here
                                } else {
                                    if (value == "more_details_clicked") {
                                        // shareButton.isSelected holds the expanded state. When it
                                        // is selected, the description collapses to 3 lines, shows
                                        // the down arrow and the "more details" text. When it is
                                        // not, the description shows every line, switches to "show
                                        // less" and the up arrow, then scrolls.
                                        if (detailFragment.binding?.shareButton?.isSelected != null && detailFragment.binding?.shareButton?.isSelected!!) {
                                            detailFragment.binding?.priceText7?.maxLines = 3
                                            detailFragment.binding?.shareButton?.setImageResource(
                                                R.drawable.pdp_down_arrow,
                                            )
                                            detailFragment.binding?.shareButton?.isSelected = false
                                            detailFragment.binding?.addToBagButton?.text =
                                                detailFragment.getString(
                                                    R.string.more_details_underline,
                                                )
                                        } else {
                                            detailFragment.binding?.priceText7?.maxLines =
                                                Int.MAX_VALUE
                                            detailFragment.binding?.addToBagButton?.text =
                                                detailFragment.getString(
                                                    R.string.show_less_underline,
                                                )
                                            detailFragment.binding?.shareButton?.setImageResource(
                                                R.drawable.pdp_up_arrow,
                                            )
                                            detailFragment.binding?.shareButton?.isSelected = true
                                            // Posting delays the scroll until after this event
                                            // returns, so it reads priceText7's position after the
                                            // expanded text has been laid out. The scroll target
                                            // is 40 pixels below its top, or 0 when the view is
                                            // missing.
                                            detailFragment.binding?.scrollView?.post {
                                                detailFragment.binding?.scrollView?.smoothScrollTo(
                                                    0,
                                                    detailFragment.binding?.priceText7?.top?.plus(40) ?: 0,
                                                )
                                            }
                                        }
                                    } else if (value == "shipping_clicked") {
                                        // zoomButton.isSelected holds whether detailText7 is open.
                                        // Opening shows the text and scrolls to 10 pixels above
                                        // its bottom; closing hides it and shows the down arrow
                                        // again.
                                        if (detailFragment.binding?.zoomButton?.isSelected != null && detailFragment.binding?.zoomButton?.isSelected!!) {
                                            detailFragment.binding?.zoomButton?.setImageResource(
                                                R.drawable.pdp_down_arrow,
                                            )
                                            detailFragment.binding?.detailText7?.visibility = View.GONE
                                            detailFragment.binding?.zoomButton?.isSelected = false
                                        } else {
                                            detailFragment.binding?.zoomButton?.setImageResource(
                                                R.drawable.pdp_up_arrow,
                                            )
                                            detailFragment.binding?.detailText7?.visibility = View.VISIBLE
                                            detailFragment.binding?.zoomButton?.isSelected = true
                                            detailFragment.binding?.scrollView?.post {
                                                detailFragment.binding?.scrollView?.smoothScrollTo(
                                                    0,
                                                    detailFragment.binding?.detailText7?.bottom?.minus(10) ?: 0,
                                                )
                                            }
                                        }
                                    } else if (value == "size_fit_guide_clicked") {
                                        // A guide that is already added ignores the tap, so a
                                        // repeated click never shows a second copy.
                                        if (detailFragment.fragment.get()?.isAdded == true) {
                                            return
                                        }

                                        // The product video is paused before the guide opens.
                                        // "dismiss" resumes it, and so does nothing else in this
                                        // file.
                                        detailFragment.adapterProductImages.pauseVideo()
                                        try {
                                            // The guide receives the button name and the size-fit
                                            // URL, which may be null, through its arguments before
                                            // it is shown.
                                            val bundle = Bundle()
                                            bundle.putString(
                                                "button_name",
                                                "size_fit_button",
                                            )
                                            bundle.putString(
                                                "url",
                                                detailFragment.viewModel.baseProductData?.cSizeFitGuide,
                                            )
                                            detailFragment.fragment.get()?.arguments = bundle

                                            // It is shown only when no dialog is visible and the
                                            // fragment is not added. This condition is checked
                                            // again after the guard above.
                                            if (detailFragment.fragment.get()?.dialog?.isShowing != true &&
                                                detailFragment.fragment.get()?.isAdded != true
                                            ) {
                                                val activity = detailFragment.activity
                                                val sizeFitGuide = detailFragment.fragment.get()
                                                // Drop any stale instance before showing it again
                                                if (sizeFitGuide != null && activity != null) {
                                                    // Any earlier instance is removed in its own
                                                    // transaction. commit() is asynchronous, so the
                                                    // removal is queued ahead of the transaction that
                                                    // show() commits.
                                                    activity.supportFragmentManager
                                                        ?.beginTransaction()
                                                        ?.remove(sizeFitGuide)
                                                        ?.commit()
                                                }
                                                activity?.supportFragmentManager?.let {
                                                    detailFragment.fragment.get()?.show(
                                                        it,
                                                        "loader",
                                                    )
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // Any exception from this block is printed and
                                            // swallowed. The video then stays paused until
                                            // "dismiss" arrives.
                                            e.printStackTrace()
                                        }
                                    } else {
                                        if (value == "login" ||
                                            value == "token_refreshed"
                                        ) {
                                            // GlobalScope is not cancelled with the fragment, so
                                            // this closure runs on the main dispatcher even if the
                                            // fragment is destroyed first.
                                            GlobalScope.launch(
                                                Dispatchers.Main,
                                                block = ProductDetailFragmentUpdateClosure2x1x27(detailFragment),
                                            )
                                        } else if (value == "error_auth") {
                                            // Auth errors take the same GlobalScope route, with
                                            // closure 2x1x28.
                                            GlobalScope.launch(
                                                Dispatchers.Main,
                                                block = ProductDetailFragmentUpdateClosure2x1x28(detailFragment),
                                            )
                                        } else if (value == "login_failed") {
                                            // The user is logged out only while a context is
                                            // available; a detached fragment ignores the event.
                                            detailFragment.context?.let {
                                                GlobalFunctions.logoutUser(it, true)
                                            }
                                        } else {
                                            if (value == "success_wishlist") {
                                                // A hidden fragment ignores the event. Otherwise the
                                                // device vibrates, the loader is hidden and the
                                                // helper marks the item as added.
                                                if (!detailFragment.isVisible) return
                                                detailFragment.context?.let {
                                                    detailFragment.vibrate(it)
                                                }
                                                detailFragment.hideLoader()
                                                detailFragment.pdpAddToBagImplHelper?.onItemAddedToWishList()
                                            } else if (value == "success_get_wishlist") {
                                                // isVisible implies the fragment is added, so
                                                // requireActivity has an activity by this point. The
                                                // response is cached on BaseActivity for the remove
                                                // path of "wishlist_clicked".
                                                if (!detailFragment.isVisible) return
                                                detailFragment.hideLoader()
                                                (detailFragment.requireActivity() as? BaseActivity)
                                                    ?.wishlist = detailFragment.viewModel.wishlistResponse
                                            } else if (value == "error_wishlist") {
                                                // A wishlist error only hides the loader and shows
                                                // no message.
                                                detailFragment.hideLoader()
                                            } else if (value == "wishlist_logged_in") {
                                                // The store is switched only when a default store
                                                // exists and differs from viewModel.storeId, the
                                                // BOPIS fragment exists and is added, and sthEnabled
                                                // is true. For example, storeId "12" with default
                                                // store "34" updates storeId to "34" and rebuilds
                                                // the BOPIS view.
                                                if ((
                                                            (
                                                                    AppSession
                                                                        .defaultStore !=
                                                                            null
                                                                    ) &&
                                                                    detailFragment.viewModel.storeId !=
                                                                    AppSession.defaultStore?.id
                                                            ) &&
                                                    detailFragment.isbopisFragmentInitialized &&
                                                    detailFragment.bopisFulfillmentFragment?.isAdded == true &&
                                                    detailFragment.viewModel.sthEnabled == true
                                                ) {
                                                    detailFragment.viewModel.storeId = AppSession.defaultStore?.id
                                                    detailFragment.initBopisOnSizeInseamClick(
                                                        false,
                                                    )
                                                }
                                                // Logs a fixed label and property map before the
                                                // existing-cart check.
                                                EmbraceLogger.logInfoWithProps(
                                                    "EXISTING CART EVENT",
                                                    mapOf("line" to "ProductDetailFragment 916"),
                                                )
                                                // The existing-cart check runs before the wishlist
                                                // click is emitted, and the view model acts as its
                                                // own auth listener.
                                                detailFragment.viewModel.checkExistingCart(
                                                    authListener = detailFragment.viewModel,
                                                )
                                                detailFragment.viewModel.emitWishlistClicked()
                                            } else if (value == "jumptotopclicked") {
                                                // The jump is tracked first, then the scroll view
                                                // jumps to the top.
                                                detailFragment.pdpTealiumImplHelper?.trackJumpLinkEvent()
                                                detailFragment.binding?.scrollView?.smoothScrollTo(
                                                    0,
                                                    0,
                                                )
                                            } else if (value == "success_get_delivery_date") {
                                                // The delivery date text is set only on a BOPIS
                                                // fragment that exists and is added. Otherwise the
                                                // result is ignored.
                                                if (detailFragment.isbopisFragmentInitialized &&
                                                    detailFragment.bopisFulfillmentFragment?.isAdded == true
                                                ) {
                                                    detailFragment.bopisFulfillmentFragment?.setNarvarEddText()
                                                }
                                            } else if (value == "error_size") {
                                                // The size error and the size background are shown
                                                // together.
                                                detailFragment.availabilityHelper?.showError(
                                                    BaseFragment.VariantTypes.SIZE,
                                                )
                                                detailFragment.availabilityHelper?.changeBackground(
                                                    BaseFragment.VariantTypes.SIZE,
                                                    BaseFragment.ToggleBackgroundDrawable.SHOW,
                                                )
                                            } else if (value == "error_price") {
                                                detailFragment.availabilityHelper?.showError(
                                                    BaseFragment.VariantTypes.PRICE,
                                                )
                                                detailFragment.availabilityHelper?.changeBackground(
                                                    BaseFragment.VariantTypes.PRICE,
                                                    BaseFragment.ToggleBackgroundDrawable.SHOW,
                                                )
                                            } else if (value == "error_inseam") {
                                                // The message is the calf one when the calf-width
                                                // option is shown and the inseam one otherwise, but
                                                // the inseam background is highlighted in both
                                                // cases.
                                                if (!detailFragment.isShowCalfWidthOption) {
                                                    detailFragment.availabilityHelper?.showError(
                                                        BaseFragment.VariantTypes.INSEAM,
                                                    )
                                                } else {
                                                    detailFragment.availabilityHelper?.showError(
                                                        BaseFragment.VariantTypes.CALF,
                                                    )
                                                }
                                                detailFragment.availabilityHelper?.changeBackground(
                                                    BaseFragment.VariantTypes.INSEAM,
                                                    BaseFragment.ToggleBackgroundDrawable.SHOW,
                                                )
                                            } else if (value == "error_default") {
                                                // A default error shows the DEFAULT message and
                                                // highlights both the size and the inseam
                                                // backgrounds.
                                                detailFragment.availabilityHelper?.showError(
                                                    BaseFragment.VariantTypes.DEFAULT,
                                                )
                                                detailFragment.availabilityHelper?.changeBackground(
                                                    BaseFragment.VariantTypes.SIZE,
                                                    BaseFragment.ToggleBackgroundDrawable.SHOW,
                                                )
                                                detailFragment.availabilityHelper?.changeBackground(
                                                    BaseFragment.VariantTypes.INSEAM,
                                                    BaseFragment.ToggleBackgroundDrawable.SHOW,
                                                )
                                            } else if (value == "write_review_clicked") {
                                                // Nothing opens without product data. The review
                                                // uses masterId, falling back to id, along with the
                                                // category, the name and the first image link, which
                                                // is null when there are no images.
                                                detailFragment.viewModel.baseProductData?.let {
                                                    val reviewDTO =
                                                        BasicProductDetailModel(
                                                            it.master?.masterId ?: it.id,
                                                            it.cProductCategory,
                                                            it.name,
                                                            detailFragment.listImages
                                                                .firstOrNull()?.link,
                                                        )
                                                    val addToCartDialog =
                                                        WriteAReviewFragment.newInstance(reviewDTO)
                                                    addToCartDialog.isCancelable = true
                                                    // Showing the dialog on the child fragment manager
                                                    // ties it to this fragment rather than to the
                                                    // activity.
                                                    addToCartDialog.show(
                                                        detailFragment
                                                        .childFragmentManager,
                                                        "write_a_review_fragment",
                                                    )
                                                }
                                            } else if (value == "dismiss") {
                                                // Resumes the video that "size_fit_guide_clicked"
                                                // paused.
                                                detailFragment.adapterProductImages.resumeVideo()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
