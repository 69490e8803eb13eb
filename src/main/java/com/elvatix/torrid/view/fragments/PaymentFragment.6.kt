package com.elvatix.torrid.view.fragments

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.api3.CartActionListener
import app.api3.DataSelectionListener
import app.api3.PaymentTypeListener
import app.api3.SizeSelectionListener
import app.network.ResponseListener
import ui.hide
import ui.setVisible
import ui.show
import app.util.AppSession
import callbacks.ObjectReadyListener
import checkout.PaymentViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ApplicablePaymentMethods
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.TorridUtils
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.torrid.android.R
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONObject

class PaymentFragment : BaseFragment(),PaymentTypeListener, CartActionListener,
    ResponseListener, DataSelectionListener,SizeSelectionListener, ObjectReadyListener {

    private val viewModel = PaymentViewModel()
    private var city=""

    private val paymentList: ArrayList<ApplicablePaymentMethods> = ArrayList()
    private var selectedCardNumber: String? = null
    private var selectedExpiryDate: String? = null
    private var selectedCardType: String? = null
    private var selectedCardBrandType: String? = null

    private var currentFocusField: String? = null


    /**
     * Returns null once the fragment is detached from its context, which clears the field border.
     */
    private fun setInitialBorder(): Drawable? {
        val currentEditText: Drawable?
        context?.let {
            currentEditText = ContextCompat.getDrawable(it, R.drawable.bg_input_text_field)
            return currentEditText
        }
        return null
    }
    private fun onZipCodeFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            editTextFocused("ZipCode", binding.addressLayout.zipCodeError, binding.addressLayout.txtZipCode)
        }
        else{
            binding.addressLayout.txtZipCode.background = setInitialBorder()
            // On blur, validation runs with the last field recorded by editTextFocused, not with
            // this view.
            viewModel.addressViewModel.onFocusLost(viewModel.addressViewModel, currentFocusField,viewModel)


        }
    }

    private fun onStreetAddressFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            editTextFocused("StreetAddress", binding.addressLayout.streetAddressError, binding.addressLayout.txtStreetAddress)
        }
        else{
            binding.addressLayout.txtStreetAddress.background=setInitialBorder()
            viewModel.addressViewModel.onFocusLost(viewModel.addressViewModel, currentFocusField,viewModel)
        }
    }

    private fun onStateFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {

            editTextFocused("State", binding.addressLayout.stateError,binding.addressLayout.txtState)

        }
        else{
            binding.addressLayout.txtState.background=setInitialBorder()
            viewModel.addressViewModel.onFocusLost(viewModel.addressViewModel, currentFocusField,viewModel)

        }

    }

    private fun onAddressSearchFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {

            binding.addressLayout.addressSearchField.background = context?.let {
                ContextCompat.getDrawable(it, R.drawable.bg_black_rounded_corner)
            }
            // The search field gets the dark border and the address list is cleared each time it
            // gains focus.
            lifecycleScope.launch(block = PaymentFragmentSetFocusableListenerClosure8x2(this))
            onClearAddressList(binding.addressLayout)
        }
        else{
            binding.addressLayout.addressSearchField.background = setInitialBorder()

        }


    }

    /**
     * Replaces the whole LayoutParams with new ones, dropping any earlier rules or margins. This
     * assumes the RecyclerView's parent is a RelativeLayout.
     */
    private fun setLayoutParams(refId: Int, recyclerView: RecyclerView, margin: Int) {
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, margin, 0, 0)
        layoutParams.addRule(RelativeLayout.BELOW, refId)
        recyclerView.layoutParams = layoutParams
    }

    /**
     * Only re-anchors the lists when other payment methods exist. Gift cards sit 8dp-dimen below
     * liGiftCards, and payment methods sit below the gift card list.
     */
    private fun setMarginsToRecyclerview(otheerPaymentMethodList: List<PaymentInstruments>) {
        if (otheerPaymentMethodList.isNotEmpty()) {
            var view = binding.recyclerViewGiftCard
            setLayoutParams(
                R.id.liGiftCards,
                view,
                resources.getDimension(R.dimen.value_8).toInt()
            )
            view = binding.recyclerViewPaymentMethods
            setLayoutParams(
                R.id.recyclerViewGiftCard,
                view,
                resources.getDimension(R.dimen.value_2).toInt()
            )
        }
    }

    private fun setShippingAddress(addressObject: JSONObject) {
        // Reads only the first shipment, so get(0) assumes shipments is non-empty whenever it is
        // non-null.
        if (viewModel.addItemResponse4?.shipments?.get(0)?.shippingAddress != null) {
            // The !! throws if a shipping address exists but shippingMethod or cShipToStoreEnabled
            // is null. The let value it1 is not used; the block only gates the fields on that
            // non-null value.
            viewModel.addItemResponse4?.shipments?.get(0)?.shippingMethod?.cShipToStoreEnabled!!.let { it1 ->

                    addressObject.put("title", "")
                    addressObject.put(
                        "given_name",
                        viewModel.addItemResponse4?.shipments?.get(0)?.shippingAddress?.first_name
                    )
                    addressObject.put(
                        "family_name",
                        viewModel.addItemResponse4?.shipments?.get(0)?.shippingAddress?.last_name
                    )

                    if (AppSession.isLoggedIn()) {
                        addressObject.put("email", AppSession.userEmail())
                    } else {
                        // Guests have no session email, so the value comes from the hosting
                        // activity. This cast throws if the fragment is hosted by any other
                        // activity.
                        addressObject.put("email", (activity as OrderDetailsActivity).selectedValue)
                    }
                    var contact =
                        viewModel.addItemResponse4?.shipments?.get(0)?.shippingAddress?.phone

                    // Strips the dash and parentheses from the phone, e.g. "(555)123-4567" becomes
                    // "5551234567". Spaces are kept. The !! below throws if the phone is null.
                    contact = contact?.replace("-", "")
                    contact = contact!!.replace("(", "")
                    contact = contact.replace(")", "")

                    addressObject.put("phone", contact)
                    addressObject.put(
                        "street_address",
                        viewModel.addItemResponse4?.shipments?.get(0)?.shippingAddress?.address1
                    )
                    addressObject.put(
                        "street_address2",
                        viewModel.addItemResponse4?.shipments?.get(0)?.shippingAddress?.address2
                    )
                    addressObject.put(
                        "city",
                        viewModel.addItemResponse4?.shipments?.get(0)?.shippingAddress?.city
                    )
                    // Starts from the state code and replaces it with the matching entry's label,
                    // comparing case-insensitively. If no entry matches, or the list is null, the
                    // raw code is sent as the region.
                    var bDLogo= viewModel.addItemResponse4?.shipments?.get(0)?.shippingAddress?.state_code

                    if(viewModel.giftCardErrors!=null && bDLogo!=null){
                        for(BuyDropDownModel in viewModel.giftCardErrors!!){
                            if(BuyDropDownModel.value.toString().lowercase() == bDLogo.lowercase()){
                                bDLogo=BuyDropDownModel.label
                                break
                            }
                        }
                    }
                    addressObject.put("region",bDLogo)
                    addressObject.put(
                        "postal_code",
                        viewModel.addItemResponse4?.shipments?.get(0)?.shippingAddress?.postal_code
                    )
                    addressObject.put(
                        "country",
                        viewModel.addItemResponse4?.shipments?.get(0)?.shippingAddress?.country_code
                    )

            }
        }
    }

    private fun setSummaryDetails() {
        with(binding.summaryLayout) {
            tvCartListTotal.text = AppSession.gePriceModel()?.let {
                GlobalFunctions.formatPriceWithModel(viewModel.getCartListTotal(), it)
            }

            // Rounds savings to two decimals before the sign check, so a residue such as 0.004
            // counts as zero and hides both savings rows. Example: 0.004 formats as "0.00", which
            // parses to 0.0.
            var todaysSave: Float? = 0.0f
            val format = String.format(Locale.US, "%.2f", viewModel.savings)
            todaysSave = format.toFloatOrNull() ?: 0.0f
            tvTodaysSavings.setVisible(todaysSave > 0.0)
            tvTodaysSavingsCharges.setVisible(todaysSave > 0.0)

            // When no price model is set, the let yields null and the text reads "-null". Rows
            // hidden by the check above still get this text.
            tvTodaysSavingsCharges.text =
                "-" + AppSession.gePriceModel()?.let {
                    GlobalFunctions.formatPriceWithModel(viewModel.savings, it)
                }

            var grandtotalSaving: Float? = 0.0f
            // Uses the same two-decimal rounding as savings. Locale.US keeps the decimal point as
            // "." so toFloatOrNull can parse it; a comma-decimal locale would give null and fall
            // back to 0.
            val df = String.format(Locale.US, "%.2f", viewModel.grandTotal)
            grandtotalSaving = df.toFloatOrNull() ?: 0.0f

            tvTotalSavingsCharges.setVisible(grandtotalSaving > 0.0)
            tvTotalSavings.setVisible(grandtotalSaving > 0.0)
            tvTotalSavingsCharges.text = AppSession.gePriceModel()?.let {
                GlobalFunctions.formatPriceWithModel(viewModel.grandTotal, it)
            }
            //estimated tc earned
            val isESTTorridCashDisplay = AppSession.isLoggedIn() || MyApplication.killSwitchModel()?.isESTTorridCashDisplay == true

            if(!isESTTorridCashDisplay){
                tvEstTCEarned.hide()
                tvEstTCEarnedCharges.hide()
                tvTorridCashNote.text = ""
                tvTorridCashNote.visibility = View.GONE

            } else{

                val value = viewModel.addItemResponse4?.cEstimatedTorridCashEarned?:0.0f
                tvEstTCEarned.show()
                tvEstTCEarnedCharges.show()
                tvEstTCEarnedCharges.text = AppSession.gePriceModel()?.let {
                    GlobalFunctions.formatPriceWithModel(value, it)
                }

                // The note is cleared and hidden in both branches, so it never shows from this
                // method.
                tvTorridCashNote.text = ""
                tvTorridCashNote.visibility = View.GONE

            }
        }

    }


    private fun setTopLayoutParams() {
        // A safe cast means a non-constraint parent gives null params. Setting null back as
        // layoutParams would then reset them.
        val params = binding.addressLayout.addressContainer.layoutParams as? ConstraintLayout.LayoutParams
        params.let {
            val margin = context?.resources?.getDimension(R.dimen.value_8)?.toInt()
            if (margin != null) {
                it?.setMargins(margin, 0, margin, 0)
            }
        }
        binding.addressLayout.addressContainer.layoutParams = params
    }

    private fun settingCardUI() {
        // Sets every panel to its base state before the switch, so each case only overrides what
        // differs. The paypal, klarna and google_pay cases keep this base layout.
        binding.cardOptions.defaultCardView.visibility = View.GONE
        binding.googlePayPanel.visibility = View.GONE
        binding.giftCardPanel.visibility = View.GONE
        binding.cardPanel.visibility = View.VISIBLE
        binding.recyclerViewPaymentMethods.visibility = View.VISIBLE
        binding.paymentSummaryPanel.visibility = View.VISIBLE
        TorridUtils.setViewVisible(
            binding.bottomBarBinding.root,
            MyApplication.killSwitchModel()?.googlePay == true
        )

        when (viewModel.selectedPaymentType.lowercase()) {

            "default_card" -> {
                if (viewModel.isBillingSameAsShipping) {
                    binding.cardOptions.defaultCardView.visibility = View.VISIBLE

                } else {
                    binding.cardOptions.defaultCardView.visibility = View.GONE
                }
            }
            "credit_card" -> {
                // Resets the selection fields first so no value from an earlier card type carries
                // over. A card number is shown only when the view model holds one.
                selectedCardNumber = ""
                selectedExpiryDate = ""
                selectedCardBrandType = ""
                val length = viewModel.cardNumber.length

                selectedCardNumber = if (length > 0) displayCardNumber else ""

                val yearInString = viewModel.expiryYear.toString()
                //two digits month of card expiration month
                var unFormattedMonthInString = viewModel.expiryMonth.toString()
                // Pads single-digit months so the label reads e.g. "Expires 03/2027" instead of
                // "3/2027". The year is printed as stored.
                unFormattedMonthInString =
                    if (viewModel.expiryMonth < 10) "0$unFormattedMonthInString"
                    else "$unFormattedMonthInString"
                val expMonthInString = "Expires $unFormattedMonthInString/$yearInString"

                selectedExpiryDate = expMonthInString
                selectedCardType = "credit card"

                selectedCardBrandType = viewModel.giftCardCode
                paymentAdapter.updateCards(
                    paymentList,
                    selectedCardNumber,
                    selectedExpiryDate,
                    selectedCardType,
                    selectedCardBrandType
                )

            }

            "torrid_credit_card" -> {

                val isTorridCardEnabled = MyApplication.appConfig().galdaVanAndroid?.feature
                    ?.lowercase()

                // The Torrid card is listed only when the config feature reads "on" in any letter
                // case. A null feature compares as not equal, so nothing is updated.
                if (isTorridCardEnabled.equals("on")) {
                    selectedCardNumber = ""
                    val length = viewModel.cardNumber.length
                    selectedCardNumber = if (length > 0) displayCardNumber else ""
                    selectedCardType = "torrid credit card"
                    paymentAdapter.updateCards(
                        paymentList,
                        selectedCardNumber,
                        "",
                        selectedCardType,
                        ""
                    )
                }
            }
            "gift_card" -> {
                binding.cardSectionBinding.root.visibility = View.GONE
                binding.recyclerViewPaymentMethods.visibility = View.GONE
                binding.giftCardPanel.visibility = View.VISIBLE
                binding.cardPanel.visibility = View.GONE
                binding.bottomBarBinding.root.visibility =
                    View.GONE
            }
            "paypal" -> {
            }
            "klarna" -> {
            }

            "google_pay" -> {
            }
            else -> {
                binding.cardSectionBinding.root.visibility = View.GONE
                binding.recyclerViewPaymentMethods.visibility = View.VISIBLE
                TorridUtils.setViewVisible(
                    binding.bottomBarBinding.root,
                    MyApplication.killSwitchModel()?.googlePay == true
                )

                // For unknown payment types, disables continue and gives it the disabled drawable.
                // No other branch here turns it back on.
                binding.continueButton.isEnabled = false
                binding.continueButton.background = context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.btn_disable_new
                    )
                }
            }
        }

    }



}
