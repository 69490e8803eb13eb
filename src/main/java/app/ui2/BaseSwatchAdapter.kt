/*
 * Gives colour-swatch adapters one shared bind step: it loads a swatch's image as a circle, picks
 * one of four states from its greyed-out and selected flags, and shows or hides a price label.
 */
package app.ui2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elvatix.torrid.model.MulticolorSwatchModel
import com.elvatix.torrid.utils.GlobalFunctions

/** Colour-swatch lists: binds one PDP colour swatch (image, tick, strike-through, price label). */
abstract class BaseSwatchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected fun bindColorSwatch(
        holder: SwatchColorAdapter.ColorSwatchViewHolder,
        context: Context,
        swatches: List<MulticolorSwatchModel>,
        position: Int
    ) {
        val swatch = swatches[position]
        Glide.with(context)
            .load(swatch.swatchUrl)
            .circleCrop()
            .into(holder.colorImage)
        // The combined case comes first; otherwise a greyed-out selected swatch would match the
        // strike branch and lose its selected mark.
        when {
            swatch.isSwatchGreyedOut == true && swatch.isSwatchSelected == true -> holder.showSelectedStrike()
            swatch.isSwatchGreyedOut == true -> holder.showStrike()
            swatch.isSwatchSelected == true -> holder.showSelected()
            else -> holder.resetState()
        }
        holder.pricingText?.let {
            // Needs both the flag and a price; the else hides the label so a recycled row shows no
            // stale price.
            if (swatch.showPriceLabel == true && swatch.price != null) {
                it.text = GlobalFunctions.formatPrice(swatch.price)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }
}
