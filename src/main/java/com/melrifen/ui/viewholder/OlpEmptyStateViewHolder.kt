package com.melrifen.ui.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Holder for the OLP empty layout; all its content comes from the inflated view.
 */
class OlpEmptyStateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The empty state has nothing to bind.
     */
    fun bind() {
    }

}
