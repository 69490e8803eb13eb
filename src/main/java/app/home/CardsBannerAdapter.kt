/*
 * Shows a CMS card section as a horizontal list that the arrows step through. onCreateViewHolder
 * gives each section its own LinearLayoutManager and arrow listeners, and onBindViewHolder sets a
 * fresh CardAdapter over the section's cards. Taps reach onBannerClicked with either a CTA link or
 * an image link, with the other argument null.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBannerRowBinding
import app.binding.CardBannersListBinding
import app.home2.CardSectionContent
import app.home2.ContentUrlHelper
import app.home2.CtaButton2
import com.bumptech.glide.Glide
import com.elvatix.torrid.model.apmlience.Cards
import com.elvatix.torrid.model.apmlience.CtaLink
import com.elvatix.torrid.model.apmlience.ImageLink

/**
 * A CMS card section: its cards side by side (arrows move one card), each an image with its
 * call-to-action buttons. A CTA tap hands on the link; an image tap hands on the image link when it
 * has a type and a value.
 */
class CardsBannerAdapter(
    private val onBannerClicked: (CtaLink?, ImageLink?) -> Unit
) : ItemDelegate<CardSectionContent>(CardSectionContent::class.java) {

    class SectionHolder(val binding: CardBannersListBinding) : RecyclerView.ViewHolder(binding.root)

    class CardHolder(val binding: CardBannerRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CardBannersListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.leftButton.setOnClickListener {
            val first = layoutManager.findFirstVisibleItemPosition()
            // Moves back one card; at position 0, or at -1 when nothing is shown, the tap does
            // nothing.
            if (first > 0) binding.recyclerView.smoothScrollToPosition(first - 1)
        }
        binding.rightButton.setOnClickListener {
            val last = layoutManager.findLastVisibleItemPosition()
            val count = binding.recyclerView.adapter?.itemCount ?: 0
            // Moves on one card only while a later one exists: with 3 cards and last at 1 it
            // scrolls to 2, and at 2 it stays; -1 or an empty list scrolls nowhere.
            if (last in 0 until count - 1) binding.recyclerView.smoothScrollToPosition(last + 1)
        }
        return SectionHolder(binding)
    }

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // A null card list and entries that are not Cards both drop out, leaving an empty list.
        val cards = (item as CardSectionContent).cards?.filterIsInstance<Cards>().orEmpty()
        val binding = (holder as SectionHolder).binding
        // With one card or none there is nothing to step to, so the arrows are hidden.
        val arrows = if (cards.size > 1) View.VISIBLE else View.GONE
        binding.leftButton.visibility = arrows
        binding.rightButton.visibility = arrows
        binding.recyclerView.adapter = CardAdapter(cards)
    }

    private inner class CardAdapter(private val cards: List<Cards>) : RecyclerView.Adapter<CardHolder>() {
        override fun getItemCount(): Int = cards.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
            CardHolder(CardBannerRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val card = cards[position]
            val binding = holder.binding
            val context = binding.root.context
            Glide.with(context)
                .load(ContentUrlHelper.getImageUrl(card.bannerImage))
                .into(binding.bannerImage)
            binding.bannerImage.setOnClickListener {
                val link = card.imageLink
                // A null image link reads as empty, so the tap only fires when the link exists
                // with both its type and its value set.
                if (!link?.imageUrlTypeForApp.isNullOrEmpty() && !link?.imageUrlValueForApp.isNullOrEmpty()) {
                    onBannerClicked(null, link)
                }
            }
            // Row holders are reused, so the previous card's buttons are cleared first; without
            // this they would pile up on each rebind.
            binding.bannerContainer.removeAllViews()
            card.ctaLink?.filter { !it.ctaText.isNullOrEmpty() }?.forEach { link ->
                binding.bannerContainer.addView(CtaButton2(context, link).setOnCtaClick { onBannerClicked(it, null) })
            }
        }
    }
}
