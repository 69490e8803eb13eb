/*
 * Turns a product's promo message into styled text for a TextView. Messages separated by '|'
 * become separate lines and the whole text is italic. Each occurrence of an enabled hyperlink
 * phrase gets an underline, the link colour and a PromoLinkSpan. Tapping a span runs the caller's
 * callback. Then openCategory builds a bundle and raises skipNextClick, and when the context is a
 * BaseActivity, navigateToCategory logs a deals analytics event and opens the product list.
 * skipNextClick is shared state that consumeFlag reads and clears. A failure in any step is logged
 * and skipped, so partly styled text can still be returned.
 */
package app.util

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.model.cPromoHyperLinks
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker

/**
 * Builds the promo message text of a product with clickable spans for its promo
 * hyperlinks, and opens the product list of the linked category when one is tapped.
 */
object PromoHyperlinkHelper {

    /** Set when a promo link opens a category; read and cleared by [consumeFlag]. */
    @Volatile
    var skipNextClick: Boolean = false

    /**
     * Builds a [SpannableString] from the promo messages of [productItem], with link spans
     * for every enabled promo hyperlink, and enables link movement on [textView] when any
     * link was added. [onHyperlinkClick] is invoked before the linked category is opened.
     */
    fun applyPromoLinks(
        textView: TextView,
        productItem: ProductItemsAddItem,
        context: Context,
        onHyperlinkClick: (() -> Unit)?
    ): SpannableString? {
        try {
            val promoHyperLinks = productItem.cPromoHyperLinks
            val desc = productItem.cItemPromoMessages ?: return null
            // A missing message, an empty one or the literal text "null" yields no text at all.
            if (desc.isEmpty() || desc == "null") return null
            // Messages are separated by '|'; show each on its own line.
            val cleaned = desc.replace("|", "\n").trim()
            // A message made only of separators and spaces, such as " | ", trims to empty and also
            // yields null.
            if (cleaned.isEmpty()) return null

            val spannableString        = SpannableString(cleaned)
            // Set only once a clickable span is attached; it decides whether link movement is
            // turned on below.
            var isPromoHyperHighlighted   = false

            // Process each promo hyperlink entry
            if (!promoHyperLinks.isNullOrEmpty()) {
                for (promoHyper in promoHyperLinks) {
                    try {
                        val hyperLinkTexts = promoHyper.hyperLinkText
                        // A missing enable flag counts as disabled. The phrases of a disabled
                        // entry are still searched but get no styling.
                        val isToEnable     = promoHyper.isToEnableHyperLink ?: false

                        if (hyperLinkTexts.isNullOrEmpty()) continue

                        // One entry may list several phrases separated by '|', and blanks are
                        // dropped, so "deals| |free " gives ["deals", "free"].
                        val hyperlinkArray = hyperLinkTexts
                            .split("|")
                            .map { it.trim() }
                            .filter { it.isNotEmpty() }

                        for (hyperlinkText in hyperlinkArray) {
                            var searchFrom = 0
                            while (true) {
                                // The search ignores case and starts just past the previous match,
                                // so every occurrence is linked. In "Shop Deals today" the phrase
                                // "deals" matches at 5 and ends at 10, and the next search from 10
                                // finds nothing.
                                val start = cleaned.indexOf(hyperlinkText, searchFrom, ignoreCase = true)
                                if (start == -1) break
                                val end = start + hyperlinkText.length
                                searchFrom = end

                                if (end > cleaned.length) continue

                                if (isToEnable) {
                                    // Apply underline
                                    try {
                                        spannableString.setSpan(
                                            UnderlineSpan(),
                                            start, end,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    } catch (e: Exception) {
                                        EmbraceLogger.logInfoWithProps("PromoHyperlinkHelper: exception", mapOf("line" to "${146} ${e.message}"))
                                    }

                                    // Apply link foreground colour
                                    try {
                                        val yellowColor = ContextCompat.getColor(context, R.color.torrid_link)
                                        spannableString.setSpan(
                                            ForegroundColorSpan(yellowColor),
                                            start, end,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    } catch (e: Exception) {
                                        EmbraceLogger.logInfoWithProps("PromoHyperlinkHelper: exception", mapOf("line" to "${158} ${e.message}"))
                                    }

                                    // Apply clickable span
                                    try {
                                        // The span carries the entry's full phrase list, not just
                                        // the matched phrase, and that whole list is what later
                                        // gets tracked as promo_name.
                                        val clickSpan = PromoLinkSpan(
                                            context = context,
                                            categoryId = promoHyper.catId,
                                            categoryName = promoHyper.catName,
                                            hyperLinkText = hyperLinkTexts,
                                            onClick = onHyperlinkClick
                                        )
                                        spannableString.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        isPromoHyperHighlighted = true
                                    } catch (e: Exception) {
                                        EmbraceLogger.logInfoWithProps("PromoHyperlinkHelper: exception", mapOf("line" to "${178} ${e.message}"))
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        EmbraceLogger.logInfoWithProps("PromoHyperlinkHelper: exception", mapOf("line" to "${198} ${e.message}"))
                    }
                }
            }

            // Apply italic to the entire promo string
            if (cleaned.isNotEmpty()) {
                try {
                    // Italic covers the whole text, including the link ranges styled above.
                    spannableString.setSpan(
                        StyleSpan(Typeface.ITALIC), 0, cleaned.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (e: Exception) {
                    EmbraceLogger.logInfoWithProps("PromoHyperlinkHelper: exception", mapOf("line" to "${213} ${e.message}"))
                }
            }

            // Without a clickable span the text is returned as is, and the TextView's movement
            // method is left untouched.
            if (!isPromoHyperHighlighted) return spannableString

            // Enable link movement so the clickable spans respond to taps
            try {
                // LinkMovementMethod is what routes taps on the text to its ClickableSpans;
                // without it the spans would not respond.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.isClickable = true
            } catch (e: Exception) {
                EmbraceLogger.logInfoWithProps("PromoHyperlinkHelper: exception", mapOf("line" to "${222} ${e.message}"))
            }

            return spannableString

        } catch (e: Exception) {
            EmbraceLogger.logInfoWithProps("PromoHyperlinkHelper: exception", mapOf("line" to "${228} ${e.message}"))
        }
        // Reached only when an exception escaped the steps above.
        return null
    }

    /** Read and reset the skip-next-click flag. */
    fun consumeFlag(): Boolean {
        // Returns the flag's value and clears it only when it was set, so each raise is reported
        // as true once.
        val v = skipNextClick
        if (v) skipNextClick = false
        return v
    }

    /** Set the skip-next-click flag. */
    fun setFlag(value: Boolean) {
        skipNextClick = value
    }

    /**
     * Sends the internal deals click event with shop_deals_link as the action and the given phrase
     * text as promo_name.
     */
    fun trackDealsClick(hyperLinkText: String) {
        val props = mapOf(
            "enh_action" to "shop_deals_link",
            "promo_name" to hyperLinkText
        )
        TealiumTracker.trackEvent(AnalyticsEvent2.INTERNAL_DEALS_CLICK.value, props)
    }

    private fun openCategory(context: Context, categoryId: String?, categoryName: String?, hyperLinkTexts: String?) {
        // Without both an id and a name nothing happens: no bundle, no flag and no navigation.
        if (categoryId.isNullOrEmpty() || categoryName.isNullOrEmpty()) return
        try {
            val bundle = Bundle().apply {
                putString("categoryId",    categoryId)
                putString("categoryName",  categoryName)
                // The id is stored under both categoryId and c_category_id; navigateToCategory
                // reads only categoryId.
                putString("c_category_id", categoryId)
                putString("hyperLinkTexts", hyperLinkTexts ?: "")
                putBoolean("isFromPromoLink", true)
            }
            // Raised before the context check, so it is set whether or not navigation follows.
            skipNextClick = true
            if (context is BaseActivity) {
                navigateToCategory(context, bundle)
                return
            }
        } catch (e: Exception) {
            EmbraceLogger.logInfoWithProps("PromoHyperlinkHelper: exception", mapOf("line" to "${238} ${e.message}"))
        }
    }

    fun navigateToCategory(activity: BaseActivity, bundle: Bundle) {
        try {
            val hyperLinkTexts = bundle.getString("hyperLinkTexts", "")
            // The analytics event is sent only for a non-empty phrase list, while navigation
            // happens either way.
            if (hyperLinkTexts.length > 0) {
                trackDealsClick(hyperLinkTexts)
            }
            // Missing values become empty strings before they reach openProductList.
            val categoryId   = bundle.getString("categoryId") ?: ""
            val categoryName = bundle.getString("categoryName") ?: ""
            activity.openProductList(categoryName, categoryId)
        } catch (e: Exception) {
            EmbraceLogger.logInfoWithProps("PromoHyperlinkHelper: exception", mapOf("line" to "${253} ${e.message}"))
        }
    }

    /**
     * Clickable span for one matched range. It holds the category, the phrase list and the
     * caller's callback for a tap.
     */
    class PromoLinkSpan(
        private val context: Context,
        private val categoryId: String?,
        private val categoryName: String?,
        private val hyperLinkText: String?,
        private val onClick: (() -> Unit)?
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            try {
                // The callback runs first. If it throws, the catch below skips opening the
                // category.
                onClick?.invoke()
                openCategory(context, categoryId, categoryName, hyperLinkText)
            } catch (e: Exception) {
                EmbraceLogger.logInfoWithProps("PromoHyperlinkHelper: exception", mapOf("line" to "${64} ${e.message}"))
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            try {
                // After the default link styling, the underline and the link colour are forced,
                // matching the ForegroundColorSpan set on the same range.
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(context, R.color.torrid_link)
            } catch (e: Exception) {
                EmbraceLogger.logInfoWithProps("PromoHyperlinkHelper: exception", mapOf("line" to "${74} ${e.message}"))
            }
        }
    }
}
