/*
 * Shows donation amounts as selectable pills in a list hosted by a CartFragment, whose view model
 * records the chosen donation. setDonations replaces the list with copies whose selection flag is
 * cleared, and bindHolder draws each pill and attaches a listener. A tap flips isSelected on that
 * row's VariationValues, then the listener asks the fragment's view model to select the donation
 * by product id, refreshes selection and redraws the tapped row.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderLabelBinding
import app.holder.DonationBaseViewHolder
import app.listener.DonationSelectListener
import com.elvatix.torrid.model.VariantsDonate
import com.elvatix.torrid.model.VariationValues
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.CartFragment
import com.torrid.android.R

class DonationAdapter constructor(
    context: Context,
    fragment: CartFragment,
    listDonations: ArrayList<VariantsDonate>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mListDonation: ArrayList<VariantsDonate>?
    val context: Context
    var fragment: CartFragment

    init {
        this.context = context
        this.fragment = fragment
        mListDonation = listDonations
    }

    /**
     * Builds a fresh list from copies, so the caller's items keep their own isSelected state while
     * every row here starts unselected; a null variationValues stays null. The whole list is
     * redrawn afterward.
     */
    fun setDonations(list: List<VariantsDonate>) {
        mListDonation = ArrayList<VariantsDonate>()
        mListDonation?.addAll(list.map { 
            it.copy(
                variationValues = it.variationValues?.copy(
                    isSelected = false
                )
            )
        })
        notifyDataSetChanged()
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DonationViewHolder {
        val rowItemBinding: HeaderLabelBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.donation_pill, parent, false
        )
        return DonationViewHolder(rowItemBinding)
    }

    override
    fun getItemCount(): Int {
        return mListDonation!!.size
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as DonationViewHolder, position)
    }

    /**
     * Draws the row only when the item at pos has variationValues, and sets a new listener each
     * time the holder is reused.
     */
    fun bindHolder(holder: DonationViewHolder, pos: Int) {
        mListDonation?.get(pos)?.variationValues?.let {
            holder.bind(it, mListDonation?.get(pos)?.variationValues?.donation.toString())
        }
        // The if guards only the selectDonation call; refreshSelection and notifyItemChanged run
        // on every tap. The product id comes from pos fixed at bind time, while the redraw uses
        // the position reported at click time.
        holder.setListener { rowHolder, view, selected, adapterPosition ->
            if(mListDonation  !=  null && mListDonation?.get(pos) != null)
            fragment.viewModel.selectDonation(mListDonation?.get(pos)?.productId!!)
            fragment.viewModel.refreshSelection()
            notifyItemChanged(adapterPosition)
        }
    }

    inner class DonationViewHolder(viewHolder: HeaderLabelBinding) :
        DonationBaseViewHolder(viewHolder.root) {
        val binding: HeaderLabelBinding = viewHolder
        private var listener: DonationSelectListener? = null
        fun setListener(listener: DonationSelectListener?) {
            this.listener = listener
        }

        /**
         * Selected rows get white text on the filled background, others grey text on the rounded
         * black one; a null list shows formatPrice of "0".
         */
        fun bind(list: VariationValues?, price: String?) {
            binding.labelText.text = GlobalFunctions.formatPrice(list?.donation ?: "0")
            binding.labelText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (list != null && list.isSelected) R.color.white else  R.color.text_grey
                )
            )
            binding.labelContainer.setBackgroundResource(
                if (list != null && list.isSelected) R.drawable.size_bg_fill else R.drawable.bg_black_rounded_corner
            )

            // The model's isSelected is flipped before the listener is called, so the listener
            // receives the new state; with no listener or null values the tap does nothing.
            binding.root.setOnClickListener {
                if (listener != null && list != null) {
                    list.isSelected = !list.isSelected
                    listener!!.onItemSelected(
                        this@DonationViewHolder,
                        binding.root, list.isSelected, getAbsoluteAdapterPosition()
                    )
                }
            }
        }
    }
}
