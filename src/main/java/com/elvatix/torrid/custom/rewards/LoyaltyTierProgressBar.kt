/*
 * A custom view that shows loyalty progress across insider, loyalist and VIP tiers, with two
 * progress bars, floating amount labels, a spend message and a WebView of benefits HTML.
 * Construction inflates the layout and posts a load that launches a coroutine in the view tree's
 * lifecycle scope; that coroutine fetches HTML on the IO dispatcher and loads it with a font
 * declaration. Callers then pass a tier response to `bindTierInfo`. That method picks styling from
 * the spend amount and tier name, positions the labels after layout and builds the spend message.
 * Every view access goes through nullable bindings, so an absent view is skipped.
 */
package com.elvatix.torrid.custom.rewards

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import binding.LoyaltyTierProgressBarBinding
import app.binding.TierBenefitsBinding
import app.network.ServiceUrls
import app.ui.show
import app.util.AppSession
import app.util.EmbraceLogger
import com.elvatix.torrid.model.CustomerTierInfo
import com.elvatix.torrid.model.CustomerTierInfoResponse
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoyaltyTierProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: LoyaltyTierProgressBarBinding? = null
    private var contentBinding: TierBenefitsBinding? = null

    init {
        initViews()
    }

    private fun initViews() {
        binding = LoyaltyTierProgressBarBinding.inflate(LayoutInflater.from(context), this)
        // The second binding is attached to the same inflated root, so both bindings refer to
        // views in one hierarchy.
        contentBinding = binding?.root?.let { TierBenefitsBinding.bind(it) }

        contentBinding?.tierWebView?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The loader is hidden as soon as the page starts loading, not when it finishes.
                contentBinding?.loaderTier?.setVisibility(GONE)
            }
        }

        // Posting defers the load to the view's message queue, so the lifecycle owner is looked up
        // later than the constructor. If no owner is found, `startDataLoad` returns and the
        // WebView stays empty.
        binding?.root?.post {
            startDataLoad(this)
        }
    }

    private fun startDataLoad(owner: LoyaltyTierProgressBar) {
        val view = owner.binding?.root ?: return
        val lifecycleOwner = view.findViewTreeLifecycleOwner() ?: return

        // `lifecycleScope` cancels this coroutine when the owner is destroyed, which also abandons
        // a fetch still in progress.
        lifecycleOwner.lifecycleScope.launch {
            val url = ServiceUrls.benefitsUrl("prod")
            fetchHtml(url)?.let(owner::loadHtml)
        }
    }

    /**
     * This returns the whole response body as text, or null on any exception after logging the
     * message. `HttpURLConnection` throws when reading the input stream of an error status, so
     * error responses also yield null and nothing is loaded.
     */
    private suspend fun fetchHtml(url: String): String? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connect()
                connection.inputStream.bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                EmbraceLogger.logInfoWithProps(
                    "Torrid Benefits loading error",
                    mapOf("error" to e.message.toString())
                )
                null
            }
        }

    private fun loadHtml(html: String) {
        val fullHtml = """
            <html>            
            <head>
            <style type="text/css">
                @font-face {
                    font-family: 'sofia-pro';
                    src: url('file:///android_asset/sofia_pro_regular.otf')
                }
                body {
                    font-family: 'sofia-pro';
                }
            </style> 
            </head>
            <body>$html</body>
            </html>
            """.trimIndent()

        contentBinding?.tierWebView?.settings?.javaScriptEnabled = true
        contentBinding?.tierWebView?.loadDataWithBaseURL(
            "file:///android_asset/",
            fullHtml,
            "text/html",
            "utf-8",
            null
        )
    }

    fun bindTierInfo(
        tierResp: CustomerTierInfoResponse?,
        fragmentCallback: () -> Unit
    ) {
        // A null response, null tier info or empty `progressStatus` skips all styling. A
        // non-numeric `progressStatus` makes `toFloat` throw.
        tierResp?.customerTierInfo?.let { info ->
            val spendStr = info.progressStatus
            if (!spendStr.isNullOrEmpty()) {
                val spend = spendStr.toFloat()

                // Branch order matters. The tier-name checks win first: name "Loyalist" with spend
                // 300 gives loyalist styling. Without a name match, 300 updates the loyalist bar.
                // Exactly 500 matches the first range, so it updates the loyalist bar, not the VIP
                // bar. 1200 gives VIP styling, and 0.5 gives default styling.
                when {
                    tierNameContains(info, "LOYALIST") == true && spend < 500 -> styleLoyalistTier()

                    tierNameContains(info, "VIP") == true && spend < 1000 -> styleVipTier()

                    spend in 1.0..500.0 -> updateLoyalistProgress(spendStr)

                    spend in 500.0..1000.0 -> updateVipProgress(spendStr)

                    spend >= 1000 -> styleVipTier()

                    else -> styleDefaultTier()
                }
            }
        }
        // The label positions are posted so they run after layout, when measured widths are known.
        // This runs even when the response is null.
        binding?.loyalistProgressText?.post { positionFirstLabel(this) }
        binding?.vipProgressText?.post { positionSecondLabel(this) }
        bindSpendText(tierResp, fragmentCallback)
    }

    /**
     * This returns null when `tierName` is null, which is why callers compare the result with `==
     * true`.
     */
    private fun tierNameContains(
        info: CustomerTierInfo,
        keyword: String
    ): Boolean? =
        info.tierName?.lowercase()
            ?.contains(
                keyword.lowercase(),
                ignoreCase = true
            )

    private fun styleDefaultTier() {
        binding?.insiderText?.setTextColor(context.getColor(R.color.torrid_rewards_switch_active))
        binding?.insiderText?.typeface = context?.let {
            ResourcesCompat.getFont(
                it,
                R.font.sofia_pro_bold
            )
        }
    }

    private fun styleLoyalistTier() {
        binding?.insiderText?.setTextColor(context.getColor(R.color.gray))
        binding?.loyalistText?.setTextColor(context.getColor(R.color.torrid_reward_loyalist_pink))
        binding?.loyalistText?.typeface = context?.let {
            ResourcesCompat.getFont(
                it,
                R.font.sofia_pro_bold
            )
        }
        setFilledStars()
        // `ProgressBar` clamps progress to its max, so this fills the bar whenever its max is 500
        // or less.
        binding?.loyalistProgressBar?.progress = 500
    }

    private fun styleVipTier() {
        binding?.insiderText?.setTextColor(context.getColor(R.color.gray))
        binding?.loyalistText?.setTextColor(context.getColor(R.color.gray))
        binding?.vipText?.setTextColor(context.getColor(R.color.torrid_reward_vip_pink))
        binding?.vipText?.typeface = context?.let {
            ResourcesCompat.getFont(
                it,
                R.font.sofia_pro_bold
            )
        }
        setGroupStar()
        setFilledStars()
        binding?.loyalistProgressBar?.progress = 500
        binding?.vipProgressBar?.progress = 500
    }

    private fun setFilledStars() {
        binding?.insiderStar?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
        binding?.loyalistStar?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
    }

    private fun setGroupStar() {
        binding?.vipStar?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_group_filled))
    }

    private fun updateLoyalistProgress(spend: String) {
        styleDefaultTier()
        // The spend is truncated, so "250.75" becomes 250. The bar text is the currency symbol
        // followed by "250", and the label is shown only below 500.
        val value = if (spend.isNotEmpty()) spend.toFloat().toInt() else 0
        if (value < 500) binding?.loyalistProgressLabel?.let { it.show() }
        binding?.loyalistProgressText?.text = GlobalFunctions.currencySymbol + ("" + value)
        binding?.loyalistProgressBar?.max = 500
        binding?.loyalistProgressBar?.progress = value
    }

    private fun updateVipProgress(spend: String) {
        // The loyalist tier is styled as reached first. This second bar covers the 500–1000 span,
        // so a spend of 750 sets progress 250 out of 500.
        styleLoyalistTier()
        val value = if (spend.isNotEmpty()) spend.toFloat().toInt() else 0
        if (value < 1000) binding?.vipProgressLabel?.let { it.show() }
        binding?.vipProgressText?.text = GlobalFunctions.currencySymbol + ("" + value)
        binding?.vipProgressBar?.max = 500
        binding?.vipProgressBar?.progress = value - 500
    }

    // Centers the label over the current progress position of the bar
    private fun positionLabel(bar: ProgressBar?, label: LinearLayout?) {
        // Example: a 600 px track at progress 250 of max 500 gives 300 by integer division; a 100
        // px label then shifts by 250. A null bar leaves the translation at 0.
        val x = bar?.let {
            val trackWidth = it.measuredWidth
            val progressWidth = (trackWidth * it.progress) / it.max
            progressWidth - (label?.measuredWidth?.div(2) ?: 0)
        }
        label?.translationX = x?.toFloat() ?: 0f
    }

    private fun positionFirstLabel(bar: LoyaltyTierProgressBar) =
        bar.positionLabel(
            bar.binding?.loyalistProgressBar,
            bar.binding?.loyalistProgressLabel
        )

    private fun positionSecondLabel(bar: LoyaltyTierProgressBar) =
        bar.positionLabel(
            bar.binding?.vipProgressBar,
            bar.binding?.vipProgressLabel
        )


    /**
     * This builds "Spend <price> by <date> <message without tier name><TIER>" with the price and
     * tier name in bold. The click listener is attached even when the response is null.
     */
    private fun bindSpendText(tierResp: CustomerTierInfoResponse?, fragmentCallback: () -> Unit) {
        tierResp?.customerTierInfo?.let { info ->
            val spendDeadLineStr = info.nextTierSpendDeadline
            var spendByDateStr = ""
            if (spendDeadLineStr != null) {
                spendByDateStr = GlobalFunctions.formatDateString(spendDeadLineStr, true)
            }

            val tierNameToFind = info.newxtTierMessage?.let { extractTierName(it) }
            val textSpend = binding?.spendMessageText
            textSpend?.let {
                val spendText = SpannableStringBuilder()
                spendText.append("Spend ")
                val priceStart = spendText.length
                // The price is empty when `spendToValue` or `gePriceModel` is null, which leaves
                // the bold span zero-length.
                spendText.append(
                    info.spendToValue?.let { spendToValue ->
                        AppSession.gePriceModel
                            ?.let { gePriceModel ->
                                GlobalFunctions.formatPrice(
                                    price = spendToValue,
                                    model = gePriceModel,
                                    roundOff = true
                                )
                            }
                    }?.toString() ?: ""
                )
                spendText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    priceStart,
                    spendText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spendText.append(" by ")
                spendText.append(spendByDateStr)
                // `replace` removes every occurrence of the tier name from the message, so it
                // appears only once, in bold at the end. For "You reach VIP", the text becomes "
                // You reach " followed by a bold "VIP".
                spendText.append(" ${tierNameToFind?.let { info.newxtTierMessage?.replace(it, "") } ?: ""}")
                val tierStart = spendText.length
                spendText.append(tierNameToFind ?: "")
                spendText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    tierStart,
                    spendText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                textSpend.text = spendText
            }
        }
        contentBinding?.learnMoreText?.setOnClickListener {
            fragmentCallback()
        }
    }

    /**
     * The matching is case-sensitive and checks LOYALIST before VIP, so a message containing both
     * yields "LOYALIST". A message with neither word falls to the INSIDER lookup and returns "" if
     * that word is absent too.
     */
    private fun extractTierName(message: String?): String {
        return when {
            message.isNullOrEmpty() -> ""
            message.contains("LOYALIST") -> message.extractSubstring("LOYALIST")
            message.contains("VIP") -> message.extractSubstring("VIP")
            else -> {
                message.extractSubstring(
                    "INSIDER"
                )
            }
        }
    }

    /**
     * The substring spans exactly the keyword, so the result is either `tierObjectName` itself or
     * an empty string.
     */
    private fun String.extractSubstring(tierObjectName: String): String {
        if (this.indexOf(tierObjectName) < 0) return ""
        return this.substring(
            this.indexOf(tierObjectName),
            this.indexOf(tierObjectName) + tierObjectName.length
        ) // Start and end index of the tier
    }
}
