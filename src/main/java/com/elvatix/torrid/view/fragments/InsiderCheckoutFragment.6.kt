package com.elvatix.torrid.view.fragments

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.api3.CartActionListener
import app.api3.SizeSelectionListener
import app.network.ApiResponseListener
import app.ui.firstSthItemOrNull
import app.util.AppSession
import app.util.launch
import checkout.CheckoutViewModel2
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.BopisItemsModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@StabilityInferred(parameters = 0)
class InsiderCheckoutFragment : BaseFragment(), ApiResponseListener, SizeSelectionListener, CartActionListener,
    ShippingMethodsFragment.OnSelectListener {

    val viewModel = CheckoutViewModel2()

    private fun setPickupStoreAddress(bopisItemsModel: BopisItemsModel?) {
        binding.pickupStoreLayout.tvStoreName.text = bopisItemsModel?.c_storeName
        // Missing store fields are rendered as "null" in the string, since only the phone falls
        // back to an empty string.
        binding.pickupStoreLayout.tvStoreAddress.text =
            bopisItemsModel?.c_storeAddress1 + " , " + bopisItemsModel?.c_storeAddress2
        binding.pickupStoreLayout.tvStoreCityState.text =
            bopisItemsModel?.c_storeCity + " , " + bopisItemsModel?.c_storeState + " , " + bopisItemsModel?.c_storePostalCode
        binding.pickupStoreLayout.tvStorePhone.text = bopisItemsModel?.c_storePhone ?: ""
    }
    private fun setProfileData() {
        if (AppSession.isLoggedIn()) {
            // The tier label stays GONE even though its text and tag image are filled in below.
            binding.tvMemberTier.visibility = View.GONE
            // Tier text is matched case-insensitively; "loyalist" is tested before "vip", and any
            // other or missing tier shows the insider tag.
            if (viewModel.customerProfile.getCustomerProfileResponse?.loyaltyMembershipTier?.contains(
                    "loyalist",
                    true
                ) == true
            ) {
                binding.tvMemberTier.text = context?.getString(R.string.torrid_loyalist_caps)
                binding.ivMemberTierTag.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.loyalist_tag
                    )
                )
            } else if (viewModel.customerProfile.getCustomerProfileResponse?.loyaltyMembershipTier?.contains(
                    "vip",
                    true
                ) == true
            ) {
                binding.tvMemberTier.text = context?.getString(R.string.torrid_vip_caps)
                binding.ivMemberTierTag.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.vip_tag
                    )
                )
            } else {
                binding.tvMemberTier.text = context?.getString(R.string.torrid_insider_caps)
                binding.ivMemberTierTag.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.insider_tag
                    )
                )
            }
        }
        // A missing first or last name is rendered as the text "null".
        binding.tvCustomerName.text =
            "${viewModel.customerProfile.getCustomerProfileResponse?.firstName} ${viewModel.customerProfile.getCustomerProfileResponse?.lastName}"
        // The rewards section is hidden again after the points text is set, so the kill switch
        // wins even if later code changes visibility.
        if (MyApplication.killSwitchModel?.showTorridReward == false) {
            binding.rewardsLayout.root.visibility = View.GONE
        } else {
            binding.rewardsLayout.root.visibility = View.VISIBLE
        }
        binding.rewardsLayout.pointsEarnedLayout.visibility = View.VISIBLE
        binding.rewardsLayout.applyRewardsLayout.visibility = View.GONE
        binding.rewardsLayout.pointsEarnedDivider.visibility = View.VISIBLE
        binding.rewardsLayout.applyRewardsDivider.visibility = View.GONE
        binding.rewardsLayout.tvPointsEarnedTitle.text =
            getString(R.string.point_earned)
        // Must run before the address block, which reads whether the cart is all pickup or
        // ship-to-store.
        viewModel.setSelectedPair(checkIfCartAllBopisOrSts(viewModel.addItemResponse3.productItems))
        // With Global-e enabled, saved addresses are offered only for a US preferred address
        // whose first shipment is not going outside the US.
        val addressesList =
            if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 ==true){
                val isPreffered = viewModel.customerProfile.getCustomerProfileResponse?.addresses?.find { it.preferred == true }?.countryCode
                val isShipmentPreference = viewModel.addItemResponse3.shipments?.firstSthItemOrNull()?.shippingAddress?.country_code
                // Global-e on and the first ship-to-home shipment already has a non-US country:
                // offer no saved addresses, so nothing below can preselect or save one.
                if (viewModel.addItemResponse3.shipments !=null && viewModel.addItemResponse3.shipments?.firstSthItemOrNull() !=null && isShipmentPreference !=null && isShipmentPreference != "US") {
                    ArrayList<Addresses>()
                }
                else if (isPreffered == "US") {
                    viewModel.customerProfile.getCustomerProfileResponse?.addresses
                }
                else {
                    ArrayList()
                }
            }else{
                viewModel.customerProfile.getCustomerProfileResponse?.addresses
            }


        addressesList?.let {
            binding.shippingAddressLayout.addAddressView.isVisible = false
            // Reassigned below to the date-sorted list when no address is flagged preferred, so
            // later code can always take its first element.
            var preferredAddress = it.filter {address -> address.preferred==true }
            if (preferredAddress.isNotEmpty()) {
                viewModel.addresses = preferredAddress.first()
            } else if (it.isNotEmpty()) {
                // Parses timestamps like 2024-01-31T10:15:30.000Z; the literal 'Z' is matched as
                // text, not read as a time zone.
                val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                val sortedAddresses = it.sortedWith(
                    InsiderCheckoutFragmentSetProfileDataLambdaInlinedSortedByClosure162x1(dateFormatter)
                ).toMutableList()
                // From here on preferredAddress holds every address, ordered by the comparator,
                // not only preferred ones.
                preferredAddress = sortedAddresses
                viewModel.addresses = sortedAddresses.firstOrNull()
            }
            // No shipping address on the first ship-to-home shipment yet, so the city check just
            // below is always true and a saved address may be preselected and saved to the basket.
            if (viewModel.addItemResponse3.shipments?.firstSthItemOrNull()?.shippingAddress == null) {
                if (viewModel.addItemResponse3.shipments?.firstSthItemOrNull()?.shippingAddress?.city.isNullOrBlank()) {
                    if (viewModel.isCouponApplied()) {
                        if (binding.selectedAddressLayout.root.isVisible) {
                            binding.btnContinue.isVisible = true
                        }
                    }
                    binding.shippingAddressLayout.addAddressView.isVisible = false
                    // Preselect only for a cart that is not entirely pickup or ship-to-store and
                    // does not mix the two; isCartAllBopisOrSts() must already hold a value, as
                    // the !! throws on null.
                    if (preferredAddress.isNotEmpty() && !isCartAllBopisOrSts().value!! && !isCartContainsBopisAndSts()) {
                        binding.selectedAddressLayout.root.isVisible = true
                        binding.btnContinue.isVisible = true
                        val address = preferredAddress.firstOrNull()
                        viewModel.addresses = address
                        showAddress(address = address, false)
                        // Persist the preselected address as preferred so the basket has a
                        // shipping address before the user continues.
                        this@InsiderCheckoutFragment.launch {
                            viewModel.saveAddress(address = address, isPreferred = true)
                        }
                    } else {
                        binding.btnContinue.isVisible = false
                    }
                }
            } else {
                // Defaults to true so that with Global-e off only the blank-city test decides;
                // with Global-e on, a non-US shipment address is never replaced by a saved one.
                var isNgaReturnOrbBasket = true
                if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 ==true) {
                    isNgaReturnOrbBasket = viewModel.addItemResponse3.shipments?.firstSthItemOrNull()?.shippingAddress?.country_code == "US"
                }
                if (viewModel.addItemResponse3.shipments?.firstSthItemOrNull()?.shippingAddress?.city.isNullOrBlank() && isNgaReturnOrbBasket) {

                    if (viewModel.isCouponApplied()) {
                        binding.btnContinue.isVisible = true
                    }
                    binding.shippingAddressLayout.addAddressView.isVisible = false
                    // Unlike the branch above, this only shows the address and does not save it,
                    // since the shipment already has an address on file.
                    if (preferredAddress.isNotEmpty()) {
                        binding.btnContinue.isVisible = true
                        binding.selectedAddressLayout.root.isVisible = true
                        val address = preferredAddress.firstOrNull()
                        showAddress(address = address, false)
                    } else {
                        // INVISIBLE rather than GONE keeps the button's space in the layout.
                        binding.btnContinue.visibility = View.INVISIBLE
                    }
                }
            }
        }
        if (viewModel.customerProfile.getEpsilonRewardsAndCashResponse?.nextRewardPoints != null && viewModel.customerProfile.getEpsilonRewardsAndCashResponse?.nextRewardValue != null) {
            val text =
                "${viewModel.customerProfile.getEpsilonRewardsAndCashResponse?.nextRewardPoints} Points until next ${viewModel.customerProfile.getEpsilonRewardsAndCashResponse?.nextRewardValue}"
            with(binding.rewardsLayout) {
                tvPointsUntilNextReward.isVisible=true
                tvPointsUntilNextReward.text = text
            }

        } else {
            with(binding.rewardsLayout)
            {
                tvPointsUntilNextReward.isVisible = false
            }
        }
        if (MyApplication.killSwitchModel?.showTorridReward == false) {
            binding.rewardsLayout.root.visibility = View.GONE
        }
        if (!viewModel.rewardsAndCash.rewardDetails.isNullOrEmpty()) {
            // Seeded from the first reward; if that one fails to parse, expiryDate stays null and
            // no expiry line is shown.
            var expiryDate: Date? = null
            if (!viewModel.rewardsAndCash.rewardDetails.isNullOrEmpty()) {
                try {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    expiryDate =
                        dateFormat.parse(viewModel.rewardsAndCash.rewardDetails?.firstOrNull()?.expireEndOfDay!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Keep the earliest expiry date among all rewards
            viewModel.rewardsAndCash.rewardDetails!!.forEach {
                try {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    val rewardExpiryDate =
                        dateFormat.parse(it.expireEndOfDay.toString())
                    // Keeps the earlier date: for 2024-05-10 then 2024-04-01, compareTo is
                    // positive, so 04-01 replaces it.
                    if (expiryDate != null && rewardExpiryDate != null && expiryDate!!.compareTo(rewardExpiryDate as Date) > 0) {
                        expiryDate = rewardExpiryDate
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            var formattedDate = ""
            if (expiryDate != null) {
                try {
                    // Day before month, e.g. 2024-04-01 is shown as 01/04.
                    val dateFormat = SimpleDateFormat("dd/MM", Locale.US)
                    formattedDate = dateFormat.format(expiryDate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val expiringRewardText =
                    "${getString(R.string.you_have_a_reward_expiring)} $formattedDate"
                binding.rewardsLayout.tvRewardExpiring.text = expiringRewardText
            }
            GlobalFunctions.Companion.getCurrencySymbol()
            // Without this the available-rewards text keeps whatever it held before.
            if (!viewModel.rewardsAndCash.rewardsAvailble.isNullOrEmpty())
                binding.rewardsLayout.tvRewardsAvailable.text =
                    GlobalFunctions.Companion.getCurrencySymbol() + viewModel.rewardsAndCash.rewardsAvailble
        } else {
            // No reward details means the expiry line is left untouched and zero rewards are
            // shown.
            binding.rewardsLayout.tvRewardsAvailable.text = GlobalFunctions.Companion.getCurrencySymbol() + "0"
        }
    }
    private fun setShippingAddress() {
        // A chosen shipping address is saved as is; otherwise the billing address is saved in its
        // place, both without the loader.
        if (viewModel.addresses!=null) {
            this@InsiderCheckoutFragment.launch {
                viewModel.saveAddress(address = viewModel.addresses, showLoader = false)
            }
        } else {
            this@InsiderCheckoutFragment.launch {
                viewModel.saveAddress(billingAddress = viewModel.billingAddress, showLoader = false)
            }
        }
    }
}
