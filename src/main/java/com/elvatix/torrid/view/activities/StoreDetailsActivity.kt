/*
 * Shows one store's details and lets the user pick it, either as the pickup store for a product
 * ("pdp" source) or as the default store. onCreate reads the intent extras, shows a loader and
 * starts the store fetch. It also collects the view model's priceEvents into handleEvent. On
 * "success_store_detail", handleEvent fills every view from getStoreDetail() and, when product
 * data came in, sets the availability text and whether the radio button can be tapped. onClick
 * reacts to the radio button by writing the chosen store into shared session state, notifying
 * StoreLocationActivity's listener and finishing with RESULT_OK; the other buttons expand
 * sections, dial or open maps.
 */
package com.elvatix.torrid.view.activities

import app.util.AppSession
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.LoadingDialogFragment
import com.torrid.android.R
import checkout.StoreDetailViewModel
import app.binding.StoreDetailsBinding
import app.ui.hide
import app.ui.loadImage
import app.ui.openMaps
import app.ui.setHtmlText
import app.ui.show
import app.api3.PickupStoreModel
import kotlinx.coroutines.launch
import app.model.ProductData

class StoreDetailsActivity : CommonBaseActivity(),View.OnClickListener {

    /**
     * Assigned in onCreate before anything else touches it; the event handler and click handler
     * both read it, so neither may run earlier.
     */
    lateinit var binding: StoreDetailsBinding
    /**
     * Created directly with the activity, so each activity instance has its own view model; it
     * supplies both the event flow and the loaded store detail.
     */
    val storeDetailViewModel = StoreDetailViewModel()
    private var loadingDialog: LoadingDialogFragment = LoadingDialogFragment()
    /**
     * The value "pdp" switches the radio button labels and makes a click set a pickup store
     * instead of only the default store.
     */
    private var source: String? = ""
    private var storeId: String? = ""
    private var productData: ProductData? = null
    private var isSelected: Boolean? = false
    /**
     * Null, empty or "BOPIS" selects the pickup wording for availability; any other value selects
     * the ship-to-store wording.
     */
    private var selectedStoreType: String? = null
    companion object

    /**
     * Returns early if the dialog is already on screen. It only shows the dialog when the fragment
     * is not added, committing a removal of it first.
     */
    private fun showLoader() {
        if (loadingDialog.dialog?.isShowing == true) return
        if (!loadingDialog.isAdded) {
            supportFragmentManager.beginTransaction().remove(loadingDialog).commit()
            loadingDialog.show(supportFragmentManager, "loader")
        }
    }

    /**
     * Does nothing when the fragment is not added, so calling it without an earlier showLoader is
     * harmless.
     */
    private fun hideLoader() {
        if (loadingDialog.isAdded) loadingDialog.dialog?.dismiss()
    }

    /**
     * Runs only when ship-to-store is enabled. The checks run in order and the first failing one
     * picks the message; e.g. storeEligibility "TRUE" passes because case is ignored, then
     * stsstoreEligibility "false" gives item_unavailable_sts. When every check passes, the return
     * leaves the existing text unchanged.
     */
    fun StoreDetailsBinding.updateStoreAvailabilityText(product: ProductData) {
        if (MyApplication.isShipToStoreEnabled()) {
            tvStoreAvailability.text = when {
                !product.storeEligibility.equals("true", ignoreCase = true) -> getString(R.string.item_unavailable_sts)
                !product.stsstoreEligibility.equals("true", ignoreCase = true) -> getString(R.string.item_unavailable_sts)
                !product.isAvailableForShipToStore -> getString(R.string.item_unavailable)
                else -> return
            }
        }
    }

    /**
     * Same first-failure-wins order as the ship-to-store version, but with no feature-flag gate.
     * When all three checks pass, return leaves the text as it was.
     */
    fun StoreDetailsBinding.updatePickUpAvailabilityText(product: ProductData) {
        tvStoreAvailability.text = when {
            !product.storeEligibility.equals("true", ignoreCase = true) -> getString(R.string.pick_up_unavailable)
            !product.storeEligibleForBopis -> getString(R.string.pick_up_unavailable)
            !product.isAvailableForPickup -> getString(R.string.item_unavailable)
            else -> return
        }
    }
    /**
     * True only when the ship-to-store feature is on and the product is available for
     * ship-to-store; pickup availability itself is not read here.
     */
    fun isPickUpAvailable(product: ProductData): Boolean {
        return (MyApplication.isShipToStoreEnabled() && product.isAvailableForShipToStore)
    }

    /**
     * Matches on toString(), so a null event becomes "null" and, like any unknown string, is
     * ignored.
     */
    fun handleEvent(event: Any?) {
        when (event.toString()) {
            "api_error" -> hideLoader()
            "back_button_clicked" -> finish()
            "success_store_detail" -> {
                val storeDetail = storeDetailViewModel.getStoreDetail()
                if (storeDetail != null) {
                    hideLoader()
                    val binding = binding
                    // Kotlin's nullable equals treats two nulls as equal, so a missing store_id
                    // with no default store counts as the current store.
                    if (storeId.equals(AppSession.defaultStore?.id, ignoreCase = false)) {
                        binding.tvSelectStore.text =
                            if (source.equals("pdp")) getString(R.string.selected_Store) else getString(R.string.my_store)
                    } else {
                        binding.tvSelectStore.text =
                            if (source.equals("pdp")) getString(R.string.select_this_store) else getString(
                                R.string.make_as_my_store
                            )
                    }

                    // The checked state mirrors whether this store is already the session's
                    // default store, using the same comparison as the label above.
                    binding.rbSelection.isChecked =
                        storeId.equals(AppSession.defaultStore?.id, ignoreCase = false)


                            if (!productData?.productId.isNullOrEmpty() && productData != null) {
                                val pData = productData!!
                                binding.tvStoreAvailability.show()
                                // The button is tappable if the product can be picked up here or
                                // shipped to the store. The same flag then picks black or gray for
                                // both the label and the radio tint.
                                binding.rbSelection.isClickable =
                                    pData.isAvailableForPickup || isPickUpAvailable(pData)
                                val color = when (binding.rbSelection.isClickable) {
                                    true -> ContextCompat.getColor(this, R.color.black)
                                    false -> ContextCompat.getColor(this, R.color.gray)
                                }

                                binding.tvSelectStore.setTextColor(color)
                                binding.rbSelection.buttonTintList = ColorStateList.valueOf(color)

                                if (selectedStoreType == "BOPIS" || selectedStoreType.isNullOrEmpty()) {

                                    binding.updatePickUpAvailabilityText(pData)
                                } else {
                                    binding.updateStoreAvailabilityText(pData)
                                }

                                // The two blocks below may each overwrite the text just set. If
                                // both ship-to-store and pickup are available, the free-pickup
                                // text wins because it runs last.
                                if (isPickUpAvailable(pData))   //Check if the item is currently available for pickup
                                    binding.tvStoreAvailability.apply {
                                        this.setTextColor(resources.getColor(R.color.gray, null))
                                        text =
                                            GlobalFunctions.formatStoreAddress(
                                                this@StoreDetailsActivity,
                                                pData.deliveryMsgShipToStore,
                                                pData.name,
                                                pData.stsEstimatedDeliveryDate,
                                                true
                                            )
                                }
                                if (pData.isAvailableForPickup) {
                                    binding.tvStoreAvailability.text =
                                        GlobalFunctions.buildFreePickupText(
                                            pData.name, ContextCompat.getColor(
                                                this, R.color.torrid_green
                                            )
                                        )
                        }
                    }

                    // The address is laid out as "address1, address2" on one line and "city, state
                    // postal" on the next.
                    binding.ivStoreImage.loadImage( storeDetail.c_imageURL)
                    binding.tvStoreName.text = storeDetail.name
                    binding.tvStoreAddress.text =
                        "${storeDetail.address1}, ${storeDetail.address2}\n${storeDetail.city}, ${storeDetail.state_code} ${storeDetail.postal_code}"

                    binding.tvTimings.setHtmlText(storeDetail.store_hours)

                    binding.tvAtThisLocation.text = storeDetail.store_events
                    // The HTML is flattened to plain text, which drops its styling, before the
                    // placeholders are filled. For example, "Visit {name} in {city}" with name
                    // "Mall" and city "Austin" becomes "Visit Mall in Austin". A null field
                    // replaces its placeholder with an empty string.
                    binding.tvAboutThisStore.text = if (storeDetail.c_aboutStore.isNullOrEmpty()) ""
                    else
                        Html.fromHtml(
                            storeDetail.c_aboutStore,
                            Html.FROM_HTML_MODE_COMPACT
                        ).toString().replace(
                            "{name}", storeDetail.name ?: ""
                        )
                            .replace("{city}", storeDetail.city ?: "")
                            .replace("{state}", storeDetail.state_code ?: "")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_details)
        binding.viewModel = storeDetailViewModel
        setupEdgeToEdge(binding.root as? ViewGroup)
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED and restarts
            // collection when it comes back.
            storeDetailViewModel.priceEvents.flowWithLifecycle(this@StoreDetailsActivity.lifecycle)
                .collect { handleEvent(it) }
        }

        intent.extras?.let {
            source = it.getString("source")
            storeId = it.getString("store_id")
            // A missing "product_data" extra leaves productData null, which skips all availability
            // handling in handleEvent. A missing "is_selected" reads as false.
            productData = it.get("product_data") as ProductData?
            isSelected = it.getBoolean("is_selected")

            selectedStoreType= it.getString("selectedStoreType")

            //Triggering API call
            storeId?.let { id ->
                showLoader()
                // The fetch is launched only when store_id is present, after the loader is shown.
                // It runs in lifecycleScope, so it is cancelled if the activity is destroyed.
                lifecycleScope.launch {
                     this@StoreDetailsActivity.storeDetailViewModel.fetchStoreDetails(id, this@StoreDetailsActivity.storeDetailViewModel,this@StoreDetailsActivity.storeDetailViewModel)
                }

            }
        }
        // Listeners are bound whether or not extras arrived; the handlers themselves check that
        // store detail has loaded.
        bindClickListeners()
    }

    fun bindClickListeners() {
        with(binding) {
            rbSelection.setOnClickListener(this@StoreDetailsActivity)
            ivStoreHours.setOnClickListener(this@StoreDetailsActivity)
            ivAtThisLocation.setOnClickListener(this@StoreDetailsActivity)
            ivAboutThisStore.setOnClickListener(this@StoreDetailsActivity)
            btnCall.setOnClickListener(this@StoreDetailsActivity)
            btnGetDirections.setOnClickListener(this@StoreDetailsActivity)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rbSelection -> {
                // Nothing happens on a tap until the store detail has loaded.
                val storeDetail = storeDetailViewModel.getStoreDetail()

                if (storeDetail != null) {
                    if (source=="pdp") {
                        if (binding.rbSelection.isChecked){
                            // With no product data nothing is saved and the activity stays open.
                            // Otherwise the pickup store is built from the store plus the
                            // product's pickup messages and distance, and the default store is
                            // replaced too.
                            productData?.let { mProduct ->
                                GlobalFunctions.storedPickupStore = GlobalFunctions.toPickupStoreFromDetail(
                                        storeDetail,
                                        isBopisEnabled = mProduct.isAvailableForPickup,
                                        mProduct.deliveryMsgPickupPromise,
                                        mProduct.deliveryMsgPickupCondition,
                                        mProduct.deliveryMsgPickupUnavailable,
                                        mProduct.miles
                                    )

                                MyApplication.pickupStore = null
                                AppSession.defaultStore = GlobalFunctions.toDefaultStoreFromDetail(storeDetail)
                                // The listener is notified and StoreLocationActivity.storeId is
                                // updated only when the reference exists. Its get() may still
                                // yield null, in which case the notification is skipped.
                                if (StoreLocationActivity.pickupInterfaceRef != null) {
                                    StoreLocationActivity.pickupInterfaceRef?.get()?.onPickupStoreChanged(
                                        PickupStoreModel(
                                            mProduct.productId,
                                            storeId = storeDetail.id,
                                            name = storeDetail.name ?: "",
                                            availableForPickup = mProduct.isAvailableForPickup,
                                            availableForStsDelivery = mProduct.isAvailableForShipToStore
                                        )
                                    )
                                    StoreLocationActivity.storeId = storeDetail.id
                                }

                                // The result carries no extras; the caller learns only that a
                                // store was chosen and must read the choice from the shared state
                                // set above.
                                val resultIntent = Intent()
                                setResult(RESULT_OK, resultIntent)
                                finish()
                            }
                        }

                    } else {
                        // The default store is overwritten before the checked test, so it changes
                        // even if the button ends up unchecked; only the notification and
                        // finishing wait on the check.
                        MyApplication.pickupStore = null
                        AppSession.defaultStore = GlobalFunctions.toDefaultStoreFromDetail(storeDetail)
                        if (binding.rbSelection.isChecked){
                            if (StoreLocationActivity.pickupInterfaceRef != null) {
                                StoreLocationActivity.pickupInterfaceRef?.get()?.onDefaultStoreChanged(
                                    storeDetail.id
                                    )
                                StoreLocationActivity.storeId = storeDetail.id
                            }
                            val resultIntent = Intent()
                            setResult(RESULT_OK, resultIntent)
                            finish()
                        }
                    }
                }

            }

            // A rotation of 0 means collapsed and 180 means expanded, so the arrow's angle doubles
            // as the section's open state.
            R.id.ivStoreHours -> {
                //applying logic to rotate and hide/show the store hours textview
                if (binding.ivStoreHours.rotation == 0.0f) {
                    binding.ivStoreHours.rotation = 180.0f
                    binding.tvTimings.show()
                    binding.storeHoursTitle.show()

                    // Posting defers the scroll until the newly shown views have been laid out, so
                    // scrolling to the bottom reaches them.
                    binding.scrollView.post {
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }

                } else {
                    binding.ivStoreHours.rotation = 0.0f
                    binding.tvTimings.hide()
                    binding.storeHoursTitle.hide()
                }
            }

            // Same collapse and expand scheme as the store hours section, driven by this arrow's
            // rotation.
            R.id.ivAtThisLocation -> {
                //applying logic to rotate and hide/show the at this location textview
                if (binding.ivAtThisLocation.rotation == 0.0f) {
                    binding.ivAtThisLocation.rotation = 180.0f
                    binding.tvAtThisLocation.show()
                    binding.scrollView.post {
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                } else {
                    binding.ivAtThisLocation.rotation = 0.0f
                    binding.tvAtThisLocation.hide()
                }
            }

            // Same rotation-driven toggle, for the about-this-store text.
            R.id.ivAboutThisStore -> {
                //applying logic to rotate and hide/show the about this store textview
                if (binding.ivAboutThisStore.rotation == 0.0f) {
                    binding.ivAboutThisStore.rotation = 180.0f
                    binding.tvAboutThisStore.show()
                    binding.scrollView.post {
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                } else {
                    binding.ivAboutThisStore.rotation = 0.0f
                    binding.tvAboutThisStore.hide()
                }
            }

            R.id.btnCall -> {
                //to make a call to the store
                if (storeDetailViewModel.getStoreDetail() != null) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:" + storeDetailViewModel.getStoreDetail()!!.phone)
                    startActivity(intent)
                }
            }

            R.id.btnGetDirections -> {
                //opening directions on maps
                if (storeDetailViewModel.getStoreDetail() != null) {
                    // Holds a plain-text address of the form "name,address1, address2,city, state
                    // postal", not coordinates; openMaps receives it as a search string.
                    val mLatitude =
                        storeDetailViewModel.getStoreDetail()?.name + "," + storeDetailViewModel.getStoreDetail()?.address1 + ", " + storeDetailViewModel.getStoreDetail()?.address2 + "," + storeDetailViewModel.getStoreDetail()?.city + ", " + storeDetailViewModel.getStoreDetail()?.state_code + " " + storeDetailViewModel.getStoreDetail()?.postal_code
                    openMaps(
                        mLatitude
                    )
                }
            }
        }
    }
}
