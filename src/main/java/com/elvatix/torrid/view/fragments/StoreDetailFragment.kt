/*
 * Shows one store's details in a bottom sheet that opens fully expanded. It fills the name,
 * address, distance, hours and events, and wires up call and directions actions, all from a
 * serialized "location" argument. onCreateView picks one of two paths from the "src" argument:
 * "pdp" or "Cart" runs initNearby, which reads a NearbyStoresResponseModel and also shows pickup
 * or ship-to-store availability; any other value runs init, which reads a Data. On either path,
 * checking the radio button writes AppSession.defaultStore, notifies the listener given to
 * setPickupStoreInterface when one is set, and finishes the host activity. The binding must be
 * inflated before either path runs.
 */
package com.elvatix.torrid.view.fragments

import app.util.AppSession
import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.Data
import com.elvatix.torrid.model.NearbyStoresResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.StoreDetailsActivity
import com.torrid.android.R
import app.binding.CardBindingBase
import app.api3.PickupStoreModel
import app.api3.StoreSelectionListener
import app.ui.openMaps
import app.ui.setHtmlText
import app.ui.setVisible
import checkout.CrossClickScreen
import kotlinx.coroutines.launch
import app.model.ProductData

class StoreDetailFragment : BaseBottomSheetFragment() {

    /**
     * Its uiStateFlow is collected in onCreateView while the view lifecycle allows it, and the
     * same instance is handed to the layout through binding.viewModel.
     */
    val viewModel = CrossClickScreen()
    /**
     * Holds a placeholder until init replaces it with the "location" argument; only one of this
     * and locationNearbyData is filled per instance, depending on "src".
     */
    private var locationData: Data = Data()
    private var locationNearbyData: NearbyStoresResponseModel = NearbyStoresResponseModel()
    /**
     * Read from "intent_args_filter_store_list". When true, initNearby hides the availability
     * line, writes no availability text and never makes the radio button unclickable.
     */
    private var fromFilterStoreList: Boolean = false

    /**
     * Set only when "intent_args_product_id" is non-empty. On selection in initNearby, it
     * overwrites the nearby store's pid so the saved pickup store carries this product.
     */
    private var productId: String? = null
    /**
     * lateinit and assigned at the start of onCreateView, so init, initNearby and every click
     * listener may only run after that point.
     */
    lateinit var binding: CardBindingBase
    /**
     * May stay null; every call goes through ?., so a selection still saves the store when no
     * listener was set.
     */
    internal var pickupStoreInterface: StoreSelectionListener? = null

    /**
     * In initNearby, "BOPIS", null or empty picks the pickup availability rules and any other
     * value picks the ship-to-store rules; it is also forwarded to StoreDetailsActivity as
     * "selectedStoreType".
     */
    private var selectedStoreType: String? = null
    companion object {
        /**
         * The store type is set on the instance, not in the bundle, and is kept across
         * recreation through the saved instance state; a null type counts as BOPIS.
         */
        fun newInstance(productId: String, storeType: String? = "") =
            StoreDetailFragment().apply {
                this.selectedStoreType = storeType
                val bundle = Bundle()
                // This key is read back in onCreateView to fill productId.
                bundle.putString("intent_args_product_id", productId)
                arguments = bundle
            }
    }

    /**
     * Without the renamed JVM name, this method would clash with the setter Kotlin generates for
     * the pickupStoreInterface property, which has the same JVM signature.
     */
    @JvmName("assignPickupStoreInterface")
    internal fun setPickupStoreInterface(pickupStoreInterface: StoreSelectionListener?) {
        this.pickupStoreInterface = pickupStoreInterface
    }

    /**
     * initialize Pickup Store data for other flow screens
     * @Description :: It reads the location object and updates the store views
     * */
    private fun init() {
        // The cast requires the "location" argument to be a Data; this path runs only when "src"
        // is neither "pdp" nor "Cart".
        locationData = arguments?.getSerializable("location") as Data
        binding.contentBinding.tVStoreAvailability.visibility = View.GONE
        binding.contentBinding.tvStoreName.text = locationData.name
        // Builds a three-line address, e.g. "12 Main St", "Suite 4", then "Austin, TX 78701" from
        // city, stateCode and postalCode.
        val storeAddress =
            locationData.address1 + "\n" + locationData.address2 + "\n" + locationData.city + ", " + locationData.stateCode + " " + locationData.postalCode
        binding.contentBinding.tvStoreAddress.text = storeAddress
        // Checked only when this store's id equals the id of the session's default store.
        binding.contentBinding.rbSelectStore.isChecked =
            locationData.id == AppSession.defaultStore?.id
        if (binding.contentBinding.rbSelectStore.isChecked) {
            binding.contentBinding.tvSelectStore.text = getString(R.string.my_store)
        } else {
            binding.contentBinding.tvSelectStore.text = getString(R.string.make_this_my_store)
        }

        binding.contentBinding.tvDistance.text = "${locationData.distance} miles"
        // Opens StoreDetailsActivity with request code 77 and then dismisses the sheet;
        // dismissAllowingStateLoss avoids an exception if the fragment's state has already been
        // saved.
        binding.contentBinding.tvStoreName.setOnClickListener {
            if (context != null) {
                val intent = Intent(
                    requireContext(),
                    StoreDetailsActivity::class.java
                )
                intent.putExtra("source", arguments?.getString("src"))
                intent.putExtra("store_id", locationData.id)
                intent.putExtra("is_selected", locationData.isSelected)
                intent.putExtra("selectedStoreType", selectedStoreType)
                startActivityForResult(intent, 77)
                dismissAllowingStateLoss()
            }
        }
        // A tap on the address reuses the name's listener through performClick, so both open the
        // same detail screen.
        binding.contentBinding.tvStoreAddress.setOnClickListener { binding.contentBinding.tvStoreName.performClick() }
        binding.contentBinding.tvTimings.setHtmlText(locationData.storeHours)

        // The description section is hidden when storeEvents is null or empty; otherwise it shows
        // the events text.
        if (locationData.storeEvents != null) {
            if (locationData.storeEvents!!.length > 0) {
                binding.contentBinding.tvStoreDescription.text = locationData.storeEvents
            } else {
                binding.contentBinding.layoutStoreDescription.visibility = View.GONE
            }
        } else {
            binding.contentBinding.layoutStoreDescription.visibility = View.GONE
        }
        binding.contentBinding.layoutTimings.setOnClickListener {
            // The arrow is chosen from the visibility before the toggle below. A visible section
            // gets right_chevron as it collapses, and a hidden one gets ic_upward_arrow as it
            // expands.
            setArrowViewState(
                binding.contentBinding.tvTimings.visibility == View.VISIBLE,
                binding.contentBinding.imgTimingArrow
            )
            binding.contentBinding.tvTimings.visibility =
                if (binding.contentBinding.tvTimings.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.contentBinding.layoutStoreDescription.setOnClickListener {
            setArrowViewState(
                binding.contentBinding.tvStoreDescription.visibility == View.VISIBLE,
                binding.contentBinding.imgDescriptionArrow
            )
            binding.contentBinding.tvStoreDescription.visibility =
                if (binding.contentBinding.tvStoreDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.contentBinding.layoutCall.setOnClickListener {
            // Nothing happens when phone is null. Without CALL_PHONE permission, it only requests
            // the permission with code 22 and places no call, so the user has to tap again after
            // granting it.
            locationData.phone?.let { phoneNumber ->
                if (GlobalFunctions.hasPermission(
                        requireContext(),
                        Manifest.permission.CALL_PHONE
                    )
                ) {
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse("tel:${phoneNumber}")
                    startActivity(intent)
                } else {
                    GlobalFunctions.requestCallPermission(requireContext(), 22)
                }
            }
        }
        binding.contentBinding.layoutDirections.setOnClickListener {
            // The coordinates only decide whether the action runs; openMaps receives the
            // comma-joined name and address text, not the latitude and longitude.
            if (locationData.latitude != null && locationData.longitude != null) {
                var address = locationData.name + "," + locationData.address1 + ", " + locationData.address2 +
                        "," + locationData.city + ", " + locationData.stateCode + " " + locationData.postalCode
                context?.openMaps(address)
            }
        }
        // make this store as my store and also set default store
        binding.contentBinding.rbSelectStore.setOnClickListener {
            // The listener runs after the click has already toggled the button, so it acts only
            // when the button is now checked. MyApplication.pickupStore is cleared before the
            // default store is replaced, and the host activity is finished afterwards.
            if (binding.contentBinding.rbSelectStore.isChecked) {
                MyApplication.pickupStore = null
                AppSession.defaultStore = GlobalFunctions.toDefaultStore(locationData)
                pickupStoreInterface?.onDefaultStoreChanged(locationData.id)
                if (activity != null) {
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * initialize Nearby Pickup Store data when opened from the product or cart screen
     * @Description :: It reads the location nearby object then updates the store views
     * */
    @SuppressLint("SetTextI18n")
    private fun initNearby() {
        // The cast requires the "location" argument to be a NearbyStoresResponseModel, which is
        // what the "pdp" and "Cart" sources pass.
        locationNearbyData = arguments?.getSerializable("location") as NearbyStoresResponseModel
        binding.contentBinding.tVStoreAvailability.setVisible(!fromFilterStoreList)
        binding.contentBinding.rbSelectStore.visibility = View.VISIBLE
        binding.contentBinding.tvSelectStore.visibility = View.VISIBLE
        binding.contentBinding.rbSelectStore.isChecked = locationNearbyData.isSelectedStore
        if (binding.contentBinding.rbSelectStore.isChecked) {
            binding.contentBinding.tvSelectStore.text = getString(R.string.selected_Store)
        } else {
            binding.contentBinding.tvSelectStore.text = getString(R.string.select_this_store)
        }

        // Availability text is written in order: the unavailability message, then the
        // ship-to-store message, then the pickup message, and the last one that applies wins. For
        // example, a store available for both pickup and ship-to-store ends up showing the free
        // pickup text.
        if (!fromFilterStoreList) {
            // store availability for sts and bops
            if (selectedStoreType == "BOPIS" || selectedStoreType.isNullOrEmpty()) {
                bopisStoreUnavailability()
            } else {
                stsStoreUnavailability()
            }
            // check Ship To Store
            if (getStsStoreAvailability(locationNearbyData)) {
                // Gray is set here for the ship-to-store message; the pickup text below carries
                // torrid_green inside the text it builds and does not reset this view's text
                // color.
                binding.contentBinding.tVStoreAvailability.setTextColor(resources.getColor(R.color.gray, null))
                val formattedDate = locationNearbyData.stsEstimatedDeliveryDate

                binding.contentBinding.tVStoreAvailability.text = GlobalFunctions.buildShipToStoreMessage(
                    context = context,
                    deliveryMsgShipToStore = locationNearbyData.deliveryMsgShipToStore,
                    shipToStoreName = locationNearbyData.name,
                    stsEstimatedDeliveryDate = formattedDate,
                    msgByPriority = true
                )
            }
            // check pickup
            if (locationNearbyData.isAvailableForPickup) {
                // The pickup message is skipped when the fragment has no context.
                context?.let { ctx ->
                    binding.contentBinding.tVStoreAvailability.text = GlobalFunctions.buildFreePickupText(
                        locationNearbyData.name, ContextCompat.getColor(ctx, R.color.torrid_green)
                    )
                }
            }
        }

        binding.contentBinding.tvStoreName.text = locationNearbyData.name
        val storeAddress =
            locationNearbyData.address1 + "\n" + locationNearbyData.address2 + "\n" + locationNearbyData.city + ", " + locationNearbyData.stateCode + " " + locationNearbyData.postalCode
        binding.contentBinding.tvStoreAddress.text = storeAddress
        binding.contentBinding.tvDistance.text = "${locationNearbyData.miles} miles"
        // Unlike init, this passes a ProductData built from the nearby store's fields. orEmpty
        // turns a null ship-to-store message or date into an empty string before it is passed on.
        binding.contentBinding.tvStoreName.setOnClickListener {
            if (context != null) {
                val intent = Intent(
                    requireContext(),
                    StoreDetailsActivity::class.java
                )
                intent.putExtra("source", arguments?.getString("src"))
                intent.putExtra("store_id", locationNearbyData.storeId)
                var deliveryMsgShipToStore = locationNearbyData.deliveryMsgShipToStore.orEmpty()
                var stsEstimatedDeliveryDate = locationNearbyData.stsEstimatedDeliveryDate.orEmpty()
                intent.putExtra("product_data", ProductData(
                    productId = locationNearbyData.pid,
                    isAvailableForPickup =  locationNearbyData.isAvailableForPickup,
                    isAvailableForShipToStore = locationNearbyData.isAvailableForShipToStore,
                    deliveryMsgPickupPromise = locationNearbyData.deliveryMsgPickupPromise,
                    deliveryMsgPickupCondition = locationNearbyData.deliveryMsgPickupCondition,
                    deliveryMsgPickupUnavailable = locationNearbyData.deliveryMsgPickupUnavailable,
                    miles = locationNearbyData.miles,
                    storeEligibility = locationNearbyData.storeEligibility,
                    storeEligibleForBopis = locationNearbyData.storeEligibleForBopis,
                    deliveryMsgShipToStore = deliveryMsgShipToStore,
                    stsEstimatedDeliveryDate = stsEstimatedDeliveryDate,
                    name = locationNearbyData.name,
                    stsstoreEligibility = locationNearbyData.STSstoreEligibility,
                ))
                intent.putExtra("is_selected", locationNearbyData.isSelectedStore)
                intent.putExtra("selectedStoreType", selectedStoreType)
                startActivityForResult(intent, 77)
                dismissAllowingStateLoss()
            }
        }
        binding.contentBinding.tvStoreAddress.setOnClickListener { binding.contentBinding.tvStoreName.performClick() }
        binding.contentBinding.tvTimings.setHtmlText(locationNearbyData.storeHours)
        // Here the events text is read without a null check, unlike the Data path in init.
        if (locationNearbyData.storeEvents.length > 0) {
            binding.contentBinding.tvStoreDescription.text = locationNearbyData.storeEvents
        } else {
            binding.contentBinding.layoutStoreDescription.visibility = View.GONE
        }
        binding.contentBinding.layoutTimings.setOnClickListener {
            setArrowViewState(
                binding.contentBinding.tvTimings.visibility == View.VISIBLE,
                binding.contentBinding.imgTimingArrow
            )
            binding.contentBinding.tvTimings.visibility =
                if (binding.contentBinding.tvTimings.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        }
        binding.contentBinding.layoutStoreDescription.setOnClickListener {
            setArrowViewState(
                binding.contentBinding.tvStoreDescription.visibility == View.VISIBLE,
                binding.contentBinding.imgDescriptionArrow
            )
            binding.contentBinding.tvStoreDescription.visibility =
                if (binding.contentBinding.tvStoreDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.contentBinding.layoutCall.setOnClickListener {
            // Same permission flow as in init: request code 22 when CALL_PHONE is missing, and a
            // direct call when it is granted.
            if (GlobalFunctions.hasPermission(requireContext(), Manifest.permission.CALL_PHONE)) {
                val intent = Intent(Intent.ACTION_CALL)
                intent.data = Uri.parse("tel:${locationNearbyData.phone}")
                startActivity(intent)
            } else {
                GlobalFunctions.requestCallPermission(requireContext(), 22)
            }
        }
        binding.contentBinding.layoutDirections.setOnClickListener {
            if (locationNearbyData.latitude != null && locationNearbyData.longitude != null) {
                var address = locationNearbyData.name + "," + locationNearbyData.address1 + ", " + locationNearbyData.address2 +
                        "," + locationNearbyData.city + ", " + locationNearbyData.stateCode + " " + locationNearbyData.postalCode
                context?.openMaps(address)
            }
        }
        // make this store as my store and also set default store
        binding.contentBinding.rbSelectStore.setOnClickListener {
            // When the button is now checked, this saves the converted pickup store to
            // GlobalFunctions.storedPickupStore and as the default store. The listener receives
            // availability flags taken from that converted data, not from the raw response.
            if (binding.contentBinding.rbSelectStore.isChecked) {
                binding.contentBinding.tvSelectStore.text = getString(R.string.selected_Store)
                if (productId.isNullOrEmpty().not()){
                    locationNearbyData.pid = productId.orEmpty()
                }
                val pickupStoreData = GlobalFunctions.toPickupStoreFromNearby(locationNearbyData)
                GlobalFunctions.storedPickupStore = pickupStoreData
                AppSession.defaultStore = GlobalFunctions.toDefaultStore(
                        locationNearbyData
                    )
                pickupStoreInterface?.onPickupStoreChanged(
                    PickupStoreModel(
                        productId = locationNearbyData.pid,
                        storeId = locationNearbyData.storeId,
                        name = locationNearbyData.name,
                        availableForPickup = pickupStoreData.isAvailableForPickup,
                        availableForStsDelivery = pickupStoreData.isAvailableForShipToStore
                    )
                )
                if (activity != null) {
                    requireActivity().finish()
                }
            }
        }
        // Makes the button unclickable when the sheet was not opened from the filter list and
        // neither pickup nor ship-to-store is available. For example, isAvailableForPickup false
        // and isAvailableForShipToStore true with ship-to-store disabled app-wide means no
        // selection is possible.
        if (fromFilterStoreList.not() && getStsStoreAvailability(locationNearbyData).not() && locationNearbyData.isAvailableForPickup.not()
        ) {
            binding.contentBinding.rbSelectStore.isClickable = false
        }

        // This must run after the clickability check above: black marks a clickable button and
        // gray one that cannot be tapped. The color is applied to both the label and the radio
        // tint.
        context?.let { ctx ->
            val colorResId = if (binding.contentBinding.rbSelectStore.isClickable) R.color.black else R.color.gray
            val color = ContextCompat.getColor(ctx, colorResId)
            binding.contentBinding.tvSelectStore.setTextColor(color)
            binding.contentBinding.rbSelectStore.buttonTintList = ColorStateList.valueOf(color)
        }
    }

    /**
     * Ship To Store Availability
     * */
    private fun getStsStoreAvailability(locationNearby: NearbyStoresResponseModel):Boolean {
        // True only when ship-to-store is enabled app-wide and this store reports it as available.
        return MyApplication.isShipToStoreEnabled() && locationNearby.isAvailableForShipToStore
    }

    /**
     * Pick Up store Availability
     * */
    private fun bopisStoreUnavailability() {
        // storeEligibility is a string compared with "true" ignoring case. An eligible BOPIS store
        // without the item gets item_unavailable, an eligible store with the item leaves the text
        // untouched, and every other case gets pick_up_unavailable.
        if (locationNearbyData.storeEligibility.equals("true", ignoreCase = true)) {
            if (locationNearbyData.storeEligibleForBopis) {
                if (!locationNearbyData.isAvailableForPickup) {
                    binding.contentBinding.tVStoreAvailability.text = context?.getString(R.string.item_unavailable)
                }
            } else {
                binding.contentBinding.tVStoreAvailability.text = context?.getString(R.string.pick_up_unavailable)
            }
        } else {
            binding.contentBinding.tVStoreAvailability.text = context?.getString(R.string.pick_up_unavailable)
        }

    }
    /**
     * Ship To Store Availability
     * */
    private fun stsStoreUnavailability() {
        // Writes nothing when ship-to-store is disabled app-wide. A store ineligible overall or
        // for ship-to-store gets item_unavailable_sts, and a fully eligible store that cannot ship
        // the item gets item_unavailable.
        if (MyApplication.isShipToStoreEnabled()) {
            if (locationNearbyData.storeEligibility.equals("true", ignoreCase = true)) {
                if (!locationNearbyData.STSstoreEligibility.equals("true", ignoreCase = true)) {
                    binding.contentBinding.tVStoreAvailability.text = getString(R.string.item_unavailable_sts)
                } else {
                    if (!locationNearbyData.isAvailableForShipToStore) {
                        binding.contentBinding.tVStoreAvailability.text = getString(R.string.item_unavailable)
                    }
                }
            } else {
                binding.contentBinding.tVStoreAvailability.text = getString(R.string.item_unavailable_sts)
            }
        }
    }

    /**
     * visible means the section is shown right now, before the caller toggles it.
     */
    private fun setArrowViewState(visible: Boolean, view: ImageView) {
        if (visible) {
            view.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.right_chevron) })
        } else {
            view.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_upward_arrow) })
        }
    }
    /**
     * expand store detail view in full screen
     * */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class builds a BottomSheetDialog. On show, the sheet's frame
        // is looked up and forced to STATE_EXPANDED so it opens at full height rather than at its
        // peek height.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialog1: DialogInterface ->
            val bSheetDialog = dialog1 as BottomSheetDialog
            val bottomSheet =
                bSheetDialog.findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet!!).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

     override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated first, because init, initNearby and the listeners all reach views through
        // binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_detail, container, false)
         // Restores the store type from the saved state. The value assigned in newInstance lives
         // only on the instance, so it is gone once the fragment is recreated.
         savedInstanceState?.let {
             if (it.containsKey("saved_selected_store_type")) {
                 selectedStoreType = it.getString("saved_selected_store_type")
             }
         }
         // flowWithLifecycle stops collection when the lifecycle drops below STARTED and restarts
         // it on return; each value goes to the collector built with this fragment.
         lifecycleScope.launch {
             viewModel.uiStateFlow
                 .flowWithLifecycle(lifecycle)
                 .collect(StoreDetailFragmentOnCreateViewClosure1x1(this@StoreDetailFragment))
         }
         // When there are no arguments, neither init path runs and the views keep their layout
         // defaults.
         arguments?.let {
            if (it.getString("intent_args_product_id").isNullOrEmpty().not()){
                productId = it.getString("intent_args_product_id")!!
            }
            fromFilterStoreList = it.getBoolean("intent_args_filter_store_list", false)
            // The comparison is case-sensitive, so "pdp" and "Cart" select initNearby while "cart"
            // or "PDP" fall through to init.
            if (requireArguments().getString("src").isNullOrEmpty().not() &&
                (requireArguments().getString("src") == "pdp"
                        || requireArguments().getString("src") == "Cart")) {
                // Nearby Pickup Store Data Shown
                initNearby()
            } else {
                // Pickup Store Data Shown
                init()
            }
        }
        // The view model is set after the views are filled, and the root is returned for the
        // dialog to host.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that onCreateView checks, so the ship-to-store or BOPIS choice
        // survives recreation.
        outState.putString("saved_selected_store_type", selectedStoreType)
    }

    /**
     * data.toString() turns null into "null", which matches neither value, so the sheet stays
     * open. Both "cross_clicked" and "stay_sign_in_clicked" dismiss it with state loss allowed.
     */
    fun update(data: Any?) {
        val update = data.toString()
        if (update == "cross_clicked") {
            dismissAllowingStateLoss()
        } else if (update == "stay_sign_in_clicked") {
            dismissAllowingStateLoss()
        }
    }

}
