package com.elvatix.torrid.utils

import adapter.StatesAdapter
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
 * Colours the last character of each required field's hint red, and leaves street address 2
 * uncoloured as optional.
 */
internal fun setHintTexts(binding: CheckoutBinding, context: Context) {
    val emailHintString = SpannableString(context.getString(R.string.email))
    emailHintString.setSpan(
        ForegroundColorSpan(Color.RED),
        emailHintString.length - 1,
        emailHintString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val firstnameHintString =
        SpannableString(context.getString(R.string.first_name))
    // The fixed span 10..11 assumes the first name text has at least 11 characters and its marker
    // sits at index 10; a shorter translation throws on setSpan.
    firstnameHintString.setSpan(
        ForegroundColorSpan(Color.RED),
        10,
        11,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val lastnameHintString =
        SpannableString(context.getString(R.string.last_name))
    // The fixed span 9..10 needs a last name string of at least 10 characters.
    lastnameHintString.setSpan(
        ForegroundColorSpan(Color.RED),
        9,
        10,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val phone =
        SpannableString(context.getString(R.string.primary_phone))
    // The fixed span 13..14 needs a primary phone string of at least 14 characters.
    phone.setSpan(
        ForegroundColorSpan(Color.RED),
        13,
        14,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    binding.emailLayout.hint = emailHintString
    binding.form.firstNameContainer.hint = firstnameHintString
    binding.form.phoneContainer.hint = phone
    binding.form.lastNameContainer.hint = lastnameHintString
    val countryHintString = SpannableString(context.getString(R.string.country))
    // Using length - 1 works for any non-empty string, but an empty one gives a start of -1 and
    // setSpan throws.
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
    binding.form.btnCountry.setBottomDrawable(ContextCompat.getDrawable(context, R.drawable.right_chevron))
    binding.form.zipContainer.hint = zip
    binding.form.stateContainer.hint = state

    binding.form.streetContainer.hint = streetAddress
    binding.form.address2Container.hint = context.getString(R.string.street_address_2)

    binding.form.cityContainer.hint = cityHintString
    binding.form.countryContainer.hint = countryHintString

    // Guests never see the insider banner or footer.
    if (!AppSession.isLoggedIn) {
        binding.insiderSection.insiderBanner.visibility = View.GONE
        binding.insiderSection.insiderFooter.visibility = View.GONE
    }
}

fun setupCheckoutLayout(binding: CheckoutBinding, context: CheckoutFragment) {
    binding.rewardsSection.rewardsTitle.visibility = View.VISIBLE
    binding.rewardsSection.rewardsHint.visibility = View.GONE

    binding.rewardsSection.rewardsText.visibility = View.VISIBLE
    binding.contentGroup.visibility = View.VISIBLE

    // Shows the estimated rewards from the cached add-item response.
    binding.rewardsSection.rewardsText.text =
        context.viewModel.getAddItemResponse3().cEstimatedRewards
    // context is null once the fragment is detached, so hints and focus listeners are then
    // skipped.
    context.context?.let { setHintTexts(binding, it) }
    context.context?.let { setFocusListeners(binding, context = it) }
    // Only the United States is offered, so the state list is loaded for "US" below.
    context.countryArray = arrayOf(CountriesModel("UNITED STATES"))
    val countryAdapter =
        StatesAdapter(null, context.countryArray, "Country", onClickListener = {
            context.lifecycleScope.launch {
                // The adapter reports a String as a price event and an Int as a country event; any
                // other type is dropped.
                when (it) {
                    is String -> context.viewModel.getPriceEvents().emit(it)
                    is Int -> context.viewModel.getCountryEvents().emit(it)
                }

            }
        })

    with(binding.form) {
        countryRecycler.setHasFixedSize(true)
        countryRecycler.layoutManager = LinearLayoutManager(context.context)
        countryRecycler.adapter = countryAdapter
    }
    loadStatesForCountry(context, "US");
    // Both lists start empty and the adapter holds these same instances, so adding to listBanners
    // later changes what it shows.
    val listBanners = ArrayList<Any>()
    val listAmpBanners = ArrayList<Any>()

    context.adapterHeader =
        context.requireContext()
            .let { BannerAdapter(it, listBanners, listAmpBanners, context) }
    context.layoutManagerHeader =
        LinearLayoutManager(
            context.context, LinearLayoutManager.HORIZONTAL, false
        )
    binding.bannerSection.bannerList.layoutManager = context.layoutManagerHeader
    binding.bannerSection.bannerList.adapter = context.adapterHeader
    // The snap helper keeps one banner aligned per page after each swipe or scroll.
    var snapHelper = PagerSnapHelper()
    snapHelper.attachToRecyclerView(binding.bannerSection.bannerList)

    // A null kill-switch model fails this check and falls through to the standard banners, the
    // same as when the flag is true.
    if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == false) {
        if (AppSession.amplienceBanners.isNotEmpty()) {
            listBanners.addAll(AppSession.amplienceBanners)
            binding.bannerSection.root.visibility = View.VISIBLE
            context.adapterHeader.setAmplienceBanners(listBanners)
            updateInsiderBannerNav(binding)
        } else binding.bannerSection.root.visibility = View.GONE
    } else if (AppSession.sfccBanners.isNotEmpty()) {
        binding.bannerSection.root.visibility = View.VISIBLE
        binding.bannerSection.bannerList.visibility = View.VISIBLE
        context.adapterHeader.submitBanners(AppSession.sfccBanners, binding.bannerSection.root)
        updateBannerNav(binding)
    } else binding.bannerSection.root.visibility = View.GONE
    binding.bannerSection.imgBtnBack.setOnClickListener {
        // Back stops on the first banner, so the scroll target is never -1.
        if (context.layoutManagerHeader.findFirstVisibleItemPosition() == 0) return@setOnClickListener
        binding.bannerSection.bannerList.smoothScrollToPosition(
            context.layoutManagerHeader.findFirstVisibleItemPosition() - 1
        )
        context.adapterHeader.notifyPageChanged(context.layoutManagerHeader)
    }
    binding.bannerSection.imgBtnNext.setOnClickListener {
        // Next stops on the last entry of listBanners; with 3 banners it stops at index 2.
        if (context.layoutManagerHeader.findFirstVisibleItemPosition() == listBanners.size - 1) return@setOnClickListener
        binding.bannerSection.bannerList.smoothScrollToPosition(
            context.layoutManagerHeader.findFirstVisibleItemPosition() + 1
        )
        context.adapterHeader.notifyPageChanged(context.layoutManagerHeader)
    }

    // to hide the New member section in case of guest.
    if (!AppSession.isLoggedIn) {
        with(binding) {
            guestNotice.visibility = View.VISIBLE
            memberSection.visibility = View.GONE
            signInPrompt.root.visibility = View.GONE
            form.guestBlock.visibility = View.VISIBLE
            loginBlock.loginGroup.visibility = View.GONE
            guestTitle.text = context.getString(R.string.guest_information)

        }
    } else binding.guestTitle.text = context.getString(R.string.torrid_insider_caps)
    // Shown for guests as well as members.
    binding.insiderSection.insiderContent.visibility = View.VISIBLE
}

fun hideNavButtons(imgBtnBack: ImageButton, imgBtnNext: ImageButton) {
    imgBtnBack.visibility = View.GONE
    imgBtnNext.visibility = View.GONE
}

fun showNavButtons(imgBtnBack: ImageButton, imgBtnNext: ImageButton) {
    imgBtnBack.visibility = View.VISIBLE
    imgBtnNext.visibility = View.VISIBLE
}

/**
 * A false expand shows the upward arrow and a true expand shows the right chevron.
 */
internal fun updateExpandIcon(expand: Boolean, binding: CheckoutBinding, context: Context) {
    if (!expand) {
        binding.expandIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_upward_arrow))
    } else {
        binding.expandIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.right_chevron))
    }
}

/**
 * One banner hides the nav arrows and several show them; an empty list leaves them as they are.
 */
internal fun updateBannerNav(binding: CheckoutBinding) {
    if (AppSession.sfccBanners != null && !AppSession.sfccBanners.isEmpty() && AppSession.sfccBanners.size == 1) {
        hideNavButtons(binding.bannerSection.imgBtnBack, binding.bannerSection.imgBtnNext);
    } else if (AppSession.sfccBanners != null && !AppSession.sfccBanners
            .isEmpty() && AppSession.sfccBanners.size > 1
    ) {
        showNavButtons(binding.bannerSection.imgBtnBack, binding.bannerSection.imgBtnNext)
    }
}

/**
 * Same rule as updateBannerNav, applied to the Amplience banners.
 */
internal fun updateInsiderBannerNav(binding: CheckoutBinding) {
    if (AppSession.amplienceBanners != null && !AppSession.amplienceBanners
            .isEmpty() && AppSession.amplienceBanners.size == 1
    ) {
        hideNavButtons(binding.bannerSection.imgBtnBack, binding.bannerSection.imgBtnNext)
    } else if (AppSession.amplienceBanners != null && !AppSession.amplienceBanners
            .isEmpty() && AppSession.amplienceBanners.size > 1
    ) {
        showNavButtons(binding.bannerSection.imgBtnBack, binding.bannerSection.imgBtnNext)
    }
}

/**
 * Clears focus on every checkout input so the focus listeners restore the normal background.
 */
fun clearAllFocus(binding: CheckoutBinding) {
    binding.form.zipInput.clearFocus()
    binding.form.address2Input.clearFocus()
    binding.form.streetInput.clearFocus()
    binding.form.stateInput.clearFocus()
    binding.form.cityInput.clearFocus()
    binding.form.phoneInput.clearFocus()
    binding.emailInput.clearFocus()
    binding.form.lastNameInput.clearFocus()
    binding.form.firstNameInput.clearFocus()
    binding.form.phoneInput.clearFocus()
}

/**
 * Re-reads and parses StatesList.json on every call, then replaces the state adapter.
 */
fun loadStatesForCountry(context: CheckoutFragment, countryCode: String) {
    val listModel: StatesListModel = Gson().fromJson<StatesListModel>(
        readAssetText(
            context.requireContext(),
            "StatesList.json"
        ),
        object : TypeToken<StatesListModel>() {}.type
    );
    var listStateRes: ArrayList<StateUS> =
        if (countryCode.contains("CA", true)) listModel.getStateCA() else listModel.getStateUS();
    val stateAdapter =
        StatesAdapter(listStateRes, null, "States", onClickListener = {
            context.lifecycleScope.launch { context.update(it); };
        })
    with(context.binding.form) {
        stateRecycler.setHasFixedSize(true)
        stateRecycler.layoutManager =
            LinearLayoutManager(context.requireContext())
        stateRecycler.adapter = stateAdapter
    }
}

/**
 * Focus gives the container a black rounded border and blur restores the input background; either
 * change hides that field's error.
 */
fun setFocusListeners(binding: CheckoutBinding, context: Context) {
    with(binding) {
        emailInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                emailContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                emailContainer.background = ContextCompat.getDrawable(
                    context, R.drawable.bg_input_text_field
                )
            }
            emailError.visibility = View.GONE
        }
        form.firstNameInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                form.firstNameContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                form.firstNameContainer.background = ContextCompat.getDrawable(
                    context, R.drawable.bg_input_text_field
                )
            }

            form.firstNameError.visibility = View.GONE
        }
        form.lastNameInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                form.lastNameContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                form.lastNameContainer.background = ContextCompat.getDrawable(
                    context, R.drawable.bg_input_text_field
                )
            }
            form.lastNameError.visibility = View.GONE

        }
        form.phoneInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                form.phoneContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                form.phoneContainer.background = ContextCompat.getDrawable(
                    context, R.drawable.bg_input_text_field
                )
            }
            form.phoneError.visibility = View.GONE
        }
        form.cityInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                form.cityContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                form.cityContainer.background = ContextCompat.getDrawable(
                    context, R.drawable.bg_input_text_field
                )
            }
            form.cityError.visibility = View.GONE
        }
        form.stateInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                form.stateContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                form.stateContainer.background = ContextCompat.getDrawable(
                    context, R.drawable.bg_input_text_field
                )
            }
            form.stateError.visibility = View.GONE
        }
        form.zipInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                form.zipContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                form.zipContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_input_text_field)
            }
            form.zipError.visibility = View.GONE
        }
        form.streetInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Moving into the street field is the point where the zip entered earlier gets
                // validated.
                binding.getViewModel()?.validateZip();
                form.streetContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                form.streetContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_input_text_field)
            }
            form.streetError.visibility = View.GONE
        }
        // Street address 2 is optional and has no error view to hide.
        form.address2Input.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                form.address2Container.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_black_rounded_corner)
            } else {
                form.address2Container.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_input_text_field)
            }
        }

    }
}
