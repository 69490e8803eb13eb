/*
 * Shows one size refinement value as a label in a box whose background and text selection follow
 * the model's isSelected flag. A tap flips that flag on the model, tags the model with the parent
 * type "Size", and reports the new state and adapter position to the listener set through
 * setListener. Without a listener, taps do nothing.
 */
package app.ui2

import android.view.View
import com.elvatix.torrid.model.RefinementValuesModel
import com.torrid.android.R
import app.listener.DonationSelectListener
import app.holder.DonationBaseViewHolder
import app.binding.ConstraintBindingBase

class SizeRefinementViewHolder(viewHolder: ConstraintBindingBase) :
    DonationBaseViewHolder(viewHolder.root) {

    private val binding: ConstraintBindingBase = viewHolder
    private var listener: DonationSelectListener? = null

    fun setListener(listener : DonationSelectListener?) {
        this.listener = listener
    }

    fun bind(donationsModel: RefinementValuesModel?, type: String?) {
        donationsModel?.let { model ->
            model.label?.let {
                binding.titleText.text = it
            }
            // Puts the text view in its selected state, so any selected-state styling follows the
            // model.
            binding.titleText.isSelected = model.isSelected
            // The fill or outline background is chosen from the same flag on every bind, so a
            // recycled row never keeps the previous row's look.
            binding.containerLayout.setBackgroundResource(if(model.isSelected) R.drawable.size_bg_fill else R.drawable.size_bg)
        }


        // The views stay as they were bound until the adapter binds this row again after the flip.
        binding.root.setOnClickListener { onItemClick(this, donationsModel, it) }

    }

    companion object {

         /**
          * The parent type here is fixed, while ColorRefinementViewHolder takes its parent type
          * from bind.
          */
         private fun onItemClick(clickedItem: SizeRefinementViewHolder, donationsModel: RefinementValuesModel?, view: View?) {
            if (clickedItem.listener != null && donationsModel != null) {
                donationsModel.isSelected = !(donationsModel.isSelected)
                donationsModel.parentType = "Size"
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
