package com.elvatix.torrid.view.fragments

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.v_2

import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ShippingMethod
import com.elvatix.torrid.model.StatesListModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.torrid.android.R
import checkout.CheckoutViewModel

import app.network.ResponseListener

import app.binding.InsiderCheckoutBinding

import app.api3.SizeSelectionListener
import app.api3.CartActionListener

import app.ui2.BannerAdapter
import app.ui2.DiscountAdapter
import app.ui2.BopisItemsAdapter
import app.ui2.CartAdapter

import app.ui.hide
import app.ui.show

import app.util.AppSession
import app.util.AssetJsonReader
import app.util.CoroutineLauncher

import java.lang.ref.SoftReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class InsiderCheckoutFragment : BaseFragment(), ResponseListener,
    SizeSelectionListener, CartActionListener,
    ShippingMethodsFragment.OnSelectListener {

    private lateinit var baseActivity: OrderDetailsActivity
    val viewModel = CheckoutViewModel()
    private lateinit var adapterDiscount: DiscountAdapter
    lateinit var binding: InsiderCheckoutBinding
    /**
     * The soft reference may be cleared under memory pressure. get() then returns null and the
     * loading dialog is simply not shown.
     */
    private var loadingDialogFragment: SoftReference<LoadingDialogFragment> = SoftReference(LoadingDialogFragment())
    private lateinit var basketId: String

    private var isAddressFormOpened = false
    private var createAddressCheckoutFragment: CreateAddressFragment? = null
    private var isShippingMethodCalled = false
    /**
     * This scope is not tied to the fragment lifecycle, so work launched in it runs until job is
     * cancelled.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private fun init() {

        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED, and
            // restarts collection when it returns.
            viewModel.checkoutUiState.flowWithLifecycle(lifecycle).collect(
                InsiderCheckoutFragmentInitClosure1x1(this@InsiderCheckoutFragment)
            )
        }

        val bannerList: MutableList<Any> = ArrayList()
        // The !! throws if the fragment is detached, because context is null then.
        adapterHeader = context?.let { BannerAdapter(it, bannerList, java.util.ArrayList(), this) }!!
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.layoutGlobalBanner.rvGlobalBanner.layoutManager = layoutManager
        binding.layoutGlobalBanner.rvGlobalBanner.adapter = adapterHeader

        val snapHelper = v_2()
        snapHelper.attachToRecyclerView(binding.layoutGlobalBanner.rvGlobalBanner)

        val statesList = AssetJsonReader.readJsonFromAssets(
            requireContext(),
            "StatesList.json"
        )

        // The TypeToken subclass keeps the generic type that Gson needs for deserialising.
        val listType = InsiderCheckoutFragmentInitListStateClosure().type
        viewModel.statesList = Gson().fromJson<StatesListModel>(statesList, listType)
        viewModel.statesList?.stateUS?.let { viewModel.cartItems.addAll(it) }

        // Only an explicit false selects SFCC banners. A null kill-switch model or a null flag
        // falls through to the Amplience branch.
        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == false) {
            if (AppSession.getSfccBanners().isNotEmpty()) {
                bannerList.addAll(AppSession.getSfccBanners())
                binding.layoutGlobalBanner.root.visibility = View.VISIBLE
                adapterHeader.setSfccBanners(bannerList)
                sfccGlobalBannerArrowsState()
            } else {
                binding.layoutGlobalBanner.root.visibility = View.GONE
            }
        } else {
            if (AppSession.getAmplienceBanners().isNotEmpty()) {
                binding.layoutGlobalBanner.root.visibility = View.VISIBLE
                binding.layoutGlobalBanner.rvGlobalBanner.visibility = View.VISIBLE
                adapterHeader.setAmplienceBanners(AppSession.getAmplienceBanners(), binding.layoutGlobalBanner.root)
                ampGlobalBannerArrowsState()
            } else {
                binding.layoutGlobalBanner.root.visibility = View.GONE
            }
        }

        binding.layoutGlobalBanner.ivBannerPrevious.setOnClickListener {
            var positionHeader = layoutManager.findFirstVisibleItemPosition()
            // Clicks on the first banner are ignored, so the scroll target never goes below 0.
            if (positionHeader == 0){
                return@setOnClickListener
            }
            binding.layoutGlobalBanner.rvGlobalBanner.smoothScrollToPosition(positionHeader-1)
            adapterHeader.updateArrowsState(layoutManager)
        }

        binding.layoutGlobalBanner.ivBannerNext.setOnClickListener {
            var positionHeader = layoutManager.findFirstVisibleItemPosition()
            // Clicks on the last banner are ignored. This compares against bannerList, which is
            // filled only on the SFCC path, so with Amplience banners the size is 0 and the bound
            // is -1.
            if (positionHeader == bannerList.size-1){
                return@setOnClickListener
            }
            binding.layoutGlobalBanner.rvGlobalBanner.smoothScrollToPosition(positionHeader + 1)
            adapterHeader.updateArrowsState(layoutManager)
        }

        if (!AppSession.isUserLoggedIn()) {
            binding.guestInfoLayout.visibility = (View.VISIBLE)
            binding.insiderInfoLayout.visibility = (View.GONE)
            binding.layoutPlaceOrderBottom.root.visibility = (View.GONE)
            binding.layoutGuestForm.clGuestContact.visibility = View.VISIBLE
            binding.layoutShippingOptions.insiderOptionsLayout.visibility = (View.GONE)
            binding.tvInsiderTitle.text = getString(R.string.guest_information)
            // With no kill-switch model, the opt-in checkbox is shown. INVISIBLE keeps its space
            // in the layout, unlike GONE.
            if (MyApplication.killSwitchModel != null) {
                if (MyApplication.killSwitchModel!!.hasOptInEmail == false) {
                    binding.cbOptInEmail.visibility=View.INVISIBLE
                } else {
                    binding.cbOptInEmail.visibility=View.VISIBLE
                }
            }else{
                binding.cbOptInEmail.visibility=View.VISIBLE
            }
        } else {
            binding.tvInsiderTitle.text = getString(R.string.torrid_insider_caps)
        }

        binding.layoutOrderSummary.tvEditBag.visibility = (View.VISIBLE)

        // Ship-to-store is hidden only when the flag is explicitly false. A missing model shows
        // it.
        if (MyApplication.killSwitchModel != null) {
            if (MyApplication.killSwitchModel!!.showShipToStore == false) {
                binding.layoutShippingOptions.rlShipToStore.visibility= View.GONE
            } else {
                binding.layoutShippingOptions.rlShipToStore.visibility= View.VISIBLE
            }
        }else{
            binding.layoutShippingOptions.rlShipToStore.visibility= View.VISIBLE
        }


        OrderDetailsActivity.rewardsAndCashResponse?.let {
            viewModel.rewardsResponse = it
        }

        // toString() turns a null basket id into the text "null", so the checks below must reject
        // both "" and "null".
        basketId = AppSession.getBasketId().toString().trim()
        cartAdapter = CartAdapter(requireContext(), cartItems = ArrayList(), viewType = 1, screenName = "checkout")
        binding.rvCartItems.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvCartItems.adapter = cartAdapter
        // The !! throws if the fragment is detached.
        adapterDiscount = context?.let { DiscountAdapter(it, ArrayList()) }!!
        binding.layoutOrderSummary.rvDiscounts.layoutManager = LinearLayoutManager(context)
        binding.layoutOrderSummary.rvDiscounts.adapter = adapterDiscount

        // Finishing the activity returns to the previous screen, which is used as the bag editor.
        binding.layoutOrderSummary.tvEditBag.setOnClickListener {
            requireActivity().finish()
        }

        if (basketId != "") {

            // Collection starts only for a real basket id, since an empty or "null" id would have
            // nothing to load.
            if (basketId != "null") {
                // Collection still stops below STARTED, because flowWithLifecycle is applied
                // inside.
                scope.launch {
                    // a value that differs from the previous one counts as equivalent and is dropped
                    baseActivity.visibilityFlow.flowWithLifecycle(lifecycle)
                        .distinctUntilChanged { old, new -> old != new }
                        .collect(
                            InsiderCheckoutFragmentInitClosure9x2(this@InsiderCheckoutFragment)
                        )
                }

            }
        }

        binding.layoutPickUp.recyclerViewPickUp.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        pickUpAdapter = BopisItemsAdapter(context, ArrayList(), "checkout") { item ->
            setPickupStoreAddress(item)
        }
        binding.layoutPickUp.recyclerViewPickUp.adapter = pickUpAdapter

        // The same icon expands and collapses the pickup list. The chevron shows the collapsed
        // state.
        binding.layoutPickUp.ivPickUpToggle.setOnClickListener {
            if (binding.layoutPickUp.recyclerViewPickUp.isVisible) {
                binding.layoutPickUp.recyclerViewPickUp.visibility = View.GONE
                binding.layoutPickUp.ivPickUpToggle.setImageResource(R.drawable.right_chevron)
            } else {
                binding.layoutPickUp.recyclerViewPickUp.visibility = View.VISIBLE
                binding.layoutPickUp.ivPickUpToggle.setImageResource(R.drawable.ic_upward_arrow)
            }
        }

        initStsRecyclerview()
        initSummary()

        binding.layoutShippingOptions.btnReloadAddresses.setOnClickListener {
            viewModel.reloadAddresses()
        }
        binding.layoutShippingOptions.btnCheckEligibility.setOnClickListener {
            viewModel.checkAddressEligibility()
        }
        binding.layoutShippingOptions.btnPlaceOrder.setOnClickListener {
            viewModel.submitOrder()
        }
        binding.layoutPlaceOrderBottom.btnPlaceOrder.setOnClickListener {
            viewModel.submitOrder()
        }

        binding.layoutPickUp.tvStorePhone.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only opens the dialer with the number prefilled, so no call permission
            // is needed. The text is trimmed so spaces do not end up in the tel: URI.
            intent.data = Uri.parse(
                "tel:".plus(
                    binding.layoutPickUp.tvStorePhone.text.trim()
                )
            )
            activity?.startActivity(intent)
        }
        // The shipping options container starts hidden.
        binding.layoutShippingOptions.clParent.hide()
        binding.layoutGuestForm.editZipCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This fires on every edit, including when the field is cleared, so updateZipCode
            // receives partial and empty values.
            override fun afterTextChanged(s: Editable?) {
                viewModel.addressViewModel.updateZipCode(
                    s.toString()
                )
            }
        })
    }

    private fun getShippingMethods(
        updateSubtotalCall: Boolean? = false, updateShippingMethodsCall: Boolean? = false
    ) {
        // The flag makes this run at most once per fragment instance. It is set as soon as the
        // request is launched, not when it finishes, so a second call made while headers are still
        // loading is also ignored.
        if (!isShippingMethodCalled) {
            activity?.let {
                loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.showLoadingDialog(it1, it) }
            }
            // The shipping-methods request is launched only after the headers callback delivers
            // narvarHeaders.
            getNarvarHeaders(viewModel) { narvarHeaders ->
                CoroutineLauncher.launch(
                    this,
                    InsiderCheckoutFragmentGetShippingMethodsClosure2x1x1(
                        this, updateSubtotalCall, updateShippingMethodsCall, narvarHeaders
                    )
                )
            }
            isShippingMethodCalled = true
        }
    }

    private fun hideShippingButtons() {
        binding.layoutShippingOptions.rlShipToStore.hide()
        binding.layoutShippingOptions.rlShipToHome.hide()

    }

    // Index of the last shipping method that matches the cart's pickup or ship-to-store type
    private fun getShipmentIdIndex(): Int {
        var index = 0
        if (viewModel.selectedItems.isEmpty()) {
            return index
        } else {
            if (BaseFragment.isCartAllBopisOrSts.first) {
                viewModel.selectedItems.forEachIndexed { i: Int, shippingMethod: Any? ->
                    val item = shippingMethod as ShippingMethod
                    // && binds tighter than ||, so this reads as (BOPIS and pickup enabled) or
                    // (STS and ship-to-store enabled). A later match overwrites an earlier one.
                    if ((BaseFragment.isCartAllBopisOrSts.second == "BOPIS") && (item.cStorePickupEnabled == true) || (BaseFragment.isCartAllBopisOrSts.second == "STS" && (item.cShipToStoreEnabled == true))) {
                        index = i
                    }
                }
                // If nothing matches, 0 is returned, which is the same value as a match at the
                // first position.
                return index
            } else {
                return index
            }
        }
    }

    private fun initCreateAddressCheckoutFrag(isFromLogin: Boolean? = false
    ) {
        binding.contentContainer.show()
        // A null isFromLogin is treated like false. Only the login path prefills the form with the
        // billing address.
        if (isFromLogin == true) {
            createAddressCheckoutFragment =
                openCreateAddressFragment(isEdit = false, fromCheckout = true)
            createAddressCheckoutFragment?.setAddress(
                GlobalFunctions.toAddresses(viewModel.getBillingAddress())
            )

        } else {
            createAddressCheckoutFragment = openCreateAddressFragment(isEdit = false, fromCheckout = true)
        }
        // This records that the form is open, whichever branch created it.
        isAddressFormOpened = true
    }
    private fun hideAddAddressLayout() {
        // bindingInitialized is checked first so the child's binding is not read before its view
        // exists.
        if (createAddressCheckoutFragment != null && createAddressCheckoutFragment!!.bindingInitialized) {
            createAddressCheckoutFragment?.binding?.layoutCheckoutForm?.clAddAddress?.hide()
        }
    }

}
