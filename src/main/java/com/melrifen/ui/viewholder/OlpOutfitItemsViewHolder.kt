/*
 * Binds one outfit item cell: it finds the item's cell model in OlpViewModel by this holder's
 * adapter position, then sizes and loads the image and styles the name and price text from that
 * item's configs. Both bind and the click handler read adapterPosition, so what is shown and what
 * a tap reports follow the holder's current position.
 */
package com.melrifen.ui.viewholder

import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melrifen.ui.R
import com.melrifen.ui.utils.openWebView
import com.melrifen.ui.utils.setPadding
import com.melrifen.ui.viewmodel.OlpViewModel

internal class OlpOutfitItemsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Views are looked up once per holder and reused on each rebind.
     */
    private val imgOutfitItem: AppCompatImageView = view.findViewById(R.id.imgOutfitItem)
    private val tvItemName: AppCompatTextView = view.findViewById(R.id.tvItemName)
    private val tvItemPrice: AppCompatTextView = view.findViewById(R.id.tvItemPrice)


    fun bind(olpViewModel: OlpViewModel) {
        this.configureItem(olpViewModel)
    }

    fun onItemView(olpViewModel: OlpViewModel, adapterPosition: Int) {
        olpViewModel.onOutfitItemView(adapterPosition)
    }

    /**
     * Nothing is updated when the cell list is null or its entry at this position is null, so the
     * views keep any earlier binding.
     */
    private fun configureItem(model: OlpViewModel) {

        // Get the item data
        val itemModel = model.olpItemsCellViewModel?.get(adapterPosition) ?: return

        // Get configurations
        val config = itemModel.itemConfigs()

        // Configure image view
        this.imgOutfitItem.apply {

            val displayMetrics = this.resources.displayMetrics
            // The result is used for both width and height, keeping the image square.
            val adjustedDimensions = itemModel.calculateImageDimens(displayMetrics.widthPixels, displayMetrics.density)
            // Set image dimensions
            layoutParams.width = adjustedDimensions
            layoutParams.height = adjustedDimensions

            // Set image
            Glide.with(this.context).load(itemModel.itemImageUrl()).into(this)

            // Set background - item bg color, margin vertical, margin horizontal
            setBackgroundResource(config.backgroundColor)
            // Padding insets the loaded image so the background color set above shows around it.
            this.setPadding(config.imageMarginHorizontal, config.imageMarginHorizontal, config.imageMarginVertical, config.imageMarginVertical)
        }

        // Configure item name
        this.tvItemName.apply {

            // Set item name
            this.text = itemModel.itemName()

            // Set text color
            this.setTextColor(ContextCompat.getColor(this.context, config.fontColor))

            // Set font family
            typeface = ResourcesCompat.getFont(this.context, config.fontFamilyAndWeight)

            // Set item font text size
            setTextSize(TypedValue.COMPLEX_UNIT_SP, config.fontSize.toFloat())
        }

        // Configure item price
        this.tvItemPrice.apply {
            // Set item price as per configs
            this.text = itemModel.priceUtility()?.priceToDisplay(this.context, context.resources.getString(R.string.currency_symbol), config.priceConfigs)
        }

        // Tap event
        itemView.setOnClickListener {
            // adapterPosition is read at tap time, and the view model receives a callback that
            // opens the affiliate link from the tapped view's context.
            itemModel.onItemClick(adapterPosition) { affiliateLink -> it.context.openWebView(affiliateLink) }
        }
    }

}
