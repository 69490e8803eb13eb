package com.selviren.mobile.sdk.core.expresscheckout.renderer

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableString
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.selviren.mobile.R
import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonStyle
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme
import com.selviren.mobile.sdk.api.expressbutton.KlarnaExpressButtonError
import com.selviren.mobile.sdk.core.analytics.extensions.createErrorEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.MobileSdkErrorPayload
import com.selviren.mobile.sdk.core.expresscheckout.analytics.payload.ExpressCheckoutButtonPayload
import com.selviren.mobile.sdk.core.expresscheckout.di.ExpressCheckoutDependencyContainer
import com.selviren.mobile.sdk.core.klarnabutton.KlarnaButtonUtil
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.addChild
import com.selviren.mobile.sdk.core.util.platform.centerChildById
import com.selviren.mobile.sdk.core.util.platform.getColorFromResource
import kotlin.math.max

/**
 * This renderer is responsible for drawing the content of the Klarna Express Checkout button.
 *
 * Depending on the available button width, the renderer renders one of these button states:
 * - A logo-only button.
 * - A badge-only button without label.
 * - A badge-and-text button, where the badge is shown next to the label text.
 */
internal class ExpressCheckoutButtonRenderer(
    dependencyContainer: ExpressCheckoutDependencyContainer?,
    buttonView: ConstraintLayout,
    val theme: KlarnaButtonTheme,
    val shape: KlarnaButtonShape,
    val style: KlarnaButtonStyle,
    val locale: String
) {

    // Dependency container, held through a weak reference.
    val dependencyContainer: ExpressCheckoutDependencyContainer? by WeakReferenceDelegate(dependencyContainer)

    // References to each UI element that needs to be measured or
    // repositioned when the button moves between display modes.
    val content = ExpressCheckoutButtonContent(container = buttonView)

    // Button label, styled with the typeface of the current button style.
    private val label: SpannableString

    /**
     * Stays null until the first width is resolved. getRequiredHeight and applyDisplayMode each
     * have a separate null branch for this state.
     */
    private var displayMode: ExpressCheckoutDisplayMode? = null

    init {
        // Any missing step (no container, configuration, text object or localization) falls back
        // to the bundled string resource. Only the configured text is trimmed.
        val labelText = dependencyContainer?.provideAssetsController()
            ?.getConfiguration()
            ?.readTextObject(key = KEY_LABEL_PAYWITH)
            ?.readLocalizationValue(locale = locale)?.trim()
            ?: buttonView.resources.getString(R.string.pay_with_klarna_inapp_sdk)
        // The typeface getter reads content.container, so content must be declared and initialised
        // before this line runs.
        label = KlarnaButtonUtil.createStyledText(labelText, typeface)

        // Configure container view properties.
        setupView()
    }

    /**
     * Resolves the background drawable that corresponds to the configured button theme and shape.
     */
    val backgroundDrawable
        get() = getExpressButtonStyle().getBackground(context = content.container?.context)

    /**
     * Resolves the Klarna logo drawable that matches the configured theme.
     */
    val logoDrawable
        get() = getExpressButtonStyle().getLogo(context = content.container?.context)

    /**
     * Resolves the text color to be applied to the label, based on the configured theme.
     */
    val labelColor
        get() = content.container?.context?.getColorFromResource(getExpressButtonStyle().getLabelColorRes())

    /**
     * Typeface supplied by [ExpressCheckoutButtonStyle].
     */
    val typeface: Typeface
        get() = getExpressButtonStyle().getTypeface()

    /**
     * Renders the button with dimensions most suitable to the [content] size.
     */
    fun render() {
        // Any failure while rendering is caught and logged, never rethrown. Views changed before
        // the failure keep their new state.
        try {
            // Render common elements shared across all modes.
            applyBackground()
            applyLabel()
            applyLogo()
            applyBadgeImage()
            // Update display mode to show the most suitable dimensions for the given width.
            updateDisplayModeForWidth(
                width = content.container?.width
            )
        } catch (throwable: Throwable) {
            // Create error object for analytics logging.
            val sessionId = dependencyContainer?.provideIntegrationController()?.getSessionId()
            // The error is marked fatal and carries the session id when the integration controller
            // provides one. It is only logged through analytics here.
            val error = KlarnaExpressButtonError(
                errorCode = "KlarnaExpressCheckoutErrorButtonRenderFailed",
                message = "Failed to render Klarna Express Checkout Button.",
                isFatal = true,
                sessionId = sessionId
            )

            // Log button error for analytics.
            dependencyContainer?.provideAnalyticsLoggerDelegate()?.logEvent(
                analyticsEvent = createErrorEvent(
                    eventName = "expressCheckoutButtonRenderFailed",
                    message = error.message
                )
                    .add(payload = MobileSdkErrorPayload.from(error))
                    .add(
                        payload = ExpressCheckoutButtonPayload(
                            locale = locale,
                            shape = shape,
                            theme = theme,
                            style = style
                        )
                    )
            )
        }
    }

    /**
     * Applies the current Express Button Style background to the container view.
     */
    fun applyBackground() {
        // The container can be absent; in that case nothing is applied.
        val container = content.container ?: return

        container.background = backgroundDrawable
    }

    /**
     * Renders label appearance attributes.
     */
    fun applyLabel() {
        val label = content.label
        label.text = this.label
        // With no context the colour resolves to null and the label keeps whatever colour it
        // already had.
        labelColor?.let {
            label.setTextColor(it)
        }
    }

    /**
     * Renders logo appearance attributes.
     */
    fun applyLogo() {
        content.logo.setImageDrawable(logoDrawable)
    }

    /**
     * Renders badge image appearance attributes.
     */
    fun applyBadgeImage() {
        content.badge.setImageDrawable(
            getExpressButtonStyle().getBadge(context = content.container?.context)
        )
    }

    /**
     * Renders container attributes.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupView() {
        // Padding and the listener are set once, at construction. If the container is absent then,
        // the listener is never attached.
        val container = content.container ?: return
        container.outlineProvider = ViewOutlineProvider.BACKGROUND
        container.setPadding(
            content.epsilon,
            content.epsilon,
            content.epsilon,
            content.epsilon
        )
        // Updates the display mode whenever the container's size changes.
        container.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val width = right - left
            // Layout passes that change neither width nor height are ignored. This keeps
            // re-layouts caused by applyDisplayMode itself from re-running the mode check.
            val oldWidth = oldRight - oldLeft
            val height = bottom - top
            val oldHeight = oldBottom - oldTop
            if (width == oldWidth && height == oldHeight) {
                return@addOnLayoutChangeListener
            }
            // Only the width decides the mode. A height-only change still reaches here, but the
            // mode comparison below makes it a no-op.
            updateDisplayModeForWidth(width = width)
        }
    }

    /**
     * Calculates the content width required to render the logo with its padding.
     */
    fun getContentWidth(): Int {
        // This uses the logo's current measured width, which is 0 until the logo has been laid
        // out.
        return content.epsilon + content.logo.width + content.epsilon
    }

    /**
     * Measures the width of the label text rendered in the given [TextView].
     */
    fun measureTextWidth(view: TextView): Int {
        return KlarnaButtonUtil.getTextWidth(
            view = view,
            text = label.toString(),
            textSize = view.textSize
        )
    }

    /**
     * Resolves the required height of the button based on current display mode.
     */
    fun getRequiredHeight(): Int {
        val epsilon = content.epsilon
        val lineHeight = KlarnaButtonUtil.getLineHeight(
            view = content.label,
            text = label.toString()
        )
        // Minimum heights are used rather than measured heights, so the result is valid before the
        // views are laid out.
        val logoHeight = content.logo.minimumHeight
        val badgeHeight = content.badge.minimumHeight
        // The fallbacks of 12 and 14 dp apply when the dimension resource cannot be resolved.
        val badgeContainerPaddingV = KlarnaButtonUtil.resolveDimensionPixelSize(
            context = content.container?.context,
            dimenRes = R.dimen.klarna_button_badge_vertical_padding_klarna_inapp_sdk,
            fallbackDp = 12
        )
        val logoContainerPaddingV = KlarnaButtonUtil.resolveDimensionPixelSize(
            context = content.container?.context,
            dimenRes = R.dimen.klarna_button_logo_vertical_padding_klarna_inapp_sdk,
            fallbackDp = 14
        )
        // Each mode adds its container's vertical padding to both the top and the bottom. For
        // example, with a 20 px line height, a 24 px logo and 14 px padding, logo-only needs
        // 24+14+14 = 52 px.
        return when (displayMode) {
            ExpressCheckoutDisplayMode.SHOW_LOGO_ONLY -> {
                max(lineHeight, logoHeight) +
                    logoContainerPaddingV +
                    logoContainerPaddingV
            }

            ExpressCheckoutDisplayMode.SHOW_BADGE_ONLY,
            ExpressCheckoutDisplayMode.SHOW_BADGE_WITH_TEXT -> {
                max(lineHeight, badgeHeight) +
                    badgeContainerPaddingV +
                    badgeContainerPaddingV
            }

            // Before any mode is chosen, the taller of the logo and badge is padded by epsilon on
            // each side.
            null -> {
                max(logoHeight, badgeHeight) +
                    epsilon +
                    epsilon
            }
        }
    }

    /**
     * Updates which mode of the button should be used to render content given current available space.
     */
    fun updateDisplayModeForWidth(width: Int?) {
        // A null width, meaning no container, leaves the current mode untouched.
        if (width == null) {
            return
        }

        // Calculate minimum width required to render the label next to the badge
        val epsilon = content.epsilon
        val labelWidth = measureTextWidth(view = content.label)
        // This is the full badge-with-text width: padding, label, gap, badge, padding. For
        // example, epsilon 8, label 100, alpha 6 and badge 40 need 8+100+6+40+8 = 162 px, so any
        // width below 162 drops to a narrower mode.
        val requiredWidthForBadge = epsilon + labelWidth + content.alpha + content.badge.width + epsilon
        val displayMode = resolveDisplayMode(
            exceedsWidth = requiredWidthForBadge > width,
            width = width
        )
        // An unchanged mode skips the rebuild. applyDisplayMode removes and re-adds every child,
        // which would trigger another layout pass.
        if (this.displayMode == displayMode) {
            return
        }

        applyDisplayMode(displayMode)
        // The mode is stored only after it has been applied. If applying throws, the previous mode
        // is kept and the next call tries again.
        this.displayMode = displayMode
    }

    /**
     * Resolves which display mode to be used for the given width.
     */
    fun resolveDisplayMode(
        exceedsWidth: Boolean,
        width: Int
    ): ExpressCheckoutDisplayMode {
        return when {
            exceedsWidth -> {
                // Logo-only is chosen only when even the bare badge with padding does not fit.
                // With epsilon 8 and badge 40, widths below 56 show the logo. Widths from 56 up to
                // the badge-with-text requirement show the badge alone.
                if (width < content.epsilon + content.badge.width + content.epsilon) {
                    ExpressCheckoutDisplayMode.SHOW_LOGO_ONLY
                } else {
                    ExpressCheckoutDisplayMode.SHOW_BADGE_ONLY
                }
            }

            else -> {
                ExpressCheckoutDisplayMode.SHOW_BADGE_WITH_TEXT
            }
        }
    }

    /**
     * Applies rendering change for the current display mode to the view hierarchy.
     */
    fun applyDisplayMode(displayMode: ExpressCheckoutDisplayMode? = this.displayMode) {
        val container = content.container ?: return

        val layoutParams = container.layoutParams
        // A WRAP_CONTENT width is pinned to the current pixel width before the children are
        // swapped. Otherwise removing views would shrink the container, fire the layout listener
        // with a new width and possibly flip the mode again.
        if (layoutParams != null && layoutParams.width == ConstraintLayout.LayoutParams.WRAP_CONTENT) {
            layoutParams.width = container.width
        }

        // All children are cleared first, so exactly one mode's views are present after the
        // switch.
        container.removeAllViews()
        when (displayMode) {
            ExpressCheckoutDisplayMode.SHOW_LOGO_ONLY -> {
                applyDisplayModeLogoOnly(container)
            }

            ExpressCheckoutDisplayMode.SHOW_BADGE_ONLY -> {
                applyDisplayModeBadgeOnly(container)
            }

            ExpressCheckoutDisplayMode.SHOW_BADGE_WITH_TEXT -> {
                applyDisplayModeBadgeWithText(container)
            }

            null -> {
                // No changes to apply
            }
        }
    }

    /**
     * Renders a layout where the Klarna logo is centered.
     */
    fun applyDisplayModeLogoOnly(container: ConstraintLayout) {
        container.addChild(content.logo) {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // The constraints are cloned from the container after the child has been added, so the new
        // view is included in the set that is applied.
        ConstraintSet().apply {
            clone(content.container)
            centerChildById(content.logo.id)
            applyTo(content.container)
        }
    }

    /**
     * Renders a layout where the badge and text are centered together, side by side.
     */
    fun applyDisplayModeBadgeWithText(container: ConstraintLayout) {
        container.addChild(content.label) {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        container.addChild(content.badge) {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        ConstraintSet().apply {
            clone(container)
            centerChildById(content.label.id)
            centerChildById(content.badge.id)
            // The label's right edge and the badge's left edge are linked in both directions, here
            // and below. A chain needs mutual links between neighbours.
            connect(
                /* startId = */
                content.label.id,
                /* startSide = */
                ConstraintSet.RIGHT,
                /* endId = */
                content.badge.id,
                /* endSide = */
                ConstraintSet.LEFT
            )
            connect(
                /* startId = */
                content.badge.id,
                /* startSide = */
                ConstraintSet.LEFT,
                /* endId = */
                content.label.id,
                /* endSide = */
                ConstraintSet.RIGHT
            )
            // A packed chain with zero weights centres the label and badge together as one group,
            // instead of spreading them across the width.
            createHorizontalChain(
                /* leftId = */
                ConstraintSet.PARENT_ID,
                /* leftSide = */
                ConstraintSet.LEFT,
                /* rightId = */
                ConstraintSet.PARENT_ID,
                /* rightSide = */
                ConstraintSet.RIGHT,
                /* chainIds = */
                intArrayOf(content.label.id, content.badge.id),
                /* weights = */
                floatArrayOf(0f, 0f),
                /* chainStyle = */
                ConstraintSet.CHAIN_PACKED
            )
            // This gap is content.alpha, the same value added into requiredWidthForBadge. Change
            // both together or the mode threshold will no longer match what is drawn.
            setMargin(
                /* viewId = */
                content.badge.id,
                /* anchor = */
                ConstraintSet.LEFT,
                /* value = */
                content.alpha
            )
            applyTo(container)
        }
    }

    /**
     * Renders a layout where the badge is centered.
     */
    fun applyDisplayModeBadgeOnly(container: ConstraintLayout) {
        container.addChild(content.badge) {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        ConstraintSet().apply {
            clone(content.container)
            centerChildById(content.badge.id)
            applyTo(content.container)
        }
    }

    /**
     * Maps the button theme, shape, and style to a [ExpressCheckoutButtonStyle] configuration,
     * encapsulating the visual attributes required to render the button for the current configuration.
     */
    fun getExpressButtonStyle(): ExpressCheckoutButtonStyle {
        // A new style object is built on every call. Each drawable, colour or typeface getter
        // therefore resolves again against the current context.
        return ExpressCheckoutButtonStyle.from(
            context = content.container?.context,
            theme = theme,
            shape = shape,
            style = style
        )
    }

    private companion object {
        private const val KEY_LABEL_PAYWITH = "button.label.paywith"
    }
}
