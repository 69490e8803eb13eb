/*
 * Drives the order review page of checkout, from loading the basket to handing the placed order to
 * the confirmation step. onCreateView inflates the binding and runs init, which starts collecting
 * viewModel.eventFlow, copies the fragment arguments into the view model and launches loadBasket.
 * Every result comes back as a string event to update, whose "success_add_to_bag" branch redraws
 * the summary, item lists, payment, shipping and billing sections from viewModel.basket. Placing
 * the order runs through the "order_placed" and "success_order_placed" events, and navigateToOCP
 * then stores an OcpDataObject on the application and finishes the activity. Fields such as
 * deliveryDate and donationAmount are written while drawing and read later when that object is
 * built.
 */
package com.elvatix.torrid.view.fragments

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.text.underline
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui2.AppliedPromosAdapter
import app.ui2.BannerAdapter
import app.ui2.BopisItemsAdapter
import app.ui2.CartAdapter
import app.ui2.CartItemAdapter
import app.ui2.PaymentInstrumentAdapter
import app.ui2.PromoAdjustmentAdapter
import app.binding.OrderReviewBinding
import app.network.ResponseListener
import app.ui.disableButton
import app.ui.enableButton
import app.ui.findFirstSthItemOrNull
import app.ui.capitalizeWord
import app.ui.hide
import app.ui.show
import app.ui.setVisible
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import checkout.OrderReviewViewModel
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.BopisItemsModel
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.OcpDataObject
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.utils.EncryptedDatabase
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.torrid.android.R
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * Implements ResponseListener with an empty onResponse, so visible reactions come only from events
 * collected in init and handled in update; most of update's branches assume the host activity is
 * an OrderDetailsActivity, since they cast it directly.
 */
@Suppress("DEPRECATION")
class OrderReviewFragment : BaseFragment(), ResponseListener {

    /**
     * Built with its constructor, not obtained from a provider, so each fragment object gets its
     * own view model and its own basket state; the same instance is bound into the layout in
     * onCreateView.
     */
    val viewModel: OrderReviewViewModel = OrderReviewViewModel()
    /**
     * Touched only after a guest order succeeds, to delete the locally stored cart rows.
     */
    private val roomDB = EncryptedDatabase


    /**
     * Built in init and fed banners from AppSession once; the arrow listeners call its
     * scrollToPosition after each smooth scroll.
     */
    private lateinit var adapterHeader: BannerAdapter
    /**
     * Kept as a field because both banner arrow listeners read its first visible position to pick
     * the next target.
     */
    private lateinit var layoutManagerHeader: LinearLayoutManager
    /**
     * Starts empty; update gives it only the order price adjustments that are not tied to an
     * applied coupon code.
     */
    private lateinit var adapterDiscount: PromoAdjustmentAdapter
    /**
     * Assigned in init, so touching it before onCreateView has run throws
     * UninitializedPropertyAccessException; it shows viewModel.bopisItems.
     */
    lateinit var pickUpAdapter: BopisItemsAdapter
    /**
     * Assigned in initStsRecyclerview; it is refreshed with viewModel.stsItems only on the guest
     * checkout path of update.
     */
    lateinit var stsAdapter: BopisItemsAdapter
    /**
     * Holds the shipped items; update passes it only the product items that pass
     * filterSthListingProducts.
     */
    lateinit var cartAdapter: CartAdapter

    /**
     * Created in initSummary and refreshed in update with both the applied coupons and the matched
     * order price adjustments.
     */
    private lateinit var appliedPromosAdapter: AppliedPromosAdapter
    /**
     * Filled with the formatted round-up donation only when the basket's cRoundUpDonation is above
     * zero, then copied into OcpDataObject by navigateToOCP; otherwise it keeps its earlier value,
     * "" on a fresh fragment.
     */
    private var donationAmount: String = ""
    /**
     * Starts true and is flipped once by compareAndSet, so trackReviewPage runs on the first drawn
     * basket only, even though token_refreshed and login events reload the basket and redraw it.
     */
    private var isFirstLaunch: AtomicBoolean = AtomicBoolean(true)
    lateinit var binding: OrderReviewBinding
    /**
     * Set while drawing shipments, with AppSession.selectedDeliveryDate taking precedence over the
     * dates in the basket, and handed to the confirmation data; stays "" when the basket has no
     * shipments.
     */
    private var deliveryDate: String? = ""

    /**
     * Written only on the guest checkout path, together with stsItemsCount, and summed by
     * storeItemsVisibilityStsOn for the pick-up header.
     */
    private var bopisItemsCount: Int = 0
    private var stsItemsCount: Int = 0
    /**
     * Tracks whether the shipped item list is open; each "on_view_expanded" event flips it and
     * sets the list visibility and arrow icon to match.
     */
    private var isProductExpanded = false


    // init
    private fun init() {
        // Collection is tied to the fragment's lifecycle through lifecycleScope and
        // flowWithLifecycle, which by default collects only while it is at least STARTED; it is
        // set up here ahead of the loadBasket launch further down.
        lifecycleScope.launch {
            viewModel.eventFlow.flowWithLifecycle(lifecycle).collect { event ->
                update(event)
            }
        }
        // Each argument falls back to "" when missing, so later checks such as klarnaAuthToken !=
        // "" and the selectedPaymentMethod comparisons treat an absent value as not chosen.
        if (arguments != null) {
            viewModel.klarnaAuthToken = arguments?.getString("klarna_auth", "") ?: ""
            viewModel.klarnaSessionId = arguments?.getString("klarna_session", "") ?: ""
            viewModel.klarnaCToken = arguments?.getString("klarna_token", "") ?: ""
            viewModel.selectedPaymentMethod = arguments?.getString("payment_method", "") ?: ""
            // The google_token argument is kept under threeDsPayload and passed along only through
            // the view model.
            viewModel.threeDsPayload = arguments?.getString("google_token") ?: ""
            viewModel.paymentEmail = arguments?.getString("payment_email") ?: ""
            viewModel.paymentAmount = arguments?.getString("payment_amount") ?: ""
            viewModel.cvv = arguments?.getString("cvv") ?: ""
        }
        OrderDetailsActivity.epsilonRewards.let { viewModel.rewardsResponse = it }
        viewModel.klarnaCategory = arguments?.getString("klarna_payment_category")!!
        val currentContext = context
        // The basket loads only when a context is attached and the network is reachable; otherwise
        // a toast is shown and nothing is requested here, so the page stays unfilled until a later
        // token_refreshed or login event triggers a reload.
        if (currentContext != null && GlobalFunctions.isNetworkAvailable(currentContext)) {
            showLoader()
            CoroutineLauncher.launch(this@OrderReviewFragment) {
                viewModel.loadBasket()
            }
        } else {
            context?.let {
                GlobalFunctions.showToastSafely(
                    it,
                    getString(R.string.internet_connection_issue)
                )
            }
        }
        // Billing rows start visible; update hides all three when the basket has no
        // billingAddress.
        binding.layoutPaymentInfo.txtBillingName.visibility = View.VISIBLE
        binding.layoutPaymentInfo.txtBillingAddress.visibility = View.VISIBLE
        binding.layoutPaymentInfo.txtBillingPhone.visibility = View.VISIBLE
        // Promo entry stays hidden on this page; initSummary also hides the input and Apply
        // button, so promos appear here read-only.
        binding.layoutOrderSummary.tvPromoCodeTitle.visibility = View.GONE
        binding.layoutOrderSummary.rlPromoCodeEntry.visibility = View.GONE
        // For Product items
        val cartItemsModel = ArrayList<ProductItemsAddItem>()
        // Horizontal strip of shipped items; its data is replaced in update, so the empty list
        // built just above is only a starting value.
        binding.rvShippingItems.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        cartAdapter = CartAdapter(
            requireContext(), listCartProducts = cartItemsModel, mode = 1, source = "order_review",
        )

        binding.rvShippingItems.adapter = cartAdapter
        // The same list object is handed to BannerAdapter and read by the next arrow to find the
        // last index, but it is filled only on the sfccBanners path below; the amplienceBanners
        // path passes its banners straight to setBanners.
        val listAllBanners: ArrayList<Any> = ArrayList<Any>()

        // Relies on init being called from onCreateView, where the fragment already has a context,
        // for the !! to hold; the same applies to adapterHeader below.
        adapterDiscount = context?.let { PromoAdjustmentAdapter(it, ArrayList()) }!!
        binding.layoutOrderSummary.rvDiscounts.layoutManager = LinearLayoutManager(context)
        binding.layoutOrderSummary.rvDiscounts.adapter = adapterDiscount

        adapterHeader =
            context?.let {
                BannerAdapter(
                    it, listAllBanners, ArrayList(), this
                )
            }!!
        // Horizontal list with no reverse layout, so position 0 is the leftmost banner and the
        // arrows step by one position.
        layoutManagerHeader = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        binding.layoutGlobalBanner.recyclerViewHeader.layoutManager = layoutManagerHeader
        binding.layoutGlobalBanner.recyclerViewHeader.adapter = adapterHeader
        // Snapping to one banner per page keeps findFirstVisibleItemPosition equal to the banner
        // being viewed, which the arrow listeners depend on.
        PagerSnapHelper().attachToRecyclerView(binding.layoutGlobalBanner.recyclerViewHeader)
        // Only an explicit false from a loaded killSwitchModel selects the sfccBanners path; a
        // true flag or a null killSwitchModel both fall through to the amplienceBanners path.
        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == false) {
            if (AppSession.sfccBanners.isNotEmpty()) {
                listAllBanners.addAll(AppSession.sfccBanners)
                binding.layoutGlobalBanner.root.visibility = View.VISIBLE
                adapterHeader.setBanners(listAllBanners)
                sfccGlobalBannerArrowsState()
            } else {
                binding.layoutGlobalBanner.root.visibility = View.GONE
            }
        } else {
            if (AppSession.amplienceBanners.isNotEmpty()) {
                binding.layoutGlobalBanner.root.visibility = View.VISIBLE
                binding.layoutGlobalBanner.recyclerViewHeader.visibility = View.VISIBLE
                adapterHeader.setBanners(AppSession.amplienceBanners, binding.layoutGlobalBanner.root)
                ampGlobalBannerArrowsState()
            } else {
                binding.layoutGlobalBanner.root.visibility = View.GONE
            }
        }
        // Back arrow: at position 0 it does nothing; otherwise it scrolls one banner left, e.g.
        // from position 2 to 1.
        binding.layoutGlobalBanner.imgBtnBack.setOnClickListener {
            val currentFirstVisibleItem = layoutManagerHeader.findFirstVisibleItemPosition()
            if (currentFirstVisibleItem == 0) {
                return@setOnClickListener
            }
            binding.layoutGlobalBanner.recyclerViewHeader.smoothScrollToPosition(currentFirstVisibleItem - 1)
            adapterHeader.scrollToPosition(layoutManagerHeader)

        }
        // Next arrow stops at the last index of listAllBanners; with three banners, a press at
        // position 2 returns without scrolling.
        binding.layoutGlobalBanner.imgBtnNext.setOnClickListener {
            val currentFirstVisibleItem = layoutManagerHeader.findFirstVisibleItemPosition()
            if (currentFirstVisibleItem == listAllBanners.size - 1) {
                return@setOnClickListener
            }
            binding.layoutGlobalBanner.recyclerViewHeader.smoothScrollToPosition(currentFirstVisibleItem + 1)
            adapterHeader.scrollToPosition(layoutManagerHeader)

        }

        binding.layoutPickup.recyclerViewPickUp.layoutManager = LinearLayoutManager(requireContext())
        // Each row's callback passes its BopisItemsModel to setPickupStoreAddress; the STS adapter
        // uses the same callback, so whichever list reports last decides the store shown.
        pickUpAdapter = BopisItemsAdapter(context, ArrayList(), "order_confirm") {
            setPickupStoreAddress(it)
        }
        binding.layoutPickup.recyclerViewPickUp.adapter = pickUpAdapter
        // Toggles the pick-up list and swaps the chevron: a visible list is hidden with a right
        // chevron, a hidden one is shown with an up arrow.
        binding.layoutPickup.imgPickupArrow.setOnClickListener {
            if (binding.layoutPickup.recyclerViewPickUp.isVisible) {
                binding.layoutPickup.recyclerViewPickUp.visibility = View.GONE
                binding.layoutPickup.imgPickupArrow.setImageResource(R.drawable.right_chevron)
            } else {
                binding.layoutPickup.recyclerViewPickUp.visibility = View.VISIBLE
                binding.layoutPickup.imgPickupArrow.setImageResource(R.drawable.ic_upward_arrow)
            }
        }
        // These calls create stsAdapter and appliedPromosAdapter, which update uses unguarded when
        // drawing a loaded basket, so they must stay in init.
        initStsRecyclerview()
        EmbraceLogger.startMoment("ORDER_REVIEW_PAGE", "LAUNCH")
        initSummary()
        // Opens the dialer prefilled with the store phone text as displayed, trimmed but not
        // stripped of separators; ACTION_DIAL does not place the call.
        binding.layoutPickup.txtStorePhone.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:${binding.layoutPickup.txtStorePhone.text.trim()}")
            }
            activity?.startActivity(intent)
        }
    }

    // initStsRecyclerview
    private fun initStsRecyclerview() {
        // Horizontal list for ship-to-store items, separate from the vertical pick-up list built
        // in init.
        binding.layoutPickup.recyclerViewSts.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        stsAdapter = BopisItemsAdapter(
            context, ArrayList(), "checkout"
        ) {
            setPickupStoreAddress(it)
        }
        binding.layoutPickup.recyclerViewSts.adapter = stsAdapter
    }

    // functionality for arrows state in case of only one banner in Amplience.
    private fun ampGlobalBannerArrowsState() {
        // Exactly one banner hides both arrows, more than one shows them, and an empty list leaves
        // the arrows as they were; init calls this only when the list is non-empty.
        if (AppSession.amplienceBanners.isNotEmpty() && AppSession.amplienceBanners.size == 1) {
            hideGlobalBannerArrows(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
        } else if (AppSession.amplienceBanners.isNotEmpty() && AppSession.amplienceBanners.size > 1) {
            showGlobalBannerArrows(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
        }
    }


    // sfccGlobalBannerArrowsState
    private fun sfccGlobalBannerArrowsState() {
        // Same rule as the amplienceBanners check, applied to sfccBanners: one banner hides the
        // arrows, two or more show them.
        if (AppSession.sfccBanners.isNotEmpty() && AppSession.sfccBanners.size == 1) {
            hideGlobalBannerArrows(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
        } else if (AppSession.sfccBanners.isNotEmpty() && AppSession.sfccBanners.size > 1) {
            showGlobalBannerArrows(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
        }
    }

    /* Places the gift card row below the payment info label
     in case of applied gift cards.
     */
    private fun applyGcParams() {
        // The cast requires rlGift to sit in a RelativeLayout, or it throws ClassCastException;
        // reassigning layoutParams makes the new rule take effect on the next layout pass.
        val layoutParams = binding.layoutPaymentInfo.rlGift.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.BELOW, R.id.txtPaymentInfo)
        binding.layoutPaymentInfo.rlGift.layoutParams = layoutParams
    }


    /* Places the shipping row below the gift card row
     in case of applied gift cards.
     */
    private fun applyShippingParams() {
        // Called straight after applyGcParams in the gift_certificate branch, giving the stacking
        // order txtPaymentInfo, rlGift, rlShipping.
        val layoutParams = binding.layoutPaymentInfo.rlShipping.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.BELOW, R.id.rlGift)
        binding.layoutPaymentInfo.rlShipping.layoutParams = layoutParams
    }

    // initSummary
    private fun initSummary() {
        // The label for the original total depends on isCompValueApplied: total_before_savings
        // when it is true, original_total otherwise.
        val iscompValueTxt = isCompValueApplied
        if (iscompValueTxt) {
            binding.layoutOrderSummary.tvOriginalTotal.text = context?.getString(R.string.total_before_savings)
        } else {
            binding.layoutOrderSummary.tvOriginalTotal.text = context?.getString(R.string.original_total)

        }
        // Promos are read-only here: the applied label is shown while the promo input and Apply
        // button are hidden.
        binding.layoutOrderSummary.tvPromoCodeApplied.show()
        binding.layoutOrderSummary.editInputPromo.hide()
        binding.layoutOrderSummary.btnApply.hide()
        binding.layoutOrderSummary.rvAppliedPromos.layoutManager = LinearLayoutManager(getContext())
        // Its lists are filled later by update through updatePromos, once the basket's coupons
        // have been matched.
        appliedPromosAdapter = AppliedPromosAdapter(null, null, true)
        binding.layoutOrderSummary.rvAppliedPromos.adapter = appliedPromosAdapter
    }
    // setSummary
    private fun setSummaryDetails() {
        // Formatting runs only when AppSession.gePriceModel is set; otherwise the let yields null
        // and the TextView shows nothing.
        binding.layoutOrderSummary.tvOriginalTotalCharges.text =
            AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(viewModel.productListTotal, it) }
        // Rounding to two decimals before comparing makes savings under half a cent count as zero.
        // For example, 0.004 formats to "0.00" and hides the row, while 0.50 shows it. The text is
        // formatted with a point as the decimal separator, so it parses back on any device locale.
        val globalPromoadjustment = String.format(Locale.US, "%.2f", viewModel.getAmountDue()).toFloatOrNull() ?: 0f
        binding.layoutOrderSummary.tvTodaysSavings.setVisible(globalPromoadjustment > 0f)
        binding.layoutOrderSummary.tvTodaysSavingsCharges.setVisible(globalPromoadjustment > 0f)
        binding.layoutOrderSummary.tvTodaysSavingsCharges.text =
            "-" + AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(viewModel.getAmountDue(), it) }
        // Uses the same two-decimal rounding as the savings row above, applied to
        // getTotalDiscount.
        val adjustment = String.format(Locale.US, "%.2f", viewModel.getTotalDiscount()).toFloatOrNull() ?: 0f
        binding.layoutOrderSummary.tvTotalSavingsCharges.setVisible(adjustment > 0f)
        binding.layoutOrderSummary.tvTotalSavings.setVisible(adjustment > 0f)
        binding.layoutOrderSummary.tvTotalSavingsCharges.text =
            AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(viewModel.getTotalDiscount(), it) }
        // The estimated cash row shows when the user is logged in or the kill switch flag is true;
        // with no basket value it shows a formatted 0.0.
        if (AppSession.isLoggedIn || MyApplication.killSwitchModel?.isESTTorridCashDisplay == true) {
            val estimatedTC = viewModel.basket?.cEstimatedTorridCashEarned ?: 0.0f
            binding.layoutOrderSummary.tvEstTCEarned.show()
            binding.layoutOrderSummary.tvEstTCEarnedCharges.show()
            binding.layoutOrderSummary.tvEstTCEarnedCharges.text =
                AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(estimatedTC, it) }
        } else {
            binding.layoutOrderSummary.tvEstTCEarned.hide()
            binding.layoutOrderSummary.tvEstTCEarnedCharges.hide()
        }
    }

    // setViewsForTcc
    private fun setViewsForTcc() {
        // Swaps the regular card rows for the rows with the Tcc suffix; callers then fill
        // txtCardNumberTcc and txtAmountTcc.
        binding.layoutPaymentInfo.txtCardNumber.hide()
        binding.layoutPaymentInfo.txtExpiry.hide()
        binding.layoutPaymentInfo.txtAmount.hide()
        binding.layoutPaymentInfo.imgPaymentMode.hide()
        binding.layoutPaymentInfo.txtCardNumberTcc.show()
        binding.layoutPaymentInfo.txtAmountTcc.show()
        binding.layoutPaymentInfo.imgPaymentModeTcc.show()
    }

    /* Masked card number ending with the last four characters of the card token,
    or with the card's last digits when there is no token.*/
    private fun getCardNumber(instruments: PaymentInstruments): String {
        // With a non-blank creditCardToken the last four characters of the token are used, e.g. a
        // token ending "9876" gives "•••• •••• •••• 9876"; a blank or null token falls back to
        // numberLastDigits.
        return "•••• •••• •••• " + if (!instruments.paymentCard?.creditCardToken.isNullOrBlank()) {
            instruments.paymentCard?.creditCardToken?.takeLast(4)
        } else {
            instruments.paymentCard?.numberLastDigits
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, since the fragment manager adds the returned view
        // itself; binding must be assigned before init, which reads it throughout.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_order_review,
                container,
                false
            )
        // Binding the view model before init lets layout expressions reach it as soon as the view
        // exists.
        binding.setViewModel(viewModel)
        init()
        return binding.root
    }

    // onViewCreated
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The root has to be focusable and focused to receive key events; back on ACTION_DOWN is
        // forwarded to the activity and consumed, while ACTION_UP and other keys return false and
        // pass on.
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        binding.root.setOnKeyListener { v, keyCode, event ->
            if (v != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.onBackPressed()
                true
            } else {
                false
            }
        }
    }

    /**
     * Called by the terminal event branches in update so the spinner does not stay over the page
     * after a load or an order attempt ends.
     */
    fun hideLoader() {
        binding.progressLoader.visibility = View.GONE
    }

    /**
     * Shown before the first basket load and when an order is placed.
     */
    fun showLoader() {
        binding.progressLoader.visibility = View.VISIBLE
    }

    /**
     * Dispatches on model.toString(), so any object whose text equals a key runs that branch, a
     * null model becomes "null" and matches nothing, and unknown keys are ignored. Events that
     * arrive while the fragment is not visible are dropped as a whole, including success events.
     */
    @SuppressLint("SetTextI18n")
    fun update(model: Any?) {
        if (isVisible) {
            when (model.toString()) {
                "status_not_confirmed", "error_order_placed" -> {
                    if (!isVisible) return
                    hideLoader()
                    binding.btnPlaceOrder.enableButton()
                    Toast.makeText(
                        context,
                        getString(R.string.problem),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

                "error_google_response" -> {
                    hideLoader()
                }

                "error_create_basket" -> {
                    hideLoader()
                }

                "success_add_to_bag" -> {
                    if (!isVisible) return
                    hideLoader()
                    // Sums every instrument whose paymentMethodId contains "GIFT"; two gift cards
                    // of 10.00 and 5.50 give 15.50, shown as a negative row and taken off the
                    // order total further down.
                    var gCValueMultiplePayment = 0.0F
                    if (viewModel.basket.paymentInstruments != null && viewModel.basket.paymentInstruments?.isNotEmpty() == true) {
                        for (cart in viewModel.basket.paymentInstruments!!) {
                            if (cart.paymentMethodId?.contains(
                                    "GIFT"
                                ) == true
                            ) {
                                gCValueMultiplePayment += cart.amount!!
                            }
                        }
                    }
                    // A zero sum hides the gift card row; any other sum shows it with a minus sign
                    // before the formatted price.
                    if (gCValueMultiplePayment == 0.0F) {
                        binding.layoutOrderSummary.rlGiftCardApplied.visibility = View.GONE
                    } else {
                        binding.layoutOrderSummary.tvGiftCardApplied.text = getString(R.string.gift_card_applied)
                        binding.layoutOrderSummary.tvGiftCardAppliedCharges.text = "-" + AppSession.gePriceModel?.let {
                            GlobalFunctions.formatPrice(gCValueMultiplePayment, it)
                        }
                        binding.layoutOrderSummary.rlGiftCardApplied.visibility = View.VISIBLE
                    }
                    var tblShippingTxt = false
                    // A numeric shipping price shows when shippingTotal is non-null and either the
                    // cart shipping flag is not true or the total is non-zero; with the flag on
                    // and a total of 0.0 the text comes from the fallback below.
                    if (viewModel.basket.shippingTotal != null && (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart != true || (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true && viewModel.basket.shippingTotal != 0.0f))) {
                        tblShippingTxt = true
                        binding.layoutOrderSummary.tvShippingCharges.text =
                            viewModel.basket?.shippingTotal?.let { shippingTotal ->
                                AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(shippingTotal, it) }
                            }
                        // With the cart shipping feature on, the info button also renames the
                        // shipping and tax labels to their estimated forms.
                        if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
                            showInfoButton()
                        }
                    }
                    // No numeric price was shown: with the flag on the text is
                    // MyApplication.shippingLabel or "FREE"; otherwise the info icon is hidden and
                    // TBD is shown.
                    if (!tblShippingTxt) {
                        if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
                            showInfoButton()
                            binding.layoutOrderSummary.tvShippingCharges.text = MyApplication.shippingLabel ?: "FREE"
                        } else {
                            binding.layoutOrderSummary.imgViewShippingInfo.hide()
                            binding.layoutOrderSummary.tvShippingCharges.text = getString(R.string.tbd)
                        }
                    }
                    // Fills the tax and RDF rows before the totals; their values are not used by
                    // the total below.
                    showTaxRdfCharges(viewModel.basket)
                    // The order total has the gift card sum taken off, e.g. orderTotal 80.00 with
                    // 15.50 in gift cards shows 64.50 in both the summary and the place-order
                    // button text.
                    if (viewModel.basket.orderTotal != null) {
                        var iotalValue = viewModel.basket?.orderTotal
                        if (gCValueMultiplePayment != 0.0f && (iotalValue != null)) {
                            iotalValue -= gCValueMultiplePayment
                        }
                        val totalAmount = iotalValue?.let { total ->
                            AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(total, it) }
                        }
                        binding.layoutOrderSummary.tvOrderTotalCharges.text = totalAmount
                        binding.btnPlaceOrder.text = String.format(
                            getString(R.string.place_order_with_price),
                            totalAmount
                        )
                    } else if (viewModel.basket.productTotal != null) {
                        // The productTotal fallback is shown without subtracting gift cards; when
                        // neither total exists the row reads TBD and the button keeps its previous
                        // text.
                        val totalAmount = viewModel.basket.productTotal?.let { total ->
                            AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(total, it) }
                        }
                        binding.layoutOrderSummary.tvOrderTotalCharges.text = totalAmount
                        binding.btnPlaceOrder.text = String.format(
                            getString(R.string.place_order_with_price),
                            totalAmount
                        )
                    } else {
                        binding.layoutOrderSummary.tvOrderTotalCharges.text = getString(R.string.tbd)
                    }
                    // A missing productSubTotal shows TBD instead of a price.
                    if (viewModel.basket.productSubTotal != null) {
                        binding.layoutOrderSummary.tvSubtotalCharges.text =
                            viewModel.basket.productSubTotal?.let { subTotal ->
                                AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(subTotal, it) }
                            }
                    } else {
                        binding.layoutOrderSummary.tvSubtotalCharges.text = getString(R.string.tbd)
                    }
                    // A count of zero hides the whole shipped block, including its header, arrow,
                    // list, icon and divider; otherwise the header shows the plural item count.
                    val shippingCount = getShippingItemsCount(
                        viewModel.basket.productItems,
                        viewModel.basket.cItemCountsByDeliveryType
                    )
                    if (shippingCount == 0) {
                        binding.txtShippingTitle.visibility = View.GONE
                        binding.imgShippingArrow.visibility = View.GONE
                        binding.rvShippingItems.visibility = View.GONE
                        binding.shipIcon.visibility = View.GONE
                        binding.dividerView2.hide()
                    } else {
                        binding.txtShippingItemsCount.text = resources.getQuantityString(
                            R.plurals.items, shippingCount, shippingCount
                        )
                        binding.txtShippingTitle.text = "Shipping"
                    }
                    // Only items passing filterSthListingProducts reach the shipped list, along
                    // with the basket's estimated delivery date and an empty third list.
                    viewModel.basket.productItems?.let {
                        val filteredItems = ArrayList<ProductItemsAddItem>()
                        for (item in it) {
                            if (filterSthListingProducts(item)) {
                                filteredItems.add(item)
                            }
                        }
                        cartAdapter.setItems(
                            filteredItems,
                            viewModel.basket.estimatedDeliveryDate, emptyList()
                        )
                    }

                    // for BOPIS item
                    if (MyApplication.guestCheckout) {
                        // On the guest checkout path, pick-up and ship-to-store counts are taken
                        // separately and their sum goes on one header; the other path counts
                        // pick-up items only, titles the block "Order Pickup" and never refreshes
                        // stsAdapter.
                        getBopisItemsCount(viewModel.bopisItems, viewModel.basket.cItemCountsByDeliveryType, "BOPIS").also {
                            bopisItemsCount = it
                        }
                        // for STS item
                        getBopisItemsCount(viewModel.stsItems, viewModel.basket.cItemCountsByDeliveryType, "STS").also {
                            stsItemsCount = it
                        }
                        storeItemsVisibilityStsOn(bopisItemsCount, stsItemsCount)
                        pickUpAdapter.updateItems(viewModel.bopisItems)
                        stsAdapter.updateItems(viewModel.stsItems)
                    } else {
                        bopisItemsVisibilityStsOff("Order Pickup")
                        pickUpAdapter.updateItems(viewModel.bopisItems)
                    }
                    // A store-only order's pick-up block names the store: its shipping address and method hide.
                    showHideDividerLine(shippingCount)

                    // Promotion discount row
                    if (viewModel.getPromoDiscount() != 0.0f) {
                        binding.layoutOrderSummary.rlPromoDiscount.visibility = View.VISIBLE
                        binding.layoutOrderSummary.layoutPromoDiscount.visibility = View.VISIBLE
                        // Charges are summed as subtotal + shipping + tax, and adjustments as
                        // promo + order adjustment + absolute product adjustment; when charges are
                        // smaller, the promo row shows the charges less both other adjustments.
                        // Example: 40 + 5 + 3 = 48 against 45 + 10 + 2 = 57, so the row reads 48 -
                        // 10 - 2 = 36 instead of 45.
                        var totalProductPrice = 0.0f
                        if (viewModel.basket?.productSubTotal != null) {
                            totalProductPrice = viewModel.basket?.productSubTotal!!
                        }
                        if (viewModel.basket?.shippingTotal != null) {
                            totalProductPrice += viewModel.basket?.shippingTotal!!
                        }
                        if (viewModel.basket?.taxTotal != null) {
                            totalProductPrice += viewModel.basket?.taxTotal!!
                        }
                        var totalOrderAdjusmentPrice = viewModel.getPromoDiscount()
                        if (viewModel.getOrderAdjustment() != 0.0f) {
                            totalOrderAdjusmentPrice += viewModel.getOrderAdjustment()
                        }
                        totalOrderAdjusmentPrice += if (viewModel.getProductAdjustment() != 0.0f) {
                            Math.abs(viewModel.getProductAdjustment())
                        } else 0.0f
                        if (totalProductPrice < totalOrderAdjusmentPrice) {
                            if (viewModel.getOrderAdjustment() != 0.0f) {
                                totalProductPrice -= viewModel.getOrderAdjustment()
                            }
                            if (viewModel.getProductAdjustment() != 0.0f) {
                                totalProductPrice -= Math.abs(viewModel.getProductAdjustment())
                            }
                            binding.layoutOrderSummary.tvPromoDiscountCharges.text =
                                "-" + AppSession.gePriceModel?.let {
                                    GlobalFunctions.formatPrice(totalProductPrice, it, true)
                                }
                        } else {
                            binding.layoutOrderSummary.tvPromoDiscountCharges.text = "-" + AppSession.gePriceModel?.let {
                                GlobalFunctions.formatPrice(viewModel.getPromoDiscount(), it, true)
                            }
                        }
                    } else {
                        binding.layoutOrderSummary.rlPromoDiscount.visibility = View.GONE
                    }
                    // Set order price adjustment
                    if (viewModel.getOrderAdjustment() != 0.0f) {
                        // The order-level adjustment gets its own row, shown only when
                        // getOrderAdjustment is non-zero and with a minus sign before the
                        // formatted amount.
                        binding.layoutOrderSummary.rlOrderDiscount.visibility = View.VISIBLE
                        binding.layoutOrderSummary.tvOrderDiscountCharges.text =
                            "-" + AppSession.gePriceModel?.let {
                                GlobalFunctions.formatPrice(viewModel.getOrderAdjustment(), it, true)
                            }
                    } else {
                        binding.layoutOrderSummary.rlOrderDiscount.visibility = View.GONE
                    }
                    // The formatted donation is kept only for the confirmation data; this page
                    // does not display it.
                    if (viewModel.basket.cRoundUpDonation!! > 0.0f) {
                        donationAmount = viewModel.basket?.cRoundUpDonation?.let { donation ->
                            AppSession.gePriceModel?.let {
                                GlobalFunctions.formatPrice(donation, it, roundOff = true)
                            }
                        }.toString()
                    }
                    // Set applied promos
                    val appliedPromos = ArrayList<CouponItems>()
                    // Coupons count as applied promos only when cTorridCashRCNumber is null or "",
                    // a code exists, and the code contains neither "TC" nor "RC" anywhere, so a
                    // code like "SPRC10" is skipped.
                    val orderPriceAdjustments = ArrayList<OrderPriceAdjustmentModel>()
                    if (viewModel.basket != null) {
                        if (viewModel.basket?.couponItems != null) {
                            for (coupon in viewModel.basket!!.couponItems!!) {
                                if ((coupon.cTorridCashRCNumber == null || coupon.cTorridCashRCNumber == "") && coupon.code != null) {
                                    if (!coupon.code!!.contains(
                                            "TC"
                                        ) && !coupon.code!!.contains("RC")
                                    ) {
                                        val orderPriceAdjustmentModel = OrderPriceAdjustmentModel()
                                        orderPriceAdjustmentModel.couponCode = coupon.code
                                        // A probe model holding only couponCode is looked up with
                                        // indexOf, which relies on OrderPriceAdjustmentModel's
                                        // equals; a match marks the coupon applied, collects that
                                        // adjustment and copies its itemText, while a miss marks
                                        // it not applied, and the coupon is listed either way.
                                        val index = viewModel.basket?.orderPriceAdjustments?.indexOf(orderPriceAdjustmentModel)
                                        if (index != null && index != -1) {
                                            coupon.isAppliedSuccess = true
                                            viewModel.basket?.orderPriceAdjustments?.get(index)?.let {
                                                orderPriceAdjustments.add(it)
                                            }
                                            coupon.itemTextLocal = viewModel.basket?.orderPriceAdjustments?.get(index)?.itemText
                                        } else {
                                            coupon.isAppliedSuccess = false
                                        }
                                        appliedPromos.add(coupon)
                                    }
                                }
                            }
                        }
                    }
                    // Adds adjustments whose couponCode and cbRewardType both equal ""; null
                    // values do not equal "" and are left out.
                    if (!viewModel.basket?.orderPriceAdjustments.isNullOrEmpty()) {
                        if (viewModel.basket != null) {
                            val allPromos = viewModel.basket?.orderPriceAdjustments?.filter {
                                it.couponCode == "" && it.cbRewardType == ""
                            } ?: emptyList()
                            orderPriceAdjustments.addAll(allPromos)
                        }
                    }

                    // Adjustments matched to an applied coupon are flagged isPromoCode and kept
                    // out of the discount rows. E.g. coupon SAVE10 with an adjustment coded SAVE10
                    // appears only in the applied promo list, while an uncoded adjustment appears
                    // in rvDiscounts; find flags only the first match per coupon.
                    if (orderPriceAdjustments.isNotEmpty()) {
                        appliedPromos.forEach { coupon ->
                            orderPriceAdjustments.find { it.couponCode == coupon.code }?.isPromoCode = true
                        }
                        val filteredGlobalAdjustments = orderPriceAdjustments.filter { !it.isPromoCode }
                        adapterDiscount.setItems(filteredGlobalAdjustments)
                        binding.layoutOrderSummary.rvDiscounts.visibility = View.VISIBLE
                    } else {
                        binding.layoutOrderSummary.rvDiscounts.visibility = View.GONE
                    }

                    // Promo code applied label
                    binding.layoutOrderSummary.tvPromoCodeApplied.setVisible(appliedPromos.isNotEmpty() || !adapterDiscount.items.isNullOrEmpty())
                    appliedPromosAdapter.updatePromos(appliedPromos, orderPriceAdjustments)
                    /*Sets the summary of global promos, order and product level adjustments and the estimated TC*/
                    setSummaryDetails()
                    if (!viewModel.basket.paymentInstruments.isNullOrEmpty()) {
                        binding.layoutPaymentInfo.txtNoPaymentInfo.visibility = View.GONE
                        val cards = viewModel.basket.paymentInstruments!!
                        //fetch the Payment method id like "paypal, klarna etc."
                        var paymentMethod = viewModel.basket.paymentInstruments!![viewModel.basket.paymentInstruments!!.size - 1]
                        var currentPayment = paymentMethod.paymentMethodId?.lowercase()
                        val giftCardList = ArrayList<PaymentInstruments>()
                        val giftCartTypeList = ArrayList<String>()
                        if (viewModel.basket.paymentInstruments!!.size > 0) {
                            for (paymentMethods in cards) {
                                if (!paymentMethods.paymentMethodId.equals("GIFT_CERTIFICATE")) {
                                    currentPayment = paymentMethods.paymentMethodId?.lowercase()
                                    paymentMethod = paymentMethods
                                    continue
                                }
                                if (paymentMethods.paymentMethodId.equals("GIFT_CERTIFICATE")) {
                                    giftCardList.add(paymentMethods)
                                    paymentMethods.paymentMethodId?.lowercase()?.let { giftCartTypeList.add(it) }
                                }
                            }
                        }
                        var lastPayment: String? = null
                        // With the tokenization flag on, the mask follows the same token-or-digits
                        // rule as getCardNumber; off, it uses numberLastDigits only. Several
                        // branches below overwrite this text.
                        if (MyApplication.killSwitchModel?.isNGAPaymentTokenizationEnabledAndroid == true) {
                            val idCardNumber = if (!paymentMethod.paymentCard?.creditCardToken.isNullOrBlank()) {
                                paymentMethod.paymentCard?.creditCardToken?.takeLast(4)
                            } else {
                                paymentMethod.paymentCard?.numberLastDigits
                            }
                            lastPayment = "•••• •••• •••• $idCardNumber"
                        } else {
                            lastPayment = "•••• •••• •••• " + paymentMethod.paymentCard?.numberLastDigits
                        }

                        binding.layoutPaymentInfo.txtCardNumber.text = lastPayment
                        binding.layoutPaymentInfo.layoutWalletPayment.root.visibility = View.GONE
                        binding.layoutPaymentInfo.txtCardNumber.visibility = View.VISIBLE
                        binding.layoutPaymentInfo.txtExpiry.visibility = View.VISIBLE
                        binding.layoutPaymentInfo.imgPaymentMode.visibility = View.VISIBLE
                        // Payment method display
                        when (currentPayment.toString()) {
                            "credit_card" -> {
                                // A credit_card with cardType "Brand" uses the Tcc rows. Other
                                // cards show expiry as month/year mod 100 without padding, e.g.
                                // month 5 and year 2027 give "Expires 5/27".
                                if (paymentMethod.paymentCard?.cardType.toString() == "Brand") {
                                    setViewsForTcc()
                                    binding.layoutPaymentInfo.txtCardNumberTcc.text = getCardNumber(paymentMethod)
                                    binding.layoutPaymentInfo.txtAmountTcc.text = "Amount: $" + paymentMethod.amount
                                } else {
                                    binding.layoutPaymentInfo.txtCardNumber.text = getCardNumber(paymentMethod)
                                    val expirationYear =
                                        paymentMethod.paymentCard?.expirationYear?.rem(
                                            100
                                        )
                                    binding.layoutPaymentInfo.txtExpiry.text = "Expires " + paymentMethod.paymentCard?.expirationMonth.toString() + "/" + expirationYear
                                    binding.layoutPaymentInfo.txtAmount.visibility = View.VISIBLE
                                    binding.layoutPaymentInfo.txtAmount.text = "Amount: $" + paymentMethod.amount

                                }
                                /*setImages() sets the card brand logo like mastercard, discover etc at right side*/
                                setImages(paymentMethod.paymentCard?.cardType.toString())

                            }

                            "paypal" -> {
                                // Hides the card rows and shows the wallet block with paypalEmail
                                // and the instrument amount.
                                binding.layoutPaymentInfo.txtCardNumber.visibility = View.GONE
                                binding.layoutPaymentInfo.txtExpiry.visibility = View.GONE
                                binding.layoutPaymentInfo.imgPaymentMode.visibility = View.GONE
                                binding.layoutPaymentInfo.layoutWalletPayment.root.visibility =View.VISIBLE
                                binding.layoutPaymentInfo.rlCardDetails.visibility = View.GONE
                                binding.layoutPaymentInfo.layoutWalletPayment.imgWalletLogo.setImageResource(R.drawable.ic_paypal)
                                binding.layoutPaymentInfo.layoutWalletPayment.txtWalletDetail.text = paymentMethod.paypalEmail
                                binding.layoutPaymentInfo.layoutWalletPayment.txtWalletAmount.text = "Amount: $" + paymentMethod.amount


                            }

                            "klarna" -> {
                                // The wallet detail text is klarnaCategory, taken from the
                                // klarna_payment_category argument in init.
                                binding.layoutPaymentInfo.txtCardNumber.visibility = View.GONE
                                binding.layoutPaymentInfo.txtExpiry.visibility = View.GONE
                                binding.layoutPaymentInfo.imgPaymentMode.visibility = View.GONE
                                binding.layoutPaymentInfo.layoutWalletPayment.root.visibility =View.VISIBLE
                                binding.layoutPaymentInfo.rlCardDetails.visibility = View.GONE
                                binding.layoutPaymentInfo.layoutWalletPayment.imgWalletLogo.setImageResource(R.drawable.ic_klarna_new)
                                binding.layoutPaymentInfo.layoutWalletPayment.txtWalletAmount.text = "Amount: $" + paymentMethod.amount
                                binding.layoutPaymentInfo.layoutWalletPayment.txtWalletDetail.visibility = View.VISIBLE
                                binding.layoutPaymentInfo.layoutWalletPayment.txtWalletDetail.text = viewModel.klarnaCategory
                            }
                            "gift_certificate" -> {
                                // Reached only when every instrument is a gift certificate; the
                                // gift row is shown and the gift and shipping rows are restacked
                                // under the payment label.
                                binding.layoutPaymentInfo.txtCardNumber.visibility = View.GONE
                                binding.layoutPaymentInfo.txtExpiry.visibility = View.GONE
                                binding.layoutPaymentInfo.imgPaymentMode.visibility = View.GONE
                                binding.layoutPaymentInfo.rlCardDetails.visibility = View.GONE
                                binding.layoutPaymentInfo.rlGift.show()
                                applyGcParams()
                                applyShippingParams()
                            }
                            "torrid_credit_card" -> {
                                // Uses the Tcc rows with the masked number, the amount and the
                                // card icon.
                                setViewsForTcc()
                                binding.layoutPaymentInfo.txtCardNumberTcc.text = getCardNumber(paymentMethod)
                                binding.layoutPaymentInfo.txtAmountTcc.text = "Amount: $" + paymentMethod.amount
                                binding.layoutPaymentInfo.imgPaymentModeTcc.setImageResource(R.drawable.ic_torrid_credit_card)
                            }

                            else -> {
                                // Unmatched method ids get the generic card icon; a month or year
                                // of 0 leaves the expiry blank, otherwise it reads month/year mod
                                // 100.
                                binding.layoutPaymentInfo.txtCardNumber.text = getCardNumber(paymentMethod)
                                binding.layoutPaymentInfo.imgPaymentMode.setImageResource(R.drawable.ic_credit_card)
                                if (paymentMethod.paymentCard?.expirationMonth == null) {
                                    binding.layoutPaymentInfo.txtExpiry.text = ""
                                    return
                                } else if (paymentMethod.paymentCard?.expirationMonth != null && paymentMethod.paymentCard?.expirationMonth!! == 0) {
                                    binding.layoutPaymentInfo.txtExpiry.text = ""
                                } else if (paymentMethod.paymentCard?.expirationYear != null && paymentMethod.paymentCard?.expirationYear!! == 0) {
                                    binding.layoutPaymentInfo.txtExpiry.text = ""
                                } else {
                                    val expirationYear =
                                        paymentMethod.paymentCard?.expirationYear?.rem(
                                            100
                                        )
                                    val expireText = "Expires " + paymentMethod.paymentCard?.expirationMonth.toString() + "/" + expirationYear
                                    binding.layoutPaymentInfo.txtExpiry.text = expireText
                                }
                            }

                        }
                        // if user has selected google pay option then we need to set the email address and logo of the google pay
                        if (viewModel.selectedPaymentMethod == "google_pay") {
                            // Runs after the payment-method branches, so it overrides whatever
                            // card or wallet rows they drew; the amount still comes from the
                            // chosen instrument.
                            binding.layoutPaymentInfo.txtCardNumber.visibility = View.GONE
                            binding.layoutPaymentInfo.txtExpiry.visibility = View.GONE
                            binding.layoutPaymentInfo.imgPaymentMode.visibility = View.GONE
                            binding.layoutPaymentInfo.layoutWalletPayment.root.visibility =View.VISIBLE
                            binding.layoutPaymentInfo.layoutWalletPayment.imgWalletLogo.setImageResource(R.drawable.g_pay)
                            binding.layoutPaymentInfo.layoutWalletPayment.txtWalletDetail.text = viewModel.paymentEmail
                            binding.layoutPaymentInfo.layoutWalletPayment.txtWalletAmount.text = "Amount: $" + paymentMethod.amount
                        }

                        /** gift card list added if the size is greater than 1 or not**/

                        if (giftCartTypeList.size > 1) {
                            // With two or more gift cards the list adapter shows them all.
                            binding.layoutPaymentInfo.rvGiftCards.visibility = View.VISIBLE
                            binding.layoutPaymentInfo.rvGiftCards.layoutManager = LinearLayoutManager(context)
                            binding.layoutPaymentInfo.rvGiftCards.adapter = PaymentInstrumentAdapter(
                                context,
                                giftCardList
                            )
                        }

                        /** single gift card shown in its own row when the list has exactly 1 item**/

                        if (giftCartTypeList.isNotEmpty()) {
                            // Every entry here is "gift_certificate", since only those ids were
                            // added; with a single card the row shows only the digits of
                            // giftCartCode, so "X1Y2Z3" is shown as "123".
                            for ((i, value) in giftCartTypeList.withIndex()) {
                                if (value == "gift_certificate") {
                                    if (giftCartTypeList.size > 1) {
                                        binding.layoutPaymentInfo.rvGiftCards.visibility = View.VISIBLE
                                    } else {
                                        binding.layoutPaymentInfo.layoutGiftCard.root.visibility = View.VISIBLE
                                        binding.layoutPaymentInfo.layoutGiftCard.txtGiftCardNumber.text =
                                            "•••• •••• •••• " + giftCardList[i].giftCartCode?.filter { it.isDigit() }
                                        binding.layoutPaymentInfo.layoutGiftCard.txtGiftCardAmount.text = "Amount: $" + giftCardList[i].amount
                                        binding.layoutPaymentInfo.layoutGiftCard.imgGiftCard.setImageDrawable(
                                            context?.let {
                                                ContextCompat.getDrawable(
                                                    it,
                                                    R.drawable.ic_gift_card_new
                                                )
                                            }
                                        )
                                    }
                                } else {
                                    binding.layoutPaymentInfo.layoutGiftCard.root.visibility = View.GONE
                                }
                            }
                        }

                    } else {
                        // With no payment instruments the card details block is hidden;
                        // txtNoPaymentInfo is left as it was.
                        binding.layoutPaymentInfo.rlCardDetails.visibility = View.GONE
                    }

                    // Shipping method and delivery date
                    if (!viewModel.basket.shipments.isNullOrEmpty()) {
                        // The method name comes from the first shipment that
                        // findFirstSthItemOrNull returns; it drives the shipping method card
                        // below, and the payment-info rows that take it are hidden.
                        val discription =
                            viewModel.basket.shipments?.findFirstSthItemOrNull()?.shippingMethod?.name
                        binding.layoutPaymentInfo.txtShippingType.text = discription
                        // Date precedence: a non-empty AppSession.selectedDeliveryDate, then that
                        // shipment's method estimatedDeliveryDate, then the basket's
                        // estimatedDeliveryDate.
                        deliveryDate = when {
                            AppSession.selectedDeliveryDate
                                .isNotEmpty() -> AppSession.selectedDeliveryDate
                            !viewModel.basket.shipments?.findFirstSthItemOrNull()?.shippingMethod?.estimatedDeliveryDate.isNullOrEmpty() -> viewModel.basket.shipments?.findFirstSthItemOrNull()?.shippingMethod?.estimatedDeliveryDate
                            else -> viewModel.basket.estimatedDeliveryDate
                        }
                        // The method price is preferred; without one the basket shippingTotal is
                        // shown, and with neither the price text is empty.
                        val price =
                            if (viewModel.basket.shipments?.findFirstSthItemOrNull()?.shippingMethod?.price != null) {
                                viewModel.basket.shipments?.findFirstSthItemOrNull()?.shippingMethod?.price
                            } else {
                                viewModel.basket.shippingTotal
                            }
                        binding.layoutPaymentInfo.txtShippingType.hide()
                        binding.layoutPaymentInfo.txtEstimatedDate.hide()
                        binding.layoutShippingMethod.tvShippingMethodName.text =
                            discription?.capitalizeWord() ?: ""
                        binding.layoutShippingMethod.tvEstimatedDelivery.text = String.format(
                            getString(R.string.str_esitmated_date),
                            deliveryDate
                        )
                        binding.layoutShippingMethod.tVPriceSTS.text = if (price != null) {
                            AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(price, it) }
                        } else {
                            ""
                        }
                        binding.layoutShippingMethod.tVPriceSTS.show()
                        // When the first value of isCartAllBopisOrSts is true, the shipping method
                        // card, its payment-info rows and the ship icon are all hidden.
                        if (isCartAllBopisOrSts.first) {
                            binding.layoutShippingMethod.clShipping.hide()
                            binding.layoutPaymentInfo.txtShippingType.visibility = View.GONE
                            binding.layoutPaymentInfo.txtEstimatedDate.visibility = View.GONE
                            binding.shipIcon.hide()
                        }
                    }
                    // When neither isCartAllBopisOrSts.first nor isCartContainsBopisAndSts holds,
                    // only "STH" shipments with an address are considered; otherwise any shipment
                    // with an address is.
                    val shipments = when {
                        !isCartAllBopisOrSts.first && !isCartContainsBopisAndSts -> {
                            viewModel.basket.shipments?.filter { it.shippingAddress != null && (it.c_shipmentType == "STH") }
                                ?: ArrayList()
                        }
                        else -> {
                            viewModel.basket.shipments?.filter { it.shippingAddress != null }!!
                        }
                    }
                    // Only the first shipment's address is shown, and only when its city is
                    // non-empty.
                    if (shipments.isNotEmpty()) {
                        val shippingAddress = shipments.first().shippingAddress
                        if (shippingAddress != null) {
                            if (!shippingAddress.city.isNullOrEmpty()) {
                                showAddress(shippingAddress)
                            }
                        }
                    }

                    // add code for the view billing address
                    if (viewModel.basket.billingAddress != null) {
                        // Fills the billing rows; with no billingAddress the three rows made
                        // visible in init are hidden instead.
                        viewModel.basket.billingAddress?.let { showBillingAddress(it) }
                    } else {
                        binding.layoutPaymentInfo.txtBillingName.visibility = View.GONE
                        binding.layoutPaymentInfo.txtBillingAddress.visibility = View.GONE
                        binding.layoutPaymentInfo.txtBillingPhone.visibility = View.GONE
                    }
                    // Tracked only on the first successful load
                    if (isFirstLaunch.compareAndSet(true, false)) {
                        // The compareAndSet succeeds only for the first drawn basket of this
                        // fragment object.
                        activity?.let { viewModel.trackReviewPage(it) }
                    }
                    // Inventory is checked again on every drawn basket; its outcome arrives as
                    // "success_check_inventory".
                    CoroutineLauncher.launch(this) {
                        viewModel.checkBopisInventory(viewModel.basket.productItems)
                    }
                }

                "back_clicked" -> {

                    // Before leaving, the payment fragment found by tag has its payment type,
                    // basket name and gift card selection cleared and its init run again, so it
                    // redraws from a blank choice when this fragment is popped.
                    if (requireActivity().supportFragmentManager.findFragmentByTag(
                            getString(
                                R.string.fragment_id_payment
                            )
                        ) != null) {
                        val fragment = requireActivity().supportFragmentManager.findFragmentByTag(
                            getString(R.string.fragment_id_payment)
                        ) as PaymentFragment?
                        if (fragment != null) {
                            fragment.viewModel.paymentType = ""
                            fragment.viewModel.basketName = ""
                            fragment.viewModel.selectedGiftCards = arrayListOf()
                            fragment.init()
                        }
                    }
                    activity?.supportFragmentManager?.popBackStack()
                }

                "success_order_placed" -> {
                    // Only guests have their local cart rows and MyApplication.basketItems
                    // cleared; any exception there is printed and ignored, so the cart refresh and
                    // navigation still run.
                    hideLoader()
                    try {
                        if (!AppSession.isLoggedIn) {
                            roomDB.getDatabase(MyApplication.appContext).cartDao().deleteAll()
                            MyApplication.basketItems.clear()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (requireActivity().supportFragmentManager.findFragmentByTag(
                            getString(
                                R.string.fragment_id_cart
                            )
                        ) != null) {
                        // A cart fragment still on the back stack reloads its data through
                        // callCartApi before the activity finishes.
                        val fragment = requireActivity().supportFragmentManager.findFragmentByTag(
                            getString(R.string.fragment_id_cart)
                        ) as CartFragment?
                        fragment?.apply {
                            callCartApi()
                        }
                    }
                    navigateToOCP()
                }

                "api_error" -> {
                    // Shows the view model's errorMessage and re-enables the button so the order
                    // can be tried again.
                    hideLoader()
                    binding.btnPlaceOrder.enableButton()
                    context?.let {
                        GlobalFunctions.showToastSafely(
                            it,
                            viewModel.errorMessage
                        )
                    }
                }

                "Item not available" -> {
                    // Same recovery as api_error, with a fixed message saying the cart items are
                    // no longer available.
                    hideLoader()
                    binding.btnPlaceOrder.enableButton()
                    context?.let {
                        GlobalFunctions.showToastSafely(
                            it,
                            getString(R.string.your_cart_items_is_no_longer_available)
                        )
                    }
                }

                "error_invalid_payment_instrument" -> {
                    hideLoader()
                }

                "error_auth" -> {
                    // Authorisation errors ask for a new token; the "token_refreshed" event that
                    // follows reloads the basket.
                    viewModel.refreshToken()
                }

                "token_refreshed", "login" -> {
                    // Both keys launch a fresh loadBasket; its success runs the full redraw again.
                    CoroutineLauncher.launch(this) {
                        viewModel.loadBasket()
                    }
                }

                "login_failed" -> {
                    // Calls logoutUser with the current context and true, with no further step
                    // here.
                    context?.let { GlobalFunctions.logoutUser(it, true) }
                }
                "Email Validated." -> {}
                "success_check_inventory" -> {
                    // for BOPIS
                    viewModel.bopisItems.firstOrNull()?.let { bopisItem ->
                        bopisItem.productId?.let { bopisId ->
                            viewModel.inventoryItems?.firstOrNull { bopisId == it.pid }.also {
                                // The pick-up message is set only when the first pick-up item has
                                // a productId; the text itself comes from getBopisItemsMessage.
                                binding.layoutPickup.txtPickupStoreMessage.text = getBopisItemsMessage()
                            }
                        }
                    }
                    // for STS
                    viewModel.stsItems.firstOrNull()?.let { stsItem ->
                        stsItem.productId?.let { stsId ->
                            viewModel.inventoryItems?.firstOrNull { stsId == it.pid }.also {
                                // Uses the inventory entry whose pid matches the first STS item's
                                // productId; with no match the date part is "" and the text ends
                                // with a space.
                                binding.layoutPickup.txtPickupSts.text = buildString {
                                    append(getString(R.string.free_pick_up_available_on))
                                    append(" ")
                                    append(it?.stsEstimatedDeliveryDate ?: "")
                                }
                            }
                        }
                    }
                }

                "error_global_banner" -> {}
                "baseket_not_found" -> {
                    // Logs the event and shows the invalid bag error, but only when the host is an
                    // OrderDetailsActivity.
                    hideLoader()
                    if (activity != null && activity is OrderDetailsActivity) {
                        EmbraceLogger.logInfoWithProps(
                            "DELETE CART", mapOf("line" to "OrderReviewFragment 951")
                        )
                        (activity as? OrderDetailsActivity?)?.let {
                            it.showInvalidBagError()
                        }
                    }
                }

                "on_view_expanded" -> {
                    // Flips isProductExpanded and sets the list visibility and arrow icon to match
                    // the new state.
                    if (isProductExpanded) {
                        isProductExpanded = false
                        binding.rvShippingItems.visibility = View.GONE
                        binding.imgShippingArrow.setImageResource(R.drawable.right_chevron)
                    } else {
                        isProductExpanded = true
                        binding.rvShippingItems.visibility = View.VISIBLE
                        binding.imgShippingArrow.setImageResource(R.drawable.ic_upward_arrow)
                    }
                }

                "order_placed" -> {
                    // The button stays disabled until an error branch enables it again; a
                    // successful order finishes the activity instead.
                    binding.btnPlaceOrder.disableButton()
                    showLoader()
                    var email = ""
                    // Logged-in users use AppSession.userEmail; guests use the email from the host
                    // OrderDetailsActivity.
                    if (AppSession.isLoggedIn) {
                        email = AppSession.userEmail.toString()
                    } else {
                        email = (activity as OrderDetailsActivity).getUserEmail()
                    }
                    // Google Pay orders are placed with the Google Pay flag set
                    if (viewModel.selectedPaymentMethod == "paypal") {
                        CoroutineLauncher.launch(this) {
                            viewModel.placeOrder(email, false)
                        }
                    } else if (viewModel.selectedPaymentMethod == "google_pay") {
                        CoroutineLauncher.launch(this) {
                            viewModel.placeOrder(email, true)
                        }
                    } else if (viewModel.klarnaAuthToken != "") {
                        CoroutineLauncher.launch(this) {
                            viewModel.placeOrder(email, false)
                        }
                    } else {
                        CoroutineLauncher.launch(this) {
                            viewModel.placeOrder(email, false)
                        }
                    }
                }

                "Address_validate_error" -> {
                    // Unlike the other errors, the place-order button is left disabled; the
                    // dialog's OK finishes the activity.
                    hideLoader()
                    EmbraceLogger.logInfoWithProps(
                        "Missing Address Fields", mapOf("Missing Data" to viewModel.addressValidationMessage.toString())
                    )
                    binding.btnPlaceOrder.disableButton()
                    context?.let {
                        GlobalFunctions.showAlertDialog(
                            it,
                            "Missing Address Fields",
                            viewModel.addressValidationMessage.toString(),
                            "CART", ctaOK = {
                                activity?.finish()
                            }
                        )
                    }

                }

                "store_id_is_missing" -> {
                    // The user cannot continue without a store id, so a toast is shown and the
                    // activity finishes.
                    Toast.makeText(
                        activity,
                        getString(R.string.unable_to_place_order_store_id_null),
                        Toast.LENGTH_SHORT
                    ).show()
                    activity?.finish()
                }

                "cross_clicked" -> {
                    activity?.finish()
                }
            }
        }
    }

    private fun bopisItemsVisibilityStsOff(itemTitle: String) {
        // Counts pick-up items without a delivery type argument; zero hides the block, otherwise
        // it shows the plural count and the given title.
        val itemsCount = getBopisItemsCount(viewModel.bopisItems, viewModel.basket.cItemCountsByDeliveryType)
        if (itemsCount == 0) {
            binding.layoutPickup.clPickupItems.visibility = View.GONE
        } else {
            binding.layoutPickup.txtPickupItemsCount.text =
                resources.getQuantityString(R.plurals.items, itemsCount, itemsCount)
            binding.layoutPickup.clPickupItems.visibility = View.VISIBLE
            binding.layoutPickup.txtPickupTitle.text = itemTitle
        }
    }


    /** set card brand logo based on the card type **/
    private fun setImages(imageName: String) {
        // Branch values are localized strings, so when context is null they all become null and
        // nothing matches; the first equal branch wins.
        when (imageName) {
            context?.getString(R.string.visa_caps) -> {
                binding.layoutPaymentInfo.imgPaymentMode.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_visa_cc
                        )
                    }
                )
            }

            context?.getString(R.string.master_card_caps) -> {
                binding.layoutPaymentInfo.imgPaymentMode.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_mastercard_cc
                        )
                    }
                )
            }

            context?.getString(R.string.discover_caps) -> {
                binding.layoutPaymentInfo.imgPaymentMode.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_discover_cc
                        )
                    }
                )
            }

            context?.getString(R.string.amex) -> {
                binding.layoutPaymentInfo.imgPaymentMode.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_amex_cc
                        )
                    }
                )
            }

            // The brand type hides the regular icon and sets the card image on the Tcc icon view.
            context?.getString(R.string.brand) -> {
                binding.layoutPaymentInfo.imgPaymentMode.hide()
                binding.layoutPaymentInfo.imgPaymentModeTcc.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_torrid_credit_card
                        )
                    }
                )
            }

            else -> {
                // An unmatched card type also hides the expiry row, even where the calling branch
                // filled it.
                binding.layoutPaymentInfo.txtExpiry.visibility = View.GONE
            }
        }
    }

    /** set Shipping Address **/

    @SuppressLint("SetTextI18n")
    private fun showAddress(shippingAddress: BillingAddress) {
        // The edit icon is hidden because the address here is read-only.
        binding.layoutShippingAddress.imgEditIcon.hide()
        // display fullname or title of customer
        if (!shippingAddress.full_name.isNullOrBlank()) {
            // full_name is preferred and title is the fallback; when both are blank the name row
            // is hidden.
            binding.layoutShippingAddress.txtFullName.text = shippingAddress.full_name
        } else {
            binding.layoutShippingAddress.txtFullName.text = shippingAddress.title
        }
        // this is the case when title & fullname is empty
        if (binding.layoutShippingAddress.txtFullName.text.toString().trim() == "") {
            binding.layoutShippingAddress.txtFullName.visibility = View.GONE
        }
        // Display phone no
        var phone = ""
        if (!shippingAddress.phone.isNullOrEmpty()) {
            phone = shippingAddress.phone.toString()
        }
        val address = if (shippingAddress.address2 != null && !shippingAddress.address2.equals("") && !shippingAddress.address2.equals("null")) {
            "${shippingAddress.address1}, ${shippingAddress.address2}, ${shippingAddress.city}, ${shippingAddress.state_code} ${shippingAddress.postal_code}"
        } else {
            "${shippingAddress.address1}, ${shippingAddress.city}, ${shippingAddress.state_code} ${shippingAddress.postal_code}"
        }
        binding.layoutShippingAddress.txtAddressLine.text = "${shippingAddress.address1}, ${shippingAddress.address2 ?: ""}"
        binding.layoutShippingAddress.txtCityStateZip.text =
            "${shippingAddress.city},  ${shippingAddress.state_code} ${shippingAddress.postal_code}"
        // A ten-character phone without dashes gets dashes in a 3-3-4 pattern, so "1234567890"
        // becomes "123-456-7890"; numbers already holding a dash are left as they are.
        if (!phone.contains("-") && phone.trim().length == 10) {
            phone =
                phone.substring(0, 3) + "-" + phone.substring(3, 6) + "-" + phone.substring(6)
        }
        binding.layoutShippingAddress.txtPhone.text = phone

        // The dialer receives the formatted number; openPhoneIntent keeps only its digits.
        binding.layoutShippingAddress.txtPhone.setOnClickListener {
            openPhoneIntent(phone)
        }
    }

    // method is use to show billing address
    private fun showBillingAddress(billingAddress: BillingAddress) {
        // Billing uses the same name fallback as showAddress, but the address goes into a single
        // text on two lines: street and optional address2 first, then city, state and postal code.
        if (!billingAddress.full_name.isNullOrEmpty()) {
            binding.layoutPaymentInfo.txtBillingName.text = billingAddress.full_name
        } else {
            binding.layoutPaymentInfo.txtBillingName.text = billingAddress.title
        }
        if (binding.layoutPaymentInfo.txtBillingName.text.toString().trim() == "") {
            binding.layoutPaymentInfo.txtBillingName.visibility = View.GONE
        }
        var phone = ""
        if (!billingAddress.phone.isNullOrEmpty()) {
            phone = billingAddress.phone!!
        }
        val address: String = if (billingAddress.address2 != null && !billingAddress.address2.equals("") && !billingAddress.address2.equals("null")) {
            "${billingAddress.address1}, ${billingAddress.address2},\n${billingAddress.city},${billingAddress.state_code} ${billingAddress.postal_code}"
        } else {
            "${billingAddress.address1},\n${billingAddress.city},${billingAddress.state_code} ${billingAddress.postal_code}"
        }
        binding.layoutPaymentInfo.txtBillingAddress.text = address
        if (!phone.contains("-") && phone.trim().length == 10) {
            phone =
                phone.substring(0, 3) + "-" + phone.substring(3, 6) + "-" + phone.substring(6)
        }
        // The phone is drawn underlined to show that it can be tapped, and uses the same 3-3-4
        // dash rule as the shipping address.
        binding.layoutPaymentInfo.txtBillingPhone.text = SpannableStringBuilder().underline { append(phone) }

        binding.layoutPaymentInfo.txtBillingPhone.setOnClickListener {
            openPhoneIntent(phone)
        }
    }


    // method is use to open phone dailer and fill phone no
    private fun openPhoneIntent(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // Only digits reach the tel URI, so "123-456-7890" dials "1234567890"; a device with no
        // dialer raises ActivityNotFoundException, which is caught and printed.
        intent.data = Uri.parse("tel:" + phone.filter { it.isDigit() })
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Packs the order, payment choice, donation, delivery date and basket into the
     * application-wide ocpData, then ends the activity with RESULT_OK. It depends on
     * donationAmount and deliveryDate set during the basket redraw and on the host being an
     * OrderDetailsActivity.
     */
    private fun navigateToOCP() {
        val application = MyApplication.getInstance()
        val ocpDataObject = OcpDataObject()
        ocpDataObject.orderPlacedModel = viewModel.orderPlacedModel
        ocpDataObject.selectedPaymentMethod = viewModel.selectedPaymentMethod
        ocpDataObject.paymentEmail = viewModel.paymentEmail
        ocpDataObject.paymentAmout = viewModel.paymentAmount
        ocpDataObject.donation = donationAmount
        ocpDataObject.klarnaPaymentCategory = viewModel.klarnaCategory ?: ""
        ocpDataObject.estimatedDeliveryDate = deliveryDate ?: ""
        ocpDataObject.addItemResponse = viewModel.basket
        ocpDataObject.email = (activity as OrderDetailsActivity).getUserEmail()
        ocpDataObject.emailSubscription = (activity as OrderDetailsActivity).emailSubscription
        ocpDataObject.cartToCheckoutRewardsResponse =
            OrderDetailsActivity.epsilonRewards
        MyApplication.getInstance().ocpData = ocpDataObject
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * The page view is reported on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        trackGranifyPageView(PageType.CHECKOUT, "page_order_review")
    }

    /**
     * Left empty: this fragment takes its results from the view model's events.
     */
    override fun onResponse(response: String?) {}

    /**
     * The RDF row is hidden first and shown again only when 0 < rdf < taxTotal, with the tax row
     * then showing the rest. E.g. taxTotal 5.00 and rdf 0.75 show 0.75 and 4.25; otherwise the
     * full tax shows, and a null taxTotal shows TBD.
     */
    private fun showTaxRdfCharges(addItemResponse: AddItemResponse?) {
        val rdfCharges = addItemResponse?.cRDFCalculatedTax ?: 0.0f
        binding.layoutOrderSummary.rlRdfTax.hide()
        if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
            binding.layoutOrderSummary.imgViewTaxInfo.show()
            // The click listener is replaced on each call, so repeated redraws leave one listener
            // that opens the tax info sheet.
            binding.layoutOrderSummary.imgViewTaxInfo.setOnClickListener {
                CustomInfoFragment.newInstance(
                    getString(R.string.estimated_tax_is_based)
                ).also { customInfoFragment ->
                    customInfoFragment.show(
                        requireActivity().supportFragmentManager,
                        requireContext().getString(R.string.bottom_sheet_id)
                    )
                }
            }
        }
        if (addItemResponse?.taxTotal != null) {
            if (addItemResponse.taxTotal!! > rdfCharges && rdfCharges > 0.0f) {
                binding.layoutOrderSummary.tvRdfTaxCharges.text =
                    AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(rdfCharges, it) }
                binding.layoutOrderSummary.tvRdfTax.text = addItemResponse.cRDFCalculatedTaxLabel ?: ""
                binding.layoutOrderSummary.rlRdfTax.show()
                binding.layoutOrderSummary.tvTaxCharges.text =
                    AppSession.gePriceModel?.let {
                        GlobalFunctions.formatPrice(addItemResponse.taxTotal!! - rdfCharges, it)
                    }
            } else {
                binding.layoutOrderSummary.tvTaxCharges.text = AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPrice(addItemResponse.taxTotal!!.toFloat(), it)
                }
            }
        } else {
            binding.layoutOrderSummary.tvTaxCharges.text = getString(R.string.tbd)
        }
    }

    // Shipping info
    private fun showInfoButton() {
        // Renames the shipping and tax labels to their estimated forms and wires the shipping info
        // icon to open a bottom sheet.
        binding.layoutOrderSummary.tvShipping.text = getString(R.string.estimated_shipping)
        binding.layoutOrderSummary.tvTax.text = getString(R.string.estimated_tax)
        binding.layoutOrderSummary.imgViewShippingInfo.show()
        binding.layoutOrderSummary.imgViewShippingInfo.setOnClickListener {
            CustomInfoFragment.newInstance(getString(R.string.estimated_shipping_cost_text), true)
                .also { customInfoFragment ->
                    customInfoFragment.show(
                        requireActivity().supportFragmentManager,
                        requireContext().getString(R.string.bottom_sheet_id)
                    )
                }
        }
    }

    private fun showHideDividerLine(shippingCount: Int) {
        // With no shipped items and a cart matching isCartAllBopisOrSts.first or
        // isCartContainsBopisAndSts, the shipping address, method card, icon and divider all hide.
        if ((isCartAllBopisOrSts.first || isCartContainsBopisAndSts) && shippingCount == 0) {
            binding.layoutShippingAddress.root.visibility = View.GONE
            binding.layoutShippingMethod.clShipping.hide()
            binding.shipIcon.hide()
            binding.dividerView2.hide()
        } else {
            // When the shipped count is not zero but the cart matches either of those checks, an
            // isPickupOrStsOnly result of true hides the shipping method and address and returns
            // before the divider check.
            if (isCartAllBopisOrSts.first || isCartContainsBopisAndSts) {
                if (viewModel.isPickupOrStsOnly(viewModel.basket.productItems)) {
                    binding.layoutShippingMethod.clShipping.hide()
                    binding.layoutShippingAddress.root.hide()
                    return
                }
            }
            // Any result other than true from chkIfCartEvenSingleBopisOrSts, null included, hides
            // the divider.
            if (chkIfCartEvenSingleBopisOrSts(viewModel.basket.productItems) != true) {
                binding.dividerView2.hide()
            }
        }
    }

    private fun setPickupStoreAddress(item: BopisItemsModel?) {
        // Fills the pick-up store block from the tapped item, with a comma and spaces between the
        // address and city parts; the phone falls back to "" so the dial listener in init reads
        // empty text.
        binding.layoutPickup.txtStoreName.text = item?.c_storeName
        binding.layoutPickup.txtStoreAddress.text = "${item?.c_storeAddress1} , ${item?.c_storeAddress2}"
        binding.layoutPickup.txtStoreCityStateZip.text = "${item?.c_storeCity} , ${item?.c_storeState} , ${item?.c_storePostalCode}"
        binding.layoutPickup.txtStorePhone.text = item?.c_storePhone ?: ""
    }

    private fun storeItemsVisibilityStsOn(itemsCount: Int, storeItemsCount: Int) {
        // The header counts pick-up and ship-to-store items together, e.g. 2 + 1 gives a plural
        // count of 3. Each message row is only ever shown here, for a positive count, and never
        // hidden, so rows shown on an earlier redraw stay visible.
        val items = itemsCount + storeItemsCount
        if (items == 0) {
            binding.layoutPickup.clPickupItems.visibility = View.GONE
        } else {
            binding.layoutPickup.txtPickupItemsCount.text =
                resources.getQuantityString(R.plurals.items, items, items)
            binding.layoutPickup.clPickupItems.visibility = View.VISIBLE
            if (itemsCount > 0) {
                binding.layoutPickup.txtPickupStoreMessage.show()
            }
            if (storeItemsCount > 0) {
                binding.layoutPickup.txtPickupSts.show()
            }
        }
    }

}
