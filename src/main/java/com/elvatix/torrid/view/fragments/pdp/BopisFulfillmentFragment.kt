/*
 * Drives the ship-it and pick-up fulfillment panel inside a product detail screen, turning
 * inventory results into enabled, disabled or selected option cards and status messages. Request
 * parameters arrive through the fragment arguments or setParams; getInventoryCall sends them to
 * CheckInventoryViewModel, and update collects the view model's priceFlow while the view is
 * started. Much of the state lives in the parent ProductDetailFragment: this code writes its
 * viewModel.itemCount, sthEnabled and selectedShipmentId, and shows or hides its detailText9 stock
 * alert. parentFrag must be assigned in onCreate or setParams before most public methods run.
 * Views exist only between onCreateView and onDestroyView, so every view access goes through the
 * nullable binding.
 */
package com.elvatix.torrid.view.fragments.pdp

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BopisInventoryRequestParamModel
import com.elvatix.torrid.model.CheckInventory
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.CustomInfoFragment
import com.torrid.android.R
import checkout.CheckInventoryViewModel
import app.network.ResponseListener
import binding.FragmentBopisFulfillmentBinding
import kotlinx.coroutines.launch
import app.ui.appendClickableIcon
import app.ui.hide
import app.ui.isFragmentActive
import app.ui.show
import app.ui.toBopisInventoryJson
import app.ui.toBopisInventoryJsonWithFlag
import app.ui.toJsonString
import app.util.AppSession
import app.util.CoroutineLauncher

/**
 * Must be a child of ProductDetailFragment, because onCreate casts parentFragment to that type and
 * throws ClassCastException for any other host.
 */
class BopisFulfillmentFragment : BaseFragment(), ResponseListener {

    /**
     * Assigned in onCreate and again in setParams. Only bopisOutOfStock and hideLimitedStockAlert
     * check isInitialized; the other methods that use it throw if it is still unassigned.
     */
    lateinit var parentFrag: ProductDetailFragment
    /**
     * This code only reads this flag, in checkLimitedStockAlert, and clears it in
     * clearSelectedState, so the limited-stock alert appears only after a caller sets it.
     */
    var isShipSelected = false
    /**
     * Set to true by setPickUpSelection and onPickupStoreChanged. showShipItMessage and
     * autoInventoryCheck read it to decide which message layout and selection styling to show.
     */
    var isPickupSelected = false
    private var isShowSizeOption: Boolean = false
    private var isShowInseamOption: Boolean = false
    /**
     * Until this is true, taps on the ship-it and pick-up containers are ignored.
     */
    var isNotInitialState = false
    var isCartShipping = false
    var binding: FragmentBopisFulfillmentBinding? = null
        private set
    /**
     * Starts as an empty list. It becomes null if the arguments lack the "requestparams" key, and
     * then every later use of it is skipped.
     */
    private var bopisInventoryRequestParamList: ArrayList<BopisInventoryRequestParamModel>? = arrayListOf()
    /**
     * An empty value means no cart method was supplied; getDefaultSelectionFromCart matches only
     * "BOPIS" and "STS".
     */
    private var fromCartShipmentMethod: String = ""
    lateinit var mContext: Context
    private var pickupStoreChanged: Boolean = false
    /**
     * Set to true in autoInventoryCheck and reset to false in sizeAndInseamSelected, in both cases
     * only when the autoInventory kill switch is not true.
     */
    var isInventoryCallDone:Boolean =false
    /**
     * Constructed directly rather than through a ViewModelProvider, so each fragment instance owns
     * a separate instance that no ViewModelStore retains.
     */
    val viewModel = CheckInventoryViewModel()
    fun getFromCartShipmentMethod(): String {
        return fromCartShipmentMethod
    }

    fun getPickupStoreChanged(): Boolean {
        return pickupStoreChanged
    }

    fun setPickupStoreChanged(pickupStoreChanged: Boolean) {
        this.pickupStoreChanged = pickupStoreChanged
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Holds the activity, not the attach context, and every color lookup below uses it.
        mContext = requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            bopisInventoryRequestParamList = it.getParcelableArrayList("requestparams")
        }
        parentFrag = parentFragment as ProductDetailFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bopis_fulfillment, container, false)
        // The view model is bound before init() runs, because init starts collecting its priceFlow
        // and registers click handlers that call it.
        binding?.viewModel = viewModel
        init()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and clearing the binding releases the views, so later calls from the parent
        // become no-ops through the safe calls.
        binding?.unbind()
        binding = null
    }

    private fun init() {
        val isUsOrCa = AppSession.countryCode == "US" || AppSession.countryCode == "CA"

        // The options row and the shipping texts are hidden only when both conditions hold: the
        // country is neither US nor CA, and the kill switch flag is exactly true. A null
        // kill-switch model leaves them visible.
        if (!isUsOrCa && MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true) {
            binding?.options?.root?.hide()
            binding?.shipMessageLayout?.hide()
            binding?.shipItStatusText?.hide()
            binding?.narvarEddText?.hide()
        }
        update()
        binding?.options?.storeSelectButton?.setOnClickListener {
            // Store selection opens only when the first request parameter has a pid. It passes
            // that entry's current store id and the parent's selected shipment id.
            bopisInventoryRequestParamList?.firstOrNull()?.pid?.let { pid ->
                (parentFrag.activity as BaseActivity).openStoreSelection("pdp",
                    pid,
                    null, bopisInventoryRequestParamList?.firstOrNull()?.storeId,
                    "Product", parentFrag.viewModel.selectedShipmentId)
                // Reads the store id after openStoreSelection returns. The new store is written
                // later by onPickupStoreChanged.
                trackStoreChanged(bopisInventoryRequestParamList?.firstOrNull()?.storeId)
            }
        }
        binding?.options?.shipItContainer?.setOnClickListener {
            if (isNotInitialState)
                viewModel.onShipItClicked()
        }
        binding?.options?.pickUpContainer?.setOnClickListener {
            if (isNotInitialState)
                viewModel.onPickUpClicked()
        }
        // Shows the initial size prompt; passing false means the hide-when-selected branch is not
        // taken.
        sizeAndInseamSelected(false)
        // isFromCartItemChk is nullable, so this block runs only when it is exactly true, and then
        // always passes true on.
        if (parentFrag.isFromCartItemChk == true) {
            parentFrag.isFromCartItemChk?.let { parentFrag.initBopisOnSizeInseamClick(it) }
        }
        val attrs = parentFrag.viewModel.baseProductData?.variationAttributes

         // With no variation attributes there is no size to wait for, so inventory is requested
         // right away; a null list counts as empty.
         if (attrs.isNullOrEmpty()){
             getInventoryCall()
         }

        // This overrides whatever prompt sizeAndInseamSelected set just above.
        if (parentFrag.isShowCalfWidthOption == true) {
            binding?.sizeText?.text = getString(R.string.please_select_size_and_calf_width)
        }


    }

    /**
     * isCalf is forwarded as sizeAndInseamSelected's isColorSelected, so passing true hides the
     * prompt regardless of the two option flags.
     */
    fun sizeAndInseamOptionFlagsUpdated(isSize: Boolean, isInseam: Boolean, isCalf: Boolean) {
        isShowSizeOption = isSize
        isShowInseamOption = isInseam
        sizeAndInseamSelected(isCalf)

    }

    fun bopisOutOfStock(showAlert:Boolean) {
        disableShipIt()
        selectShipIt(false)
        // This runs after disableShipIt and restores the label to black, while the card and icon
        // keep their disabled colors.
        binding?.options?.shipItLabel?.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        binding?.shipItStatusText?.show()
        binding?.narvarEddText?.hide()
        binding?.shipItStatusText?.text = mContext.getString(R.string.out_of_stock)
        binding?.shipItStatusText?.setTextColor(ContextCompat.getColor(mContext, R.color.torrid_red))
        // No code in this class makes the ship-it container clickable again.
        binding?.options?.shipItContainer?.isClickable = false
        hideLimitedStockAlert()
        // The isInitialized checks let this method run before parentFrag is assigned without
        // throwing UninitializedPropertyAccessException.
        if (::parentFrag.isInitialized) {
            parentFrag.viewModel.sthEnabled = false
            parentFrag.viewModel.itemCount = 0
        }
        // Which message layout appears depends on isPickupSelected, so an out-of-stock state can
        // still show the pickup message.
        showShipItMessage()
        if (::parentFrag.isInitialized && showAlert && parentFrag.isFragmentActive()) parentFrag.availabilityHelper?.greyOutView(
            true)
    }

    private fun hideLimitedStockAlert() {
        // Hides the parent's limited-stock alert only when it exists and is visible; otherwise it
        // does nothing.
        if (::parentFrag.isInitialized && parentFrag.binding?.detailText9 != null && parentFrag.binding?.detailText9?.visibility == View.VISIBLE) {
            parentFrag.binding?.detailText9?.visibility = View.GONE
        }
    }

    /**
     * The checks run in priority order. For example, with isShowSizeOption false and
     * isShowInseamOption true, the last branch hides the prompt, because inseam alone has no text.
     */
    fun sizeAndInseamSelected(isColorSelected: Boolean) {
        if (isColorSelected) {
            binding?.sizeText?.hide()
        } else if (isShowSizeOption && isShowInseamOption) {
            binding?.sizeText?.show()
            binding?.sizeText?.text = getString(R.string.please_select_size_and_inseam)
        } else if (isShowSizeOption) {
            binding?.sizeText?.show()
            binding?.sizeText?.text = getString(R.string.please_select_size)
        } else {
            binding?.sizeText?.hide()
        }
        val autoInventoryEnabled = MyApplication.killSwitchModel?.autoInventory
        // A null kill-switch model counts as disabled, so the inventory-done flag is reset.
        if (autoInventoryEnabled != true) {
            isInventoryCallDone = false
        }
    }

    internal fun showAtbSelectionError(variantTypes: BaseFragment.VariantTypes) {
        when (variantTypes) {
            BaseFragment.VariantTypes.SIZE -> binding?.sizeText?.let { it.showError(R.string.select_size) }
            BaseFragment.VariantTypes.INSEAM -> binding?.sizeText?.let { it.showError(R.string.select_inseam) }
            BaseFragment.VariantTypes.CALF -> binding?.sizeText?.let { it.showError(R.string.select_calf_width) }
            else -> {
                // Other variant types keep the current prompt text and only turn it red.
                binding?.sizeText?.setTextColor(ContextCompat.getColor(mContext, R.color.torrid_red))
            }
        }
    }

    fun enablePickUp() {
        binding?.options?.pickUpCard?.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        binding?.options?.pickUpIcon?.setColorFilter(ContextCompat.getColor(mContext, R.color.black))
        binding?.options?.pickUpLabel?.setTextColor(ContextCompat.getColor(mContext, R.color.black))
    }

    fun disablePickUp() {
        binding?.options?.pickUpCard?.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.disableColorCard))
        binding?.options?.pickUpIcon?.setColorFilter(ContextCompat.getColor(mContext, R.color.disableColorIcon))
        binding?.options?.pickUpLabel?.setTextColor(ContextCompat.getColor(mContext, R.color.disableColorIcon))
        // Loads the regular weight despite the variable name. A null context yields a null
        // typeface, which falls back to the default font.
        val fontBold: Typeface? = context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_regular) }
        binding?.options?.pickUpLabel?.typeface = fontBold
        binding?.options?.storeSelectButton?.typeface = fontBold
    }

    fun enableShipIt() {
        binding?.options?.shipItCard?.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        binding?.options?.shipItIcon?.setColorFilter(ContextCompat.getColor(mContext, R.color.black))
        binding?.options?.shipItLabel?.setTextColor(ContextCompat.getColor(mContext, R.color.black))
    }

    fun disableShipIt() {
        binding?.options?.shipItCard?.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.disableColorCard))
        binding?.options?.shipItIcon?.setColorFilter(ContextCompat.getColor(mContext, R.color.disableColorIcon))
        binding?.options?.shipItLabel?.setTextColor(ContextCompat.getColor(mContext, R.color.disableColorIcon))
        val fontBold: Typeface? = context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_regular) }
        binding?.options?.shipItLabel?.typeface = fontBold
    }

    /**
     * When selected, the label is bold and the container gets the bordered background. Otherwise
     * the label is regular and the background is removed entirely.
     */
    fun selectShipIt(selectEnabled: Boolean) {
        val fontFace = context?.let { ResourcesCompat.getFont(it, if (selectEnabled) R.font.sofia_pro_bold else R.font.sofia_pro_regular) }
        binding?.options?.shipItContainer?.background = if (selectEnabled) context?.let { ContextCompat.getDrawable(it, R.drawable.border_pdp_fulfillment_options) } else null
        binding?.options?.shipItLabel?.typeface = fontFace
    }

    fun selectPickUp(selectEnabled: Boolean) {
        val fontFace = context?.let { ResourcesCompat.getFont(it, if (selectEnabled) R.font.sofia_pro_bold else R.font.sofia_pro_regular) }
        binding?.options?.pickUpContainer?.background = if (selectEnabled) context?.let { ContextCompat.getDrawable(it, R.drawable.border_pdp_fulfillment_options) } else null
        binding?.options?.pickUpLabel?.typeface = fontFace
        binding?.options?.storeSelectButton?.typeface = fontFace
    }

    /**
     * This does not always show the ship message: when pickup is selected, the pickup layout is
     * shown instead.
     */
    fun showShipItMessage() {
        if (!isPickupSelected) {
            binding?.pickupMessageLayout?.hide()
            binding?.shipMessageLayout?.show()
        } else {
            binding?.pickupMessageLayout?.show()
            binding?.shipMessageLayout?.hide()
        }
    }

    fun showPickUpMessage() {
        binding?.shipMessageLayout?.hide()
        binding?.pickupMessageLayout?.show()
        // Uses parentFrag without an isInitialized check, unlike hideLimitedStockAlert.
        parentFrag.binding?.detailText9?.hide()
    }

    fun getInventoryModel(): CheckInventory? {
        // Returns null when the view model has no items or an empty list.
        return viewModel.getInventoryItems()?.firstOrNull()
    }

    fun update() {
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed and
        // pauses below STARTED. Each call starts another collector; here only init calls it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.priceFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(BopisFulfillmentFragmentUpdateClosure1x1(this@BopisFulfillmentFragment, this))
        }
    }

    internal fun setParams(
        bopisInventoryRequestParamListNew: ArrayList<BopisInventoryRequestParamModel>?,
        context: Fragment,
        fromCartShipmentMethod: String?
    ) {
        parentFrag = context as ProductDetailFragment
        // The list is refilled in place only when it already has items. For example, current [A]
        // with new [B, C] becomes [B, C], and current [A] with a null new list becomes []. An
        // empty or null current list is left as it is.
        if (bopisInventoryRequestParamList?.isNotEmpty() == true) {
            bopisInventoryRequestParamList?.clear()
            bopisInventoryRequestParamListNew?.let { bopisInventoryRequestParamList?.addAll(it) }
        }
        // A null or empty value keeps the previously stored cart method.
        if (fromCartShipmentMethod != null && fromCartShipmentMethod.length > 0) {
            this.fromCartShipmentMethod = fromCartShipmentMethod
        }
    }

    override fun onResponse(response: String?) {
        // equals on a nullable String is null-safe, so a null response goes to the else branch.
        if (response.equals("login_failed")) {
            parentFrag.hideLoader()
            if (isVisible) context?.let { GlobalFunctions.logoutUser(it,true) }
        } else {
            // Sign in again unless the failure is a connectivity message or a success message
            if (response != null && !response.contains("Internet") && !response.contains("Success", true)) {
                // A logged-in user is signed in again only when both the stored email and the
                // password are non-null; otherwise nothing is sent. A logged-out session uses the
                // default sign-in.
                if (AppSession.isLoggedIn) {
                    AppSession.userEmail?.let {
                        AppSession.userPassword?.let { password ->
                            viewModel.signInWithCredentials(
                                it,
                                password
                            )
                        }
                    }
                } else {
                    viewModel.signInDefault()
                }
            }
        }
    }

    fun buildInventoryText(storeName: String?, storeInventoryCount: Int?) {
        // A null count is shown as 0.
        binding?.inventoryText?.text = GlobalFunctions.buildFreePickupText(storeName, storeInventoryCount ?: 0)
        // LinkMovementMethod makes any link spans in the built text respond to taps.
        binding?.inventoryText?.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setPickUpSelection() {
        selectPickUp(true)
        selectShipIt(false)
        // Pickup sets itemCount to 2, while bopisOutOfStock and deselectSelection set it to 0.
        parentFrag.viewModel.itemCount = 2
        parentFrag.bopisEligibleAddToBag()
        isPickupSelected = true
        // getStoreDeliveryType also overwrites the parent's selectedShipmentId before the stock
        // check runs.
        getInventoryModel()?.let {
            parentFrag.checkInventoryStock(getStoreDeliveryType(it))
        }
    }

    fun deselectSelection() {
        parentFrag.viewModel.sthEnabled = false
        // Stock is rechecked after sthEnabled is cleared, so the parent sees the ship option as
        // off.
        getInventoryModel()?.let { parentFrag.checkInventoryStock(getStoreDeliveryType(it)) }
        selectShipIt(false)
        selectPickUp(false)
        parentFrag.viewModel.itemCount = 0
    }

    fun onPickupStoreChanged(storeId: String?) {
        pickupStoreChanged = true
        // The new store id is written into the first request entry before getInventoryCall
        // serializes the list, so the fetch uses the new store.
        bopisInventoryRequestParamList?.firstOrNull()?.storeId = storeId
        getInventoryCall()
        parentFrag.viewModel.itemCount = 2
        enablePickUp()
        parentFrag.bopisEligibleAddToBag()
        isPickupSelected = true
        showPickUpMessage()
    }

    /**
     * Does nothing when the fragment has no context or no network. An expired session triggers
     * only a token refresh, with no fetch in the same call. A fetch needs a first request entry
     * with a pid.
     */
    internal fun getInventoryCall() {
        context?.let {
            if (GlobalFunctions.isNetworkAvailable(it)) {
                hideLimitedStockAlert()
                if (AppSession.isSessionExpired()) viewModel.refreshTokenWithDefaults()
                else {
                    val requestParam: String?
                    if (MyApplication.isPickupEnabled()) {
                        requestParam =
                            bopisInventoryRequestParamList?.toBopisInventoryJsonWithFlag
                    } else {
                        requestParam = bopisInventoryRequestParamList?.toBopisInventoryJson
                    }
                    val model = bopisInventoryRequestParamList?.firstOrNull()
                    if (model != null) {
                        model.pid?.let { pid ->
                            CoroutineLauncher.launch(this) {
                                viewModel.fetchInventory(
                                    viewModel,
                                    requestParam,
                                    pid.toJsonString(),
                                    model.storeId.toJsonString(),
                                    viewModel,
                                    viewModel
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only when inventory is loaded, ship-it is selected and the parent is active.
     */
    fun checkLimitedStockAlert() {
        if (viewModel.getInventoryItems() != null && isShipSelected) {
            if (parentFrag.isFragmentActive()) {
                // ats is parsed as a float and truncated: "3.7" gives 3, so the first branch shows
                // the count 3. "10" shows the generic alert, while "0", "20" or a non-numeric
                // value hides it.
                val available = viewModel.getInventoryItems()?.firstOrNull()?.ats?.toFloatOrNull()?.toInt() ?: 0
                if (available in 1..5) {
                    parentFrag.binding?.detailText9?.visibility = View.VISIBLE
                    parentFrag.binding?.detailText9?.text = getString(R.string.alert_message2_pdp, available)
                } else if (available in 6..15) {
                    parentFrag.binding?.detailText9?.visibility = View.VISIBLE
                    parentFrag.binding?.detailText9?.text = getString(R.string.alert_message1_pdp)
                } else {
                    parentFrag.binding?.detailText9?.visibility = View.GONE
                }
            }
        }
    }

    internal fun clearSelectedState(){
        isShipSelected = false
    }

    fun setNarvarEddText() {
        var shipToText = AppSession.shipToText
        // An empty stored ship-to text falls back to the generic address string.
        if (shipToText.length == 0) shipToText = getString(R.string.ships_to_an_address)
        val isUsOrCa = AppSession.countryCode == "US" || AppSession.countryCode == "CA"
        if (!isUsOrCa) {
            binding?.shipItStatusText?.hide()
            binding?.narvarEddText?.hide()
        } else {
            binding?.shipItStatusText?.show()
            binding?.narvarEddText?.show()
            binding?.shipMessageLayout?.show()

        }
        // The info icon, which opens a bottom sheet, is appended only when Narvar is enabled and
        // both the order number and the zip code are non-empty; otherwise plain styled text is
        // set.
        if (AppSession.isNarvarEnabled && AppSession.narvarOrderNumber.length > 0 && AppSession.narvarZipCode.length > 0
        ) {
            binding?.narvarEddText?.appendClickableIcon(
                GlobalFunctions.buildStyledText(mContext.getColor(R.color.torrid_green), shipToText), R.drawable.ic_info_narvar
            ) {
                val customInfoDialogFragment = CustomInfoFragment.newInstance(getString(R.string.loyalist_vip_members_get_free_shipping))
                customInfoDialogFragment.show(requireActivity().supportFragmentManager, requireContext().getString(R.string.bottom_sheet_id))
            }
        } else {
            binding?.narvarEddText?.text = GlobalFunctions.buildStyledText(mContext.getColor(R.color.torrid_green), shipToText)
        }
        // The ship message is skipped only when isCartShipping is true and a cart method is
        // stored.
        if (!isCartShipping || fromCartShipmentMethod.length == 0){
            showShipItMessage() }
    }

    /**
     * Resets the stored cart method and the parent's cart flag together, so the next init does not
     * reapply the cart selection.
     */
    internal fun clearCartVars(fragment: ProductDetailFragment){
        fromCartShipmentMethod = ""
        fragment.isFromCartItemChk = false
    }
    fun getStoreDeliveryType(chkStockObject: CheckInventory?): String {
        var deliveryType = ""
        // Cleared first, so the parent's shipment id is empty whenever neither check passes.
        parentFrag.viewModel.selectedShipmentId = ""
        if (chkStockObject != null) {
            if (getStsStoreAvailability(chkStockObject)) {
                deliveryType = "STS"
                parentFrag.viewModel.selectedShipmentId = deliveryType
            }
        }
        // Pickup is checked after ship-to-store and overrides it. For example, with both flags
        // "true" and ship-to-store enabled, the result is "BOPIS". Only the exact string "true"
        // counts.
        if (chkStockObject?.isAvailableForPickup == "true") {
            deliveryType = "BOPIS"
            parentFrag.viewModel.selectedShipmentId = deliveryType
        }
        return deliveryType
    }

    fun getStsStoreAvailability(chkInventory: CheckInventory): Boolean {
        // Requires both the app-level ship-to-store switch and the item's own flag.
        return (MyApplication.isShipToStoreEnabled() && chkInventory.isAvailableForShipToStore == "true")
    }
    fun getDefaultSelectionFromCart(): Boolean {
        return fromCartShipmentMethod == "BOPIS" || fromCartShipmentMethod == "STS"
    }
    fun autoInventoryCheck() {
        if (MyApplication.killSwitchModel?.autoInventory != true) {
            // Only selectPickUp(false) depends on isPickupSelected; the lines after it run
            // whenever autoInventory is not true.
            if (!isPickupSelected)
            selectPickUp(false)
                binding?.options?.pickUpLabel?.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                binding?.options?.pickUpContainer?.isClickable = true
                enablePickUp()

                binding?.shipItStatusText?.show()
                binding?.narvarEddText?.show()
                binding?.inventoryText?.show()
                binding?.options?.storeSelectButton?.show()
                isInventoryCallDone = true

            pickupStoreChanged = true
        }
    }

    @Keep
    companion object
}
