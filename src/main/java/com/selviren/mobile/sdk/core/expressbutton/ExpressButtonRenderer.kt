package com.selviren.mobile.sdk.core.expressbutton

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.selviren.mobile.R
import com.selviren.mobile.sdk.api.button.KlarnaButtonLabel
import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme
import com.selviren.mobile.sdk.api.expressbutton.KlarnaExpressButtonError
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createErrorEvent
import com.selviren.mobile.sdk.core.analytics.extensions.createEvent
import com.selviren.mobile.sdk.core.expressbutton.di.ExpressButtonDependencyContainer
import com.selviren.mobile.sdk.core.klarnabutton.KlarnaButtonRenderer
import com.selviren.mobile.sdk.core.klarnabutton.KlarnaButtonUtil
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * Class rendering the Express Button
 *
 * @param [buttonView] the Express Button's root [LinearLayout] view
 * @param [buttonTheme] the theme to be applied
 * @param [buttonShape] the shape to be applied
 * @param [buttonLabel] the label to be applied
 * @param [dependencyContainer] the dependency container of this [ExpressButton]
 */
internal class ExpressButtonRenderer(buttonView: LinearLayout, buttonTheme: KlarnaButtonTheme, buttonShape: KlarnaButtonShape,
                                     buttonLabel: KlarnaButtonLabel, dependencyContainer: ExpressButtonDependencyContainer) :
    KlarnaButtonRenderer(buttonTheme, buttonShape, buttonLabel) {

    /**
     * A weak reference to the [ExpressButton]'s dependency container
     */
    private val dependencyContainer: ExpressButtonDependencyContainer? by WeakReferenceDelegate(dependencyContainer)

    /**
     * A weak reference to the [ExpressButton]'s root [LinearLayout] View
     */
    override val buttonView: LinearLayout? by WeakReferenceDelegate(buttonView)

    /**
     * A reference to the [ExpressButton]'s label [AppCompatTextView]
     */
    override val labelView: AppCompatTextView = AppCompatTextView(buttonView.context).apply {
        id = R.id.keb_text_klarna_inapp_sdk
        maxLines = defaultMaxLines
        gravity = Gravity.CENTER
        textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTextSize.toFloat())
        freezesText = true
        isClickable = false
        // Shrinks the text between the minimum and the default size, in steps of 1sp
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this, minTextSize, defaultTextSize, 1, TypedValue.COMPLEX_UNIT_SP
        )
    }

    /**
     * A reference to the [ExpressButton]'s logo [AppCompatImageView]
     */
    var logoImageView: AppCompatImageView? = null

    /**
     * Built once on first access, so the typeface and string are captured then and later style
     * changes do not rebuild this text.
     */
    private val klarnaLabelText: SpannableString by lazy {
        KlarnaButtonUtil.applyBoldText(
            buttonView.context.getString(R.string.klarna_logo_klarna_inapp_sdk), getRegularTypeface()
        )
    }

    /**
     * Built once on first access; uses the bold typeface from the button style, unlike the regular
     * typeface used for the Klarna part.
     */
    private val expressCheckoutLabelText: SpannableString by lazy {
        KlarnaButtonUtil.applyBoldText(
            buttonView.resources.getString(R.string.express_checkout_klarna_inapp_sdk), getBoldTypeface()
        )
    }

    /**
     * Runs after the property initializers above, so labelView already exists when the layout adds
     * it.
     */
    init {
        setupButtonLayout()
    }

    /**
     * Renders the button and logs the result to analytics
     */
    override fun render() {
        // Any failure while rendering is caught here and reported instead of propagating to the
        // host view.
        try {
            super.render()
            // The success event is only logged if super.render() returned without throwing.
            dependencyContainer?.provideAnalyticsManager()
                ?.logAnalyticEvent(createEvent(Analytics.Event.KEB_RENDER_SUCCESS))
        } catch (throwable: Throwable) {
            // Reported as fatal; the session id is null if the container or controller has been
            // released.
            val kebError = KlarnaExpressButtonError(
                errorName = "KlarnaExpressButtonErrorRender",
                errorMessage = "Failed to render Klarna Express Button.",
                isFatal = true,
                sessionId = dependencyContainer?.provideIntegrationController()?.getSessionId()
            )
            // Each step uses a safe call because the container is weakly held and may already be
            // collected, in which case nothing is reported.
            dependencyContainer?.provideIntegrationController()
                ?.sendErrorToEventHandler(kebError, dependencyContainer?.provideAnalyticsLoggerDelegate())

            // The analytics message joins the public error text with the underlying throwable's
            // message, which may be null.
            dependencyContainer?.provideAnalyticsManager()
                ?.logAnalyticEvent(createErrorEvent("kebErrorRender",
                    "${kebError.message} Error: ${throwable.message}"))
        }
    }

    /**
     * @return the backround of the [ExpressButton], respecting the [buttonTheme] and [buttonShape]
     */
    override fun getBackgroundDrawable(): Drawable? {
        // Returns null-context results when the root view has been garbage collected.
        return getButtonStyle().getBackgroundDrawable(buttonView?.context)
    }

    /**
     * @return this [ExpressButton]'s [ExpressButtonStyle], based on the [buttonTheme] and [buttonShape]
     */
    fun getButtonStyle(): ExpressButtonStyle {
        // Style is looked up on every call rather than cached, so theme and shape changes take
        // effect on the next render.
        return ExpressButtonStyle.getStyle(buttonView?.context, buttonTheme, buttonShape)
    }

    /**
     * @return text colour of the [ExpressButton], respecting the [buttonTheme]
     */
    override fun getTextColor(): Int? {
        return getButtonStyle().getTextColor(buttonView?.context)
    }

    /**
     * @return the iconView inside [buttonView]
     */
    override fun getIconView(): AppCompatImageView? {
        // Null until logoImageView is assigned; this class never sets it.
        return logoImageView
    }

    /**
     * @return drawable displayed on the button, always null as the [ExpressButton] has no icon
     */
    override fun getIconDrawable(): Drawable? {
        return null
    }

    /**
     * @return Icon tint colour, always null as the [ExpressButton] has no icon
     */
    override fun getIconTintColor(): Int? {
        return null
    }

    /**
     * @return text displayed on the button, depending on the [buttonLabel]
     */
    override fun getButtonText(): SpannableString {
        // Exhaustive over KlarnaButtonLabel, so adding a label value requires a new branch here.
        return when (val label = buttonLabel) {
            KlarnaButtonLabel.KLARNA_PRODUCT -> {
                // Joins both lazily built parts with a single space, keeping each part's own
                // spans.
                SpannableString(SpannableStringBuilder().append(getKlarnaLabelText()).append(" ").append(getExpressCheckoutLabelText()))
            }
            KlarnaButtonLabel.KLARNA -> getKlarnaLabelText()
        }

    }

    /**
     * @return [SpannableString] for [KlarnaButtonLabel.KLARNA] type of [ExpressButton]
     */
    internal fun getKlarnaLabelText() = klarnaLabelText

    /**
     * @return [SpannableString] for [KlarnaButtonLabel.KLARNA_PRODUCT] type of [ExpressButton]
     */
    internal fun getExpressCheckoutLabelText() = expressCheckoutLabelText

    /**
     * @return regular typeface of the regular part of the button text
     */
    override fun getRegularTypeface(): Typeface? {
        return getButtonStyle().getRegularTypeface(buttonView?.context)
    }

    /**
     * @return bold typeface of the [ExpressButton] text, used for the express checkout text part
     */
    override fun getBoldTypeface(): Typeface? {
        return getButtonStyle().getBoldTypeface(buttonView?.context)
    }

    /**
     * @return this [ExpressButton]'s text color in a pressed state
     */
    override fun getPressedTextColor(): Int? {
        // Null means no separate pressed-state colour is supplied.
        return null
    }

    /**
     * @return this [ExpressButton]'s text color in a disabled state
     */
    override fun getDisabledTextColor(): Int? {
        return null
    }

    /**
     * Configures the layout and children LayoutParams of the button, such as padding, gravity, orientation and dimensions
     */
    internal fun setupButtonLayout() {
        // Does nothing if the root view reference has already been cleared.
        buttonView?.apply {
            // Clips shadows and elevation to the background drawable's outline.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            minimumHeight = resources.getDimensionPixelSize(R.dimen.keb_min_height_klarna_inapp_sdk)
            minimumWidth = resources.getDimensionPixelSize(R.dimen.keb_min_width_klarna_inapp_sdk)
            val padding = resources.getDimensionPixelSize(R.dimen.keb_padding_klarna_inapp_sdk)
            setPadding(padding, padding, padding, padding)

            // Guards against adding the label twice if setup runs again on the same view.
            if (indexOfChild(labelView) == -1) {
                // The label fills the button so centered text and auto-sizing use the full inner
                // area.
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addView(labelView, layoutParams)
            }
        }
    }

    internal companion object {
        /**
         * Sizes are in sp; auto-size shrinks the single-line label from 16 down to 12 in 1sp
         * steps.
         */
        private const val minTextSize = 12
        private const val defaultTextSize = 16
        private const val defaultMaxLines = 1
    }

}
