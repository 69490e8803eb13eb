/*
 * Configures the checkout screen's views through free functions that take the generated
 * CheckoutBinding. setupCheckoutLayout is the entry point: it sets hint texts and focus listeners,
 * builds a one-entry country picker, loads the state picker from the StatesList.json asset, and
 * fills a horizontal banner carousel from the banners held in AppSession, choosing the source by a
 * kill-switch flag. It writes adapterHeader, layoutManagerHeader and countryArray onto the
 * CheckoutFragment, and the banner arrows read them back on each click, so they must be assigned
 * before any arrow is tapped. Guest sessions get the guest form instead of the insider sections.
 */
package com.elvatix.torrid.utils

import pickers.StatesAdapter
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui2.BannerAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CountriesModel
import com.elvatix.torrid.model.StateUS
import com.elvatix.torrid.model.StatesListModel
import com.elvatix.torrid.view.fragments.CheckoutFragment
import com.torrid.android.R
import app.binding.CheckoutBinding
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import app.util.AppSession
import app.util.readAssetText
import util.setBottomDrawable

/**
 * Sets the hints on the checkout inputs, each with one red character, swaps the country button's
 * bottom drawable, and hides the insider banner and footer for guests.
 */
internal fun setHintTexts(binding: CheckoutBinding, context: Context) {
    val emailHintString = SpannableString(context.getString(R.string.email))
    // A span from length - 1 to length colors only the last character, so the string must be
    // non-empty: a start of -1 makes setSpan throw IndexOutOfBoundsException.
    emailHintString.setSpan(
        ForegroundColorSpan(Color.RED),
        emailHintString.length - 1,
        emailHintString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val firstnameHintString =
        SpannableString(context.getString(R.string.first_name))
    // First name, last name and phone use fixed offsets instead of the length: the character at
    // index 10, 9 and 13 respectively turns red, so each string must be longer than that index or
    // setSpan throws.
    firstnameHintString.setSpan(
        ForegroundColorSpan(Color.RED),
        10,
        11,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val lastnameHintString =
        SpannableString(context.getString(R.string.last_name))
    lastnameHintString.setSpan(
        ForegroundColorSpan(Color.RED),
        9,
        10,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val phone =
        SpannableString(context.getString(R.string.primary_phone))
    phone.setSpan(
        ForegroundColorSpan(Color.RED),
        13,
        14,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    binding.inputEmail.hint = emailHintString
    binding.layoutAddress.firstNameLayout.hint = firstnameHintString
    binding.layoutAddress.primaryPhoneLayout.hint = phone
    binding.layoutAddress.lastNameLayout.hint = lastnameHintString
    val countryHintString = SpannableString(context.getString(R.string.country))
    countryHintString.setSpan(
        ForegroundColorSpan(Color.RED),
        countryHintString.length - 1,
        countryHintString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val zip = SpannableString(context.getString(R.string.zip_code))
    zip.setSpan(
        ForegroundColorSpan(Color.RED),
        zip.length - 1,
        zip.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val state = SpannableString(context.getString(R.string.state))
    state.setSpan(
        ForegroundColorSpan(Color.RED),
        state.length - 1,
        state.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val streetAddress =
        SpannableString(context.getString(R.string.street_address))
    streetAddress.setSpan(
        ForegroundColorSpan(Color.RED),
        streetAddress.length - 1,
        streetAddress.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val cityHintString = SpannableString(context.getString(R.string.city))
    cityHintString.setSpan(
        ForegroundColorSpan(Color.RED),
        cityHintString.length - 1,
        cityHintString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    binding.layoutAddress.btnCountry.setBottomDrawable(ContextCompat.getDrawable(context, R.drawable.right_chevron))
    binding.layoutAddress.zipCodeLayout.hint = zip
    binding.layoutAddress.stateLayout.hint = state

    binding.layoutAddress.streetAddressLayout.hint = streetAddress
    binding.layoutAddress.streetAddress2Layout.hint = context.getString(R.string.street_address_2)

    binding.layoutAddress.cityLayout.hint = cityHintString
    binding.layoutAddress.countryLayout.hint = countryHintString

    // Guests lose the insider banner and footer; for a logged-in session their visibility is left
    // as the layout set it.
    if (!AppSession.isLoggedIn) {
        binding.layoutInsiderInfo.insiderBanner.visibility = View.GONE
        binding.layoutInsiderInfo.insiderFooter.visibility = View.GONE
    }
}

/**
 * Needs an attached fragment whose viewModel.addItemResponse is already populated, since it reads
 * cEstimatedRewards and later calls requireContext, which throws when the fragment has no context.
 */
fun setupCheckoutLayout(binding: CheckoutBinding, context: CheckoutFragment) {
    binding.layoutRewards.rewardsTitle.visibility = View.VISIBLE
    binding.layoutRewards.rewardsHint.visibility = View.GONE

    binding.layoutRewards.txtEstimatedRewards.visibility = View.VISIBLE
    binding.contentContainer.visibility = View.VISIBLE

    binding.layoutRewards.txtEstimatedRewards.text =
        context.viewModel.addItemResponse.cEstimatedRewards
    // context.context is nullable, so hints and focus listeners are silently skipped when the
    // fragment is detached, while the banner setup further down would throw instead.
    context.context?.let { setHintTexts(binding, it) }
    context.context?.let { setFocusListeners(binding, context = it) }
    // The country picker has a single entry, and countryArray is stored on the fragment, replacing
    // any earlier array.
    context.countryArray = arrayOf(CountriesModel("UNITED STATES"))
    val countryAdapter =
        StatesAdapter(null, context.countryArray, "Country", onClickListener = {
            context.lifecycleScope.launch {
                // The picker reports either a String or an Int: a String goes to priceEvents
                // unchanged, an Int is sent to countryEvents as text (2 becomes "2"), and any
                // other type is dropped. Emission runs in the fragment's lifecycleScope because
                // emit suspends.
                when (it) {
                    is String -> context.viewModel.priceEvents.emit(it)
                    is Int -> context.viewModel.countryEvents.emit(it.toString())
                }

            }
        })

    with(binding.layoutAddress) {
        recyclerViewCountry.setHasFixedSize(true)
        recyclerViewCountry.layoutManager = LinearLayoutManager(context.context)
        recyclerViewCountry.adapter = countryAdapter
    }
    // The state picker starts on the US list; loadStatesForCountry can be called again with
    // another code to swap its adapter.
    loadStatesForCountry(context, "US");
    // listBanners is handed to the adapter empty and filled later in the Amplience branch, then
    // passed again through setBanners; listAmpBanners stays empty here.
    val listBanners = ArrayList<Any>()
    val listAmpBanners = ArrayList<Any>()

    context.adapterHeader =
        context.requireContext()
            .let { BannerAdapter(it, listBanners, listAmpBanners, context) }
    context.layoutManagerHeader =
        LinearLayoutManager(
            context.context, LinearLayoutManager.HORIZONTAL, false
        )
    binding.layoutGlobalBanner.recyclerViewHeader.layoutManager = context.layoutManagerHeader
    binding.layoutGlobalBanner.recyclerViewHeader.adapter = context.adapterHeader
    // PagerSnapHelper settles each scroll on a single banner centered in the carousel.
    var snapHelper = PagerSnapHelper()
    snapHelper.attachToRecyclerView(binding.layoutGlobalBanner.recyclerViewHeader)

    // A null kill-switch model fails this check and falls through to the standard banners, the
    // same as when the flag is false.
    if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == true) {
        // Amplience banners are shown only when the list is non-empty, with arrows set by
        // updateInsiderBannerNav; an empty list hides the whole banner area.
        if (AppSession.amplienceBanners.isNotEmpty()) {
            listBanners.addAll(AppSession.amplienceBanners)
            binding.layoutGlobalBanner.root.visibility = View.VISIBLE
            context.adapterHeader.setBanners(listBanners)
            updateInsiderBannerNav(binding)
        } else binding.layoutGlobalBanner.root.visibility = View.GONE
    } else if (AppSession.sfccBanners.isNotEmpty()) {
        // Otherwise SFCC banners are used: recyclerViewHeader is also made visible and the banner
        // root is passed to setBanners. With neither list populated, the area is hidden.
        binding.layoutGlobalBanner.root.visibility = View.VISIBLE
        binding.layoutGlobalBanner.recyclerViewHeader.visibility = View.VISIBLE
        context.adapterHeader.setBanners(AppSession.sfccBanners, binding.layoutGlobalBanner.root)
        updateBannerNav(binding)
    } else binding.layoutGlobalBanner.root.visibility = View.GONE
    binding.layoutGlobalBanner.imgBtnBack.setOnClickListener {
        // Back does nothing on the first banner; otherwise it scrolls one step left (first visible
        // 2 scrolls to 1), then calls the adapter's scrollToPosition with the layout manager.
        if (context.layoutManagerHeader.findFirstVisibleItemPosition() == 0) return@setOnClickListener
        binding.layoutGlobalBanner.recyclerViewHeader.smoothScrollToPosition(
            context.layoutManagerHeader.findFirstVisibleItemPosition() - 1
        )
        context.adapterHeader.scrollToPosition(context.layoutManagerHeader)
    }
    binding.layoutGlobalBanner.imgBtnNext.setOnClickListener {
        // Next stops on the last shown banner; with 3 banners it stops at index 2.
        if (context.layoutManagerHeader.findFirstVisibleItemPosition() >= context.layoutManagerHeader.itemCount - 1) return@setOnClickListener
        binding.layoutGlobalBanner.recyclerViewHeader.smoothScrollToPosition(
            context.layoutManagerHeader.findFirstVisibleItemPosition() + 1
        )
        context.adapterHeader.scrollToPosition(context.layoutManagerHeader)
    }

    // to hide the New member section in case of guest.
    if (!AppSession.isLoggedIn) {
        // Guests see the guest contact form and guest title, while the insider info, the bottom
        // place-order bar and the insider shipping options are hidden; logged-in sessions only get
        // the insider title.
        with(binding) {
            guestInfoLayout.visibility = View.VISIBLE
            insiderInfoLayout.visibility = View.GONE
            layoutPlaceOrderBottom.root.visibility = View.GONE
            layoutGuestForm.clGuestContact.visibility = View.VISIBLE
            layoutShippingOptions.insiderOptionsLayout.visibility = View.GONE
            tvInsiderTitle.text = context.getString(R.string.guest_information)

        }
    } else binding.tvInsiderTitle.text = context.getString(R.string.torrid_insider_caps)
    // insiderContent is made visible for guests and logged-in sessions alike.
    binding.layoutInsiderInfo.insiderContent.visibility = View.VISIBLE
}

/**
 * Hides both carousel arrows; showNavButtons below is its exact inverse.
 */
fun hideNavButtons(imgBtnBack: ImageButton, imgBtnNext: ImageButton) {
    imgBtnBack.visibility = View.GONE
    imgBtnNext.visibility = View.GONE
}

fun showNavButtons(imgBtnBack: ImageButton, imgBtnNext: ImageButton) {
    imgBtnBack.visibility = View.VISIBLE
    imgBtnNext.visibility = View.VISIBLE
}

/**
 * expand false shows the upward arrow and expand true the right chevron; the drawable is reloaded
 * on every call.
 */
internal fun updateExpandIcon(expand: Boolean, binding: CheckoutBinding, context: Context) {
    if (!expand) {
        binding.expandIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_upward_arrow))
    } else {
        binding.expandIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.right_chevron))
    }
}

/**
 * One SFCC banner hides the arrows and two or more show them; an empty list matches neither
 * branch, so the arrows keep their previous visibility.
 */
internal fun updateBannerNav(binding: CheckoutBinding) {
    if (AppSession.sfccBanners != null && !AppSession.sfccBanners.isEmpty() && AppSession.sfccBanners.size == 1) {
        hideNavButtons(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext);
    } else if (AppSession.sfccBanners != null && !AppSession.sfccBanners
            .isEmpty() && AppSession.sfccBanners.size > 1
    ) {
        showNavButtons(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
    }
}

/**
 * Same rule as updateBannerNav, applied to the Amplience banner list: size 1 hides the arrows, a
 * size above 1 shows them, and size 0 changes nothing.
 */
internal fun updateInsiderBannerNav(binding: CheckoutBinding) {
    if (AppSession.amplienceBanners != null && !AppSession.amplienceBanners
            .isEmpty() && AppSession.amplienceBanners.size == 1
    ) {
        hideNavButtons(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
    } else if (AppSession.amplienceBanners != null && !AppSession.amplienceBanners
            .isEmpty() && AppSession.amplienceBanners.size > 1
    ) {
        showNavButtons(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
    }
}

/**
 * Clears focus from the address and contact inputs; the field that held focus has its listener
 * from setFocusListeners called with hasFocus false, which restores its default background.
 */
fun clearAllFocus(binding: CheckoutBinding) {
    binding.layoutAddress.editZipCode.clearFocus()
    binding.layoutAddress.editAddressLine2.clearFocus()
    binding.layoutAddress.editAddressLine1.clearFocus()
    binding.layoutAddress.stateName.clearFocus()
    binding.layoutAddress.editCity.clearFocus()
    binding.layoutAddress.editPhone.clearFocus()
    binding.layoutAddress.editEmail.clearFocus()
    binding.layoutAddress.editLastName.clearFocus()
    binding.layoutAddress.editFirstName.clearFocus()
    binding.layoutAddress.editPhone.clearFocus()
}

/**
 * Parses StatesList.json from assets on every call and installs a new adapter on
 * recyclerViewStates, replacing any earlier one; requireContext throws if the fragment is
 * detached.
 */
fun loadStatesForCountry(context: CheckoutFragment, countryCode: String) {
    val listModel: StatesListModel = Gson().fromJson<StatesListModel>(
        readAssetText(
            context.requireContext(),
            "StatesList.json"
        ),
        object : TypeToken<StatesListModel>() {}.type
    );
    // The country match is a case-insensitive substring test: "CA" or "ca" picks stateCA, while
    // "US" or any code without those letters picks stateUS.
    var listStateRes: ArrayList<StateUS> =
        if (countryCode.contains("CA", true)) listModel.stateCA else listModel.stateUS;
    // A tapped state is passed to the fragment's update inside lifecycleScope, so the update runs
    // as a coroutine tied to the fragment's lifecycle.
    val stateAdapter =
        StatesAdapter(listStateRes, null, "States", onClickListener = {
            context.lifecycleScope.launch { context.update(it); };
        })
    with(context.binding.layoutAddress) {
        recyclerViewStates.setHasFixedSize(true)
        recyclerViewStates.layoutManager =
            LinearLayoutManager(context.requireContext())
        recyclerViewStates.adapter = stateAdapter
    }
}

/**
 * Each address and contact input gets the same listener pattern: gaining focus applies the black
 * rounded background to its layout, losing focus restores the input field background, and either
 * change hides that field's error label.
 */
fun setFocusListeners(binding: CheckoutBinding, context: Context) {
    with(binding) {
        // The email listener styles inputEmail and hides lblEmailError, both of which sit outside
        // layoutAddress.
        layoutAddress.editEmail.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                inputEmail.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                inputEmail.background = ContextCompat.getDrawable(
                    context, R.drawable.bg_input_text_field
                )
            }
            lblEmailError.visibility = View.GONE
        }
        layoutAddress.editFirstName.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                layoutAddress.firstNameLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                layoutAddress.firstNameLayout.background = ContextCompat.getDrawable(
                    context, R.drawable.bg_input_text_field
                )
            }

            layoutAddress.lblFirstNameError.visibility = View.GONE
        }
        layoutAddress.editLastName.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                layoutAddress.lastNameLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                layoutAddress.lastNameLayout.background = ContextCompat.getDrawable(
                    context, R.drawable.bg_input_text_field
                )
            }
            layoutAddress.lblLastNmError.visibility = View.GONE

        }
        layoutAddress.editPhone.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                layoutAddress.primaryPhoneLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                layoutAddress.primaryPhoneLayout.background = ContextCompat.getDrawable(
                    context, R.drawable.bg_input_text_field
                )
            }
            layoutAddress.lblErrorPhone.visibility = View.GONE
        }
        layoutAddress.editCity.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                layoutAddress.cityLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                layoutAddress.cityLayout.background = ContextCompat.getDrawable(
                    context, R.drawable.bg_input_text_field
                )
            }
            layoutAddress.cityError.visibility = View.GONE
        }
        layoutAddress.stateName.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                layoutAddress.stateLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                layoutAddress.stateLayout.background = ContextCompat.getDrawable(
                    context, R.drawable.bg_input_text_field
                )
            }
            layoutAddress.stateError.visibility = View.GONE
        }
        layoutAddress.editZipCode.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                layoutAddress.zipCodeLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                layoutAddress.zipCodeLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_input_text_field)
            }
            layoutAddress.zipCodeError.visibility = View.GONE
        }
        layoutAddress.editAddressLine1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.shippingState?.triggerZipValidation();
                layoutAddress.streetAddressLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                layoutAddress.streetAddressLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_input_text_field)
            }
            layoutAddress.streetAddressError.visibility = View.GONE
        }
        layoutAddress.editAddressLine2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                layoutAddress.streetAddress2Layout.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                layoutAddress.streetAddress2Layout.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_input_text_field)
            }
        }

    }
}
