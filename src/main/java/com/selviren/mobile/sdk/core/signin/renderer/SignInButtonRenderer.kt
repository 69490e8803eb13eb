/*
 * Fills a ConstraintLayout sign-in button with a logo, badge, text and progress bar held by
 * SignInButtonContent, choosing one of four display modes by available width. render applies the
 * background, styled text, images and progress tint, then hands the view's width to
 * updateForWidth, which estimates the width the current alignment needs, resolves a mode and
 * rebuilds the children through applyDisplayMode only when that mode changes. A layout-change
 * listener set up at construction re-runs updateForWidth on resize, and onChanged swaps between
 * the progress bar and the content as the observed AuthorizationState enters or leaves an
 * in-progress state. The private displayMode is the state these paths share, and style-derived
 * values are recomputed from the current theme and shape on every read.
 */
package com.selviren.mobile.sdk.core.signin.renderer

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import com.selviren.mobile.R
import com.selviren.mobile.sdk.api.button.KlarnaButtonLabel
import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme
import com.selviren.mobile.sdk.api.signin.KlarnaSignInButtonLogoAlignment
import com.selviren.mobile.sdk.api.signin.KlarnaSignInError
import com.selviren.mobile.sdk.core.analytics.extensions.createErrorEvent
import com.selviren.mobile.sdk.core.authorization.AuthorizationState
import com.selviren.mobile.sdk.core.klarnabutton.KlarnaButtonUtil
import com.selviren.mobile.sdk.core.signin.di.SignInDependencyContainer
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.addChild
import com.selviren.mobile.sdk.core.util.platform.centerChildById
import com.selviren.mobile.sdk.core.util.platform.getColorFromResource

/**
 * Renders the sign in button.
 */
class SignInButtonRenderer(
    dependencyContainer: SignInDependencyContainer?,
    buttonView: ConstraintLayout,
    buttonTheme: KlarnaButtonTheme,
    buttonShape: KlarnaButtonShape,
    buttonLabel: KlarnaButtonLabel,
    logoAlignment: KlarnaSignInButtonLogoAlignment?
) : Observer<AuthorizationState> {

    /**
     * Weakly referenced dependencies.
     */
    val dependencyContainer: SignInDependencyContainer? by WeakReferenceDelegate(dependencyContainer)

    /**
     * Define theme of the button: light or dark variant.
     */
    var buttonTheme: KlarnaButtonTheme = buttonTheme

    /**
     * Define shape of the button.
     */
    var buttonShape: KlarnaButtonShape = buttonShape

    /**
     * Will allow to set the button label.
     */
    var buttonLabel: KlarnaButtonLabel = buttonLabel

    /**
     * Define horizontal alignment of the button logo.
     */
    var logoAlignment: KlarnaSignInButtonLogoAlignment? = logoAlignment

    /**
     * Mutable content of the button layout.
     * Supports swapping display modes.
     */
    val content = SignInButtonContent(buttonView)

    /**
     * Mutable current display mode of the button.
     */
    private var displayMode: SignInDisplayMode? = null

    /**
     * Text and styled text for the logo button with text.
     */
    var text: String = buttonView.resources.getString(R.string.sign_in_text_default_klarna_inapp_sdk)
        set(value) {
            // Restyles only on a real change, so assigning the same string again skips building a
            // new SpannableString.
            if (field != value) {
                field = value
                styledText = KlarnaButtonUtil.createStyledText(value, typeface)
            }
        }
    /**
     * Declared after text so its initializer sees the default string; later updates come only
     * through the text setter.
     */
    private var styledText: SpannableString = KlarnaButtonUtil.createStyledText(text, typeface)

    /**
     * Label and styled label for the badge button with text.
     * Supports custom label setup via property.
     */
    var label: String = buttonView.resources.getString(R.string.sign_in_text_continue_with_klarna_inapp_sdk).trim()
        set(value) {
            // The comparison uses the untrimmed value while the stored field is trimmed, so
            // assigning " Go " after "Go" still stores "Go" and rebuilds the styled label.
            if (field != value) {
                field = value.trim()
                styledLabel = KlarnaButtonUtil.createStyledText(field, typeface)
            }
        }
    private var styledLabel: SpannableString = KlarnaButtonUtil.createStyledText(label, typeface)

    /**
     * Built anew on every read from the current context, theme and shape, so changing buttonTheme
     * or buttonShape takes effect at the next apply call; the context is null when content has no
     * button view.
     */
    val style: SignInButtonStyle
        get() = SignInButtonStyle.create(
            content.buttonView?.context,
            buttonTheme,
            buttonShape
        )

    /**
     * LEFT alignment shows the text; any other alignment, null included, shows the trimmed label.
     */
    val displayText: SpannableString
        get() = when (logoAlignment) {
            KlarnaSignInButtonLogoAlignment.LEFT -> styledText
            else -> styledLabel
        }

    /**
     * Resolves the same style.textColor resource as textColor, giving null when there is no view
     * context.
     */
    val styleColor: Int?
        get() = content.buttonView?.context?.getColorFromResource(style.textColor)

    val textColor: Int?
        get() = content.buttonView?.context?.getColorFromResource(style.textColor)

    /**
     * Each of these style getters receives a possibly null context when content has no button
     * view.
     */
    val indeterminateTint: ColorStateList?
        get() = style.getProgressTint(content.buttonView?.context)

    val logoDrawable: Drawable?
        get() = style.getLogoDrawable(content.buttonView?.context)

    val backgroundDrawable: Drawable?
        get() = style.getBackgroundDrawable(content.buttonView?.context)

    // The button style always uses the default typeface.
    val typeface: Typeface
        get() = style.run { Typeface.DEFAULT }

    /**
     * Height is the taller of the text and the mode's image plus that mode's vertical padding on
     * both sides; for example a logo mode with text height 40, logo minimum 30 and logo padding 14
     * gives 40 + 14 + 14 = 68.
     */
    fun createHeightSpec(): Int = Unit.run {
        val padding = content.padding

        // Measures displayText rather than the text view's current content, so the height follows
        // the alignment-selected string.
        val textMinimumHeight = KlarnaButtonUtil.measureTextHeight(content.textView, displayText.toString())
        val logoButtonMinimumHeight = content.logoView.minimumHeight
        val badgeButtonMinimumHeight = content.badgeView.minimumHeight

        val badgePadding = KlarnaButtonUtil.getDimension(
            content.buttonView?.context,
            R.dimen.klarna_button_badge_vertical_padding_klarna_inapp_sdk,
            12
        )
        val logoPadding = KlarnaButtonUtil.getDimension(
            content.buttonView?.context,
            R.dimen.klarna_button_logo_vertical_padding_klarna_inapp_sdk,
            14
        )

        // Covers every mode and null, so adding a mode forces a new branch here.
        when (displayMode) {
            SignInDisplayMode.SHOW_LOGO_ONLY,
            SignInDisplayMode.SHOW_LOGO_WITH_TEXT -> textMinimumHeight
                .coerceAtLeast(logoButtonMinimumHeight)
                .plus(logoPadding)
                .plus(logoPadding)

            SignInDisplayMode.SHOW_BADGE_ONLY,
            SignInDisplayMode.SHOW_BADGE_WITH_TEXT -> textMinimumHeight
                .coerceAtLeast(badgeButtonMinimumHeight)
                .plus(badgePadding)
                .plus(badgePadding)

            // Before any mode is chosen the text is ignored and the generic content padding
            // replaces the mode-specific padding.
            null -> logoButtonMinimumHeight
                .coerceAtLeast(badgeButtonMinimumHeight)
                .plus(padding)
                .plus(padding)
        }
    }

    /**
     * A null width returns before anything changes, including the stored alignment; otherwise the
     * given alignment is stored so later calls default to it.
     */
    fun updateForWidth(
        measuredWidth: Int?, logoAlignment: KlarnaSignInButtonLogoAlignment? = this.logoAlignment
    ) {
        if (measuredWidth == null) return

        this.logoAlignment = logoAlignment
        // Calculate exact width of the button with different modes
        val requiredLogoWidth = if (this.logoAlignment == KlarnaSignInButtonLogoAlignment.LEFT) {
            (content.padding + content.logoView.width + content.spacing) * 2 + measureTextWidth(
                content.textView
            )
        } else {
            // Badge layout needs padding, text, spacing, badge and padding; with padding 10, text
            // 100, spacing 8 and badge 60 that is 188, so any width below 188 sends
            // resolveDisplayMode down its narrow path.
            content.padding + measureTextWidth(content.textView) + content.spacing + content.badgeView.width + content.padding
        }
        val canDisplayMode = resolveDisplayMode(
            needsErrorDisplay = requiredLogoWidth > measuredWidth,
            measuredWidth,
            this.logoAlignment
        )
        // Rebuilding only on a mode change avoids removing and re-adding children on every resize,
        // and passing the current progress visibility keeps an in-progress button showing its
        // spinner.
        if (displayMode != canDisplayMode) {
            applyDisplayMode(canDisplayMode, content.isProgressVisible())
            displayMode = canDisplayMode
        }
    }

    /**
     * Reacts to sign in authorization state change.
     */
    override fun onChanged(value: AuthorizationState) {
        onAuthorizationStateChanged(value)
    }

    /**
     * When the text does not fit, the choice ignores alignment: the badge alone is used if it fits
     * between two paddings, else the logo alone; with padding 10 and badge width 60, a width of 70
     * gives SHOW_LOGO_ONLY and 80 gives SHOW_BADGE_ONLY.
     */
    fun resolveDisplayMode(
        needsErrorDisplay: Boolean,
        measuredWidth: Int,
        logoAlignment: KlarnaSignInButtonLogoAlignment?
    ): SignInDisplayMode = if (needsErrorDisplay) {
        val errorRequiredLogoWidth = (content.padding + content.badgeView.width + content.padding)
        if (measuredWidth < errorRequiredLogoWidth) {
            SignInDisplayMode.SHOW_LOGO_ONLY
        } else {
            SignInDisplayMode.SHOW_BADGE_ONLY
        }
    } else {
        if (logoAlignment == KlarnaSignInButtonLogoAlignment.LEFT) {
            SignInDisplayMode.SHOW_LOGO_WITH_TEXT
        } else {
            SignInDisplayMode.SHOW_BADGE_WITH_TEXT
        }
    }

    /**
     * Text is applied before updateForWidth because the width estimate measures displayText in the
     * text view; any throwable stops the remaining steps and is reported instead of propagating.
     */
    fun render() {
        try {
            applyBackground()
            applyText()
            applyLogoImage()
            applyProgressTint()
            applyBadgeImage()
            updateForWidth(measuredWidth = content.buttonView?.width, logoAlignment)
        } catch (throwable: Throwable) {
            // Every report call is null-safe, so nothing is reported once the weakly held
            // container is gone, and the session id may be null.
            val integrationError = KlarnaSignInError(
                "KlarnaSignInErrorRenderButtonFailed",
                "Failed to render Klarna Sign-in Button.",
                true,
                dependencyContainer?.provideIntegrationController()?.getSessionId()
            )
            dependencyContainer?.provideIntegrationController()?.sendErrorToEventHandler(
                integrationError,
                dependencyContainer?.provideAnalyticsLoggerDelegate()
            )
            dependencyContainer?.provideAnalyticsManager()?.logAnalyticEvent(
                createErrorEvent(
                    "signInRenderButtonExceptionError",
                    "Failed to render Klarna Sign-in Button. Error: Caught exception with message: ${throwable.message}"
                )
            )
        }
    }

    /**
     * Leaves the background untouched when content has no button view.
     */
    fun applyBackground() {
        content.buttonView?.run {
            background = backgroundDrawable
        }
    }

    fun applyLogoImage() {
        content.logoView.setImageDrawable(logoDrawable)
    }

    fun applyBadgeImage() {
        content.badgeView.setImageDrawable(style.getBadgeDrawable(content.buttonView?.context))
    }

    fun applyProgressTint() {
        content.progressBar.indeterminateTintList = indeterminateTint
    }

    /**
     * The labeled return skips only the color when it cannot be resolved; the text is still set.
     */
    fun applyText() {
        content.textView.apply {
            text = displayText
            setTextColor(textColor ?: return@apply)
        }
    }

    /**
     * Acts only on transitions between idle and in-progress, so repeated in-progress states while
     * the spinner shows do nothing; applyDisplayMode's default argument restores the last resolved
     * mode on leaving progress.
     */
    fun onAuthorizationStateChanged(value: AuthorizationState) {
        // Show progress bar instead of the logo
        if (value.isInProgress() && !content.isProgressVisible()) {
            applyDisplayMode(isInProgress = true)
            return
        }

        // Reset content to default layout from the logo progress bar
        if (!value.isInProgress() && content.isProgressVisible()) {
            applyDisplayMode(isInProgress = false)
            return
        }
    }

    /**
     * Auth and TokenExchange count as in progress, and Idle does not.
     */
    fun AuthorizationState.isInProgress(): Boolean = when (this) {
        // Show progress bar
        is AuthorizationState.Auth,
        is AuthorizationState.TokenExchange -> true
        // Hide progress bar
        is AuthorizationState.Idle -> false
    }

    /**
     * Called from init so the listener is in place before the first layout pass.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupLayoutListener() {
        val layout = content.buttonView ?: return

        with(layout) {
            // Takes the outline from the background drawable, so shadows and clipping follow the
            // themed shape.
            outlineProvider = ViewOutlineProvider.BACKGROUND

            val padding = content.padding
            setPadding(padding, padding, padding, padding)

            // Width or height changes trigger an update, but only the new width is passed, so a
            // height-only change usually resolves to the same mode and does nothing.
            addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                val newWidth = right - left
                val oldWidth = oldRight - oldLeft
                val newHeight = bottom - top
                val oldHeight = oldBottom - oldTop

                val didLayoutChange = newWidth != oldWidth || newHeight != oldHeight
                if (didLayoutChange) {
                    updateForWidth(newWidth)
                }
            }
        }
    }

    /**
     * Logo width between two paddings, the logo-side counterpart of the badge check in
     * resolveDisplayMode.
     */
    fun measureLogoWidth(): Int =
        content.padding + content.logoView.width + content.padding

    /**
     * Measures displayText at the view's current text size rather than the text the view currently
     * holds.
     */
    fun measureTextWidth(view: TextView): Int {
        return KlarnaButtonUtil.measureTextWidth(
            view,
            displayText.toString(),
            view.textSize,
        )
    }

    /**
     * Uses the views' current laid-out heights, which Android reports as 0 before layout; text
     * modes take the taller of the text and the image, and null gives 0.
     */
    fun getHeightForMode(displayMode: SignInDisplayMode?): Int {
        return when (displayMode) {
            null -> 0
            SignInDisplayMode.SHOW_LOGO_ONLY -> content.logoView.height
            SignInDisplayMode.SHOW_LOGO_WITH_TEXT -> content.textView.height.coerceAtLeast(content.logoView.height)
            SignInDisplayMode.SHOW_BADGE_ONLY -> content.badgeView.height
            SignInDisplayMode.SHOW_BADGE_WITH_TEXT -> content.textView.height.coerceAtLeast(content.badgeView.height)
        }
    }

    /**
     * Removes all children and rebuilds them: the progress bar always, plus the mode's views only
     * when not in progress.
     */
    fun applyDisplayMode(displayMode: SignInDisplayMode? = this.displayMode, isInProgress: Boolean) {
        val layout = content.buttonView ?: return

        // Fix the width to the current layout size instead of keeping WRAP_CONTENT
        val layoutParams = layout.layoutParams
        // Pins a wrap-content button to its current width so that removing and re-adding children
        // does not resize it while views are swapped.
        if (layoutParams != null && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.width = layout.width
        }

        layout.removeAllViews()

        // Always add the progress bar
        layout.addChild(content.progressBar) {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // Size the progress bar to the height of the content of the display mode
        val progressBarLayoutParams = content.progressBar.layoutParams
        // The bar is square and matches the content height it replaces; text height 40 with logo
        // height 30 gives 40 x 40, and a null mode gives 0 x 0.
        with(progressBarLayoutParams) {
            width = getHeightForMode(displayMode)
            height = width
        }
        content.progressBar.layoutParams = progressBarLayoutParams
        // Cloned after the progress bar is added, so the set contains it before centering.
        ConstraintSet().apply {
            clone(content.buttonView)
            centerChildById(content.progressBar.id)
            applyTo(content.buttonView)
        }

        if (isInProgress) {
            content.progressBar.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the bar in the layout while hidden, and a null mode adds no other
            // children.
            content.progressBar.visibility = View.INVISIBLE
            when (displayMode) {
                SignInDisplayMode.SHOW_LOGO_ONLY -> applyDisplayModeLogoOnly(layout)
                SignInDisplayMode.SHOW_LOGO_WITH_TEXT -> applyDisplayModeLogoWithText(layout)
                SignInDisplayMode.SHOW_BADGE_ONLY -> applyDisplayModeBadgeOnly(layout)
                SignInDisplayMode.SHOW_BADGE_WITH_TEXT -> applyDisplayModeBadgeWithText(layout)
                null -> {}
            }
        }
    }

    /**
     * Like the other mode builders, this adds its children after applyDisplayMode has cleared the
     * layout, then clones constraints from the layout so the new views are included.
     */
    fun applyDisplayModeLogoOnly(layout: ConstraintLayout) {
        layout.addChild(content.logoView) {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }

        ConstraintSet().apply {
            clone(content.buttonView)
            centerChildById(content.logoView.id)
            applyTo(content.buttonView)
        }
    }

    /**
     * The logo is pinned to the left edge and centred vertically, while the text is centred in the
     * whole button rather than beside the logo.
     */
    fun applyDisplayModeLogoWithText(layout: ConstraintLayout) {
        layout.addChild(content.logoView) {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        layout.addChild(content.textView) {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }

        ConstraintSet().apply {
            clone(content.buttonView)
            // Connection to parent
            connect(
                content.logoView.id,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            connect(
                content.logoView.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            connect(
                content.logoView.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            centerChildById(content.textView.id)
            applyTo(content.buttonView)
        }
    }

    fun applyDisplayModeBadgeOnly(layout: ConstraintLayout) {
        layout.addChild(content.badgeView) {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        ConstraintSet().apply {
            clone(content.buttonView)
            centerChildById(content.badgeView.id)
            applyTo(content.buttonView)
        }
    }

    /**
     * Text and badge form a packed horizontal chain, so the pair stays together and centred as a
     * group with content.spacing as the badge's left margin.
     */
    fun applyDisplayModeBadgeWithText(layout: ConstraintLayout) {
        layout.addChild(content.textView) {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        layout.addChild(content.badgeView) {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        ConstraintSet().apply {
            clone(layout)
            centerChildById(content.textView.id)
            centerChildById(content.badgeView.id)
            connect(
                content.textView.id,
                ConstraintSet.RIGHT,
                content.badgeView.id,
                ConstraintSet.LEFT
            )
            connect(
                content.badgeView.id,
                ConstraintSet.LEFT,
                content.textView.id,
                ConstraintSet.RIGHT
            )
            createHorizontalChain(
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                intArrayOf(content.textView.id, content.badgeView.id),
                floatArrayOf(0f, 0f),
                ConstraintSet.CHAIN_PACKED
            )
            setMargin(
                content.badgeView.id,
                ConstraintSet.LEFT,
                content.spacing
            )
            applyTo(layout)
        }
    }

    /**
     * Runs after all property initializers above it, so content and its button view are ready when
     * the listener is installed.
     */
    init {
        setupLayoutListener()
    }
}
