/*
 * Shared base for the app's fragments, holding helpers that many screens reuse. It sorts cart
 * items by fulfilment type and counts them, opens screens from deep links in the activity's
 * container, wires and verifies address forms, builds shipping-estimate headers from the session,
 * the default store or the device location, and sends page and store events to analytics.
 * Process-wide flags live in the companion object and in the AppSession and MyApplication
 * singletons, which these helpers read and write. The keyboard listener is only built here, and
 * the font fields stay null until initTypeFace loads them.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.bazaarvoice.bvandroidsdk.Photo
import com.garnora.granifysdk.Granify
import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.SliderMargins
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.BopisItemsModel
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.ProductItem
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.model.SignInResponse
import com.elvatix.torrid.model.SubBrand
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.elvatix.torrid.view.fragments.bazzarvoice.BvReviewImageViewFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import com.torrid.android.R.id as ResourceIds

import checkout.BaseViewModel
import checkout.CheckoutViewModel2
import checkout.CreateAddressViewModel
import checkout.ProductDetailViewModel

import app.binding.AddressFormBindingBase
import app.binding.CheckoutBinding

import app.ui.filterOutTrimmedProducts
import app.ui.hide

import app.util.AppSession
import app.util.CallbackLauncher
import app.api3.DataSelectionListener
import app.util.EmbraceLogger

import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker

import androidx.core.content.res.ResourcesCompat

import suggestions.AddressSuggestionAdapter

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

/**
 * Open base class that subclasses extend for shared helpers. It implements Navigator by routing
 * cart and product requests to the host BaseActivity. It implements the address-suggestion
 * callback as a no-op that address screens override.
 */
@Suppress("DEPRECATION")
open class BaseFragment : Fragment(), Navigator, AddressSuggestionAdapter.AddressSelectionListener {

    /**
     * Built fresh by inCorrectAddressLogic for each entered address and handed to the verification
     * sheet. Only this class can replace it.
     */
    var qasVerificationBundle: Bundle? = null
        private set
    /**
     * The five fonts are loaded together by initTypeFace. They stay null until then, and again
     * after clearTypeFaceObjects.
     */
    var fontSofiaBlack: Typeface? = null
        private set
    var fontSofiaRegular: Typeface? = null
        private set
    var fontSofiaMedium: Typeface? = null
        private set
    var fontSofiaBold: Typeface? = null
        private set
    var fontSofiaSemiBold: Typeface? = null
        private set
    /**
     * Gate for the keyboard-closed callback: onKeyBoardClosed only runs while this is true.
     */
    var isFragmentVisible = false

    /**
     * Keyboard state seen on the last layout pass. The closed callback fires only on a change from
     * open to closed, not on every layout pass with the keyboard down.
     */
    private var isKeyboardShowing = false

    /**
     * Set by checkKeyboardStateListener. This class never adds it to a ViewTreeObserver, so the
     * caller must register it and later remove it.
     */
    var viewTreeObserver: ViewTreeObserver.OnGlobalLayoutListener? = null

    private val productDetailsModel = ProductDetailViewModel()

    /**
     * True only when a default store exists and has both a country code and a postal code. The
     * logged-in header path uses it to choose between the store and the device location.
     */
    private fun checkDefaultStore(): Boolean {
        if (AppSession.defaultStore != null && !TextUtils.isEmpty(
                AppSession.defaultStore?.country_code
            ) && !TextUtils.isEmpty(
                AppSession.defaultStore?.postal_code
            )
        ) {
            return true
        }
        return false
    }

    /**
     * Same test as checkDefaultStore. The guest header path uses it after the form zip code has
     * been tried.
     */
    private fun checkGuestDefaultStore(): Boolean {
        if (AppSession.defaultStore != null && !TextUtils.isEmpty(
                AppSession.defaultStore?.country_code
            )
            && !TextUtils.isEmpty(
                AppSession.defaultStore?.postal_code
            )
        ) {
            return true
        }
        return false
    }

    var isOCPScreenAlreadyDisplayed = false

    /**
     * checks all products are donation or not
     *
     * @param productItemsAddItems cart items
     * @return true or false value
     */
    fun checkIfCartAllDonations(productItemsAddItems: List<ProductItemsAddItem>?): Boolean {
        // A null or empty list returns false, so an empty cart never counts as all donations.
        if (productItemsAddItems.isNullOrEmpty()) return false
        if (productItemsAddItems != null) {
            if (productItemsAddItems.isEmpty())
                return true
        }
        // Every item's productId must contain the fixed id string, and the first item without it
        // returns false. For example, a list with ids "A1" and "10958804-0" returns false at "A1".
        productItemsAddItems?.forEach { item ->
            if (!((item.productId.contains("10958804")) || item.productId.contains(
                    "10958804-0"
                ))
            ) {
                return false
            }
        }
        return true
    }

    /**
     * checks cart has all donation items or not
     * @param productItems product items
     *
     * @return true if cart has only donation items
     */
    fun checkIfCartAllDonations(productItems: ArrayList<ProductItem>?): Boolean {
        // Same rule for ProductItem. Here productId is nullable, and an item with a null id fails
        // both contains checks, so the method returns false.
        if (productItems.isNullOrEmpty()) return false
        if (productItems != null) {
            if (productItems.isEmpty())
                return true
        }
        productItems?.forEach { item ->
            if (!(item.productId?.contains("10958804") == true) && !(item.productId?.contains(
                    "10958804-0"
                ) == true)
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Used for deep linking: checks which fragment is currently visible and doesn't add the same fragment again,
     * so that the UI of the fragment won't break. A given fragment is only added or replaced when it's not already shown.
     */
    fun deepLinkNavigation(type: String?, productId: String?, isBannerLink: Boolean? = false) {

        if (!type.isNullOrEmpty()) {

            // The type is matched case-insensitively. A null, empty or unknown type does nothing.
            when (type.lowercase()) {
                "pdp" -> {
                    val productDetailFragment = ProductDetailFragment()
                    val bundle = Bundle()
                    // The product page gets an empty item_id and is always flagged as a deep link
                    // and as opened from a banner, even when isBannerLink is false.
                    bundle.putString("item_id", "")
                    bundle.putString("product_id", productId)
                    bundle.putBoolean("isFromBannerLink", true)
                    bundle.putBoolean("isDeeplink", true)

                    productDetailFragment.arguments = bundle

                    // Finds the most recently added fragment carrying the literal product-detail
                    // tag and reads its globalBannerProductID. When that equals the requested id,
                    // nothing is opened, so the same product page is not stacked twice.
                    val listOfFragments = activity?.supportFragmentManager?.fragments
                    val globalBannerProductIDFromLastFragment =
                        listOfFragments?.findLast { it.tag == "fragment id product detail" }
                    val globalBannerProductID =
                        (globalBannerProductIDFromLastFragment as? ProductDetailFragment)?.globalBannerProductID

                    if (globalBannerProductID != productId) {
                        // Banner links replace whatever is in the container. Other links add the
                        // page on top and keep the current screen underneath. Both go on the back
                        // stack under the product-detail tag.
                        if (isBannerLink == true) {
                            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                                .replace(
                                    ResourceIds.rlHomeWithNavBar, productDetailFragment,
                                    getString(R.string.fragment_id_product_detail)
                                ).addToBackStack(getString(R.string.fragment_id_product_detail)).commit()
                            return
                        }
                        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out).add(
                            ResourceIds.rlHomeWithNavBar, productDetailFragment,
                            getString(R.string.fragment_id_product_detail)
                        ).addToBackStack(getString(R.string.fragment_id_product_detail)).commit()
                    }
                }
                "plp" -> {
                    // A category model with an empty name and the passed id as its category id.
                    // The id parameter therefore carries a category id here, not a product id.
                    val lhnCategoriesModel = LHNCategoriesModel()
                    lhnCategoriesModel.name = ""
                    lhnCategoriesModel.id = productId
                    val plpFragment = ProductListMasterFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("categories", lhnCategoriesModel)
                    plpFragment.arguments = bundle

                    val listOfFragments = activity?.supportFragmentManager?.fragments
                    // Unlike the product case, only a visible product-list fragment counts. If a
                    // matching one is hidden further back, a new list page is still opened.
                    val categoryObje =
                        listOfFragments?.findLast { it.tag == "fragment id product list" && it.isVisible }
                    val catId = (categoryObje as? ProductListMasterFragment)?.csCategoriesObj?.id

                    // The list page opens only when the visible list shows a different category.
                    // If no list is visible, catId is null and any non-null id opens one.
                    if (catId != lhnCategoriesModel.id) {
                        if (isBannerLink == true) {
                            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                                .replace(
                                    ResourceIds.rlHomeWithNavBar,
                                    plpFragment,
                                    requireActivity().getString(R.string.fragment_id_product_list)
                                ).addToBackStack(requireActivity().getString(R.string.fragment_id_product_list))
                                .commit()
                            return
                        }
                        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out).add(
                            ResourceIds.rlHomeWithNavBar,
                            plpFragment,
                            requireActivity().getString(R.string.fragment_id_product_list)
                        ).addToBackStack(requireActivity().getString(R.string.fragment_id_product_list)).commit()
                    }
                }
                "faq", "web view", "webview" -> {
                    // Open WebView for the URL
                    val webViewFragment = WebViewFragment()
                    val bundle = Bundle()
                    // For web-view types the id parameter carries the URL. The page is always
                    // added, with no check for a duplicate.
                    bundle.putString("url", productId)
                    webViewFragment.arguments = bundle
                    (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out).add(
                        ResourceIds.rlHomeWithNavBar,
                        webViewFragment,
                        requireActivity().getString(R.string.fragment_id_webview)
                    ).addToBackStack(requireActivity().getString(R.string.fragment_id_webview)).commit()
                }
                "contactus" -> {
                    (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out).add(
                        ResourceIds.rlHomeWithNavBar, ContactUsFragment(),
                        requireActivity().getString(R.string.fragment_id_contact_us)
                    ).addToBackStack(requireActivity().getString(R.string.fragment_id_contact_us)).commit()
                }

                "store" -> {
                    // Logs the jump and then starts the store locator activity with the session's
                    // default store id. That id may be null when no store is set.
                    EmbraceLogger.logInfoWithProps(
                        "Store Location Activity opened",
                        mapOf("line" to "BaseFragment 482: DeepLinkLogic")
                    )
                    val intent = Intent(
                        requireContext(), StoreLocationActivity::class.java
                    ).putExtra("src", "home")
                    startActivity(intent.putExtra("storeId", AppSession.defaultStore?.id))
                }
            }
        }
    }

    /**
     * filters the cart items shown in the shipping listing.
     *
     * @param productItemsAddItem cart item
     * @return true or false value
     */
    fun filterSthListingProducts(productItemsAddItem: ProductItemsAddItem): Boolean {
        // When ship-to-home is off, every item except BOPIS passes. When it is on, only STH items
        // pass. Fixed-id items pass in both cases. For example, an STS item passes when the flag
        // is off and is dropped when it is on.
        return if(!MyApplication.isSthEnabled){
            !productItemsAddItem.cDeliveryType.equals("BOPIS", true) || productItemsAddItem.productId.contains("10958804")
        }else{
            productItemsAddItem.cDeliveryType.equals("STH", true) || productItemsAddItem.productId.contains(
                "10958804")
        }
    }

    /**
     * filters the items with status is STH
     * @param productItemsAddItem cart item
     * @return true or false value
     */
    fun filterSthProducts(productItemsAddItem: ProductItemsAddItem): Boolean {
        // Keeps STH items, matched case-insensitively, plus any item whose productId contains the
        // fixed id string, whatever its delivery type.
        return productItemsAddItem.cDeliveryType.equals("STH", true) || productItemsAddItem.productId.contains(
            "10958804")
    }

    /**
     * fulfilment type status count
     * @param itemCount item count
     * @return triple of BOPIS, STH and STS counts
     */
    fun fulfilmentTypeCount(itemCount: String?):  Triple<Int, Int, Int> {
        // Counts default to zero and are read from a JSON string. For example,
        // {"bopisCount":2,"sthCount":1,"stsCount":3} gives Triple(2, 1, 3). The order is BOPIS,
        // STH, then STS.
        var bopisCount = 0
        var stsCount = 0
        var sthCount = 0
        // The isNotEmpty check repeats isNullOrEmpty. A null or empty string returns Triple(0, 0,
        // 0).
        if (!itemCount.isNullOrEmpty() && itemCount.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(itemCount)
                bopisCount = jsonObject.getInt("bopisCount")
                // If bopisCount is missing or the JSON is invalid, the outer catch leaves all
                // three counts at zero. If sthCount is missing, stsCount is never read and stays
                // zero, while bopisCount is kept.
                try {
                    sthCount = jsonObject.getInt("sthCount")
                    stsCount = jsonObject.getInt("stsCount")
                }catch (e: java.lang.Exception){
                    e.printStackTrace()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return  Triple(bopisCount,sthCount,stsCount)
    }

    /**
     * check if cart items are BOPIS to get item count
     * @param from for BOPIS count
     */
    fun getBopisItemsCount(
        bopisItems: ArrayList<BopisItemsModel>,
        itemCount: String?,
        from: String? = ""
    ): Int {
        // Two sources. With no count JSON or no BOPIS items, it sums the quantities of untrimmed
        // BOPIS items, but only when the session cart count is positive. Otherwise it reads the
        // parsed JSON. Note that an empty bopisItems list takes the first branch even when JSON is
        // present, and so returns 0.
        var count = 0
        if (itemCount.isNullOrEmpty() || itemCount.isEmpty() || bopisItems.isEmpty()) {
            if (AppSession.cartCount > 0) {
                if (bopisItems.isNotEmpty()) {
                    bopisItems.filterOutTrimmedProducts().forEach {
                        // A null quantity counts as 0. For example, quantities 2, null and 1 on
                        // untrimmed items give 3.
                        count += it.quantity ?: 0
                    }
                }
                return count
            }
        } else {
            if (itemCount.isNotEmpty()) {
                // Only from == "BOPIS" returns the BOPIS count. Any other value, including the
                // default "", returns the STS count (the third element). For example, with JSON
                // {"bopisCount":2,"sthCount":1,"stsCount":3}, "BOPIS" gives 2 and "" gives 3.
                if(from=="BOPIS") {
                    return fulfilmentTypeCount(itemCount).first
                }
                return fulfilmentTypeCount(itemCount).third
            }
        }
        return count
    }

    /**
     * getBopisItemsMessage
     * returns the bopis item message
     */
    fun getBopisItemsMessage(): String {
        var priceLabelString = ""
        val calendar = Calendar.getInstance()
        // Before the cutoff, GlobalFunctions decides the text is the same-day message. After it,
        // the text is the pickup string plus tomorrow's date as two-digit month/day/year in US
        // format.
        if(GlobalFunctions.isOrderBeforeCutoff()){
            priceLabelString = getString(R.string.available_today_if_you_order_by_1pm)
        }else{
            // Adding one day to the current time gives tomorrow's date. Calendar rolls over month
            // and year ends.
            calendar.add(Calendar.DATE, 1)
            val nextDayCalender = calendar.time
            priceLabelString =  getString(R.string.free_pick_up_available_on) + " "+
                    SimpleDateFormat("MM/dd/yy",Locale.US).format(nextDayCalender)
        }
        return priceLabelString
    }


    /**
     * Builds a layout listener that treats the keyboard as open when the area below the visible
     * window frame is more than 15% of the root view's height. onKeyBoardClosed runs once per
     * change from open to closed, but only after the keyboard has opened at least once during this
     * listener's life and only while isFragmentVisible is true.
     */
    fun checkKeyboardStateListener(binding: ViewDataBinding?, onKeyBoardClosed: () -> Unit) {
        // Starts true and becomes false the first time the keyboard is seen open. Layout passes
        // with the keyboard closed before then never trigger the callback.
        val isFragmentOpenInitially = AtomicBoolean(true)

        this.viewTreeObserver = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            // Fills r with the visible window area. With a null binding, both heights are null and
            // the pass does nothing.
            binding?.root?.getWindowVisibleDisplayFrame(r)
            val screenHeight = binding?.root?.rootView?.height
            val keypadHeight = screenHeight?.minus(r.bottom)

            // the keyboard counts as open when it covers more than 15% of the screen
            if (keypadHeight != null && screenHeight != null) {
                // For example, a screen height of 2000 with r.bottom at 1400 gives 600 > 300, so
                // the keyboard is open. With r.bottom at 1900, 100 is not above 300, so it is
                // closed.
                if (keypadHeight > screenHeight * 0.15) {
                    isFragmentOpenInitially.set(false)
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true
                    }
                } else {
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false
                        if (!isFragmentOpenInitially.get() && isFragmentVisible) {
                            onKeyBoardClosed.invoke()
                        }
                    }
                }
            }
        }
    }

    /**
     * chkIfCartEvenSingleBopisOrSts
     * returns If Even Single Item Is Bopis Or Sts or otherwise False
     */
    fun chkIfCartEvenSingleBopisOrSts(productItemsAddItems: List<ProductItemsAddItem>?): Boolean? {
        // Returns null for a null list and false for an empty one. Otherwise it is true as soon as
        // any item is BOPIS or STS, compared case-insensitively.
        return productItemsAddItems?.any { getStoreDeliveryTypeBopis(it) || getStoreDeliveryTypeSts(it) }
    }

    /**
     * checkIfCartAllBopisOrSts
     * returns If All Items Of cart is Bopis Or Sts or otherwise False
     */
    fun checkIfCartAllBopisOrSts(productItemsAddItems: List<ProductItemsAddItem>?): Pair<Boolean, String> {
        // Overwrites the shared companion pair on every call, so its value always reflects the
        // last cart checked. A null or empty list leaves it as (false, "").
        isCartAllBopisOrSts = Pair(false, "")
        if (productItemsAddItems.isNullOrEmpty()) return isCartAllBopisOrSts
        // BOPIS is tested first. A cart of only BOPIS items gives (true, "BOPIS"), only STS gives
        // (true, "STS"), and a mix such as one BOPIS and one STS item gives (false, "").
        if (productItemsAddItems.all { getStoreDeliveryTypeBopis(it) })
            isCartAllBopisOrSts = Pair(true, "BOPIS")
        else if (productItemsAddItems.all { getStoreDeliveryTypeSts(it) })
            isCartAllBopisOrSts = Pair(true, "STS")
        return isCartAllBopisOrSts
    }

    /**
     * Case-insensitive, so "bopis" and "BOPIS" both match. A null delivery type would not match.
     */
    private fun getStoreDeliveryTypeBopis(it: ProductItemsAddItem) =
        it.cDeliveryType.equals(
            "BOPIS",
            true
        )

    private fun getStoreDeliveryTypeSts(it: ProductItemsAddItem) =
        it.cDeliveryType.equals(
            "STS",
            true
        )

    /**
     *  Registers the listeners on the guest user address form fields
     */
    fun afterTextChangedListener(
        layoutGuestUserInfo: AddressFormBindingBase,
        addressViewModel: CreateAddressViewModel,
        listenerViewModel: BaseViewModel
    ) {

        // Each typed field revalidates the whole guest form after every change. Country and
        // address search are triggered by taps and start their own flows instead.
        layoutGuestUserInfo.edtFrstName.doAfterTextChanged { addressViewModel.validateGuestUserInfo(listenerViewModel) }

        layoutGuestUserInfo.edtLastName.doAfterTextChanged { addressViewModel.validateGuestUserInfo(listenerViewModel) }

        layoutGuestUserInfo.countryLayout.setOnClickListener { view ->
            if (view != null) {
                addressViewModel.launchZipValidation(listenerViewModel)
            }
        }
        layoutGuestUserInfo.editAddressLine2.doAfterTextChanged { addressViewModel.validateGuestUserInfo(listenerViewModel) }

        layoutGuestUserInfo.editCity.doAfterTextChanged { addressViewModel.validateGuestUserInfo(listenerViewModel) }

        layoutGuestUserInfo.addressSearchField.setOnClickListener { view ->
            if(view != null) {
                addressViewModel.launchAddressEvent(listenerViewModel)
            }
        }

        layoutGuestUserInfo.editZipCode.doAfterTextChanged { addressViewModel.validateGuestUserInfo(listenerViewModel) }

        layoutGuestUserInfo.edtPhone.doAfterTextChanged { addressViewModel.validateGuestUserInfo(listenerViewModel) }

        layoutGuestUserInfo.regionID.doAfterTextChanged { addressViewModel.validateGuestUserInfo(listenerViewModel) }

    }

    /**
     * Shows the given error message on this text view
     */
    fun TextView.showError(msgResId: Int) {
        // The check uses the TextView's own context, but the string is resolved through the
        // fragment's getString. That call needs the fragment to be attached.
        if (context != null) {
            text = getString(msgResId)
        }
    }

    /**
     * Function which returns subbrands
     */
    fun getSubBrand(subBrandCode: String?): SubBrand? {
        // Returns the first configured sub-brand whose name matches the code, ignoring case. It
        // returns null when the config, its list or a match is missing. Kotlin's nullable equals
        // treats null as equal to null, so a null code matches only a sub-brand with a null name.
        MyApplication.ngaSubBrands?.let { ngaSubBrands ->
            ngaSubBrands.subBrands?.let { list ->
                for (subBrand in list) {
                    if (subBrand.subBrandName.equals(subBrandCode, true)) {
                        return subBrand
                    }
                }
            }
        }
        return null
    }
    /**
     * Same lookup as getSubBrand, reduced to a boolean. A missing or empty sub-brand list gives
     * false.
     */
    fun isSubBrand(subBrandCode: String?): Boolean {
        val ngaSubBrands = MyApplication.ngaSubBrands
        if(ngaSubBrands != null) {
            if (!ngaSubBrands.subBrands.isNullOrEmpty()) {
                for (subBrand in ngaSubBrands.subBrands!!) {
                    if (subBrand.subBrandName.equals(
                            subBrandCode,
                            true
                        )
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }
    /** Function to show Global Banner back and next arrows **/
    fun showGlobalBannerArrows(imgBtnBack: ImageButton, imgBtnNext: ImageButton) {
        // Both arrows always change together. GONE in the hide method below also removes their
        // layout space.
        imgBtnBack.visibility = View.VISIBLE
        imgBtnNext.visibility = View.VISIBLE
    }

    /** Function to hide Global Banner back and next arrows **/
    fun hideGlobalBannerArrows(imgBtnBack: ImageButton, imgBtnNext: ImageButton) {
        imgBtnBack.visibility = View.GONE
        imgBtnNext.visibility = View.GONE
    }

    /**
     * function for inCorrect Address Card, adds address to list to check
     * validations on API.
     */
    fun inCorrectAddressLogic(
        fragment: LoadingDialogFragment?,
        checkoutViewModel: CheckoutViewModel2?,
        checkoutBinding: CheckoutBinding?,
        insiderFragment: InsiderCheckoutFragment? = null,
        checkoutFragment: CheckoutFragment? = null,
        createdAddress: Addresses? = null
    ) {

        // Closes any loading UI first. The dialog is dismissed only while attached to an activity,
        // and the insider loader is preferred over the checkout one.
        if (activity != null && fragment != null) {
            GlobalFunctions.dismissLoadingDialog(fragment, requireActivity())
        }
        if (insiderFragment != null) {
            insiderFragment.hideLoader()
        } else if (checkoutFragment != null) {
            checkoutFragment.hideLoader()
        }
        val addressList = ArrayList<String>()

        var address1 = ""
        var address2 = ""
        var city = ""
        var state = ""
        var zipCode = ""

        // Each part comes from the form's text when it is non-empty, then from createdAddress,
        // then "". For example, an empty city field with createdAddress.city "X" gives city "X".
        // With no binding, all parts stay "".
        checkoutBinding?.layoutAddress?.run {
            address1 = if (!(editAddressLine1.text.isNullOrEmpty())) {
                editAddressLine1.text.toString()
            } else {
                createdAddress?.address1 ?: ""
            }
            address2 = if (!(editAddressLine2.text.isNullOrEmpty())) {
                editAddressLine2.text.toString()
            } else {
                createdAddress?.address2 ?: ""
            }
            city = if (!(editCity.text.isNullOrEmpty())) {
                editCity.text.toString()
            } else {
                createdAddress?.city ?: ""
            }
            state = if (!(regionID.text.isNullOrEmpty())) {
                regionID.text.toString()
            } else {
                createdAddress?.stateCode ?: ""
            }
            zipCode = if (!(editZipCode.text.isNullOrEmpty())) {
                editZipCode.text.toString()
            } else {
                createdAddress?.postalCode ?: ""
            }

        }
        initializeAddressModel(addressList, address1, address2, city, state, zipCode, createdAddress)

        qasVerificationBundle = null
        // A new bundle per call, so values from an earlier verification never carry over.
        qasVerificationBundle = Bundle().apply {
            putStringArrayList("entered_array", addressList)
        }
        var stateVal: String? = null

        // Maps the state code to its display value for the country. When checkoutViewModel is
        // null, stateVal stays null.
        stateVal = checkoutViewModel?.findStateValue(
            state,
            checkoutViewModel.countryCode
        )

        // A two-line display string. For example, "1 Main St, Apt 2" with city "X", state "Y" and
        // zip "123" gives "1 Main St Apt 2,\nX Y 123".
        qasVerificationBundle?.putString("entered_address", "$address1 $address2,\n$city $stateVal $zipCode")
        // The insider screen validates through its own view model, while the checkout screen opens
        // the verification sheet. If both fragments are passed, both happen.
        insiderFragment?.viewModel?.validateAddress(createdAddress)
        checkoutFragment?.let { showQasVerificationFragment(checkoutViewModel, qasVerificationBundle, insiderFragment, it) }
    }

    // Address For Qas
    fun createAddressFromBilling(
        createdAddress: Addresses?,
        city: String,
        streetAddress: String,
        streetAddressTwo: String,
        state: String,
        zipCode: String,
    ): Addresses {
        // The entered street, city, state and zip replace the stored values. The id, verification
        // flag, names, title, country and phone are copied from createdAddress (null when it is
        // absent). The result is never marked preferred.
        return Addresses(
            address1 = streetAddress,
            address2 = streetAddressTwo,
            addressId = createdAddress?.addressId,
            cQasverified = createdAddress?.cQasverified,
            title = createdAddress?.title,
            fullName = createdAddress?.fullName,
            countryCode = createdAddress?.countryCode,
            stateCode = state,
            firstName = createdAddress?.firstName,
            lastName = createdAddress?.lastName,
            postalCode = zipCode,
            phone = createdAddress?.phone,
            city = city,
            preferred = false
        )
    }
    // Adds the entered address parts to the list and stores the created address
    private fun initializeAddressModel(
        addressList: ArrayList<String>,
        address1: String,
        address2: String,
        city: String,
        state: String,
        zipCode: String,
        createdAddress: Addresses?,
    ) {
        addressList.add(address1)
        addressList.add(address2)
        addressList.add(city)
        addressList.add(state)
        addressList.add(zipCode)
        MyApplication.addressToEdit = createAddressFromBilling(
            createdAddress,
            city,
            address1,
            address2,
            state,
            zipCode
        )
    }

    /**
     * Loads all five fonts only when every field is null, so a partly filled set is not reloaded.
     * A null context leaves all five null.
     */
    fun initTypeFace(context: Context?) {
        if (fontSofiaBlack == null && fontSofiaRegular == null && fontSofiaMedium == null && fontSofiaBold == null
            && fontSofiaSemiBold == null
        ) {
            fontSofiaBlack = context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_black) }
            fontSofiaRegular = context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_regular) }
            fontSofiaMedium = context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_medium) }
            fontSofiaBold = context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_bold) }
            fontSofiaSemiBold = context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_semi_bold) }
        }
    }

    /**
     * Resets all fonts so the next initTypeFace call loads them again.
     */
    fun clearTypeFaceObjects() {
        fontSofiaBlack = null
        fontSofiaRegular = null
        fontSofiaMedium = null
        fontSofiaBold = null
        fontSofiaSemiBold = null
    }

    @Suppress("DEPRECATION")
    fun showQasVerificationFragment(checkoutViewModel: CheckoutViewModel2?, bundle: Bundle?, insiderFragment: InsiderCheckoutFragment?, checkoutFragment: CheckoutFragment?) {
        // A single verification sheet is held globally in GlobalFunctions. It is created, given
        // the bundle and shown only when none is stored, so a second call does not give an already
        // stored sheet the new bundle.
        if (GlobalFunctions.storedVerificationFragment == null) {
            GlobalFunctions.storedVerificationFragment = QASVerificationFragment(
                    this, false,
                    checkoutViewModel?.pendingMessage, "CHECKOUT_PAGE"
                )
            GlobalFunctions.storedVerificationFragment?.arguments = bundle
            GlobalFunctions.storedVerificationFragment
                ?.show(requireActivity().supportFragmentManager, "bottom_sheet")
        }
        // The listener is set again on every call, so the latest view model and fragments receive
        // the sheet's results even when the sheet was already showing.
        GlobalFunctions.storedVerificationFragment?.setCustomObjectListener(
            BaseFragmentShowQasVerificationFragmentClosure(checkoutViewModel, insiderFragment, checkoutFragment)
        )
    }

    override fun navigateToCart() {
        // Does nothing when the host activity is not a BaseActivity.
        val baseActivity = activity as? BaseActivity
        baseActivity?.openCart()
    }

    override fun navigateToProduct(productId: String, sku: String?) {
        val baseActivity = activity as? BaseActivity
        if(baseActivity!= null) {
            // Routes through the activity's deep-link handling as a product page. The sku is not
            // used.
            baseActivity.deepLinkNavigation(
                "pdp",
                productId
            )
        }
    }

    /**
     * Populates the address suggestions drop-down.
     */
    fun populateSuggestionsDropDown(
        viewModelParam: CreateAddressViewModel?,
        addressFormBinding: AddressFormBindingBase?,
        addressSuggestionAdapter: AddressSuggestionAdapter?,
    ) {
        // Runs the suggestion work through CoroutineLauncher with this fragment as owner. The
        // closure receives all three arguments, any of which may be null.
        CoroutineLauncher.launch(this, BaseFragmentPopulateSuggestionsDropDownClosure(viewModelParam, addressFormBinding, addressSuggestionAdapter))
    }

    /** A picked address suggestion; the screens with an address search override it. */
    override fun onAddressSelected(s: String?) {}

    override fun onSaveInstanceState(outState: Bundle) {
        // The bundle is emptied after the superclass has written to it, so nothing from this
        // fragment is kept in the saved state.
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Arguments are wiped when the view is destroyed, so a subclass that rebuilds its view
        // later finds them empty. SaleClearanceFragment is the one subclass that keeps its
        // arguments.
        if (this !is SaleClearanceFragment)
            arguments?.clear()
    }

    fun resumeVideoPlayerOnTopBackPress() {
        // Resumes the home video only when the home fragment exists under its tag and is visible.
        // A home screen hidden under another page stays paused.
        val findHomeFragment =
            activity?.supportFragmentManager?.findFragmentByTag(
                resources.getString(R.string.fragment_id_home)
            )
        if (findHomeFragment != null) {
            val homeFragment =
                activity?.supportFragmentManager?.findFragmentByTag(
                    getString(R.string.fragment_id_home)
                ) as HomeFragment?
            if (homeFragment != null && homeFragment.isVisible) {
                if (activity != null) {
                    homeFragment.resumeVideoPlayer()
                }
            }
        }
    }

    /**
     * Pauses the home screen video player when the home fragment is visible.
     */
    fun releaseVideoPlayerFromPdp() {
        // Mirror of resumeVideoPlayerOnTopBackPress. It pauses the player only when the home
        // fragment is attached and visible.
        if (activity != null) {
            val findHomeFragment =
                activity?.supportFragmentManager?.findFragmentByTag(
                    resources.getString(R.string.fragment_id_home)
                )
            if (findHomeFragment != null) {
                val homeFragment =
                    activity?.supportFragmentManager?.findFragmentByTag(
                        getString(R.string.fragment_id_home)
                    ) as HomeFragment?
                if (homeFragment != null && homeFragment.isVisible) {
                    homeFragment.pauseVideoPlayer()
                }
            }
        }

    }

    /**
     * function for qas format api call, checks validation on API Thorigh call.
     */
    fun onQasFormatApiCall(
        viewModel: CreateAddressViewModel?,
        addressFormBinding: AddressFormBindingBase?,
        listenerViewModel: BaseViewModel?,
        onHideLoader: () -> Unit
    ) {
        // Runs the format call through CoroutineLauncher with this fragment as owner. With a null
        // view model, the launched block does nothing.
        CoroutineLauncher.launch(this) {
            viewModel?.qasFormatApiCall(addressFormBinding, onHideLoader, listenerViewModel)
        }
    }

    /**
     * function for qas search api call, checks validation on API Thorigh call.
     */
    fun onQasSearchApiCall(
        viewModel: CreateAddressViewModel?
    ) {
        // Same launch pattern for the address search call.
        CoroutineLauncher.launch(this) {
            viewModel?.qasSearchApiCall()
        }
    }

    /**
     * Hides the address suggestion list when it is visible.
     */
    fun onClearAddressList(
        addressFormBinding: AddressFormBindingBase?
    ) {
        if (addressFormBinding != null) {
            val addressLists = addressFormBinding.rvSuggestions

            // Hides the suggestion list only when it is currently shown. A missing binding or list
            // is ignored.
            if (addressLists != null && addressLists.visibility == View.VISIBLE) {
                addressLists.hide()
            }
        }

    }

    /**
     * function for rewards info webview, opens webview.
     */
    fun openRewardsInfoWebView(webViewFragment: WebViewFragment, url: String) {
        // Returns early if the dialog is already added, so a second tap does not show the same
        // instance twice, which the fragment manager would reject.
        if (webViewFragment.isAdded) return
        val bundle = Bundle().apply {
            putString("url", url)
            putBoolean("isTorridRewardsPage", true)
            putBoolean("isGranifyRestrictionAdded", true)
        }
        webViewFragment.arguments = bundle
        webViewFragment.show(requireActivity().supportFragmentManager, "web_view")
    }

    /**
     * Sets the shared onActivityResultCalled flag even when no product page exists. The three
     * flags are set only on the most recently added ProductDetailFragment.
     */
    fun setPdpActivityResult() {
        val listOfFragments = activity?.supportFragmentManager?.fragments
        val categoryObje =
            listOfFragments?.findLast {
                it is ProductDetailFragment
            }
        onActivityResultCalled = true
        if (categoryObje != null)
            (categoryObje as? ProductDetailFragment)!!.isTriggerMasterEvent = true
        if (categoryObje != null)
            (categoryObje as? ProductDetailFragment)!!.doTrackGranifyProductData = false
        if (categoryObje != null)
            (categoryObje as? ProductDetailFragment)!!.isAnyInterMediateFragmentOpen = true
    }

    /**
     * Clears the flags that setPdpActivityResult set on the latest product page, but leaves
     * onActivityResultCalled unchanged.
     */
    fun setPdpActivityPageView() {
        val listOfFragments = activity?.supportFragmentManager?.fragments
        val categoryObje =
            listOfFragments?.findLast {
                it is ProductDetailFragment
            }
        if (categoryObje != null)
            (categoryObje as? ProductDetailFragment)!!.isTriggerMasterEvent = false
        if (categoryObje != null)
            (categoryObje as? ProductDetailFragment)!!.isAnyInterMediateFragmentOpen = false
    }

    /**
     * Shows the invalid bag message, marks the app for refresh and finishes the activity.
     */
    fun navigateBackToCartOnInvalidBag() {
        // Does nothing when detached. Otherwise it shows the message, marks the app for refresh
        // and finishes the host activity.
        activity?.let {
            Toast.makeText(it, getString(R.string.invalid_bag_id_found), Toast.LENGTH_LONG).show()
            MyApplication.getInstance().refreshing = true
            it.finish()
        }
    }

    /* function used to get item count for sth cart items  */
    fun getShippingItemsCount(
        cartItemsCount: List<ProductItemsAddItem>?,
        itemCount: String?
    ): Int {
        // Requires a positive session cart count and a non-empty list, otherwise it returns 0. A
        // cart made only of fixed-id items sums every quantity. Any other cart sums only STH or
        // fixed-id items. For example, STH ×2, BOPIS ×1 and STS ×3 give 2.
        var count = 0
        if (AppSession.cartCount > 0 && !cartItemsCount.isNullOrEmpty()) {
            cartItemsCount.let { items ->
                if (checkIfCartAllDonations(items)) {
                    items.forEach { item ->
                        count += item.quantity ?: 0
                    }
                } else{
                    val filteredList: ArrayList<ProductItemsAddItem> = arrayListOf()
                    items.forEach { item ->
                        if (filterSthProducts(item)){
                            filteredList.add(item)
                        }
                    }
                    filteredList.forEach { item ->
                        count += item.quantity ?: 0
                    }
                }
            }
        }
        return count
    }

    /**
     * Builds the Narvar request headers (country code and zip code) and passes them to onGetHeaders.
     */
    @Suppress("DEPRECATION")
    fun getNarvarHeaders(
        viewModel: CheckoutViewModel2,
        onGetHeaders: (HashMap<String, String>) -> Unit
    ) {
        // Chooses header values from the first source that applies and passes them to
        // onGetHeaders. Guests use view-model values, then the form zip code, then the default
        // store, then the last device location. Logged-in users use view-model values, then
        // session codes, then the default store, with the device location used when no complete
        // default store exists.
        val narvarHeaders = HashMap<String, String>()
        if (!AppSession.isLoggedIn) {

            if ((!(TextUtils.isEmpty(viewModel.phone)) && !(TextUtils.isEmpty(viewModel.email)) && (viewModel.isInventoryChecked))) {
                narvarHeaders["x-nga-countrycode"] = viewModel.email.toString()
                // Narrow no-break spaces (U+202F) become plain spaces and the ends are trimmed
                // before the value goes into a header.
                narvarHeaders["x-nga-zipcode"] = (viewModel.phone
                    .toString().replace('\u202F', ' ').trim())
            } else if (!TextUtils.isEmpty(viewModel.addressViewModel.zipCode.get())) {
                narvarHeaders["x-nga-countrycode"] = viewModel.addressViewModel.countryCode
                narvarHeaders["x-nga-zipcode"] = (viewModel.addressViewModel.zipCode.get()
                    .toString().replace('\u202F', ' ').trim())
                // Values are copied to the session only when no pending pair is set and a coupon
                // is applied.
                if (!(viewModel.pendingPair.get()) && viewModel.isCouponApplied)
                    setLocalValues(viewModel.addressViewModel.zipCode.get(), viewModel.addressViewModel.countryCode)
            } else if (checkGuestDefaultStore()) {
                narvarHeaders["x-nga-countrycode"] = AppSession.defaultStore?.country_code.toString()
                narvarHeaders["x-nga-zipcode"] = AppSession.defaultStore?.postal_code.toString()
                if (!(viewModel.pendingPair.get()) && viewModel.isCouponApplied)
                    setLocalValues(AppSession.defaultStore?.postal_code, AppSession.defaultStore?.country_code)
            } else {
                if (MyApplication.getInstance().lastLocation != null) {
                    val location = MyApplication.getInstance().lastLocation
                    if (location != null) {
                        // Geocoding is asynchronous. The map is still empty when the method
                        // reaches its final check, so the only callback comes from here, and only
                        // when at least one address is found.
                        addressFromLocation(location) { address ->
                            if (!address.isNullOrEmpty()) {
                                narvarHeaders["x-nga-countrycode"] = address.firstOrNull()?.countryCode ?: ""
                                narvarHeaders["x-nga-zipcode"] = address.firstOrNull()?.postalCode ?: ""
                                if (!(viewModel.pendingPair.get()) && viewModel.isCouponApplied)
                                    setLocalValues(address.firstOrNull()?.postalCode ?: "", address.firstOrNull()?.countryCode ?: "")
                                onGetHeaders(narvarHeaders)
                            }
                        }
                    }
                } else {
                    // With no location at all, both headers are set to empty strings. The map is
                    // then non-empty, so onGetHeaders still runs with empty values.
                    narvarHeaders["x-nga-countrycode"] = ""
                    narvarHeaders["x-nga-zipcode"] = ""
                }
            }
        } else {

            if ((!(TextUtils.isEmpty(viewModel.phone)) && !(TextUtils.isEmpty(viewModel.email)) && (viewModel.isInventoryChecked))) {
                narvarHeaders["x-nga-countrycode"] = viewModel.email.toString()
                narvarHeaders["x-nga-zipcode"] = (viewModel.phone
                    .toString().replace('\u202F', ' ').trim())
            } else if (AppSession.countryCode.orEmpty().isNotEmpty() && AppSession.postalCode.isNotEmpty()) {
                narvarHeaders["x-nga-countrycode"] = AppSession.countryCode.orEmpty()
                narvarHeaders["x-nga-zipcode"] = AppSession.postalCode.replace('\u202F', ' ').trim()
            } else if (!checkDefaultStore()) {
                if (MyApplication.getInstance().lastLocation != null) {
                    val location = MyApplication.getInstance().lastLocation
                    if (location != null) {
                        addressFromLocation(location) { address ->
                            if (!address.isNullOrEmpty()) {
                                narvarHeaders["x-nga-countrycode"] = address.firstOrNull()?.countryCode ?: ""
                                narvarHeaders["x-nga-zipcode"] = address.firstOrNull()?.postalCode ?: ""
                                if (!(viewModel.pendingPair.get()) && viewModel.isCouponApplied)
                                    setLocalValues(address.firstOrNull()?.postalCode ?: "", address.firstOrNull()?.countryCode ?: "")
                                onGetHeaders(narvarHeaders)
                            }
                        }
                    }
                } else {
                    narvarHeaders["x-nga-countrycode"] = ""
                    narvarHeaders["x-nga-zipcode"] = ""
                }
            } else {
                narvarHeaders["x-nga-countrycode"] = AppSession.defaultStore?.country_code.toString()
                narvarHeaders["x-nga-zipcode"] = AppSession.defaultStore?.postal_code.toString()
                if (!(viewModel.pendingPair.get()) && viewModel.isCouponApplied) {
                    setLocalValues(AppSession.defaultStore?.postal_code, AppSession.defaultStore?.country_code)
                }
            }
        }
        // A single synchronous callback for every branch that filled the map. The location
        // branches call back on their own instead.
        if (narvarHeaders.isNotEmpty()) {
            onGetHeaders(narvarHeaders)
        }
    }

    /**
     * Stores the postal code and country code in the local session.
     */
    private fun setLocalValues(postalCode: String?, countrycode: String?) {
        // A null argument leaves that session value unchanged, but the default-store flag is
        // always set to true.
        if (postalCode != null) {
            AppSession.postalCode = postalCode
        }
        if (countrycode != null) {
            AppSession.countryCode = countrycode
        }
        AppSession.isDefaultStoreEnabled = true
    }

    /**
     * to track page view on granify
     * */
    fun trackGranifyPageView(pageType: PageType, uniquePath: String, function: (() -> Unit)?=null):Boolean {
        // Always returns true. The page view is sent and function runs only when the kill-switch
        // model enables Granify. Tracking also needs an attached activity, but function runs
        // either way.
        return if(MyApplication.killSwitchModel?.isNGAGranifyEnabledAndroid == true) {
            activity?.let {
                Granify.trackPageView(PageIdentifier(pageType, uniquePath), it, this, { SliderMargins(0, 0, 0, 0) })
            }
            if (function != null)
                function()
            true
        } else true
    }

    /**
     * Resolves the addresses for the given location and passes them to onAddressesFound.
     */
    fun addressFromLocation(location: Location, onAddressesFound: (List<Address>?) -> Unit) {
        // Does nothing when detached. When offline, it shows a toast and never calls back. When no
        // Geocoder is present, it calls back with null. Results are capped at one address.
        context?.let { pinCodeContext ->

            if (GlobalFunctions.isNetworkAvailable(pinCodeContext)) {
                if (Geocoder.isPresent()) {
                    val geoCoder = Geocoder(pinCodeContext, Locale.getDefault())
                    // On API 33 and above, the listener form of getFromLocation delivers results
                    // asynchronously. An IOException thrown by the call is logged and shown as a
                    // toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        try {
                            geoCoder.getFromLocation(location.latitude, location.longitude, 1) { addressList ->
                                onAddressesFound(addressList)
                            }
                        } catch (e: IOException) {
                            EmbraceLogger.logInfoWithProps("Google Service fail",
                                mapOf("Geo coder" to "getFromLocation-API-33 method"))
                            GlobalFunctions.showToastSafely(pinCodeContext, "Google Service is not available at the moment please try again later.")
                        }
                    } else {
                        // Below API 33, the blocking call runs through CallbackLauncher. A String
                        // result is treated as an error message and shown as a toast, while a list
                        // is passed on as addresses.
                        CallbackLauncher.launch({
                            geoCoder.getFromLocation(location.latitude, location.longitude, 1)
                        }) { addressList ->
                            when (addressList) {
                                is String -> {
                                    EmbraceLogger.logInfoWithProps("Google Service fail",
                                        mapOf("Geo coder" to "getFromLocation method"))
                                    GlobalFunctions.showToastSafely(pinCodeContext, addressList)
                                }
                                is List<*> -> {
                                    @Suppress("UNCHECKED_CAST")
                                    onAddressesFound(addressList as List<Address>)
                                }
                            }
                        }
                    }
                } else {
                    // Geocoder is not present
                    onAddressesFound(null)
                }
            } else {
                GlobalFunctions.showToastSafely(pinCodeContext, getString(R.string.internet_connection_issue))
            }
        }
    }

    fun showImageBottomSheet(photos: List<Photo>) {
        // The tag is used both to find an existing viewer and to add a new one. While one is
        // present, another call does nothing.
        val reviewImagesTag = context?.getString(R.string.fragment_id_review_images)
        val existingFragment = activity?.supportFragmentManager?.findFragmentByTag(reviewImagesTag)
        if (existingFragment == null) {
            // Added over the whole activity content area rather than the home container, and
            // placed on the back stack so Back closes it.
            val reviewImageViewFragment = BvReviewImageViewFragment.newInstance(photos)
            (context as? AppCompatActivity)?.supportFragmentManager?.beginTransaction()
                ?.setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                ?.add(android.R.id.content, reviewImageViewFragment, reviewImagesTag)
                ?.addToBackStack(reviewImagesTag)
                ?.commit()
        }
    }

    /**
     * Passes the category and token as arguments and shows the sheet with the child fragment
     * manager, so it is tied to this fragment rather than to the activity.
     */
    fun showKlarnaFragment(
        klarnaIntermediateFragment: KlarnaIntermediateFragment,
        KlarnaPaymentCategory: String,
        klarnaToken: String
    ) {
        val bundle = Bundle()
        bundle.putString("klarnaCategory", KlarnaPaymentCategory)
        bundle.putString("klarnaToken", klarnaToken)
        val fragmentManager = childFragmentManager
        klarnaIntermediateFragment.arguments = bundle
        klarnaIntermediateFragment.show(fragmentManager, "bottom_sheet")
    }

    /**
     * trackStoreChanged
     * tracks that store changed
     */
    fun trackStoreChanged(locatorPageType: String?) {
        // The label is the page type passed in, which may be null.
        val storeEventPropertiesList = mapOf(
            "event_action" to "change store",
            "event_category" to "store locator",
            "event_label" to locatorPageType,
        )
        TealiumTracker.trackEvent(
            AnalyticsEvent2.STORE_LOCATOR_SET_CHANGE.value,
            storeEventPropertiesList
        )
    }

    /**
     * trackStoreSelected
     * tracks that store selected
     */
    fun trackStoreSelected(storeName: String?) {
        // The label is the selected store's name, which may be null.
        val storeEventPropertiesList = mapOf(
            "event_action" to "set store",
            "event_category" to "store locator",
            "event_label" to storeName,
        )
        TealiumTracker.trackEvent(
            AnalyticsEvent2.STORE_LOCATOR_SET_STORE.value,
            storeEventPropertiesList
        )
    }

    /**
     * Process-wide state shared by every BaseFragment instance and by any code that reads these
     * fields. Values persist across screens until overwritten.
     */
    companion object {

        var isHomeCtasClicked = false
        val deletedItemNames = mutableListOf<String>()
        var isCartContainsBopisAndSts = false
        var isBrandSubCategory: Boolean? = null
        var brandsCategoriesModel: LHNCategoriesModel? = null
        var accountSettingsProfileResponse: SignInResponse? = null
        /**
         * Written by checkIfCartAllBopisOrSts, which resets it on every call. Only this class can
         * assign it.
         */
        var isCartAllBopisOrSts: Pair<Boolean, String> = Pair(false, "")
            private set
        var orderScreenProfileResponse: SignInResponse = SignInResponse()
        /**
         * Set to true by setPdpActivityResult. This class never clears it.
         */
        var onActivityResultCalled:Boolean = false
        var melrifenWidgetProductClicked = false
        var pdpInstanceIdForMelrifenBack: String? = null
        var isFragmentBackFromMelrifen = false
        var isOOSMessageShown: Boolean = true
        @JvmField var isCompValueApplied = false

        // The cart rows set the shared flag as they bind their price labels.
        fun setCompValueApplied(applied: Boolean) {
            isCompValueApplied = applied
        }
    }

    enum class ToggleBackgroundDrawable {
        SHOW,
        REMOVE
    }

    enum class VariantTypes {
        SIZE,
        INSEAM,
        CALF,
        DEFAULT,
        PRICE
    }

    fun getNotificationSelectedLabels(): List<String>? {
        // Labels of the notification options marked selected in the cached profile. Options with a
        // null label are skipped. The result is null when there is no profile, no preferences or
        // no option list.
        return accountSettingsProfileResponse?.communicationPrefs?.cordialAppNotificationsOptions?.filter { it.selected == true }
            ?.mapNotNull { it.label }
    }
}
