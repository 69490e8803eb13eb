/*
 * Shows one color refinement value as a title-cased label beside a circular swatch, and toggles
 * its selection on tap. bind fills the label, rebuilds the swatch through applySwatchColor, then
 * sets the swatch's outer ring stroke to black when the model is selected and white otherwise. A
 * tap flips the model's isSelected, records the parent type, and reports the new state and adapter
 * position to the listener. A listener must be set through setListener first, and the ring color
 * only follows the flipped flag after bind runs again.
 */
package app.ui2

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import com.elvatix.torrid.model.RefinementValuesModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import app.listener.DonationSelectListener
import app.holder.DonationBaseViewHolder
import app.binding.RefinementColorRowBinding
import java.util.Locale

class ColorRefinementViewHolder(viewHolder: RefinementColorRowBinding) :
    DonationBaseViewHolder(viewHolder.root) {

    private val binding: RefinementColorRowBinding = viewHolder
    private var listener: DonationSelectListener? = null

    fun setListener(listener : DonationSelectListener?) {
        this.listener = listener
    }

    fun bind(donationsModel: RefinementValuesModel?, type: String?) {
        donationsModel?.let { model ->
            model.label?.let {
                // Lowercases the whole label, then upper-cases only its first character, so "NAVY
                // BLUE" becomes "Navy blue".
                binding.label.text = it.lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

                if(binding.root.context != null) {
                    // The swatch is rebuilt only when the label is non-null; with a null label a
                    // recycled view keeps the drawable from its previous bind.
                    applySwatchColor(GlobalFunctions.getColorResForLabel(model.label.lowercase()))
                }
            }
            if (model.isSelected) {
                // Reads the drawable that applySwatchColor just installed. The safe casts skip the
                // stroke when that drawable is not a layer list with a GradientDrawable outer
                // layer.
                val background = binding.swatch.drawable as? LayerDrawable
                val gradientDrawable =
                    background?.findDrawableByLayerId(R.id.outer) as? GradientDrawable
                gradientDrawable?.setStroke(
                    1,
                    ContextCompat.getColor(binding.root.context, R.color.black)
                )
            } else {
                val background = binding.swatch.drawable as? LayerDrawable
                val gradientDrawable =
                    background?.findDrawableByLayerId(R.id.outer) as? GradientDrawable
                gradientDrawable?.setStroke(
                    1,
                    ContextCompat.getColor(binding.root.context, R.color.white)
                )
            }

        }


        // The click listener is set even for a null model; onItemClick then does nothing.
        binding.root.setOnClickListener { onItemClick(this, donationsModel, type, it) }

    }

     fun applySwatchColor(colorResId: Int) {
        // mutate gives this view its own drawable state, so the stroke and fill set here do not
        // change the same resource shown in other rows.
        val backgroundDrawable = getDrawable(binding.root.context, R.drawable.circular_drawable)?.mutate()
        binding.swatch.setImageDrawable(backgroundDrawable)
        val background = binding.swatch.drawable as LayerDrawable
        val gradientDrawable = background.findDrawableByLayerId(R.id.outer) as GradientDrawable
        gradientDrawable.setStroke(1, getColor(binding.root.context, R.color.white))

        // For the multi value the whole swatch drawable is replaced, so the white stroke set above
        // only reaches the discarded layer list.
        if (colorResId == R.drawable.multi) {
            binding.swatch.setImageDrawable(
                getDrawable(binding.root.context, R.drawable.multi_drawable)
            )
        } else {
            val gradientDrawable = background.findDrawableByLayerId(R.id.inner) as GradientDrawable
            gradientDrawable.setColor(getColor(binding.root.context, colorResId))
        }

        binding.swatch.visibility = View.VISIBLE
        binding.swatch.elevation = 5f
    }
    companion object {

         /**
          * Toggles the model in place, so the new state lives on in the model list the adapter
          * holds. parentType falls back to an empty string when no type was passed, and nothing
          * happens while no listener is set.
          */
         private fun onItemClick(clickedItem: ColorRefinementViewHolder, donationsModel: RefinementValuesModel?, parentType: String?, view: View?) {
            if (clickedItem.listener != null && donationsModel != null) {
                donationsModel.isSelected = !(donationsModel.isSelected)
                donationsModel.parentType = parentType?:""
                clickedItem.listener?.onItemSelected(
                    clickedItem,
                    clickedItem.binding.root,
                    donationsModel.isSelected,
                    clickedItem.absoluteAdapterPosition
                )
            }
    }
}
}
