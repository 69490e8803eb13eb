package com.elvatix.torrid.view.fragments

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.elvatix.torrid.model.CountriesModel
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.PaymentInstruments
import app.api3.CartActionListener
import app.api3.DataSelectionListener
import app.api3.PaymentTypeListener
import app.api3.SizeSelectionListener
import app.binding.PaymentFragmentBinding
import app.network.ResponseListener
import app.ui2.BannerAdapter
import app.ui2.PaymentMethodsAdapter2
import app.ui2.RewardsAdapter
import util.CoroutineLauncher
import util.setBottomDrawable
import callbacks.ObjectReadyListener
import checkout.PaymentViewModel2
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import org.json.JSONObject

class PaymentFragment : BaseFragment(), PaymentTypeListener, CartActionListener, ResponseListener,
    DataSelectionListener, SizeSelectionListener, ObjectReadyListener {

    lateinit var binding: PaymentFragmentBinding

    lateinit var addCreditCardFragment: WeakReference<AddCreditCardFragment>
    lateinit var chooseNewCreditCardFragment: SoftReference<ChooseNewCreditCardFragment>
    lateinit var informationFragment: InformationFragment
    lateinit var addressesFragment: AddressesFragment
    lateinit var klarnaIntermediateFragment: KlarnaIntermediateFragment

    lateinit var paymentAdapter: PaymentMethodsAdapter2

    lateinit var rewardAdapter: RewardsAdapter
    lateinit var adapterHeader: SoftReference<BannerAdapter>
    lateinit var countryArray: Array<CountriesModel>

    val viewModel = PaymentViewModel2()

    lateinit var klarnaJson: JSONObject

    override fun removePaymentInstrument(position: Int, paymentInstruments: PaymentInstruments?) {
        // The loader is shown before the coroutine starts so it appears while the removal runs.
        showLoader()
        // Without an instrument id nothing is launched, yet the loader shown above stays visible.
        paymentInstruments?.paymentInstrumentId?.let { paymentInstrumentId ->
            CoroutineLauncher.launch(this) {
                viewModel.removePaymentInstrument(
                    paymentInstrumentId,
                    "remove_coupon",
                    position
                )
            }
        }
    }

    override fun removePromotion(position: Int, data: CouponItems?) {
        showLoader()
        // The closure receives this fragment together with the coupon, which may be null; the
        // loader is shown before the launch.
        CoroutineLauncher.launch(this, PaymentFragmentRemovePromotionClosure(data, this))
    }

    // Colours the required-field marker of each label red.
    fun setSpannable() {
        val email = SpannableString(context?.getString(com.torrid.android.R.string.email))
        // Length-based spans colour the last character whatever the wording, but an empty string
        // gives a start of -1 and setSpan throws.
        email.setSpan(ForegroundColorSpan(Color.RED), email.length - 1, email.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val firstName = SpannableString(context?.getString(com.torrid.android.R.string.first_name))
        // The span covers only character index 10, so the first_name string must keep its marker
        // at that position; a shorter string throws IndexOutOfBoundsException from setSpan.
        firstName.setSpan(ForegroundColorSpan(Color.RED), 10, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val lastName = SpannableString(context?.getString(com.torrid.android.R.string.last_name))
        // Fixed index 9 for last_name, unlike the length-based spans; rewording or translating the
        // string moves or breaks the red marker.
        lastName.setSpan(ForegroundColorSpan(Color.RED), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val primaryPhone = SpannableString(context?.getString(com.torrid.android.R.string.primary_phone))
        // Fixed index 13 for primary_phone; the string must be at least 14 characters long.
        primaryPhone.setSpan(ForegroundColorSpan(Color.RED), 13, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.addressLayout.firstNameLayout.hint = firstName
        binding.addressLayout.primaryPhoneLayout.hint = primaryPhone
        binding.addressLayout.lastNameLayout.hint = lastName
        val country = SpannableString(context?.getString(com.torrid.android.R.string.country))
        country.setSpan(ForegroundColorSpan(Color.RED), country.length - 1, country.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val zipCode = SpannableString(context?.getString(com.torrid.android.R.string.zip_code))
        zipCode.setSpan(ForegroundColorSpan(Color.RED), zipCode.length - 1, zipCode.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val state = SpannableString(context?.getString(com.torrid.android.R.string.state))
        state.setSpan(ForegroundColorSpan(Color.RED), state.length - 1, state.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val streetAddress = SpannableString(context?.getString(com.torrid.android.R.string.street_address))
        streetAddress.setSpan(ForegroundColorSpan(Color.RED), streetAddress.length - 1, streetAddress.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val city = SpannableString(context?.getString(com.torrid.android.R.string.city))
        city.setSpan(ForegroundColorSpan(Color.RED), city.length - 1, city.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Uses getString rather than context?.getString, so this throws when the fragment is not
        // attached, while the lines above would pass null to SpannableString.
        val cvv = SpannableString(getString(com.torrid.android.R.string.cvv))
        cvv.setSpan(ForegroundColorSpan(Color.RED), cvv.length - 1, cvv.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.paymentCardLayout.cvvLayout.hint = cvv

        // requireContext throws if the fragment is detached.
        binding.addressLayout.btnCountry.setBottomDrawable(ContextCompat.getDrawable(requireContext(), com.torrid.android.R.drawable.right_chevron))
        binding.addressLayout.zipCodeLayout.hint = zipCode
        binding.addressLayout.stateLayout.hint = state
        binding.addressLayout.streetAddressLayout.hint = streetAddress
        // Street address 2 gets a plain hint with no red marker.
        binding.addressLayout.streetAddress2Layout.hint = context?.getString(com.torrid.android.R.string.street_address_2)
        binding.addressLayout.cityLayout.hint = city
        binding.addressLayout.countryLayout.hint = country
    }

    /**
     * Both the background and the progress view are made visible; neither is hidden here.
     */
    fun showLoader() {
        binding.loaderBackground.visibility = View.VISIBLE
        binding.loaderProgress.visibility = View.VISIBLE
    }

}
