/*
 * Shows a CMS banner section as a vertical list of promo rows inside the section's view.
 * onBindViewHolder wraps the section's banners in a fresh RowAdapter; each row sets its three
 * heading texts through bindText, its CTA text and its background. A tap anywhere on the row sends
 * the banner's ctaLink, which may be null.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PromoBannerItemBinding
import app.home2.BannerSectionContent
import app.home2.ContentUrlHelper
import app.home2.applyTextStyle
import com.elvatix.torrid.model.apmlience.Banner
import com.elvatix.torrid.model.apmlience.CtaLink
import com.elvatix.torrid.model.apmlience.HeadingText
import com.torrid.android.R

/**
 * A CMS banner section: its promo banners one under another, each with type, heading, sub-heading
 * and a call to action; a tap hands the banner's CTA link on.
 */
class PromoBannersAdapter(
    private val onBannerClicked: (CtaLink?) -> Unit
) : ItemDelegate<BannerSectionContent>(BannerSectionContent::class.java) {

    class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val list: RecyclerView = view.findViewById(R.id.recyclerViewPromoBanner)
    }

    class RowHolder(val binding: PromoBannerItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
        /**
         * Taken when the holder is made, before any bind sets a colour, so rows with no banner
         * colour can get the layout's own background back.
         */
        val defaultBackground = binding.mainLayout.background?.constantState
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_promo_banner_list, parent, false)
        // A LinearLayoutManager built with only a context lays its rows out vertically.
        return SectionHolder(view).also { it.list.layoutManager = LinearLayoutManager(parent.context) }
    }

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // A null list and entries that are not Banner drop out.
        val banners = (item as BannerSectionContent).banners?.filterIsInstance<Banner>().orEmpty()
        (holder as SectionHolder).list.adapter = RowAdapter(banners)
    }

    private inner class RowAdapter(private val banners: List<Banner>) : RecyclerView.Adapter<RowHolder>() {
        override fun getItemCount(): Int = banners.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
            RowHolder(PromoBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val banner = banners[position]
            val binding = holder.binding
            bindText(binding.txtPromoType, banner.promoType)
            bindText(binding.txtPromoHeading, banner.promoHeading)
            bindText(binding.txtPromoSubHeading, banner.promoSubHeading)
            binding.txtPromoCtaOne.text = banner.ctaText
            // The CTA line hides when it has no text, but the tap target set below is the whole
            // row.
            binding.txtPromoCtaOne.visibility = if (banner.ctaText.isNullOrEmpty()) View.GONE else View.VISIBLE
            // An empty or unparseable colour falls through to the run block, which puts back a new
            // drawable from the saved state, so a recycled row drops a previous banner's colour.
            banner.backgroundColor?.takeIf { it.isNotEmpty() }?.let { ContentUrlHelper.parseColor(it) }
                ?.let { binding.mainLayout.setBackgroundColor(it) }
                ?: run { binding.mainLayout.background = holder.defaultBackground?.newDrawable() }
            binding.rootView.setOnClickListener { onBannerClicked(banner.ctaLink) }
        }

        private fun bindText(view: TextView, text: HeadingText?) {
            view.text = text?.text
            // Null or empty text hides the view; the style is applied only when a HeadingText is
            // present.
            view.visibility = if (text?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            text?.let { view.applyTextStyle(it) }
        }
    }
}
