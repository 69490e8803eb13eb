/*
 * Shows the order confirmation screen: it reads the placed-order data held on the application
 * object and fills the order summary, including totals, gift cards, shipping, the tax split,
 * rewards and promo rows. It also offers SMS order updates and a push-notification opt-in.
 * onCreateView inflates the binding, runs init and then registers the two result launchers. init
 * has to come first because it creates the discount adapters that settingUI fills, and it computes
 * the tax and discount values that the tracking calls read right after. Background work goes
 * through CoroutineLauncher into the view model. update and onResponse react to string codes by
 * toggling the loader and the layouts, and the notification opt-in is rebuilt in init and
 * re-checked on every onResume.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import com.elvatix.torrid.utils.getCurrentDateString
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.CreatePlaceOrderResponse
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.welvevan.WelvevanFragment
import com.melrifen.styliticsdata.MelrifenData
import com.melrifen.styliticsdata.model.purchase.PurchasedItemInfo
import com.melrifen.styliticsdata.model.purchase.PurchasedItems
import com.melrifen.styliticsdata.network.NetworkResponse
import com.torrid.android.R
import app.ui2.AppliedPromosAdapter
import app.ui2.PromoAdjustmentAdapter
import app.binding.FormFragmentBinding
import app.ui.hide
import app.ui.setVisible
import app.ui.show
import app.util.AppSession
import app.util.EmbraceLogger
import app.util.GranifyHelper
import util.NotificationPermissionHelper
import app.network.ResponseListener
import androidx.core.app.NotificationManagerCompat
import tracking.OrderPlacementTracker
import checkout.OrderConfirmationViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.absoluteValue
import kotlinx.coroutines.launch

/**
 * Receives plain string results through ResponseListener.onResponse, and string codes through the
 * public update method.
 */
class OrderConfirmationFragment : BaseFragment(), ResponseListener {
    /**
     * Built directly in the property initializer, so each fragment object gets its own view model,
     * and its state goes away with that object.
     */
    val viewModel: OrderConfirmationViewModel = OrderConfirmationViewModel()
    /**
     * Filled by settingUI with every matched price adjustment, including those flagged as promo
     * codes, and then passed to the order tracking call in init.
     */
    private val discountsGranify: MutableList<OrderPriceAdjustmentModel> = mutableListOf()

    private lateinit var appliedPromosAdapter: AppliedPromosAdapter
    private lateinit var adapterDiscount: PromoAdjustmentAdapter
    /**
     * Set by showTaxRdfCharges. It holds either the tax left after taking out the separately shown
     * RDF amount, or the whole tax total. It stays 0 when the order has no tax total or no order
     * data is present.
     */
    private var totalTaxValue: Float = 0.0f

    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Method tag sent with every push sign-up success or fail event from this screen.
     */
    private var pushNotificationMethodOcp: String = "OCP"
    /**
     * Ensures the opt-in success event from notAuthorizedNotificationStatus is pushed at most once
     * per fragment instance, even though the status check repeats on every resume.
     */
    private val hasTrackedPushEvent = AtomicBoolean(false)
    /**
     * Set when the user turns the switch on while no order-tracking option is selected. After
     * that, the authorized branch in checkSystemNotificationStatus stops swapping the layouts.
     */
    private var isNotificationOptionListEmptyCall: Boolean = false
    lateinit var binding: FormFragmentBinding
    /**
     * Labels of profile notification options that are selected and labelled "Order tracking",
     * compared without case. A non-empty list means the user already subscribed. update adds the
     * label after a successful save.
     */
    private var selectedNotificationOptions: MutableList<String> = mutableListOf()
    /**
     * Values of all profile notification options, selected or not. setCordialOrderTracking writes
     * each one into the save map as true.
     */
    private var mappedNotificationOptions: MutableList<String> = mutableListOf()
    /**
     * Kept so that a second tap on the help icon does not show another sheet while one is still
     * added.
     */
    lateinit var informationFragment: InformationFragment

    /**
     * Uses Kotlin's nullable toString, so a missing order number becomes the text "null", for
     * example "page_receipt_null" in onResume.
     */
    val orderNumber: String
        get() = viewModel.orderModel?.createPlaceOrderResponse?.orderNo.toString()

    /**
     * Must run after the binding is inflated. Almost all summary work happens only when the
     * application holds order data. The listeners, the tracking calls and the notification lists
     * are set up even when it does not.
     */
    private fun init() {
        // The collector runs only while the view lifecycle is at least STARTED and stops with the
        // view, so state updates never touch a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(OrderConfirmationFragmentInitClosure1x1(this@OrderConfirmationFragment))
        }


        // Logs true when ocpData is null, because Kotlin turns a null receiver into the text
        // "null".
        EmbraceLogger.logInfo(
            "is ocpData not present in OCP " + MyApplication.getInstance().ocpData.toString().equals("null")
        )

        // Copies the order data into the view model before calculateTotals, because the totals and
        // every summary row below are derived from these fields.
        val ocpData = MyApplication.getInstance().ocpData
        if (ocpData != null) {
            viewModel.addItemResponse = ocpData.addItemResponse
            viewModel.summaryVisibility.set(ocpData.email)
            viewModel.pageTitle = ocpData.selectedPaymentMethod
            val orderPlacedModel = ocpData.orderPlacedModel
            val epRewardsResponse = ocpData.cartToCheckoutRewardsResponse
            if (epRewardsResponse != null) {
                viewModel.epRewardsResponse = epRewardsResponse
            }

            viewModel.paymentType = ocpData.paymentEmail
            viewModel.shippingMethodName = ocpData.paymentAmout
            viewModel.cardType = ocpData.estimatedDeliveryDate
            viewModel.phoneNumber = ocpData.donation
            viewModel.klarnaCategory = ocpData.klarnaPaymentCategory
            viewModel.orderModel = orderPlacedModel
            viewModel.calculateTotals()
            // Needs an attached context, otherwise the !! throws. The adapter is created before
            // settingUI, which calls setItems on it and reads its items.
            adapterDiscount = context?.let {
                PromoAdjustmentAdapter(
                    it,
                    ArrayList()
                )
            }!!
            binding.orderSummary.rvDiscounts.setLayoutManager(LinearLayoutManager(context))
            binding.orderSummary.rvDiscounts.setAdapter(adapterDiscount)
            // Order matters here. initSummary creates appliedPromosAdapter, which settingUI then
            // fills through updatePromos.
            initSummary()
            settingUI()
            val orderNo: String? = viewModel.orderModel?.createPlaceOrderResponse?.orderNo

            EmbraceLogger.logOrderId(orderNo)

            binding.orderSummary.rlPromoEntry.setVisibility(View.GONE)
            binding.orderSummary.rlRewardsEntry.setVisibility(View.GONE)

            binding.tvConfirmationEmail.setText(
                context?.getString(
                    R.string.confirmation_email_sent,
                    ocpData.email.takeIf { it.isNotBlank() }
                        ?: viewModel.orderModel?.createPlaceOrderResponse?.customerInfo?.email
                )
            )

            // Turns the "Order Status" text in the message into a link that records the click and,
            // when the host is a BaseActivity, opens the orders screen.
            GlobalFunctions.setLinkSpans(
                binding.tvCheckOrderStatusMessage, Pair(
                    "Order Status",
                    View.OnClickListener {
                        viewModel.trackOrderStatusLinkClick()
                        (activity as? BaseActivity)?.openMyOrders()
                    })
            )

            // The flag is set right after scheduling, so the review prompt is scheduled only once
            // while the flag stays true.
            if (!isOCPScreenAlreadyDisplayed) {
                displayGooglePlayReviewScreen()
                isOCPScreenAlreadyDisplayed = true
            }

            // Runs for guests only, and only with a network connection. An expired session is
            // refreshed first. Otherwise the subscription check runs when the order data asked for
            // an email subscription.
            if (!AppSession.isLoggedIn) {
                context?.let {
                    if (GlobalFunctions.isNetworkAvailable(it)) {

                        if (AppSession.isSessionExpired()) {
                            viewModel.refreshTokenWithDefaults()
                        } else if (ocpData.emailSubscription) {
                            CoroutineLauncher.launch(this) {
                                val orderNo = viewModel.orderModel?.createPlaceOrderResponse?.orderNo
                                viewModel.checkSubscription(orderNo.toString())
                            }
                        }
                    }
                }
            }

            // The recommendations panel is added only when the kill-switch flag is exactly true,
            // so a missing kill-switch model keeps it off.
            if (MyApplication.killSwitchModel?.isMonetateEnabledAndroid == true) initRecommendationFragment()

            // Sends the ordered product items and the order number. triggerPurchaseTracking
            // returns early when either one is empty.
            CoroutineLauncher.launch(this) {
                triggerPurchaseTracking(
                    viewModel.addItemResponse.productItems,
                    viewModel.orderModel?.createPlaceOrderResponse?.orderNo
                )
            }
        }

        // Hides the phone error as soon as the user edits the field, so a stale error never stays
        // under new input.
        binding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (binding.tvPhoneError.getVisibility() == View.VISIBLE)
                    binding.tvPhoneError.setVisibility(View.GONE)
            }
        })

        binding.btnGetTextUpdates.setOnClickListener {
            validatePhoneNumber()
        }

        // Creates a new help sheet only when none exists or the last one is no longer added, which
        // blocks duplicate sheets on repeated taps.
        binding.imgPhoneHelp.setOnClickListener { view ->
            if (!this::informationFragment.isInitialized || informationFragment.isAdded.not()) {
                informationFragment = InformationFragment("phone_help_icon")
                activity?.supportFragmentManager?.let { fragmentManager ->
                    view.context?.let {
                        informationFragment.show(
                            fragmentManager, it.getString(R.string.bottom_sheet_id)
                        )
                    }
                }
            }
        }

        // The tracking calls below run whether or not order data was found. In that case they see
        // a null order model, a tax value of 0 and an empty discount list.
        viewModel.trackOrderConfirmation(activity)

        // Must follow settingUI, because totalTaxValue and discountsGranify are only filled there.
        if (MyApplication.killSwitchModel?.isNGAGranifyEnabledAndroid == true) {
            GranifyHelper.trackOrder(viewModel.orderModel, totalTaxValue, orderNumber, discountsGranify)
        }
        viewModel.trackPurchase(activity)
        CoroutineLauncher.launch(this) {
            OrderPlacementTracker.trackOrderPlaced(viewModel.orderModel)
        }


        // Both lists are cleared before refilling, so calling init again does not duplicate
        // entries.
        selectedNotificationOptions.clear()
        mappedNotificationOptions.clear()

        // The selected check is written as == true, so options whose selected value is null are
        // skipped.
        selectedNotificationOptions.addAll(
            orderScreenProfileResponse.communicationPrefs?.cordialAppNotificationsOptions.orEmpty()
                .filter { it.selected == true && it.label.equals("Order tracking", ignoreCase = true) }
                .mapNotNull { it.label })
        // Options with a null value are dropped by mapNotNull. Selection is not checked here.
        mappedNotificationOptions.addAll(
            orderScreenProfileResponse.communicationPrefs?.cordialAppNotificationsOptions.orEmpty()
                .mapNotNull { it.value })

    }

    /**
     * Replaces the activity's root content view with WelvevanFragment, without adding it to the
     * back stack. commitAllowingStateLoss lets this run even after state has been saved.
     */
    fun displayWelveVanDialog() {
        val fragment = WelvevanFragment()
        activity?.supportFragmentManager?.beginTransaction()?.let {
            it.replace(android.R.id.content, fragment)
            it.commitAllowingStateLoss()
        }
    }

    /**
     * Runs only when the review kill-switch flag is true. After a one-second delay on the Timer's
     * background thread, the closure is posted to the UI thread if an activity is still attached.
     */
    private fun displayGooglePlayReviewScreen() {
        val killSwitch = MyApplication.killSwitchModel
        if (killSwitch?.enableAppStoreRatingReviewWindowAndroid == true) {
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    activity?.let {
                        it.runOnUiThread(
                            OrderConfirmationFragmentDisplayGooglePlayReviewScreenClosure1x1x1(
                                it,
                                this@OrderConfirmationFragment
                            )
                        )
                    }
                }
            }, 1000)
        }
    }

    /**
     * The check runs when the coroutine starts. A panel is added only when the container is empty
     * and the fragment is still added to an activity, so a repeated init does not stack panels.
     */
    private fun initRecommendationFragment() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (childFragmentManager.findFragmentById(R.id.fragmentOCPRecommendations) == null && activity != null && isAdded) {
                childFragmentManager.beginTransaction().replace(
                    R.id.fragmentOCPRecommendations,
                    MonetateFragment.get("ocp")
                ).commitAllowingStateLoss()
            }
        }
    }

    /**
     * The original-total label switches to the "before savings" text when isCompValueApplied is
     * set. The promo entry controls are hidden so the summary stays read-only.
     */
    private fun initSummary() {
        if (isCompValueApplied) binding.orderSummary.tvOriginalTotalLabel.setText(
            context?.getString(
                R.string.total_before_savings
            )
        )
        else binding.orderSummary.tvOriginalTotalLabel.setText(context?.getString(R.string.original_total))

        binding.orderSummary.tvPromoCodeApplied.show()
        binding.orderSummary.editInputPromo.hide()
        binding.orderSummary.btnApply.hide()

        binding.orderSummary.rvAppliedPromos.setLayoutManager(LinearLayoutManager(context))
        // Created with nulls and true, and filled later by settingUI through updatePromos.
        appliedPromosAdapter = AppliedPromosAdapter(null, null, true)
        binding.orderSummary.rvAppliedPromos.setAdapter(appliedPromosAdapter)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // The binding is created before init, because init reads and writes views through it.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_order_confirmation, container, false
        )
        binding.viewModel = viewModel
        init()
        // Both launchers are registered in onCreateView, which runs before the fragment is
        // started, as registerForActivityResult requires.
        getRequestPermissinLauncher()
        getSettingsPermissionLauncher()
        return binding.root

    }

    /**
     * Runs on every resume, and only for US orders whose delivery-type counts pass
     * getNotificationSubscribedStatus.
     */
    private fun checkSystemNotificationStatus() {
        if (getNotificationSubscribedStatus()) {
            activity?.let {
                // The opt-in layout and switch are shown unless notifications are authorized and
                // an order-tracking option is already selected. In that case the screen can switch
                // to the subscribed layout, provided the switch was not turned on with an empty
                // list.
                NotificationPermissionHelper.checkNotificationStatus(it) { s ->
                    if (s == NotificationPermissionHelper.PermissionStatus.AUTHORIZED && selectedNotificationOptions.isNotEmpty()) {
                        if (!isNotificationOptionListEmptyCall) {
                            notAuthorizedNotificationStatus() // This will run if all conditions are true
                        }
                    }else{
                        binding.layoutNotificationOptIn.root.visibility = View.VISIBLE
                        binding.layoutNotificationOptIn.switchOptIn.show()
                    }
                }
            }
            // Only turning the switch on reacts. Turning it off does nothing here.
            binding.layoutNotificationOptIn.switchOptIn.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    onSwitchClicked()
                    if (selectedNotificationOptions.isEmpty()){
                        isNotificationOptionListEmptyCall = true
                    }
                }
            }
        }
    }

    /**
     * Swaps to the subscribed layout only when the opt-in switch is showing and unchecked, so it
     * does not undo a switch the user has just turned on.
     */
    private fun notAuthorizedNotificationStatus() {
        if (binding.layoutNotificationOptIn.switchOptIn.visibility == View.VISIBLE && !binding.layoutNotificationOptIn.switchOptIn.isChecked) {
            binding.layoutNotificationOptIn.root.visibility = View.GONE
            binding.layoutNotificationSubscribed.root.visibility = View.VISIBLE
            // compareAndSet flips false to true exactly once, so the success event fires at most
            // once per fragment instance.
            if (hasTrackedPushEvent.compareAndSet(false, true)) {
                (activity as? BaseActivity)?.pushSignUpEvent("success", pushNotificationMethodOcp)
            }
        }
    }

    /**
     * requireActivity throws if the fragment is detached. The custom prompt either opens the
     * system notification settings or reverts the switch and logs a failure.
     */
    private fun onSwitchClicked() {
        val hostActivity = requireActivity()
        NotificationPermissionHelper.requestNotificationPermission(
            hostActivity,
            requestPermissionLauncher,
            settingsLauncher, {
                EmbraceLogger.logInfoWithProps(
                    "Custom Push Notification popup shown",
                    mapOf("line" to "CommPrefFragment customDialog")
                )
                GlobalFunctions.showPushNotificationPrompt({
                    openNotificationSettings()
                }, {
                    notificationPermissionDenied()
                }, requireActivity())
            }) { granted ->
            if (granted) {
                // When permission is already granted and no order-tracking option is selected yet,
                // the preference is saved at once.
                if (selectedNotificationOptions.isEmpty()) {
                    setCordialOrderTracking()
                }
            }
        }
    }

    /**
     * Unchecks the switch and pushes a fail event. The switch listener ignores unchecking, so this
     * does not start a new request.
     */
    private fun notificationPermissionDenied() {
        binding.layoutNotificationOptIn.switchOptIn.isChecked = false
        (activity as? BaseActivity)?.pushSignUpEvent("fail", pushNotificationMethodOcp)
    }

    /**
     * Outside the US this always returns false. In the US it is true when the first or third count
     * from fulfilmentTypeCount for the order's delivery-type counts is above zero.
     */
    private fun getNotificationSubscribedStatus(): Boolean {
        if (AppSession.countryCode == "US") {
            val isNotificationEnabled =
                fulfilmentTypeCount(viewModel.orderModel?.createPlaceOrderResponse?.cItemCountsByDeliveryType).first > 0 || fulfilmentTypeCount(
                    viewModel.orderModel?.createPlaceOrderResponse?.cItemCountsByDeliveryType
                ).third > 0
            return isNotificationEnabled
        }
        return false
    }

    /**
     * Builds the preference payload from the profile. Missing text fields become "", and the "T"
     * flags become booleans, so a null value turns into false.
     */
    private fun setCordialOrderTracking() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["first_name"] = orderScreenProfileResponse.firstName ?: ""
        map["email"] = orderScreenProfileResponse.email ?: ""
        map["last_name"] = orderScreenProfileResponse.lastName ?: ""
        map["c_emailOptionSelected"] =
            orderScreenProfileResponse.communicationPrefs?.cordialSelections?.cEmailOptionSelected ?: ""
        map["c_emailOptIn"] =
            orderScreenProfileResponse.communicationPrefs?.cordialSelections?.cEmailOptIn == "T"
        map["c_fewerEmailSelected"] =
            orderScreenProfileResponse.communicationPrefs?.cordialSelections?.cFewerEmailSelected ?: ""
        map["c_favEmailSelected"] =
            orderScreenProfileResponse.communicationPrefs?.cordialSelections?.cFavEmailSelected == "T"
        map["c_intimateEmailSelected"] =
            orderScreenProfileResponse.communicationPrefs?.cordialSelections?.cIntimateEmailSelected == "T"
        // Every option value is set to true after the fixed keys, so an option with the same name
        // as a fixed key overwrites it. LinkedHashMap keeps the keys in insertion order.
        for (option in mappedNotificationOptions) {
            map[option] = true
        }
        // The loader stays visible until a branch of update hides it.
        showLoader()
        CoroutineLauncher.launch(this) {
            viewModel.saveOrderTrackingPrefs(map)
        }
    }

    /**
     * An empty selection triggers a save, and the layout changes later through update. A selection
     * already present only swaps the layouts.
     */
    private fun toggleNotificationLayoutVisibility() {
        if (selectedNotificationOptions.isEmpty()) {
            setCordialOrderTracking()
            return
        }
        binding.layoutNotificationSubscribed.root.show()
        binding.layoutNotificationOptIn.root.hide()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun settingUI() {
        binding.tvOrderNumber.setText("Order #" + viewModel.orderModel?.createPlaceOrderResponse?.orderNo)

        // Adds up every payment instrument whose method id contains "GIFT". The !! means such an
        // instrument must have an amount.
        var giftCardsAmount = 0f
        if (!viewModel.orderModel?.createPlaceOrderResponse?.paymentInstruments.isNullOrEmpty()) {
            for (paymentInstruments in viewModel.orderModel?.createPlaceOrderResponse?.paymentInstruments!!) {
                if (paymentInstruments.paymentMethodId?.contains("GIFT") == true) {
                    giftCardsAmount += paymentInstruments.amount!!
                }
            }
        }
        // With no gift card total the row is hidden. Otherwise it shows the total as a negative
        // amount.
        if (giftCardsAmount == 0f) {
            binding.orderSummary.rlGiftCard.visibility = View.GONE
        } else {
            binding.orderSummary.tvGiftCardCharges.text = "-" + AppSession.gePriceModel?.let {
                GlobalFunctions.formatPrice(giftCardsAmount, it)
            }
            binding.orderSummary.rlGiftCard.visibility = View.VISIBLE
        }
        val shippingTotal = viewModel.orderModel?.createPlaceOrderResponse?.shippingTotal
        // This reduces to: TBD when the shipping total is null, or when the cart shipping flag is
        // true and the total is 0f. For example, a total of 0f with the flag on shows the store
        // code, or "FREE" when that is empty.
        val shouldShowTbd = shippingTotal == null || (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true && (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart != true || viewModel.orderModel?.createPlaceOrderResponse?.shippingTotal == 0f))

        if (shippingTotal != null && !shouldShowTbd) {
            binding.orderSummary.tvShippingCharges.setText(
                viewModel.orderModel?.createPlaceOrderResponse?.shippingTotal?.let { shipping ->
                    AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(shipping, it) }
                }
            )
            if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) showInfoButton()
        } else {
            // In this branch a missing total with the flag off shows the TBD text and hides the
            // info icon.
            if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
                showInfoButton()
                binding.orderSummary.tvShippingCharges.setText(MyApplication.storeCode.ifEmpty { "FREE" })
            } else {
                binding.orderSummary.imgViewShippingInfo.hide()
                binding.orderSummary.tvShippingCharges.setText(getString(R.string.tbd))
            }
        }

        showTaxRdfCharges(viewModel.orderModel?.createPlaceOrderResponse)
        // Gift cards are taken off the order total for display. For example, an order total of 80
        // with 25 on gift cards shows 55. Without an order total the product total is shown, and
        // without that, TBD.
        if (viewModel.orderModel?.createPlaceOrderResponse?.orderTotal != null) {
            var orderTotal: Float? = viewModel.orderModel?.createPlaceOrderResponse?.orderTotal
            orderTotal = if (giftCardsAmount != 0f && orderTotal != null) {
                orderTotal - giftCardsAmount
            } else {
                orderTotal
            }
            binding.orderSummary.tvOrderTotalCharges.setText(orderTotal?.let { total ->
                AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPrice(
                        total,
                        it
                    )
                }
            })
        } else {
            if (viewModel.orderModel?.createPlaceOrderResponse?.productTotal != null) binding.orderSummary.tvOrderTotalCharges.setText(
                viewModel.orderModel?.createPlaceOrderResponse?.productTotal?.let { total ->
                    AppSession.gePriceModel?.let {
                        GlobalFunctions.formatPrice(
                            total, it
                        )
                    }
                }) else binding.orderSummary.tvOrderTotalCharges.setText(getString(R.string.tbd))
        }

        if (viewModel.orderModel?.createPlaceOrderResponse?.productSubTotal != null) {
            binding.orderSummary.tvSubtotalCharges.setText(
                viewModel.orderModel?.createPlaceOrderResponse?.productSubTotal?.let { subTotal ->
                    AppSession.gePriceModel?.let {
                        GlobalFunctions.formatPrice(
                            subTotal, it
                        )
                    }
                })
        } else {
            binding.orderSummary.tvSubtotalCharges.setText(getString(R.string.tbd))
        }

        // The rewards row appears only when sbRewardsDiscount is non-zero. Its amount is capped so
        // that all discounts together do not exceed the sum of subtotal, shipping and tax.
        if (viewModel.sbRewardsDiscount != 0f) {
            binding.orderSummary.rlRewardsDiscount.visibility = View.VISIBLE
            var totalAmount: Float = getFinalSubTotal()
            var totalDiscountAmount: Float = viewModel.sbRewardsDiscount

            if (viewModel.epRewardsDiscount != 0f) totalDiscountAmount += viewModel.epRewardsDiscount
            if (viewModel.promoDiscount != 0f) totalDiscountAmount += viewModel.promoDiscount.absoluteValue

            // Example: subtotal 40, shipping 5 and tax 5 give 50. With sb 30, ep 10 and promo -15
            // the discounts add up to 55, which is more than 50, so the row shows 50 - 10 - 15 =
            // 25 instead of 30.
            if (totalAmount < totalDiscountAmount) {
                if (viewModel.epRewardsDiscount != 0f) totalAmount -= viewModel.epRewardsDiscount
                if (viewModel.promoDiscount != 0f) totalAmount -= viewModel.promoDiscount.absoluteValue

                binding.orderSummary.tvRewardsDiscountCharges.text = "-" + AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPrice(
                        totalAmount, it, true
                    )
                }
            } else {
                binding.orderSummary.tvRewardsDiscountCharges.text = "-" + AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPrice(
                        viewModel.sbRewardsDiscount, it, true
                    )
                }
            }
        } else {
            binding.orderSummary.rlRewardsDiscount.visibility = View.GONE
        }

        // The second rewards row is independent of the first and shows epRewardsDiscount whenever
        // it is non-zero.
        if (viewModel.epRewardsDiscount != 0f) {
            binding.orderSummary.rlEpRewardsDiscount.visibility = View.VISIBLE
            binding.orderSummary.tvEpRewardsDiscountCharges.text = "-" + AppSession.gePriceModel?.let {
                GlobalFunctions.formatPrice(
                    viewModel.epRewardsDiscount, it, true
                )
            }
        } else {
            binding.orderSummary.rlEpRewardsDiscount.visibility = View.GONE
        }

        // discountsGranify is cleared before the coupons are walked, so running settingUI again
        // does not duplicate entries in the tracking list.
        discountsGranify.clear()
        val couponItemList: MutableList<CouponItems> = ArrayList()
        val orderPriceAdjustmentsList = ArrayList<OrderPriceAdjustmentModel>()

        // Coupon
        if (viewModel.orderModel?.createPlaceOrderResponse?.couponItems != null) {
            for (response in viewModel.orderModel?.createPlaceOrderResponse?.couponItems!!) {
                // Coupons with a non-empty cTorridCashRCNumber are skipped completely. Codes
                // containing "TC" or "RC" are skipped too, and all other coded coupons are kept.
                if ((response.cTorridCashRCNumber.isNullOrEmpty() || response.cTorridCashRCNumber == "").not()) continue
                if (response.code != null && !response.code.contains("TC") && !response.code.contains(
                        "RC"
                    )
                ) {
                    val model = OrderPriceAdjustmentModel()
                    model.couponCode = response.code

                    // The lookup uses OrderPriceAdjustmentModel equality against a model that has
                    // only the coupon code set. A hit marks the coupon applied and adds that
                    // adjustment.
                    val i = viewModel.orderModel?.createPlaceOrderResponse?.orderPriceAdjustments?.indexOf(model)
                    if (i != null && i != -1) {
                        response.isAppliedSuccess = true
                        viewModel.orderModel?.createPlaceOrderResponse?.orderPriceAdjustments?.get(i)
                            ?.let { couponCode -> orderPriceAdjustmentsList.add(couponCode) }

                        // Reads the item text at the same position in the basket response's
                        // adjustment list. getOrNull gives null when that list is shorter.
                        response.itemTextLocal =
                            viewModel.addItemResponse?.orderPriceAdjustments?.getOrNull(i)?.itemText
                    } else {
                        response.isAppliedSuccess = false
                    }
                    couponItemList.add(response)
                }
            }
        }

        // Adds the adjustments with no coupon and no reward type. isEmpty() == true leaves out
        // null codes and null types.
        if (viewModel.orderModel?.createPlaceOrderResponse?.orderPriceAdjustments != null && !viewModel.orderModel?.createPlaceOrderResponse?.orderPriceAdjustments.isNullOrEmpty()) {
            val orderPriceAdjustments = viewModel.orderModel?.createPlaceOrderResponse?.orderPriceAdjustments
            orderPriceAdjustmentsList.addAll(orderPriceAdjustments.orEmpty().filter {
                it.couponCode?.isEmpty() == true && it.cbRewardType?.isEmpty() == true
            })
        }

        if (orderPriceAdjustmentsList.isNotEmpty()) {
            // CHECK COUPON TO PROMO_ADJUSTMENT
            for (response in couponItemList) {
                // Each coupon flags the first adjustment with its code as a promo code, then stops
                // looking because of the break.
                for (model in orderPriceAdjustmentsList) {
                    if (model.couponCode == response.code) {
                        model.isPromoCode = true
                        break
                    }
                }
            }

            // Promo-code adjustments are shown through the applied-promo list, so the discount
            // list gets only the rest. The tracking list still receives all of them.
            val filteredDiscounts = orderPriceAdjustmentsList.filterNot { it.isPromoCode }
            adapterDiscount.setItems(ArrayList<OrderPriceAdjustmentModel>(filteredDiscounts))
            discountsGranify.addAll(orderPriceAdjustmentsList)
            binding.orderSummary.rvDiscounts.visibility = View.VISIBLE
        } else {
            binding.orderSummary.rvDiscounts.visibility = View.GONE
        }
        // The "promo code applied" label stays visible while any coupon or any plain discount is
        // present.
        binding.orderSummary.tvPromoCodeApplied.setVisible(couponItemList.isNotEmpty() || !adapterDiscount.items.isNullOrEmpty())
        appliedPromosAdapter.updatePromos(couponItemList, orderPriceAdjustmentsList)
        setSummaryDetails()

    }

    /**
     * Relabels shipping and tax as estimates and wires the info icon to a bottom sheet. It uses
     * getString and requireActivity, so it needs an attached fragment.
     */
    private fun showInfoButton() {
        binding.orderSummary.tvShippingLabel.setText(getString(R.string.estimated_shipping))
        binding.orderSummary.tvTaxLabel.setText(getString(R.string.estimated_tax))
        binding.orderSummary.imgViewShippingInfo.show()
        binding.orderSummary.imgViewShippingInfo.setOnClickListener {
            CustomInfoFragment.newInstance(getString(R.string.estimated_shipping_cost_text), true)
                .show(
                    requireActivity().supportFragmentManager,
                    requireContext().getString(R.string.bottom_sheet_id)
                )
        }
    }

    /**
     * rlRdfTax is hidden first, so it shows only in the split case below. The tax info icon
     * appears only when the cart shipping flag is true.
     */
    private fun showTaxRdfCharges(createPlaceOrderResponse: CreatePlaceOrderResponse?) {
        val calculatedTax = createPlaceOrderResponse?.cRDFCalculatedTax ?: 0f
        with(binding.orderSummary) {
            rlRdfTax.hide()
            if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
                imgViewTaxInfo.show()
                imgViewTaxInfo.setOnClickListener {
                    val customInfoFragment = CustomInfoFragment.newInstance(
                        getString(R.string.estimated_tax_is_based)
                    )
                    customInfoFragment.show(
                        requireActivity().supportFragmentManager, requireContext().getString(R.string.bottom_sheet_id)
                    )
                }
            }
            // Example: a tax total of 7.5 with 1.5 calculated RDF shows 1.5 on the RDF row and 6.0
            // as tax. If the calculated amount is 0 or not below the total, the whole tax is
            // shown.
            createPlaceOrderResponse?.taxTotal?.let { taxTotal ->
                if (taxTotal > calculatedTax && calculatedTax > 0f) {
                    tvRdfTaxCharges.text = AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(calculatedTax, it) }
                    tvRdfTax.text = createPlaceOrderResponse.cRDFCalculatedTaxLabel ?: ""
                    rlRdfTax.show()
                    val diff = taxTotal - calculatedTax
                    totalTaxValue = diff
                    tvTaxCharges.text = AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(diff, it) }
                } else {
                    // Otherwise this is the full tax total.
                    totalTaxValue =  taxTotal
                }
                // Writes the final tax text from totalTaxValue for both branches.
                tvTaxCharges.text = AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(totalTaxValue, it) }
            } ?: run {
                // With no tax total, totalTaxValue keeps its previous value, which is 0 on first
                // display.
                tvTaxCharges.text = getString(R.string.tbd)
            }
        }
    }

    private fun validatePhoneNumber() {
        val phNo = binding.edtPhone.getText().toString()
        // Accepts exactly 10 characters that parse as a Long, such as "0123456789". Anything else
        // shows the error and is reported as an invalid SMS signup.
        if (10 == phNo.length && phNo.toLongOrNull() != null) {
            binding.tvPhoneError.setVisibility(View.GONE)
            context?.let { GlobalFunctions.hideKeyboard(binding.edtPhone, it) }
            showLoader()
            CoroutineLauncher.launch(this) {
                val orderNo = viewModel.orderModel?.createPlaceOrderResponse?.orderNo
                viewModel.sendOrderStatusRequest(orderNo.toString())
            }
        } else {
            binding.tvPhoneError.setVisibility(View.VISIBLE)
            viewModel.trackSmsUpdate("invalid")
        }
    }

    fun showLoader() {
        binding.progressLoader.setVisibility(View.VISIBLE)
    }

    fun hideLoader() {
        binding.progressLoader.setVisibility(View.GONE)
    }

    override fun onResponse(response: String?) {
        if (response.equals("login_failed")) {
            hideLoader()
            if (isVisible) {
                context?.let {
                    GlobalFunctions.logoutUser(
                        it, true
                    )
                }
            }
        } else if (!(response!!.contains("Internet") || response.endsWith("Success", true))) {
            // Any reply that neither mentions "Internet" nor ends with "Success" (any case) starts
            // a new sign-in. Signed-in users retry with their stored email and password only when
            // both are present, and guests get the default sign-in.
            if (AppSession.isLoggedIn) {
                val savedEmail = AppSession.userEmail
                if (savedEmail != null) {
                    val savedPassword = AppSession.userPassword
                    if (savedPassword != null) {
                        viewModel.signInWithCredentials(
                            savedEmail, savedPassword
                        )
                    }
                }
            } else {
                viewModel.signInDefault()
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private fun setSummaryDetails() {
        // The amount is rounded to two decimals first, so a value such as 0.004 becomes 0.00 and
        // hides the savings row. The shown text still uses the unrounded amount.
        val format = String.format(Locale.US, "%.2f", viewModel.amountDue)
        val total = format.toFloatOrNull() ?: 0f
        binding.orderSummary.tvOriginalTotalCharges.text = AppSession.gePriceModel?.let {
            GlobalFunctions.formatPrice(
                viewModel.listTotal, it
            )
        }

        binding.orderSummary.tvTodaysSavings.setVisible(total > 0f)
        binding.orderSummary.tvTodaysSavingsCharges.setVisible(total > 0f)

        binding.orderSummary.tvTodaysSavingsCharges.text =
            '-'.toString() + AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(viewModel.amountDue, it) }


        // The same two-decimal rounding decides whether the total savings row is visible.
        val format2 = String.format(Locale.US, "%.2f", viewModel.totalDiscount)
        val totalSavings = format2.toFloatOrNull() ?: 0f

        binding.orderSummary.tvTotalSavingsCharges.setVisible(totalSavings > 0f)
        binding.orderSummary.tvTotalSavings.setVisible(totalSavings > 0f)

        binding.orderSummary.tvTotalSavingsCharges.text =
            AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(viewModel.totalDiscount, it) }

        // The estimated cash row is hidden for guests unless the kill-switch flag is exactly true.
        // Signed-in users always see it, with 0 when no estimate exists.
        if (!AppSession.isLoggedIn && (MyApplication.killSwitchModel == null || MyApplication.killSwitchModel!!.isESTTorridCashDisplay != true)) {
            binding.orderSummary.tvEstTCEarned.hide()
            binding.orderSummary.tvEstTCEarnedCharges.hide()
        } else {
            val est = viewModel.addItemResponse?.cEstimatedTorridCashEarned ?: 0f

            binding.orderSummary.tvEstTCEarned.show()
            binding.orderSummary.tvEstTCEarnedCharges.show()
            binding.orderSummary.tvEstTCEarnedCharges.text =
                AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(est, it) }
        }
    }

    /**
     * Adds product subtotal, shipping and tax, skipping any that are null. The rewards cap in
     * settingUI uses this sum.
     */
    private fun getFinalSubTotal(): Float {
        var totalOrder = 0f
        viewModel.orderModel?.createPlaceOrderResponse?.productSubTotal?.let {
            totalOrder += it
        }

        viewModel.orderModel?.createPlaceOrderResponse?.shippingTotal?.let {
            totalOrder += it
        }

        viewModel.orderModel?.createPlaceOrderResponse?.taxTotal?.let { totalOrder += it }

        return totalOrder
    }

    /**
     * On a grant, the primary key is sent once, success is pushed and the layouts are updated. On
     * a denial, the date is stored and the switch is reverted.
     */
    private fun getRequestPermissinLauncher() {
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    setCordialPrimaryKey()
                    (activity as? BaseActivity)?.pushSignUpEvent(
                        "success",
                        pushNotificationMethodOcp
                    )
                    toggleNotificationLayoutVisibility()
                } else {
                    AppSession.pushDeniedDate = getCurrentDateString()
                    notificationPermissionDenied()
                }
            }
    }

    /**
     * The result code is ignored. On return from the settings screen the code checks whether
     * notifications are now enabled and treats that as the outcome.
     */
    private fun getSettingsPermissionLauncher() {
        settingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (NotificationManagerCompat.from(requireContext())
                        .areNotificationsEnabled()
                ) {
                    (activity as? BaseActivity)?.pushSignUpEvent(
                        "success",
                        pushNotificationMethodOcp
                    )
                    setCordialPrimaryKey()
                    toggleNotificationLayoutVisibility()
                } else {
                    AppSession.pushDeniedDate = getCurrentDateString()
                    // Unchecks the switch directly, so unlike notificationPermissionDenied no fail
                    // event is pushed here.
                    binding.layoutNotificationOptIn.switchOptIn.isChecked = false
                }
            }
    }

    /**
     * The notification check runs on every resume, so coming back from the system settings updates
     * the opt-in layouts.
     */
    override fun onResume() {
        super.onResume()
        trackGranifyPageView(
            PageType.RECEIPT,
            "page_receipt_${orderNumber}"
        )
        checkSystemNotificationStatus()
    }

    /**
     * Opens this app's notification settings through the settings launcher, so the result callback
     * re-checks the status. A null launcher does nothing, and exceptions are only logged.
     */
    fun openNotificationSettings() {
        try {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
            }
            settingsLauncher?.launch(intent)
        } catch (e: Exception) {
            EmbraceLogger.logInfoWithProps(
                "CustomPushAlertException",
                mapOf("line" to "HomeFragment 252 ${e.message}")
            )
        }
    }

    /**
     * Codes are acted on only while the fragment is visible. Codes that match no branch are
     * ignored.
     */
    fun update(constants: String?) {
        if (isVisible) {
            when (constants) {
                "clicked" -> {
                    // Marks checkout active and clears the login message, then rebuilds
                    // navigation: the product list fragment is removed, the back stack popped, and
                    // a home fragment added if missing.
                    MyApplication.getInstance().checkoutActive = true
                    AppSession.loginMessage = ""
                    val activity = activity as? AppCompatActivity
                    activity?.let {
                        val supportFragmentManager: FragmentManager = it.supportFragmentManager
                        try {
                            val productListTag =
                                it.getString(R.string.fragment_id_product_list)
                            val fragment: Fragment? =
                                supportFragmentManager.findFragmentByTag(productListTag)
                            if (fragment != null) {
                                supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                            }
                            supportFragmentManager.popBackStack()
                            val homeTag: String = it.getString(R.string.fragment_id_home)
                            if (supportFragmentManager.findFragmentByTag(homeTag) == null) {
                                supportFragmentManager.beginTransaction()
                                    .setCustomAnimations(R.anim.no_anim, R.anim.no_anim)
                                    .add(
                                        R.id.rlHomeWithNavBar,
                                        HomeFragment(),
                                        homeTag
                                    )
                                    .addToBackStack(homeTag).commitAllowingStateLoss()
                            }

                            (activity as? BaseActivity)?.selectHomeTab()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Runs after the navigation reset, so the product list is added again on top
                    // of home.
                    openPLP()
                }

                "api_error" -> {
                    // When the opt-in switch is showing, it is reverted and the subscribed layout
                    // hidden, so the screen does not claim a subscription that failed.
                    hideLoader()
                    if (binding.layoutNotificationOptIn.switchOptIn.visibility == View.VISIBLE) {
                        binding.layoutNotificationOptIn.switchOptIn.isChecked = false
                        binding.layoutNotificationSubscribed.root.visibility = View.GONE
                    }
                    context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
                }

                "success" -> {
                    hideLoader()
                }

                "success_order_tracking_prefs" -> {
                    hideLoader()
                    // Adding the label makes later resumes treat the user as subscribed.
                    selectedNotificationOptions.add("Order tracking")
                    binding.layoutNotificationOptIn.root.visibility = View.GONE
                    binding.layoutNotificationSubscribed.root.visibility = View.VISIBLE

                }

                "Please provide a valid Email." -> {
                    hideLoader()
                    binding.tvPhoneError.setVisibility(View.VISIBLE)
                }

                "date_picker" -> clearFocus()

                "login", "token_refreshed" -> {
                    hideLoader()
                }

                "success_get_text" -> {
                    // After a successful SMS signup the phone entry is replaced by the subscribed
                    // view.
                    hideLoader()
                    hideGetTextUpdatesView()
                    showTextUpdatesView()
                }

                "error_create_basket" -> hideLoader()

                "sign_up_clicked" -> {
                    showLoader()
                }

                "error" -> {
                    hideLoader()
                    if (binding.layoutNotificationOptIn.switchOptIn.visibility == View.VISIBLE) {
                        binding.layoutNotificationOptIn.switchOptIn.isChecked = false
                        binding.layoutNotificationSubscribed.root.visibility = View.GONE
                    }
                }

                "Email already exists!" -> {
                    hideLoader()
                    context?.let { GlobalFunctions.showToastSafely(it, constants) }
                }
            }
        }
    }

    private fun hideGetTextUpdatesView() {
        binding.rlMobileUpdates.hide()
    }

    private fun showTextUpdatesView() {
        binding.rlMobileSubscribed.show()
        // Formats the value held in rewardsVisibility with the platform's US phone formatting.
        binding.tvSubscribedPhone.text = PhoneNumberUtils.formatNumber(
            viewModel.rewardsVisibility.get().toString(),
            "US"
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun clearFocus() {
        binding.edtPhone.clearFocus()
    }

    /**
     * Runs only for signed-in users whose key has not been sent. The flag is set right after
     * launching the send, not after it finishes.
     */
    private fun setCordialPrimaryKey() {
        if (AppSession.isLoggedIn && !AppSession.isCordialPrimaryKeyUpdated) {
            CoroutineLauncher.launch(this) {
                viewModel.trackEmail(AppSession.cordialPrimaryKey.toString())
            }
            AppSession.isCordialPrimaryKeyUpdated = true
            EmbraceLogger.logInfoWithProps(
                "Cordial on Communication Fragment",
                mapOf("setCordialPrimaryKey" to AppSession.cordialPrimaryKey.toString())
            )
        }
    }

    /**
     * Adds the product list for the "NewNow" category on top of home, with a back-stack entry. The
     * cast needs the context to be an AppCompatActivity.
     */
    private fun openPLP() {
        val fragment: Fragment = ProductListMasterFragment()
        val bundle = Bundle()
        val model = LHNCategoriesModel()
        model.name = "NEW & NOW"
        model.id = "NewNow"
        bundle.putSerializable("categories", model)
        fragment.setArguments(bundle)
        val activity = context as AppCompatActivity
        activity.supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.fragment_in,
            R.anim.exit,
            R.anim.exit,
            R.anim.fragment_out
        ).add(
            R.id.rlHomeWithNavBar,
            fragment, activity.getString(R.string.fragment_id_product_list)
        )
            .addToBackStack(activity.getString(R.string.fragment_id_product_list)).commitAllowingStateLoss()
    }

    /**
     * Converts the ordered product items into cart line maps through the view model.
     */
    fun getMonetateCartLines(): List<Map<String, Any>> {
        return viewModel.toMonetateCartLines(viewModel.addItemResponse.productItems)
    }

    /**
     * Nothing is sent without both items and an order number. Each unit becomes its own entry with
     * the per-unit price.
     */
    private suspend fun triggerPurchaseTracking(
        productItems: List<ProductItemsAddItem>?,
        orderNo: String?
    ) {
        if (productItems.isNullOrEmpty() || orderNo.isNullOrEmpty()) return
        val purchasedItems = ArrayList<PurchasedItemInfo>()

        for (item in productItems) {
            // A null quantity counts as 0 and the item is skipped, which also avoids dividing by
            // zero below.
            val quantity = item.quantity ?: 0
            if (quantity == 0) continue
            val total = item.priceAfterOrderDiscount ?: 0f

            // Example: a discounted total of 10 over 3 units gives 3.333..., rounded half-even to
            // 3.33 for each of the three entries.
            val eachItemPrice =
                BigDecimal((total / quantity).toDouble()).setScale(2, RoundingMode.HALF_EVEN)
                    .toDouble()

            repeat(quantity) {
                purchasedItems.add(
                    PurchasedItemInfo(
                        null, item.productId, eachItemPrice
                    )
                )
            }
        }

        if (purchasedItems.isNotEmpty()) {
            val purchases = PurchasedItems(
                "USD", purchasedItems, orderNo
            )

            // Results arrive in the callback. Network and API errors are only logged, and success
            // is not acted on.
            MelrifenData.purchases(purchases) { response ->
                if (response is NetworkResponse.NetworkError) {
                    EmbraceLogger.logInfoWithProps(
                        "Melrifen purchase tracking exception",
                        mapOf("line" to "OrderConfirmationFragment 615 Network error :${response.throwable}")
                    )
                } else if (response is NetworkResponse.ApiError) {
                    EmbraceLogger.logInfoWithProps(
                        "Melrifen purchase tracking exception",
                        mapOf("line" to "OrderConfirmationFragment 617 API error: ${response.error}, Header: ${response.headers}")
                    )
                }
            }
        }
    }
}
