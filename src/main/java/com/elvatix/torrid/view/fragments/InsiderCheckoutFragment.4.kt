package com.elvatix.torrid.view.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import listeners.CartActionListener
import app.api3.DataSelectionListener
import app.api3.SizeSelectionListener
import network.ApiResponseListener
import extensions.firstSthItemOrNull
import extensions.hide
import adapters.AppliedPromosAdapter
import app.ui2.BopisItemsAdapter
import app.util.AppSession
import utils.CoroutineLauncher
import checkout.CheckoutViewModel2
import java.lang.ref.SoftReference

class InsiderCheckoutFragment : BaseFragment(),
    ApiResponseListener, SizeSelectionListener, CartActionListener,
    ShippingMethodsFragment.OnSelectListener {

    lateinit var addressesFragment: SoftReference<AddressesFragment>
    lateinit var shippingMethodsFragment: SoftReference<ShippingMethodsFragment>
    private lateinit var appliedPromosAdapter: AppliedPromosAdapter
    private var setPopupError: ((String) -> Unit)? = null
    private var dismissPopup: (() -> Unit)? = null

    val viewModel = CheckoutViewModel2()

    private fun initStsRecyclerview() {
        binding.C.k.layoutManager =
            LinearLayoutManager(this@InsiderCheckoutFragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
        stsAdapter = BopisItemsAdapter(context, ArrayList(), "checkout") { stsStoreItem ->
            setPickupStoreAddress(stsStoreItem)
        }
        binding.C.k.adapter = stsAdapter
    }

    private var selectedIndex = 0


    private fun initSummary() {
        originalTextChanges()
        if (BaseFragment.isCompValueApplied())
            binding.y.N.text =
                context?.getString(R.string.total_before_savings)
        else
            binding.y.N?.text = context?.getString(R.string.original_total)

        if(MyApplication.killSwitchModel?.hasPromotion == false){
            hide(binding.y.g)
            hide(binding.y.d)
        }

        binding.y.g.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                update("promo_typing")
            }
        })

        binding.y.d.setOnClickListener {
            if (viewModel.sessionId.isNotEmpty()) {
                update("apply_clicked")
            } else {
                update("Promo is required.")
            }
        }

        binding.y.k.layoutManager = LinearLayoutManager(context)
        appliedPromosAdapter = AppliedPromosAdapter(null, this, true)
        binding.y.k.adapter = appliedPromosAdapter
    }

    private fun isCartHasValidAddress(): Boolean {
        return if (viewModel.addItemResponse3.shipments?.firstSthItemOrNull()
                ?.shippingAddress?.country_code == "US"
        ) viewModel.addItemResponse3.shipments?.firstSthItemOrNull()?.shippingAddress?.address1 != null
        else false
    }

    private fun isUserHasValidAddress() =
        viewModel.signInResponse.getUserAddress(MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true).isNotEmpty()

    private fun notifyShippingMethods() {
        selectedIndex = 0
        if (viewModel.selectedItems.isNotEmpty())
            updateShippingMethodUI()

    }

    private fun preSelectedShippingMethod(method_position: Int, changed: Boolean? = false) {
        if (viewModel.selectedItems.isNotEmpty()) {
            if (viewModel.selectedItems.size > method_position) {
                selectedIndex = method_position
                setShippingPreSelection(viewModel.selectedItems[selectedIndex].id, changed)
            }
        }
        updateShippingMethodUI()
    }

    private fun openShippingMethods() {
        if (!::shippingMethodsFragment.isInitialized || shippingMethodsFragment.get()?.isAdded != true) {
            shippingMethodsFragment = SoftReference(ShippingMethodsFragment.getInstance(viewModel.selectedItems, selectedIndex))
            shippingMethodsFragment.get()?.show(requireActivity().supportFragmentManager, "bottom_sheet")
            shippingMethodsFragment.get()?.setShippingListener(this)
        }
    }

    private fun saveShippingDate(date: String?, clear: Boolean) {
        if (clear)
            AppSession.setShippingDate("")
        else
            date?.let { AppSession.setShippingDate(it) }
    }

    private fun setAddressText(billingAddress: BillingAddress? = null, address: Addresses? = null, mobileNumber: SpannableString) {
        var addressLineOne: String? = ""
        var addressLineTwo = ""
        if (billingAddress != null) {
            addressLineOne = if (billingAddress.address2.isNullOrEmpty())
                billingAddress.address1
            else
                "${billingAddress.address1}, ${billingAddress.address2}"
        } else if (address != null) {
            addressLineOne = if (address.address2.isNullOrEmpty())
                address.address1
            else
                "${address.address1}, ${address.address2}"
        }

        if (billingAddress != null)
            addressLineTwo =
                "${billingAddress.city},  ${billingAddress.state_code} ${billingAddress.postal_code}"
        else if (address != null) {
            addressLineTwo =
                "${address.city},  ${address.stateCode} ${address.postalCode}"
        }
        binding.z.d.text = addressLineOne
        binding.z.e.text = addressLineTwo
        var phNo = mobileNumber.toString()
        // A plain 10-digit number is shown as xxx-xxx-xxxx
        if (!phNo.contains("-") && phNo.trim().length == 10) {
            val areaCode = phNo.substring(0, 3)
            val start = phNo.substring(3, 6)
            val end = phNo.substring(6)
            phNo = "$areaCode-$start-$end"
        }
        binding.z.g.text = phNo
        binding.z.g.setOnClickListener {
            val call = Intent(Intent.ACTION_DIAL)
            call.data = Uri.parse("tel:" + StringBuilder().apply {
                phNo.forEach {
                    if (Character.isDigit(it))
                        this.append(it)
                }
            })
            try {
                startActivity(call)
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        }
    }

    private fun openAddressesList() {
        val orderFirstId = viewModel.addItemResponse3.shipments?.firstSthItemOrNull()?.shipmentId ?: ""
        if (::addressesFragment.isInitialized && (addressesFragment.get() != null) &&  (addressesFragment.get()?.isAdded == true)) {
        } else {
            addressesFragment =  SoftReference(AddressesFragment.getInstance(viewModel.signInResponse.addresses, false, orderFirstId))
            addressesFragment.get()?.show(requireActivity().supportFragmentManager, "bottom_sheet_address_fragment")
            addressesFragment.get()?.setCustomObjectListener(object : DataSelectionListener {
                override fun onDataSelected(addresses: Addresses?) {
                    val context1 = context
                    run {
                        if (addresses != null) {
                            if (context1 != null && GlobalFunctions.isNetworkAvailable(context1)) {
                                if (GlobalFunctions.isCacheExpired) {
                                    viewModel.refreshTokenWithDefaults()
                                    return
                                }
                                binding.g.visibility = View.VISIBLE
                                hideAddAddressLayout()
                                showAddress(addresses, false, true)
                                viewModel.setShippingAddress(null)
                                viewModel.setBillingAddress(
                                    BillingAddress(
                                        addresses.addressId,
                                        addresses.address1,
                                        addresses.address2,
                                        addresses.city,
                                        addresses.countryCode,
                                        addresses.firstName,
                                        addresses.lastName,
                                        addresses.phone,
                                        addresses.postalCode,
                                        addresses.stateCode, addresses.title, addresses.cQasverified,
                                        addresses.fullName,
                                        ""
                                    )
                                )
                                addresses.postalCode?.let { AppSession.setPostalCode(it) }
                                addresses.countryCode?.let { AppSession.setCountryCode(it) }
                                AppSession.setGeoChanged(true)
                                addresses.countryCode?.let { displayGlobalEPopUp(it) }
                                setShippingAddressAPIcall()
                            } else {
                                activity?.let {
                                    loadingDialogFragment.get()?.let { it1 ->
                                        GlobalFunctions.dismissLoadingDialog(
                                            it1, it)
                                    }
                                }

                                context?.let { GlobalFunctions.showToastSafely(it,
                                    (getString(R.string.internet_connection_issue))
                                ) }
                            }
                        }
                    }
                }

                override fun onObjectReady(title: String?) {
                }
            })
        }
    }

    private fun originalTextChanges() {
        binding.y.N?.text = context?.getString(
            if (isCompValueApplied()) R.string.total_before_savings
        else  R.string.original_total
        )
    }

    private fun observeGePriceAndUpdate() {
        dismissPopup?.invoke()
        AppSession.setSelectedCountry(AppSession.getSelectedCountry())
        val pendingZip = AppSession.getPendingZip()
        if (pendingZip != null) AppSession.setPendingZip(pendingZip)

        AppSession.setGeoPending(true)
        AppSession.setPendingCountryName(null)
        AppSession.setPendingStateName(null)
        hideLoader()
        if ((AppSession.getCountryCode() != "US" &&
                    AppSession.getCurrencyCode() != "USD")) {
            GlobalFunctions.setGranifyEnabled(false)
        } else {
            GlobalFunctions.setGranifyEnabled(true)
        }
        activity?.finish()
    }
    private fun observeGePriceFailed() {
        setPopupError?.invoke(getString(R.string.selected_country_did_not_save_please_try_again))
        AppSession.setPendingCountryName(null)
        AppSession.setPendingStateName(null)
        hideLoader()
    }

    private fun onInvalidCouponFound(items: CouponItems) {
        MyApplication.app.isBasketUpdating = true
        removePromotion(0, items)
    }

    private fun patchDonationStsOn(it: List<ProductItemsAddItem>) {
        if (isCartAllBopisOrSts().value == true) {
            it.forEach {
                if (it.cDeliveryType?.isNotEmpty() == true && it.cDeliveryType == "STH")
                    CoroutineLauncher.launch(this, InsiderCheckoutFragmentPatchDonationStsOnClosure1x1(it,
                        this@InsiderCheckoutFragment))
            }
        } else {
            it.forEach {
                if (it.cDeliveryType != "STH")
                    CoroutineLauncher.launch(this, InsiderCheckoutFragmentPatchDonationStsOnClosure2x1(it,
                        this@InsiderCheckoutFragment))
            }
        }
    }

}
