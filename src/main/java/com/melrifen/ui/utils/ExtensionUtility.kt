/*
 * Extension helpers for the UI layer that build tracking payloads, compare request ids across
 * widget refreshes and turn outfit or replacement items into DisplayedItem values. They also
 * convert dp-like values to pixels and apply sizes, paddings and margins to views, compute collage
 * and container sizes, wrap item names and format prices. The file keeps no state of its own.
 * Several helpers read Resources.getSystem() metrics, which describe the whole screen rather than
 * a view. The margin helpers cast the view's current layoutParams to MarginLayoutParams, so the
 * view must already have such params before they are called.
 */
package com.melrifen.ui.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.melrifen.styliticsdata.mnm.ExperienceConfigManager
import com.melrifen.styliticsdata.model.Coords
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.OutfitItem
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.ReplacementItem
import com.melrifen.styliticsdata.model.toOutfitItem
import com.melrifen.styliticsdata.model.galleries.GalleryBundles
import com.melrifen.styliticsdata.model.olp.OutfitLandingPage
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSet
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSetItem
import com.melrifen.styliticsdata.model.styledforyou.StyledForYou
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.tracking.engagements.UIComponent
import com.melrifen.styliticsdata.util.getAnchorItem
import com.melrifen.ui.TopLabelView
import com.melrifen.ui.mnm.MixAndMatchManager
import com.melrifen.ui.model.DisplayedItem
import com.melrifen.ui.model.TopLabel
import com.melrifen.ui.model.ViewAttributes
import com.melrifen.ui.tracking.TrackOutfitItems
import com.melrifen.ui.view.WebViewActivity

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.roundToInt

/**
 * ui_component is always set. page_url is set only when the anchor item has an affiliate link, and
 * widget_type only when TrackingUtility knows a type for this bundle's requestId. The bundle
 * itself is also stored, under outfit_bundle.
 */
internal fun OutfitBundle.getExtraInfo( uiComponent : UIComponent ) : Map<String, Any>   {
    val extraInfo = mutableMapOf<String, Any>()
    extraInfo["ui_component"] = uiComponent.value

    this.getAnchorItem()?.affiliateLink?.let {
        extraInfo["page_url"] = it
    }
    TrackingUtility.widgetType(requestId)?.let {
        extraInfo["widget_type"] =  it
    }
    extraInfo["outfit_bundle"] = this
    return extraInfo
}
/**
 * The outfit object is added only for PRODUCT_LIST or MINI_MODAL. trackSwapEvent passes
 * PRODUCT_LIST, so swap events always carry the outfit.
 */
internal fun Outfit.getExtraInfo( uiComponent : UIComponent ) : Map<String, Any>   {
    val extraInfo = mutableMapOf<String, Any>()
    if (uiComponent == UIComponent.PRODUCT_LIST || uiComponent == UIComponent.MINI_MODAL) extraInfo["outfit"] =  this
    extraInfo["ui_component"] = uiComponent.value
    this.getAnchorItem()?.affiliateLink?.let {
        extraInfo["page_url"] = it
    }
    TrackingUtility.widgetType(requestId)?.let {
        extraInfo["widget_type"] =  it
    }
    return extraInfo
}

/**
 * The elvis branch and the final line return the same map, so a missing link only leaves page_url
 * out. With no component and no link the result is an empty map.
 */
internal fun ShopTheSetItem.getExtraInfo( uiComponent : UIComponent? = null ) : Map<String, Any>   {
    val extraInfo = mutableMapOf<String, Any>()
    if (uiComponent != null) {
        extraInfo["ui_component"] = uiComponent.value
    }
    affiliateLink?.let {
        extraInfo["page_url"] = it
    } ?: return extraInfo
    return extraInfo
}

/**
 * Each request id is taken from the last item of the first item set. Both keys are returned only
 * when both ids are non-empty, and the ids are not compared: old "a" and new "a" still give both
 * keys.
 */
internal fun ShopTheSet.onWidgetRefresh(oldShopTheSet: ShopTheSet): Map<String, String> {
    val oldRequestId = oldShopTheSet.itemSets?.firstOrNull()?.lastOrNull()?.requestId
    val newRequestId = itemSets?.firstOrNull()?.lastOrNull()?.requestId
    return if (!oldRequestId.isNullOrEmpty() && !newRequestId.isNullOrEmpty() ) {
        mapOf(Constants.OLD_REQUEST_ID to oldRequestId, Constants.NEW_REQUEST_ID to newRequestId)
    } else emptyMap()
}

/**
 * Compares the first outfit of the previous list with the first outfit of the current list, using
 * the same both-non-empty rule.
 */
internal fun Outfits.onWidgetRefresh(oldOutfits: List<Outfit>): Map<String, String> {
    val oldRequestId = oldOutfits.firstOrNull()?.requestId
    val newRequestId = list.firstOrNull()?.requestId
    return if (!oldRequestId.isNullOrEmpty() && !newRequestId.isNullOrEmpty() ) {
        mapOf(Constants.OLD_REQUEST_ID to oldRequestId, Constants.NEW_REQUEST_ID to newRequestId)
    } else emptyMap()
}

/**
 * A null previous list, a null current list or an empty one yields an empty map.
 */
internal fun GalleryBundles.onWidgetRefresh(oldWidgetData: List<OutfitBundle>?): Map<String, String> {
    val oldRequestId = oldWidgetData?.firstOrNull()?.requestId
    val newRequestId = list?.firstOrNull()?.requestId
    return if (!oldRequestId.isNullOrEmpty() && !newRequestId.isNullOrEmpty() ) {
        mapOf(Constants.OLD_REQUEST_ID to oldRequestId, Constants.NEW_REQUEST_ID to newRequestId)
    } else emptyMap()
}

/**
 * Both sides go through OutfitLandingPage.requestId(), so each may come from a different fallback
 * source.
 */
internal fun OutfitLandingPage.onWidgetRefresh(oldWidgetData: OutfitLandingPage?): Map<String, String> {
    val oldRequestId = oldWidgetData?.let {
        it.requestId()
    }
    val newRequestId = requestId()
    return if (!oldRequestId.isNullOrEmpty() && !newRequestId.isNullOrEmpty() ) {
        mapOf(Constants.OLD_REQUEST_ID to oldRequestId, Constants.NEW_REQUEST_ID to newRequestId)
    } else emptyMap()
}

/**
 * Both ids come from the top-level requestId(StyledForYou?) search over four lists.
 */
internal fun StyledForYou.onWidgetRefresh(oldWidgetData: StyledForYou?): Map<String, String> {
    val oldRequestId = requestId(oldWidgetData)
    val newRequestId = requestId(this)
    return if (!oldRequestId.isNullOrEmpty() && !newRequestId.isNullOrEmpty() ) {
        mapOf(Constants.OLD_REQUEST_ID to oldRequestId, Constants.NEW_REQUEST_ID to newRequestId)
    } else emptyMap()
}

internal fun Outfits.requestId(): String? = list.firstOrNull()?.requestId

/**
 * Fallback order is the bundle's own id, then the first bundle item's id, then the first similar
 * outfit's id. The first non-null value wins, even if it is an empty string.
 */
internal fun OutfitLandingPage.requestId(): String? =
    (outfitBundle?.requestId) ?: (outfitBundleItems?.firstOrNull()?.requestId) ?: (similarOutfits?.firstOrNull()?.requestId)


internal fun GalleryBundles.requestId(): String? = list?.firstOrNull()?.requestId


/**
 * Returns null when itemId is null, so callers must skip such items.
 */
internal fun OutfitItem.toDisplayItem(): DisplayedItem? {
    val displayItemId = itemId?.toInt() ?: return null
    return DisplayedItem(
        displayItemId,
        null,
        baseImageUrl,
        name,
        brand,
        style,
        price,
        priceLocalized,
        salePrice,
        salePriceLocalized,
        coords,
        affiliateLink,
        requestId,
        remoteId,
        clientOriginalImageUrl
    )
}

/**
 * The id, coords and requestId come from the original outfit item, while images, text, prices and
 * link come from the replacement. The swapped product therefore keeps the slot's coordinates and
 * request. The replacement's own itemId goes in as the second argument.
 */
internal fun ReplacementItem.toDisplayItem(outfitItem: OutfitItem): DisplayedItem? {
    val outfitItemId = outfitItem.itemId?.toInt() ?: return null
    return DisplayedItem(
        outfitItemId,
        itemId,
        largeImageUrl,
        name,
        brand,
        style,
        price,
        priceLocalized,
        salePrice,
        salePriceLocalized,
        outfitItem.coords,
        affiliateLink,
        outfitItem.requestId,
        remoteId,
        clientOriginalImageUrl
    )
}

internal fun View.updateDrawableBackgroundColor(@ColorRes colorRes: Int) {

    // Does nothing when the view has no background. The wrapped drawable is assigned back so that
    // the tinted instance is the one drawn.
    this.background?.let {
        val wrappedDrawable = DrawableCompat.wrap(it)
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, colorRes))
        this.background = wrappedDrawable
    }
}

/**
 * Also returns true when items is null or empty, because find then returns null.
 */
internal fun Outfit.hasCoords(): Boolean {
    val firstNotHasCoords = items?.find { it.coords == null }
    return firstNotHasCoords == null
}

/**
 * Checks browsed.requested, browsed.additional, purchased.requested and purchased.additional in
 * that order. Only the first element of each list is looked at. Returns null when styledForYou is
 * null or every candidate is null or empty.
 */
internal fun requestId(styledForYou: StyledForYou?): String? {
    val widgetData = listOf(
        styledForYou?.browsed?.requested?.firstOrNull()?.requestId,
        styledForYou?.browsed?.additional?.firstOrNull()?.requestId,
        styledForYou?.purchased?.requested?.firstOrNull()?.requestId,
        styledForYou?.purchased?.additional?.firstOrNull()?.requestId
    )
    return widgetData.firstOrNull { !it.isNullOrEmpty() }
}

/**
 * When a replacement id is set, it is looked up in MixAndMatchManager under this item's requestId.
 * The original outfitItem is returned when there is no replacement id or the lookup finds nothing.
 */
internal fun DisplayedItem.toOutfitItem(outfitItem: OutfitItem?): OutfitItem? {
    return replacementItemId?.let {
        MixAndMatchManager.replacementItem(it, requestId)?.toOutfitItem(outfitItem)
    } ?: outfitItem
}

/**
 * Splits on single spaces into a head that fits maxCharacters and the rest. Example: "Red Wool
 * Coat" with 8 gives "Red" (count 4), then "Wool" (count -1), then stops at "Coat", returning "Red
 * Wool" to "Coat". A first word longer than the limit returns "" to the whole string.
 */
internal fun String.modifyItemName(maxCharacters: Int): Pair<String, String> {
    if (length <= maxCharacters) return this to ""

    val words = split(" ")
    var slicedString = ""
    var remainingString = this
    var count = maxCharacters
    for (word in words) {
        val wordCount = word.length
        if (wordCount > count) break
        slicedString += "$word "
        // Dropping wordCount + 1 removes the word and its following space from the rest of the
        // string, keeping both strings in step.
        remainingString = remainingString.drop(wordCount + 1)
        count -= (wordCount + 1)
    }
    return (if (slicedString.endsWith(' ')) slicedString.dropLast(1) else slicedString) to remainingString
}
/**
 * Reads the system-wide display metrics, not the metrics of any particular view or context.
 */
internal fun Float.dpToPx(): Int {
    val metrics = Resources.getSystem().displayMetrics
    // Uses the logical density. With a density of 2, 10f becomes 20 px.
    val px = this * metrics.density
    return px.roundToInt()
}

internal val Int.dp: Float
    get() {
        val metrics = Resources.getSystem().displayMetrics
        // This is not a plain dp conversion, because of the fixed factor. Example: 100 at density
        // 3 gives 300 * 0.34 = 102.
        return (this * metrics.density) * 0.34F
    }
internal val Int.scaleFactor: Float
    get() {
        val metrics = Resources.getSystem().displayMetrics
        // Example: 100 at density 3 gives 300 * 0.345 = 103.5.
        return (this * metrics.density) * 0.345F
    }
internal fun Int.dp(maxWidth: Int): Float {
    val metrics = Resources.getSystem().displayMetrics
    val baseScaleFactor = 0.34F
    // The factor grows with maxWidth in dp and falls back to 0.34 when density or maxWidth is
    // zero. Example: maxWidth 1080 at density 3 gives 360 * 0.000919 ≈ 0.3308, so 100 becomes
    // about 99.25.
    val dynamicScaleFactor = if (metrics.density != 0F && maxWidth != 0) (maxWidth / metrics.density) * 0.000919F else baseScaleFactor
    return (this * metrics.density) * dynamicScaleFactor
}
internal fun Int.scaleFactor(maxWidth: Int): Float {
    val metrics = Resources.getSystem().displayMetrics
    val baseScaleFactor = 0.345F
    // Only maxWidth is checked for zero. Example: maxWidth 1080 at density 3 gives 360 * 0.0009325
    // ≈ 0.3357, so 100 becomes about 100.71.
    val dynamicScaleFactor = if (maxWidth == 0) baseScaleFactor else 0.0009325f * (maxWidth / metrics.density)
    return (this * metrics.density) * dynamicScaleFactor
}
internal fun View.matchParent()  {
    // Replaces the params with fresh ones, so any earlier margins and constraints on the view are
    // lost.
    layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)

}
internal fun View.topPadding(top : Float)  {
    // Scales by the view's own density and truncates toward zero; the other three paddings are
    // kept.
    val paddingTop = (top * resources.displayMetrics.density).toInt()
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

}
/**
 * Arguments come in the order left, right, top, bottom, unlike the Int View.setPadding order of
 * left, top, right, bottom. Each value is truncated after scaling.
 */
internal fun View.setPadding(left : Float, right : Float, top: Float, bottom: Float ) {
    val paddingLeft = (left * resources.displayMetrics.density).toInt()
    val paddingRight = (right * resources.displayMetrics.density).toInt()
    setPadding(paddingLeft,
        (top * resources.displayMetrics.density).toInt(),
        paddingRight,
        (bottom * resources.displayMetrics.density).toInt())
}
/**
 * Sets the left and right margins and resets top and bottom to zero. The cast throws if the view
 * has no MarginLayoutParams. The params are changed in place and not reassigned, so callers set
 * the returned params back when a relayout is needed.
 */
internal fun View.leftRightMargin(left: Float, right: Float): ViewGroup.MarginLayoutParams {
        val paddingLeft = (left * resources.displayMetrics.density).toInt()
        val paddingRight = (right * resources.displayMetrics.density).toInt()
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(
                paddingLeft,
                0,
                paddingRight,
                0
            )
        }
    return layoutParams as ViewGroup.MarginLayoutParams
}
/**
 * Sets only the right margin; the left, top and bottom margins are reset to zero.
 */
internal fun Float.rightMargin(view: View): ViewGroup.MarginLayoutParams {
    val paddingRight = (this * view.resources.displayMetrics.density).toInt()
    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(
            0,
            0,
            paddingRight,
            0
        )
    }
    return view.layoutParams as ViewGroup.MarginLayoutParams
}
/**
 * Uses the vertical value for top and bottom and the horizontal value for left and right.
 */
internal fun View.verticalHorizontalMargin(vertical: Float, horizontal: Float): ViewGroup.MarginLayoutParams {
    val marginVertical = (vertical * resources.displayMetrics.density).toInt()
    val marginHorizontal = (horizontal * resources.displayMetrics.density).toInt()
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(
            marginHorizontal,
            marginVertical,
            marginHorizontal,
            marginVertical
        )
    }
    return layoutParams as ViewGroup.MarginLayoutParams
}

internal fun hotspotContainerDimens(maxWidth: Int): Pair<Int, Int> {
    // maxWidth / 4 is integer division, so 1000 and 1003 give the same size. Example: 1000 gives
    // 250 * 2.973 + 0.5, so width 743, and then first = 743 * 1.0029 + 0.5, which is 745.
    val width = (maxWidth / 4 * 2.973 + 0.5).toInt()
    // The pair is (value derived from width, width), so the width is the second element.
    return (width * 1.0029 + 0.5).toInt() to width
}
internal fun productContainerDimens(maxWidth: Int): Pair<Int, Int> {
    // Example: 1000 gives width 665 and first = 665 * 0.9102 + 0.5, which is 605, so the result is
    // (605, 665).
    val width = (maxWidth / 4 * 2.661 + 0.5).toInt()
    return (width * 0.9102 + 0.5).toInt() to width
}

internal fun collageDimens(maxHeight: Int): Pair<Int, Int> {

    // WRAP_CONTENT or 0 selects the standard constants. Otherwise the system screen width, not the
    // parent's width, is fitted against maxHeight.
    return if (maxHeight == ViewGroup.LayoutParams.WRAP_CONTENT || maxHeight == 0) {
        Constants.STANDARD_WIDGET_WIDTH to Constants.STANDARD_WIDGET_HEIGHT
    } else {
        refactorCollageDimens(Resources.getSystem().displayMetrics.widthPixels, maxHeight)
    }
}
/**
 * Returns a single height-like Int. Example: maxWidth 16f at density 3 gives 48 px; with padding
 * 10, the total padding is 116; on a 1080 px screen, (1080 - 116) * 1.52 gives 1465.
 */
internal fun RecyclerView.gridDimensions(maxWidth: Float, rvHorizontalPadding: Int): Int {
    val width = maxWidth.dpToPx()
    val metrics = resources.displayMetrics
    val collagePadding = (width + rvHorizontalPadding) * 2
    val collageWidth = metrics.widthPixels - collagePadding
    return ((collageWidth) * 1.52).toInt()
}
// Fits the collage into the available width at a 1.25 height/width ratio, capped at maxHeight.
internal fun refactorCollageDimens(totalWidth: Int, maxHeight: Int): Pair<Int, Int> {
    val h = maxHeight
    // A zero width returns a zero size before the fixed 44 px is subtracted.
    if (totalWidth == 0) return 0 to 0
    val totalWidth = totalWidth - 44
    var w = (totalWidth / 1.25F).toInt()
    var calculatedHeight = (w * 1.25F).toInt()
    // Example: width 1124 and maxHeight 1000 give 1080, then w 864 and height 1080. That exceeds
    // 1000, so w becomes 800 and height 1000. With maxHeight 1200 the first result (864, 1080)
    // stands.
    if (calculatedHeight > h) {
        w = (h / 1.25F).toInt()
        calculatedHeight = h
    }
    return w to calculatedHeight
}

internal fun DisplayedItem.oldAndNewItemIds(newDisplayedItem: DisplayedItem): Pair<Int, Int> {
    // Each side prefers its replacement id and otherwise uses its outfit item id.
    val oldItemId = replacementItemId ?: outfitItemId
    val presentItemId = newDisplayedItem.replacementItemId ?: newDisplayedItem.outfitItemId
    return oldItemId to presentItemId
}

/**
 * Applies the same margin left and right and resets top and bottom to zero; the params are changed
 * in place.
 */
internal fun Float.horizontalSpacing(view: View): ViewGroup.MarginLayoutParams {
    (this * view.resources.displayMetrics.density).toInt().let { marginValue ->
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(marginValue, 0, marginValue, 0)
        }
        return view.layoutParams as ViewGroup.MarginLayoutParams
    }
}
/**
 * Applies the same margin top and bottom and resets left and right to zero.
 */
internal fun Float.verticalSpacing(view: View): ViewGroup.MarginLayoutParams {
    (this * view.resources.displayMetrics.density).toInt().let { marginValue ->
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(0, marginValue, 0, marginValue)
        }
        return view.layoutParams as ViewGroup.MarginLayoutParams
    }
}

internal fun Float.toPixelSize(context: Context, layoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
    // The value is truncated to a whole dp before scaling
    val size = (this.toInt() * context.resources.displayMetrics.density + 0.5F).toInt()
    // The same size is used for both height and width, and the given params object is changed and
    // returned.
    layoutParams.height = size
    layoutParams.width = size
    return layoutParams
}
internal fun Coords.itemFrameAttributes(portalSize: Int) : ViewAttributes {
    // Each coordinate goes through scaleFactor(portalSize). A missing value becomes 0, so the
    // frame collapses rather than failing.
    return ViewAttributes(
        x?.toInt()?.scaleFactor(portalSize) ?: 0F,
        y?.toInt()?.scaleFactor(portalSize) ?: 0F,
        width?.toInt()?.scaleFactor(portalSize) ?: 0F,
        height?.toInt()?.scaleFactor(portalSize) ?: 0F
    )
}
internal fun TopLabelView.configureTopLabel(
    topLabel: String?,
    labelConfigs: Pair<TopLabel, TopLabelPosition>
) {
    // The label is hidden when no label style is configured, when topLabel is null, or when the
    // label has no config for the style.
    val labelStyle = ExperienceConfigManager.getLabelStyle() ?: run {
        Visibility.gone(this); return
    }
    topLabel?.let {
        val label = labelConfigs.first
        val position = labelConfigs.second
        label.getConfig(labelStyle)?.let {
            // The position is written onto the config object before load reads it.
            it.position = position
            load(it, topLabel)
            Visibility.visible(this)
        } ?: run {
            Visibility.gone(this)
        }
    } ?: Visibility.gone(this)
}

internal fun Context.changeDrawableColor(drawable: Int, color: Int): Drawable? {
    // Returns null when the drawable resource cannot be loaded. Both arguments are resource ids,
    // not color values.
    return ContextCompat.getDrawable(this, drawable)?.apply {
        DrawableCompat.setTint(DrawableCompat.wrap(this), ContextCompat.getColor(this@changeDrawableColor, color))
    }
}

/**
 * Wraps on spaces into lines of at most maxCharsPerLine, with no trailing newline. Example with
 * 16: "Oversized Cashmere Cardigan" gives "Oversized\nCashmere\nCardigan", because 9 + 1 + 8
 * exceeds 16.
 */
internal fun String.formatString(maxCharsPerLine: Int = 16): String {
    val words = this.split(" ")
    val result = StringBuilder()
    var currentLine = StringBuilder()

    for (word in words) {
        if (currentLine.isEmpty()) {
            currentLine.append(word)
        } else if (currentLine.length + 1 + word.length <= maxCharsPerLine) {
            currentLine.append(" ")
            currentLine.append(word)
        } else {
            result.append(currentLine)
            result.append("\n")
            currentLine = StringBuilder(word)
        }

        // Break a line that is still too long into chunks of maxCharsPerLine
        while (currentLine.length > maxCharsPerLine) {
            result.append(currentLine.substring(0, maxCharsPerLine))
            result.append("\n")
            currentLine = StringBuilder(currentLine.substring(maxCharsPerLine))
        }
    }

    if (currentLine.isNotEmpty()) {
        result.append(currentLine)
    }
    return result.toString()
}

internal fun View.applyDimens(dimens: Pair<Int, Int>) {
    // The first element is used as the width and the second as the height. Reassigning the params
    // makes the view request a new layout, and the view must already have params.
    layoutParams.apply {
        width = dimens.first
        height = dimens.second
    }.let {
        layoutParams = it
    }
}

internal fun Float.bottomPadding(view: View) {
    // Changes only the bottom padding and keeps the other three.
    val paddingBottom = (this * view.resources.displayMetrics.density).toInt()
    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom)
}

internal fun formattedPrice(currency: String, amount: Double?, roundingAmount: Int): String {
    // HALF_UP applies to the amount's decimal text (BigDecimal.valueOf). A null amount gives "".
    val bigDecimal = amount?.let { BigDecimal.valueOf(it) }
    val roundedAmount =
        bigDecimal?.setScale(roundingAmount, RoundingMode.HALF_UP)
    // The currency is prefixed with no separator. Example: "$", 19.995 and 2 give "$20.00".
    val priceString = roundedAmount?.let { "$currency$it" }
    return priceString ?: ""
}

/**
 * A localized string wins. Otherwise the raw sale price is formatted, with 2 decimal places by
 * default.
 */
internal fun DisplayedItem.getSalePriceDisplayString(currency: String, roundingAmount: Int = 2): String =
    salePriceLocalized ?: formattedPrice(currency, salePrice, roundingAmount)
/**
 * A localized string wins. Otherwise the raw price is formatted the same way.
 */
internal fun DisplayedItem.getPriceDisplayString(currency: String, roundingAmount: Int = 2): String =
    priceLocalized ?: formattedPrice(currency, price, roundingAmount)

internal fun DisplayedItem.itemPrice(currency: String, roundingAmount: Int): String {
    // With no price, the sale string is used only when salePrice is set; salePriceLocalized alone
    // yields "".
    val price = this.price?.toDouble()
        ?: return if (salePrice != null) getSalePriceDisplayString(currency, roundingAmount) else ""
    salePrice?.let {
        // With both prices set, the lower one is shown and ties show the regular price. Example:
        // price 50 and sale 35 show the sale string.
        return if (price <= it.toDouble()) getPriceDisplayString(currency, roundingAmount)
        else getSalePriceDisplayString(currency, roundingAmount)
    } ?: return getPriceDisplayString(currency, roundingAmount)
}

internal fun Context.openWebView(affiliateLink: String?) {
    val intent = Intent(this, WebViewActivity::class.java).apply {
        // The link is passed as given, including null.
        putExtra(Constants.AFFILIATE_LINK, affiliateLink)
    }
    startActivity(intent)
}
internal fun Context.getColorHex(@ColorRes colorId: Int): String {
    // The mask drops alpha. Example: 0x80FF0000 becomes "#FF0000".
    return String.format("#%06X", ContextCompat.getColor(this, colorId) and 0xffffff)
}
internal fun Context.getFontFileName(fontResourceId: Int): String {
    // Returns the resource entry name, without a path or extension.
    return resources.getResourceEntryName(fontResourceId)
}

internal fun <T> List<T>.rotate(position: Int): List<T> {
    // An index outside the list, including any index on an empty list, throws
    // IllegalArgumentException.
    require(position in indices)

    // Items after position come first, then 0 to position inclusive: [a,b,c,d] with 1 gives
    // [c,d,a,b]. Position 0 returns this same list unchanged rather than [b,c,d,a].
    return if (position == 0) this else subList(position + 1, size) + subList(0, position + 1)
}
internal fun MixAndMatchManager.trackSwapEvent(
    outfit: Outfit,
    outfitItem: OutfitItem,
    oldDisplayedItem: DisplayedItem?,
    newDisplayedItem: DisplayedItem?
) {
    // A null displayed item, no replacement id or a failed lookup all fall back to the original
    // outfitItem, so both sides are always non-null.
    val oldOutfitItem =
        oldDisplayedItem?.replacementItemId?.let {
            replacementItem(it, oldDisplayedItem.requestId)?.toOutfitItem(outfitItem)
        } ?: outfitItem
    val newOutfitItem =
        newDisplayedItem?.replacementItemId?.let {
            replacementItem(it, newDisplayedItem.requestId)?.toOutfitItem(outfitItem)
        } ?: outfitItem
    TrackOutfitItems().track(Event.SWAP, outfit, oldOutfitItem, newOutfitItem, outfit.getExtraInfo(UIComponent.PRODUCT_LIST))
}
internal fun RecyclerView.removeItemDecoration() {
    // The count is read once, and index 0 is removed each time, so the shrinking list is fully
    // cleared.
    repeat(itemDecorationCount) {
        removeItemDecorationAt(0)
    }
}
internal fun Float.padding(view: View): Int {
    // Returns truncated pixels without applying them to the view.
    return (this * view.context.resources.displayMetrics.density).toInt()
}
