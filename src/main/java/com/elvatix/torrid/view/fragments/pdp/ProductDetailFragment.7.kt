package com.elvatix.torrid.view.fragments.pdp

import adapter.SwatchColorAdapter
import analytics.AnalyticsTracker
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BopisInventoryRequestParamModel
import com.elvatix.torrid.model.ProductSizeInseamModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.color
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.SizeFitGuideFragment
import com.elvatix.torrid.view.fragments.MelrifenFragment
import com.torrid.android.R
import compat.ContextColorsKt
import databinding.PdpFragmentBinding
import html.HtmlText
import app.api3.ColorChangingListener
import app.api3.ProductDetailImageListener
import app.api3.ProductDetailInseamListener
import app.api3.ProductDetailSizeListener
import listeners.ProductRepositoryProvider
import app.api3.ReviewFilterListener
import app.api3.SizeSelectionListener
import listeners.StoreSelectionListener
import app.network.ResponseListener
import viewmodel.ProductDetailViewModel
import java.lang.ref.SoftReference
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class ProductDetailFragment : BaseFragment(), SizeSelectionListener, ColorChangingListener, ReviewFilterListener, ResponseListener,
    ProductDetailSizeListener, StoreSelectionListener, ProductDetailImageListener, ProductDetailInseamListener, ProductRepositoryProvider {

    private val viewModel = ProductDetailViewModel()
    private var binding: PdpFragmentBinding? = null

    var isOutOfStock = false
        private set
    internal var isTriggerMasterEvent: Boolean = false

    var isViewScrolledDown = false
        private set

    // Product Parameters
    private var productID: String = ""

    // PDP Color
    private var selectedSwatchColor: String = ""//Selected color , update from color change
    private var defaultProductColor: String = ""//default selected color
    private var adapterColor: SwatchColorAdapter? = null
    var isColorFound = false
        private set

    // PDP Size
    private val sizeList: ArrayList<ProductSizeInseamModel> = ArrayList()
    var isColorOrderable = true
        get() = field
        private set

    var isSizeSelected = false
        private set
    var isShowSizeOption = false
        private set

    // PDP InSeem
    var isInseamSelected = false
        private set
    var isShowInseamOption = false
        private set
    var isShowCalfWidthOption = false
        private set

    // PDP Gift Woth Purchase
    var isShowGiftCards = false
        private set
    var isShowDonations = false
        private set
    var isGiftCardSelected = false
        private set
    private var selectedGiftCard: String = ""
    private var selectedDonation: String = ""

    var isDonationSelected = false
        private set

    var fragment: SoftReference<SizeFitGuideFragment>? = null // Reference to the size guide fragment

    internal lateinit var bopisFulfillmentFragment: BopisFulfillmentFragment

    //Checkout product item parameters
    private var cartItemStoreId : String = ""
    private var cartItemDeliveryType : String = ""
    var isFromCartItemChk : Boolean? = null
        private set

    // Navigate from search screen
    var isFromSearch : Boolean? = null
        private set

    // Navigate from product tile/you May Also like pref screen
    var isFromRecommendation : Boolean? = null
        private set

    // ATB view visible
    var isAtbViewVisible : Boolean? = null
        private set

    var isFromBannerLink: Boolean? = null
        private set

    var isFromMelrifen : Boolean? = null
        private set

    private var pdpAddToBagImplHelper : PdpAddToBagImplHelper? = null

    /**
     * Initialize the Bopis pdp data in case of Size/Inseam selection
     */
    internal fun initBopisOnSizeInseamClick(isEnable : Boolean) {
        var deliveryType = cartItemDeliveryType
        var storeId: String? = ""
        // Store id precedence when isEnable is true: the cart item's store first, then the view
        // model's store, then the default store. The id may still be null if no default store
        // exists.
        if (isEnable) { // For Bopis, addItem
            setPickupStore()
            storeId = if (!cartItemStoreId.isNullOrEmpty()) {
                cartItemStoreId
            } else if (!viewModel.getStoreId().isNullOrEmpty()) {
                viewModel.getStoreId()
            } else {
                GlobalFunctions.getDefaultStore()?.id
            }
            // Only "BOPIS" and "STS" carry over as the delivery type. Any other cart value,
            // including empty, is sent as "".
            deliveryType = if ((cartItemDeliveryType == "BOPIS" || cartItemDeliveryType == "STS") && cartItemDeliveryType.isNotEmpty())
                cartItemDeliveryType else ""
            if (cartItemDeliveryType == "BOPIS") {
                // When auto inventory is not explicitly on, a BOPIS cart item marks the inventory
                // call as already done. A null kill switch model counts as not on.
                if (MyApplication.getKillSwitchModel()?.autoInventory != true) {
                    bopisFulfillmentFragment.setInventoryCallDone(true)
                }
            }
        } else { // For Bopis, Default functionality
            setPickupStore()
            storeId = if (viewModel.getStoreId().isNullOrEmpty()) GlobalFunctions.getDefaultStore()?.id else viewModel.getStoreId()
        }
        viewModel.setInventoryRequestCount(0)
        // bopisFulfillmentFragment is lateinit. Without this guard, any call made before it is
        // assigned would throw UninitializedPropertyAccessException.
        if (this::bopisFulfillmentFragment.isInitialized) {
            if (!productID.isNullOrEmpty()) {
                // The inventory call is made only once the needed variants are chosen. That means
                // size alone when there is no inseam option, or size plus inseam when there is
                // one.
                if (isSizeSelected && !isShowInseamOption || (isShowInseamOption && isInseamSelected && isSizeSelected)) {
                    bopisFulfillmentFragment.sizeAndInseamSelected(true)
                    // If pickup is already selected, the store is flagged as changed so the
                    // fulfillment view treats the new size or inseam as a fresh store lookup.
                    if (bopisFulfillmentFragment.isPickupSelected()) {
                        bopisFulfillmentFragment.setPickupStoreChanged(true)
                    }
                    bopisFulfillmentFragment.setParams(arrayListOf(BopisInventoryRequestParamModel(productID,
                        "true", storeId)),
                        this@ProductDetailFragment, deliveryType)
                    bopisFulfillmentFragment.getInventoryCall()
                } else {
                    bopisFulfillmentFragment.sizeAndInseamSelected(false)
                }
            } else {
                // With no product id there is nothing to query, so the loader is dismissed and the
                // item is shown as out of stock for pickup.
                hideLoader()
                bopisFulfillmentFragment.bopisOutOfStock(true)
            }
        }
    }

    /**
     * Shows the Melrifen fragment for the given master product
     */
    internal fun initMelrifenFragment(masterId: String) {
        // A detached or hidden fragment skips this, because childFragmentManager and the replace
        // call need an attached host.
        if (activity != null && isVisible && GlobalFunctions.isMelrifenEnabled()) {
            backFromMelrifen()
            setPdpInstanceIdForMelrifenBack(getPdpInstanceId())
            val transaction = childFragmentManager.beginTransaction()
            transaction.u(R.id.fragmentMelrifen, MelrifenFragment.newInstance(masterId)).k()
        }
    }

    internal fun isOrderableImpl(isOnline: Boolean, message: String?) {
        // Recorded first, before any early state changes, so later logic can tell the orderable
        // check has completed for both outcomes.
        viewModel.setOrderableCheckDone(true)
        if (!isOnline) {
            viewModel.trackOutOfStock()
            isOutOfStock = true
            // Only an explicit false hides BOPIS. A null kill switch model takes the BOPIS
            // add-to-bag path.
            if (MyApplication.getKillSwitchModel()?.enableBopis == false) {
                binding?.detailText9?.let {
                    when {
                        // The out-of-stock text is shown only when the variant is fully chosen:
                        // size alone without an inseam option, or both size and inseam. Otherwise
                        // the label is left as it was.
                        isShowSizeOption && isSizeSelected && !isShowInseamOption -> {
                            it.visibility = View.VISIBLE
                            it.text = getString(R.string.out_of_stock)
                        }
                        isShowSizeOption && isSizeSelected && isShowInseamOption && isInseamSelected -> {
                            it.visibility = View.VISIBLE
                            it.text = getString(R.string.out_of_stock)
                        }
                    }
                }
            } else {
                bopisEligibleAddToBag()
            }

            isColorOrderable = false
            // A product with no size list still strikes through its size label. Example: size "2X"
            // is shown as "2X" with the whole span, 0 to 2, struck through.
            if ((isShowSizeOption && isSizeSelected) || sizeList.isEmpty()) {
                val result = viewModel.getSelectedSize()
                if (result != null) {
                    val spannableString = SpannableString(result)
                    spannableString.setSpan(StrikethroughSpan(), 0, result.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding?.promoSection?.sizeLabel?.text = spannableString
                }
            }
            // Falls back to the default color when no swatch has been picked, so the adapter marks
            // the color currently on screen.
            val colorToSet = if(selectedSwatchColor.isNullOrBlank()) defaultProductColor else
                selectedSwatchColor
            if(colorToSet.isNotEmpty()) {
                adapterColor?.updateOutOfStockColor(colorToSet,true)
            }
        } else {
            isOutOfStock = false
            binding?.detailText9?.visibility = View.GONE

            isColorOrderable = true
            if (isShowSizeOption && isSizeSelected)
                binding?.promoSection?.sizeLabel?.text = viewModel.getSelectedSize()

            //Inseam and CalfWidth selection same condition and different label
            if (isShowInseamOption && isInseamSelected) {
                if (isShowCalfWidthOption) { //Show Calf Width
                    binding?.promoSection?.inseamLabel?.text = getString(R.string.calf_width)
                } else { //Show Inseam Option
                    binding?.promoSection?.inseamLabel?.text = getString(R.string.inseam)
                }
            }

            // For gift cards, an in-stock result shows green "in stock" text and enables the
            // button only under Global-e. Without Global-e the text reads out of stock even though
            // the item is online.
            if (isShowGiftCards && isGiftCardSelected) {
                if (GlobalFunctions.shouldShowGlobalE()) {
                    binding?.detailText9?.let {
                        it.visibility = View.VISIBLE

                        val inStock = getString(R.string.in_stock)
                        it.text = HtmlText.asHtml(inStock.color(ContextColorsKt.getColor(it.context, R.color.torrid_green)), 0)
                    }
                    pdpAddToBagImplHelper?.updateButtonStatus(true)
                } else {
                    binding?.detailText9?.let {
                        it.visibility = View.VISIBLE
                        it.text = getString(R.string.out_of_stock)
                    }
                }
            }
        }

        // Runs for both orderable outcomes, so the price text is rebuilt on every check for
        // donations and gift cards.
        if ((isShowDonations && isDonationSelected) || (isShowGiftCards && isGiftCardSelected)) {
            val donationPrice = if (selectedDonation != null) AnalyticsTracker.getGePriceModel()?.let {
                GlobalFunctions.getFormattedPrice(selectedDonation, it, skipCurrencyHandling = true) } else null

            val globalEValue = if (selectedGiftCard != null) AnalyticsTracker.getGePriceModel()?.let {
                GlobalFunctions.getFormattedPrice(selectedGiftCard, it, skipCurrencyHandling = true) } else null

            // The leading space is deliberate. The strikethrough below starts at index 1, so only
            // the price is struck. Example: " $25.00" has length 7, so the span covers 1 to 7.
            val globalE = if (isDonationSelected) " $donationPrice" else " $globalEValue"

            val spannableString = SpannableString(globalE)
            if (!isOnline)
                spannableString.setSpan(StrikethroughSpan(), 1, globalE.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding?.variantSection?.priceText?.text = spannableString

        }
        // Always called last, after the stock flags above are updated, so the add-to-bag state
        // reads the final values.
        pdpAddToBagImplHelper?.checkATBStatus(isOnline)
    }

    fun isValidForWishList(isNeedToShowMsg: Boolean): Boolean {
        // The when branches are checked in order, so the combined size and inseam (or calf width)
        // message wins over a single-option message. A blank message means every shown option is
        // selected.
        var isValidForWishList = false
        val message = when {
            (!isSizeSelected && isShowSizeOption && !isInseamSelected && isShowInseamOption && !isShowCalfWidthOption) -> getString(R.string.please_select_size_inseam_to_add_to_wishlist)
            (!isSizeSelected && isShowSizeOption && !isInseamSelected && isShowInseamOption && isShowCalfWidthOption) -> getString(R.string.please_select_size_calf_width_to_add_to_wishlist)
            (!isSizeSelected && isShowSizeOption) -> getString(R.string.please_select_size_to_add_to_wishlist)
            (!isInseamSelected && isShowInseamOption && !isShowCalfWidthOption) -> getString(R.string.please_select_inseam_to_add_to_wishlist)
            (!isInseamSelected && isShowCalfWidthOption) -> getString(R.string.please_select_calf_width_to_add_to_wishlist)
            (!isGiftCardSelected && isShowGiftCards) -> getString(R.string.please_select_gift_card_price_to_add_to_wishlist)
            else -> {
                isValidForWishList = true
                ""
            }
        }
        if (isNeedToShowMsg && message.isNotEmpty()) showMessage(message)
        return isValidForWishList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Clears the Granify restriction and marks that a result came back, then makes the review
        // action view clickable again.
        GlobalFunctions.setGranifyRestriction(false)
        setOnActivityResultCalled(true)
        binding?.reviewSection?.actionView?.let { it.isClickable = true }
    }

}
