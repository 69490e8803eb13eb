/*
 * Holds a spacer row; it has no fields or binding logic.
 */
package com.melrifen.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OlpSpaceViewHolder(view: View): RecyclerView.ViewHolder(view)
