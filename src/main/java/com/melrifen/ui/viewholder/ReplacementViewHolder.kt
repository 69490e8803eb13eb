/*
 * Binds one replacement thumbnail by loading the item's image URL into its image view through
 * Glide, with the request tied to the holder's item view.
 */
package com.melrifen.ui.viewholder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melrifen.ui.R
import com.melrifen.ui.model.DisplayedItem

class ReplacementViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val imgReplacementItem = view.findViewById<AppCompatImageView>(R.id.imgReplacement)

    fun bind(displayedItem: DisplayedItem) {
        Glide.with(itemView).load(displayedItem.imageUrl).into(imgReplacementItem)
    }
}
