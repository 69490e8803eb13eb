/*
 * A custom FrameLayout that shows the crypto conversion panel of the paysheet: the crypto amount
 * being sold, the exchange rate and a tappable rates-and-fees link. It starts hidden and reacts to
 * the shared Events bus. Choosing a funding instrument in the carousel expands it when the crypto
 * view model reports a crypto payment, while the add-card, credit-offer and pay-in-four positions
 * collapse it. Quote responses refresh the amount and rate text, and the start and end of each
 * expansion fire carousel scrollability changes. Listeners registered during construction stay
 * active until removeListeners is called, and the logout observer is added on window attach.
 */
package com.paypal.pyplcheckout.ui.feature.home.customviews

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.paypal.pyplcheckout.R
import com.paypal.pyplcheckout.common.events.EventListener
import com.paypal.pyplcheckout.common.events.EventType
import com.paypal.pyplcheckout.common.events.Events
import com.paypal.pyplcheckout.common.events.PayPalEventTypes
import com.paypal.pyplcheckout.common.events.Success
import com.paypal.pyplcheckout.common.events.model.AddCardViewStateUpdateEvent
import com.paypal.pyplcheckout.common.events.model.CheckoutFinishedEventModel
import com.paypal.pyplcheckout.data.model.GenericViewData
import com.paypal.pyplcheckout.di.SdkComponent
import com.paypal.pyplcheckout.di.activityViewModels
import com.paypal.pyplcheckout.domain.customtab.OpenCustomTabForLinksUseCase
import com.paypal.pyplcheckout.instrumentation.constants.PEnums
import com.paypal.pyplcheckout.instrumentation.di.PLog
import com.paypal.pyplcheckout.ui.animation.base.AnimationUtils
import com.paypal.pyplcheckout.ui.feature.crypto.viewmodel.CryptoViewModel
import com.paypal.pyplcheckout.ui.feature.home.interfaces.PayPalCurrencyConversionViewListener
import com.paypal.pyplcheckout.ui.feature.home.viewmodel.MainPaysheetViewModel
import com.paypal.pyplcheckout.ui.feature.userprofile.viewModel.UserViewModel
import com.paypal.pyplcheckout.ui.navigation.interfaces.ContentView
import com.paypal.pyplcheckout.ui.navigation.interfaces.ICustomViewsViewModel
import com.paypal.pyplcheckout.ui.utils.ExpandableView
import com.paypal.pyplcheckout.ui.utils.ExpandableViewHelper
import com.paypal.pyplcheckout.ui.utils.ExpandableViewState
import com.paypal.pyplcheckout.ui.utils.ExpandableViewTransitionProperties
import com.paypal.pyplcheckout.ui.utils.PayPalConstants

/**
 * The listener parameter is optional; a rates-and-fees tap notifies it only when it is non-null.
 */
class PayPalCryptoCurrencyConversionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var mPayPalCurrencyConversionViewListener: PayPalCurrencyConversionViewListener? = null
) : FrameLayout(context, attrs, defStyleAttr), ContentView, ExpandableView, ICustomViewsViewModel {

    /**
     * Runs the expand and collapse transitions for this view and records whether it has expanded
     * before, which getViewTransitionProperties uses to choose the expand delay.
     */
    private val expandableViewHelper = ExpandableViewHelper(this)

    /**
     * Computed from the view's height on the first expand transition and then reused, so later
     * height changes do not alter it.
     */
    private val viewExpandTransitionDuration: Long by lazy {
        AnimationUtils.computeAnimationDurationFromHeight(
            this@PayPalCryptoCurrencyConversionView,
            3
        )
    }

    /**
     * Resolved from the SdkComponent singleton only when the rates-and-fees link is first tapped.
     */
    private val openCustomTabForLinksUseCase: OpenCustomTabForLinksUseCase by lazy {
        SdkComponent.getInstance().openCustomTabForLinksUseCase
    }

    private var currencyConversionRL: ConstraintLayout

    private var conversionRateTv: TextView

    private var wrapper72Hour: RelativeLayout

    private var conversionViewTitleTv: TextView

    private var cryptoCurrencySellingAmountTv: TextView

    private var conversionSpreadTV: LinkTextView

    private var conversionRateIv: ImageView

    /**
     * These are activity-scoped view models, so this view reads the same crypto, user and paysheet
     * state as other views in the activity.
     */
    private val mainPaysheetViewModel: MainPaysheetViewModel by context.activityViewModels()

    private val cryptoViewModel: CryptoViewModel by context.activityViewModels()

    private val userViewModel: UserViewModel by context.activityViewModels()

    /**
     * Listener instances are kept in fields so removeListeners can unregister exactly the objects
     * that were registered; initEvents assigns all six during construction.
     */
    private lateinit var checkoutButtonListener: EventListener
    private lateinit var carouselAddCardListener: EventListener
    private lateinit var carouselFundingInstrumentListener: EventListener
    private lateinit var carouselCreditOfferListener: EventListener
    private lateinit var carouselPayInFourListener: EventListener
    private lateinit var fetchCryptoQuoteResponseListener: EventListener

    init {
        // Inflating with this view as the root attaches the layout, which lets the findViewById
        // lookups below resolve its children.
        View.inflate(context, R.layout.paypal_crypto_currency_conversion_view, this)
        currencyConversionRL = findViewById(R.id.crypto_currency_conversion_layout)
        conversionRateTv = findViewById(R.id.crypto_conversion_rate_tv)
        wrapper72Hour = findViewById(R.id.crypto_wrapper_72hour)
        conversionViewTitleTv = findViewById(R.id.pp_crypto_conversion_title)
        cryptoCurrencySellingAmountTv = findViewById(R.id.crypto_selling_amount_tv)
        conversionSpreadTV = findViewById(R.id.crypto_conversion_spread_tv)
        conversionRateIv = findViewById(R.id.crypto_conversion_ic)

        // The view starts GONE; in this class only setContentViewVisibility sets a visibility
        // other than GONE.
        visibility = View.GONE
        initEvents()
    }

    /**
     * Builds "<see crypto to pay> <rates and fees>" and colours it from index
     * textSeeCryptoToPay.length to the end, so the separating space and the second phrase turn
     * blue. For example, with a 10-character first phrase the span covers index 10 through the
     * end. EXCLUSIVE_EXCLUSIVE keeps later text inserted at either edge from inheriting the
     * colour.
     */
    private fun formatCryptoRatesAndFeesText(): SpannableStringBuilder {
        val textSeeCryptoToPay: String = resources.getString(R.string.paypal_checkout_see_crypto_to_pay)
        val textCreditCardRatesAndFees: String = resources.getString(R.string.paypal_checkout_rates_and_fees)
        val text = SpannableStringBuilder()

        text.append(textSeeCryptoToPay)
        text.append(" ")
        text.append(textCreditCardRatesAndFees)
        val styledText = ForegroundColorSpan(ContextCompat.getColor(context, R.color.paypal_checkout_blue_color_600))
        text.setSpan(styledText, textSeeCryptoToPay.length, text.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    private fun initEvents() {
        // Hides the panel only for a Success payload carrying a CheckoutFinishedEventModel with
        // clicks enabled and add-card mode off; any other payload fails the safe casts and is
        // ignored.
        checkoutButtonListener = EventListener { _, data ->
            val event = (data as? Success<*>)?.data as? CheckoutFinishedEventModel
            if (event != null && event.isClickEnabled && !event.isAddCardMode) {
                visibility = View.GONE
            }
        }

        // The helpers assign the listener fields, so they must run before the listen calls below
        // read them; setUpCryptoListeners also registers the quote listener itself.
        setUpAddCardListener()

        setUpCryptoListeners()

        carouselFundingInstrumentListener = EventListener { _, _ ->
            setupCryptoCurrencyConversion()
        }

        setUpPayLaterAndCreditListeners()

        Events.getInstance().listen(PayPalEventTypes.CHECKOUT_BUTTON_CLICKED, checkoutButtonListener)
        Events.getInstance().listen(
            PayPalEventTypes.CAROUSEL_ADD_CARD_POSITION_TRIGGERED,
            carouselAddCardListener
        )
        Events.getInstance().listen(
            PayPalEventTypes.CAROUSEL_FUNDING_INSTRUMENT_POSITION_TRIGGERED,
            carouselFundingInstrumentListener
        )
        Events.getInstance().listen(
            PayPalEventTypes.CAROUSEL_CREDIT_OFFER_POSITION_TRIGGERED,
            carouselCreditOfferListener
        )
        Events.getInstance().listen(
            PayPalEventTypes.CAROUSEL_PAY_IN_FOUR_POSITION_TRIGGERED,
            carouselPayInFourListener
        )
    }

    /**
     * Acts only when the context is an Activity; otherwise a tap logs nothing, opens no tab and
     * sends no callback.
     */
    private fun linkToCryptoRatesAndFees() {
        val context = context
        if (context is Activity) {
            PLog.click(
                PEnums.TransitionName.CRYPTO_RATES_AND_FEES_CLICKED,
                PEnums.Outcome.CLICKED,
                PEnums.EventCode.E101,
                PEnums.StateName.PAY_WITH_CRYPTO
            )
            // The URL is built from the user's locale and country, and either may be null when no
            // user is loaded.
            openCustomTabForLinksUseCase.invoke(
                Uri.parse(
                    PayPalConstants.getCryptoRatesAndFeesUrl(
                        userViewModel.user?.userLocale,
                        userViewModel.user?.country
                    )
                ),
                context
            )
            // The callback runs after the custom tab is requested.
            mPayPalCurrencyConversionViewListener?.onCryptoRatesAndFeesClickListener()
        }
    }

    /**
     * Sets text and visibility together so each field never shows stale text with the wrong
     * visibility.
     */
    private fun setTVAndVisibility(
        view: TextView,
        text: CharSequence,
        visibility: Int
    ) {
        view.text = text
        view.visibility = visibility
    }

    private fun setUpAddCardListener() {
        // Looks up the card at the reported add-card position and collapses only when that entry
        // is an AddCardUiModel. A missing event, position or list yields null, and the view stays
        // as it is.
        carouselAddCardListener = EventListener { _, data ->
            val event = (data as? Success<*>)?.data as? AddCardViewStateUpdateEvent
            val addCardPosition = event?.addCardPosition
            val listOfPaymentCards = event?.listOfPaymentCards
            val cardUiModel = addCardPosition?.let { listOfPaymentCards?.get(it.toInt()) }
            if (cardUiModel is CardUiModel.AddCardUiModel) {
                expandableViewHelper.updateViewExpansionState(
                    this@PayPalCryptoCurrencyConversionView, ExpandableViewState.Collapsed
                )
            }
        }
    }

    /**
     * Only Success payloads refresh the quote; any other result leaves the previously shown amount
     * and rate.
     */
    private fun setUpCryptoListeners() {
        fetchCryptoQuoteResponseListener = EventListener { _, data ->
            if (data is Success<*>) {
                updateCryptoQuote()
            }
        }

        Events.getInstance().listen(
            PayPalEventTypes.FINISHED_CRYPTO_QUOTE_RESPONSE,
            fetchCryptoQuoteResponseListener
        )
    }

    /**
     * Credit-offer and pay-in-four positions always collapse the panel, whatever the payload.
     */
    private fun setUpPayLaterAndCreditListeners() {
        carouselCreditOfferListener = EventListener { _, _ ->
            expandableViewHelper.updateViewExpansionState(
                this@PayPalCryptoCurrencyConversionView, ExpandableViewState.Collapsed
            )
        }

        carouselPayInFourListener = EventListener { _, _ ->
            expandableViewHelper.updateViewExpansionState(
                this@PayPalCryptoCurrencyConversionView, ExpandableViewState.Collapsed
            )
        }
    }

    /**
     * For a crypto payment it logs an impression, fills in the quote, switches the icon and title,
     * shows the rates-and-fees link, hides the 72-hour wrapper and then expands. Any other
     * instrument collapses the panel.
     */
    private fun setupCryptoCurrencyConversion() {
        if (cryptoViewModel.isCryptoPayment()) {
            PLog.impression(
                PEnums.TransitionName.CRYPTO_RATE_VIEW_SHOWN,
                PEnums.Outcome.SHOWN,
                PEnums.EventCode.E102,
                PEnums.StateName.PAY_WITH_CRYPTO
            )
            updateCryptoQuote()
            conversionRateIv.setImageResource(R.drawable.paypal_checkout_ic_crypto)
            conversionViewTitleTv.text =
                resources.getString(R.string.paypal_checkout_selling_crypto)
            setTVAndVisibility(conversionSpreadTV, formatCryptoRatesAndFeesText(), VISIBLE)
            conversionSpreadTV.setOnClickListener { linkToCryptoRatesAndFees() }
            wrapper72Hour.visibility = GONE
            expandableViewHelper.updateViewExpansionState(
                this@PayPalCryptoCurrencyConversionView,
                ExpandableViewState.Expanded
            )
        } else {
            expandableViewHelper.updateViewExpansionState(
                this@PayPalCryptoCurrencyConversionView,
                ExpandableViewState.Collapsed
            )
        }
    }

    /**
     * Does nothing when shouldShowCryptoCurrencyView is false, so the earlier text remains. The
     * amount reads "<value> <symbol>", for example value 0.005 and symbol BTC give "0.005 BTC".
     * The rate string is appended directly to the label resource with no added separator.
     */
    private fun updateCryptoQuote() {
        if (cryptoViewModel.shouldShowCryptoCurrencyView()) {
            val cryptoExchangeRateString =
                resources.getString(R.string.paypal_checkout_crypto_exchange_rate) + cryptoViewModel.getCryptoCurrencyExchangeRate()
            val cryptoSellingAmount =
                "${cryptoViewModel.getCryptoCurrencyValue()} ${cryptoViewModel.getSelectedCryptoCurrencySymbol()}"
            setTVAndVisibility(
                cryptoCurrencySellingAmountTv,
                cryptoSellingAmount,
                VISIBLE
            )
            setTVAndVisibility(
                conversionRateTv,
                cryptoExchangeRateString,
                VISIBLE
            )
        }
    }

    /**
     * A minimum height of zero lets the panel collapse fully.
     */
    override val contentViewMinHeight: Float
        get() = 0f

    override fun getIsAnchoredToBottomSheet(): Boolean = false

    override fun getView(data: GenericViewData<*>?): View = this

    override val viewId: String
        get() = TAG

    /**
     * Supplies timing only for this view and returns null for any other view. An expand waits
     * VIEW_STATE_EXPAND_DELAY (360) if the view has expanded before, otherwise 610, and uses the
     * height-based duration. A collapse uses a delay of 150 and a duration of 250.
     */
    override fun getViewTransitionProperties(
        view: View,
        state: ExpandableViewState
    ): ExpandableViewTransitionProperties? {
        if (view == this@PayPalCryptoCurrencyConversionView) {
            when (state) {
                ExpandableViewState.Expanded -> return ExpandableViewTransitionProperties(
                    if (expandableViewHelper.hasViewPreviouslyExpanded(
                            this@PayPalCryptoCurrencyConversionView
                        )
                    )
                        VIEW_STATE_EXPAND_DELAY
                    else VIEW_STATE_INITIAL_EXPAND_DELAY,
                    viewExpandTransitionDuration,
                )

                ExpandableViewState.Collapsed -> return ExpandableViewTransitionProperties(
                    VIEW_STATE_COLLAPSE_DELAY,
                    VIEW_STATE_COLLAPSE_DURATION,
                )
            }
        }
        return null
    }

    /**
     * Hides the panel once logout completes; the observer is tied to the lifecycle owner resolved
     * for this view.
     */
    override fun initViewModelObservers() {
        mainPaysheetViewModel.logoutCompletedFlag.observe(getLifecycleOwner(this)) {
            if (it) {
                visibility = GONE
            }
        }
    }

    /**
     * Returning null means this view declares no single event type; it subscribes to its events
     * directly in initEvents.
     */
    override fun listenToEvent(): EventType? = null

    /**
     * Observers are registered on attach because the view needs a window for its lifecycle owner.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initViewModelObservers()
    }

    /**
     * Re-enables carousel scrolling once the expansion animation finishes.
     */
    override fun onViewExpansionStateUpdateCompleted(view: View) {
        Events.getInstance().fire(
            PayPalEventTypes.CAROUSEL_SCROLLABILITY_CHANGE,
            Success(true)
        )
    }

    /**
     * Disables carousel scrolling while the panel animates, paired with the completed callback
     * above.
     */
    override fun onViewExpansionStateUpdateStarted(view: View) {
        Events.getInstance().fire(
            PayPalEventTypes.CAROUSEL_SCROLLABILITY_CHANGE,
            Success(false)
        )
    }

    /**
     * Unregisters all six listeners registered during construction, including the crypto quote
     * listener added in setUpCryptoListeners.
     */
    override fun removeListeners() {
        Events.getInstance().removeListener(PayPalEventTypes.CHECKOUT_BUTTON_CLICKED, checkoutButtonListener)
        Events.getInstance().removeListener(
            PayPalEventTypes.CAROUSEL_ADD_CARD_POSITION_TRIGGERED,
            carouselAddCardListener
        )
        Events.getInstance().removeListener(
            PayPalEventTypes.CAROUSEL_FUNDING_INSTRUMENT_POSITION_TRIGGERED,
            carouselFundingInstrumentListener
        )
        Events.getInstance().removeListener(
            PayPalEventTypes.CAROUSEL_CREDIT_OFFER_POSITION_TRIGGERED,
            carouselCreditOfferListener
        )
        Events.getInstance().removeListener(
            PayPalEventTypes.CAROUSEL_PAY_IN_FOUR_POSITION_TRIGGERED,
            carouselPayInFourListener
        )
        Events.getInstance().removeListener(
            PayPalEventTypes.FINISHED_CRYPTO_QUOTE_RESPONSE,
            fetchCryptoQuoteResponseListener
        )
    }

    /**
     * Lets navigation code show or hide the panel directly, bypassing the expansion helper.
     */
    override fun setContentViewVisibility(visibility: Int) {
        this.visibility = visibility
    }

    /**
     * Timing values passed to ExpandableViewTransitionProperties; the initial expand waits longer
     * than a repeat expand.
     */
    companion object {
        private const val VIEW_STATE_EXPAND_DELAY = 360L
        private const val VIEW_STATE_INITIAL_EXPAND_DELAY = 610L
        private const val VIEW_STATE_COLLAPSE_DELAY = 150L
        private const val VIEW_STATE_COLLAPSE_DURATION = 250L

        @JvmField
        val TAG: String = PayPalCryptoCurrencyConversionView::class.java.simpleName
    }
}
