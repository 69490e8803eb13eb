/*
 * Binds one product row of an outfit list: image, title, brand, price, a shop label and an
 * expandable row of replacement items. bind is the entry point; it styles each label from
 * ProductListConfig, then sets up the see-more section, positions the shop and see-more views, and
 * colors the dividers. Expanded state is kept outside the holder in ExpandedItemStatus, keyed by
 * the outfit's requestId and the adapter position, and toggleSeeMoreOptions flips it on click
 * without a full rebind. Choosing a replacement rebinds this holder with that item and reports the
 * swap through the IReplacement held in the companion, so confirmIReplacement must run before any
 * swap.
 */
package com.melrifen.ui.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.ui.R
import com.melrifen.ui.ReplacementRowView
import com.melrifen.ui.mnm.MixAndMatchManager
import com.melrifen.ui.model.DisplayedItem
import com.melrifen.ui.model.PriceStrikeThrough
import com.melrifen.ui.model.ProductListConfig
import com.melrifen.ui.model.ShopViewPosition
import com.melrifen.ui.model.ShopViewType
import com.melrifen.ui.model.TitleTextTransform
import com.melrifen.ui.utils.Constants
import com.melrifen.ui.utils.ExpandedItemStatus
import com.melrifen.ui.utils.ReplacementListener
import com.melrifen.ui.utils.Visibility



import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class ProductListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val imgItem: AppCompatImageView = view.findViewById(R.id.imgItem)
    private val tvTitle: AppCompatTextView = view.findViewById(R.id.tvTitle)
    private val tvBrand: AppCompatTextView = view.findViewById(R.id.tvBrand)
    private val tvSalePrice: AppCompatTextView = view.findViewById(R.id.tvSalePrice)
    val tvViewMoreLess: AppCompatTextView = view.findViewById(R.id.tvViewMoreLess)
    private val tvShop: AppCompatTextView = view.findViewById(R.id.tvShop)
    val rvReplacements: ReplacementRowView = view.findViewById(R.id.rvReplacement)
    private val replacementsContainer: View = view.findViewById(R.id.replacementsContainer)
    val itemLayout: LinearLayoutCompat = view.findViewById(R.id.itemLayout)
    /**
     * The scrollable list inside the replacement row view; only its horizontal scrollbar flag is
     * set here, in seeMoreOptionsConfig.
     */
    private val rvReplacementRow: RecyclerView = (rvReplacements as View)
        .findViewById(R.id.recyclerReplacement)
    private val itemDividerView: View = view.findViewById(R.id.itemDivider)
    private val replacementDivider: View = view.findViewById(R.id.dividerReplacements)

    /**
     * Styling is applied on every bind, but the text is set only when the label is shown. A hidden
     * label keeps whatever text it had before.
     */
    private fun brandLabelConfig(item: DisplayedItem, config: ProductListConfig) {
        tvBrand.apply {
            val brandItem = config.brand
            setTextSize(TypedValue.COMPLEX_UNIT_SP, brandItem.fontSize)
            setTextColor(ContextCompat.getColor(context, brandItem.fontColor))
            typeface = ResourcesCompat.getFont(context, brandItem.fontFamilyAndWeight)
            val brand = item.brand
            if (brand.isNullOrEmpty() || !brandItem.showBrand) {
                Visibility.gone(view = tvBrand)
            } else {
                Visibility.visible(view = tvBrand)
                this.text = brand
            }
        }
    }

    // Falls back to the currency symbol plus the rounded price when no localized text is given
    private fun getPriceToDisplay(localizedPrice: String?, price: Double, priceDecimalPoint: Int): Spannable {
        // Localized text wins when present. Otherwise the price is rounded half-up to the
        // configured decimals, so 19.995 with 2 decimals becomes "20.00" after the symbol.
        // BigDecimal.valueOf rounds the price's decimal text, not its binary value.
        return localizedPrice?.let { SpannableString(it) } ?: SpannableString(
            (tvSalePrice.resources.getString(R.string.currency_symbol) + BigDecimal.valueOf(price)
                .setScale(priceDecimalPoint, RoundingMode.HALF_UP).toString())
        )
    }

    /**
     * Picks one of three layouts: list price alone, sale price alone, or both prices. Both appear
     * only when the sale price is strictly lower than the list price. For example, with price 50
     * and sale 40 both are shown, but with price 40 and sale 45 only the list price is shown.
     */
    private fun salePriceLabelConfig(item: DisplayedItem, config: ProductListConfig) {
        tvSalePrice.apply {
            val priceConfig = config.itemPrice
            item.price?.let {
                val price = it.toDouble()
                val priceSpannable = getPriceToDisplay(item.priceLocalized, price, priceConfig.decimal)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, priceConfig.fontSize)
                typeface = ResourcesCompat.getFont(context, priceConfig.fontFamilyAndWeight)
                item.salePrice?.let {
                    val salePrice = it.toDouble()
                    // An equal or higher sale price is not a discount, so the list price is shown
                    // in the normal price color.
                    if (price <= salePrice) {
                        setPriceText(priceSpannable, priceConfig.priceFontColor)
                    } else {
                        val salePriceSpannable =
                            getPriceToDisplay(
                                item.salePriceLocalized,
                                salePrice,
                                priceConfig.decimal
                            ).apply {
                                // The whole sale text gets the sale color, whichever layout
                                // follows.
                                setSpan(
                                    ForegroundColorSpan(ContextCompat.getColor(context, priceConfig.salePriceFontColor)),
                                    0,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        val builder = SpannableStringBuilder()
                        // HIDE drops the list price entirely and shows only the colored sale
                        // price.
                        val display: CharSequence = if (priceConfig.style == PriceStrikeThrough.HIDE) {
                            SpannedString(builder.apply { append(salePriceSpannable) })
                        } else {
                            // The list price spannable is changed in place. This is harmless
                            // because getPriceToDisplay builds a new one on every call.
                            priceSpannable.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, priceConfig.strikeThroughPriceFontColor)),
                                0,
                                priceSpannable.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            if (priceConfig.swapPricesPosition) {
                                builder.append(salePriceSpannable)
                                builder.append("  ")
                                // Kotlin evaluates the arguments left to right, so the start is
                                // the length before the list price is appended and the end is the
                                // length after. If the sale text plus the two spaces is 8
                                // characters and the list text is 6, the strikethrough covers 8 to
                                // 14.
                                builder.setSpan(
                                    StrikethroughSpan(),
                                    builder.length,
                                    builder.append(priceSpannable).length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            } else {
                                // With the list price first, the same trick gives a strikethrough
                                // from 0 to the end of the list price, before the spacer is added.
                                builder.setSpan(
                                    StrikethroughSpan(),
                                    builder.length,
                                    builder.append(priceSpannable).length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                builder.append("  ")
                                builder.append(salePriceSpannable)
                            }
                            // Copies the builder into an immutable spanned text before it is
                            // assigned to the view.
                            SpannedString(builder)
                        }
                        this.text = display
                    }
                } ?: kotlin.run {
                    setPriceText(priceSpannable, priceConfig.priceFontColor)
                }
            } ?: kotlin.run {
                // With no list price, the sale price is shown alone as a plain price. With neither
                // price, the label is cleared.
                item.salePrice?.let {
                    val salePrice = it.toDouble()
                    val priceSpannable = getPriceToDisplay(item.salePriceLocalized, salePrice, priceConfig.decimal)
                    setPriceText(priceSpannable, priceConfig.priceFontColor)
                } ?: kotlin.run {
                    // Clearing the text stops a recycled holder from showing the previous item's
                    // price.
                    this.text = ""
                }
            }
        }
    }

    /**
     * Sets the toggle's label and its trailing arrow. Constants.CLOSE selects the collapse arrow;
     * any other text selects the expand arrow.
     */
    private fun seeMoreButtonConfig(
        text: String,
        config: ProductListConfig,
    ) {
        tvViewMoreLess.apply {
            val seeMoreFontColor = ContextCompat.getColor(context, config.seeMoreConfig.fontColor)
            val drawable =
                if (text == Constants.CLOSE) {
                    this.text = Constants.CLOSE
                    // mutate() gives this view its own drawable state, so the color filter below
                    // does not tint other users of the same drawable resource.
                    ContextCompat.getDrawable(context, R.drawable.expand_less)?.mutate()
                } else {
                    this.text = text
                    ContextCompat.getDrawable(context, R.drawable.expand_more)?.mutate()
                }
            // SRC_IN recolors the arrow's opaque pixels with the see-more font color, so the arrow
            // matches the label.
            drawable?.colorFilter = PorterDuffColorFilter(
                seeMoreFontColor,
                PorterDuff.Mode.SRC_IN,
            )
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }

    /**
     * Colors the whole passed spannable with the given color, changing it in place, and then shows
     * an immutable copy in the price label.
     */
    private fun setPriceText(priceSpannable: Spannable, fontColor: Int) {
        tvSalePrice.apply {
            priceSpannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, fontColor)),
                0,
                priceSpannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            val builder = SpannableStringBuilder()
            this.text = SpannedString(builder.apply { append(priceSpannable) })
        }
    }

    /**
     * The listener is shared by every instance of this holder. Because it is lateinit, a swap that
     * happens before confirmIReplacement has run throws UninitializedPropertyAccessException.
     */
    companion object {
        private lateinit var iReplacement: IReplacement
        fun confirmIReplacement(iReplacement: IReplacement) {
            this.iReplacement = iReplacement
        }
    }

    /**
     * Shows the toggle only when the item has replacement items. A null item leaves its visibility
     * as it was. It then restyles the toggle and either opens the replacement row for this
     * position or hides it.
     */
    private fun seeMoreOptionsConfig(
        outfit: Outfit,
        item: DisplayedItem?,
        config: ProductListConfig,
        expandedItemStatus: ExpandedItemStatus,
    ) {
        item?.let {
            if (MixAndMatchManager.hasReplacementItems(displayedItem = it)) {
                Visibility.visible(view = tvViewMoreLess)
                rvReplacementRow.isHorizontalScrollBarEnabled = config.showScrollBar
            } else {
                Visibility.gone(view = tvViewMoreLess)
            }
        }
        tvViewMoreLess.apply {
            val seeMoreConfig = config.seeMoreConfig
            this.text = seeMoreConfig.title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, seeMoreConfig.fontSize)
            setTextColor(ContextCompat.getColor(context, seeMoreConfig.fontColor))
            typeface = ResourcesCompat.getFont(context, seeMoreConfig.fontFamilyAndWeight)
            // Expanded state is looked up by the outfit's requestId and the current adapter
            // position, so the same position in another outfit is tracked separately.
            if (expandedItemStatus.isExpanded(requestId = outfit.requestId, position = adapterPosition)) {
                // This overrides the title set above with the close label and the collapse arrow.
                seeMoreButtonConfig(
                    text = Constants.CLOSE,
                    config = config
                )
                item?.let {
                    val itemId = it.outfitItemId
                    val replacements = MixAndMatchManager.itemsForMixAndMatchRow(outfit = outfit, outfitItemId = itemId)
                    // The listener receives an index into the replacements list. It rebinds this
                    // holder with the chosen item, using the same config and expanded state, so
                    // the row stays open, and only then reports the swap for this adapter
                    // position.
                    rvReplacements.load(outfit, replacements, ReplacementListener { position ->
                        val swappedItem = replacements[position]
                        bind(
                            outfit = outfit,
                            item = swappedItem,
                            productListConfig = config,
                            expandedItemStatus = expandedItemStatus
                        )
                        iReplacement.onItemSwap(position = adapterPosition, item = swappedItem)
                    })
                    replacementsContainer.visibility = View.VISIBLE
                }
            } else {
                // Collapsed rows show the configured title and hide the replacement container.
                seeMoreButtonConfig(text = config.seeMoreConfig.title, config = config)
                replacementsContainer.visibility = View.GONE
            }
        }
    }

    /**
     * A button-style shop is always placed on the right, and a text-style shop uses its configured
     * position. The see-more toggle is placed on the right only when the shop is on the left. Any
     * other shop gravity puts the toggle on the left.
     */
    private fun shopAndSeeMoreOptionsGravity(config: ProductListConfig) {
        val shopPosition = when (val shop = config.shop) {
            is ShopViewType.Text -> shop.position.value
            is ShopViewType.Button -> ShopViewPosition.RIGHT.value
        }
        // New layout params are created each time, replacing any params the view had before.
        val shopGravity = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            this.gravity = shopPosition
        }
        tvShop.layoutParams = shopGravity
        if (shopGravity.gravity == ShopViewPosition.LEFT.value) {
            tvViewMoreLess.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                this.gravity = ShopViewPosition.RIGHT.value
            }
        } else {
            tvViewMoreLess.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                this.gravity = ShopViewPosition.LEFT.value
            }
        }
    }

    /**
     * A text-style shop is shown as underlined text. A button-style shop also gets a background
     * resource and padding, and the see-more toggle is given 4dp of top padding.
     */
    private fun shopConfig(config: ProductListConfig) {
        when (val shop = config.shop) {
            is ShopViewType.Text -> {
                tvShop.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, shop.fontSize)
                    setTextColor(ContextCompat.getColor(context, shop.fontColor))
                    val linkText = SpannableString(shop.title)
                    // The span flags are 0, and the underline covers the whole title.
                    linkText.setSpan(UnderlineSpan(), 0, shop.title.length, 0)
                    this.text = linkText
                    typeface = ResourcesCompat.getFont(context, shop.fontFamilyAndWeight)
                }
            }
            is ShopViewType.Button -> {
                tvShop.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, shop.fontSize)
                    setTextColor(ContextCompat.getColor(context, shop.fontColor))
                    setText(shop.title)
                    typeface = ResourcesCompat.getFont(context, shop.fontFamilyAndWeight)

                    setBackgroundResource(shop.buttonBackgroundColor)

                    // Converts the configured dp padding to pixels and truncates it. For example,
                    // 16 at density 2.0 gives 32 pixels.
                    val paddingHorizontal = (shop.paddingHorizontal * resources.displayMetrics.density).toInt()
                    val paddingVertical = (shop.paddingVertical * resources.displayMetrics.density).toInt()
                    setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
                }

                tvViewMoreLess.apply {
                    setPadding(0, (4 * resources.displayMetrics.density).toInt(), 0, 0)
                }
            }
        }
    }

    /**
     * With UPPER, the name is uppercased using the device's default locale. A null name clears the
     * title text.
     */
    private fun titleLabelConfig(item: DisplayedItem, config: ProductListConfig) {
        tvTitle.apply {
            val itemNameConfig = config.itemName
            setTextSize(TypedValue.COMPLEX_UNIT_SP, itemNameConfig.fontSize)
            setTextColor(ContextCompat.getColor(context, itemNameConfig.fontColor))
            typeface = ResourcesCompat.getFont(context, itemNameConfig.fontFamilyAndWeight)
            val textTransform =
                if (itemNameConfig.titleTextTransform == TitleTextTransform.UPPER) {
                    item.itemName
                        ?.uppercase(Locale.getDefault())
                } else {
                    item.itemName
                }
            this.text = textTransform
        }
    }


    /**
     * Order matters: the labels are configured first, then the shop, then the see-more section,
     * because the shop's button branch sets the toggle's padding. Gravity and divider colors come
     * last. With a null item the title, brand and price are skipped, so they keep their previous
     * values.
     */
    fun bind(
        outfit: Outfit,
        item: DisplayedItem?,
        productListConfig: ProductListConfig,
        expandedItemStatus: ExpandedItemStatus,
    ) {
        // The image request is tied to this view, and a null URL is passed straight to Glide.
        Glide.with(imgItem).load(item?.imageUrl).into(imgItem)
        item?.let { titleLabelConfig(it, productListConfig) }
        item?.let { brandLabelConfig(it, productListConfig) }
        item?.let { salePriceLabelConfig(it, productListConfig) }
        shopConfig(config = productListConfig)
        seeMoreOptionsConfig(
            outfit = outfit,
            item = item,
            config = productListConfig,
            expandedItemStatus = expandedItemStatus
        )
        shopAndSeeMoreOptionsGravity(productListConfig)
        itemDividerView.setBackgroundResource(productListConfig.itemDividerColor)
        replacementDivider.setBackgroundResource(productListConfig.itemDividerColor)
    }

    /**
     * Flips the expanded state for this position and updates only the toggle and the container's
     * visibility. It does not call load, so the replacement row is not refilled here.
     */
    fun toggleSeeMoreOptions(
        requestId: String,
        productListConfig: ProductListConfig,
        expandedItemStatus: ExpandedItemStatus,
    ) {
        if (expandedItemStatus.isExpanded(requestId = requestId, position = adapterPosition)) {
            expandedItemStatus.removeItem(requestId = requestId, position = adapterPosition)
            seeMoreButtonConfig(text = productListConfig.seeMoreConfig.title, config = productListConfig)
            replacementsContainer.visibility = View.GONE
        } else {
            expandedItemStatus.addItem(requestId = requestId, position = adapterPosition)
            seeMoreButtonConfig(text = Constants.CLOSE, config = productListConfig)
            replacementsContainer.visibility = View.VISIBLE
        }
    }
}
