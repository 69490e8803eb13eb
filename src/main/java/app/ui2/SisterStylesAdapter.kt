/*
 * Lists sister styles for a product as checkable labels: the selected entry gets a bordered
 * background and its selected text, the others their unselected text, both upper-cased. setOptions
 * swaps in a copy of the given list and redraws every row. A tap looks up the entry at the tapped
 * position and passes its id and unselected value to SisterStyleListener. The adapter never
 * changes isSelected itself, so the highlight moves only when new options are set.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api3.SisterStyleListener
import app.binding.SelectSizeBinding
import androidx.core.content.ContextCompat
import com.elvatix.torrid.model.PdpSisterStylesModel
import com.torrid.android.R

class SisterStylesAdapter(
    private val context: Context,
    private var listOptions: ArrayList<PdpSisterStylesModel>,
    private var listener: SisterStyleListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class SisterStyleViewHolder(val binding: SelectSizeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once when the holder is created, before any bind replaces it, so it is the layout's
         * own background that the unselected branch puts back.
         */
        val defaultBackground = binding.selectSizeText.background
    }

    fun setOptions(list: List<PdpSisterStylesModel>) {
        this.listOptions = ArrayList()
        this.listOptions.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listOptions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SisterStyleViewHolder).apply {
            val optionText= listOptions[position]
            // A null isSelected counts as not selected. The else branch restores the original
            // background and clears the checked state, so a recycled view looks unselected.
            if (optionText.isSelected==true) {
                binding.selectSizeText.background= ContextCompat.getDrawable(holder.binding.root.context, R.drawable.bg_cornered_border_pdp)
                binding.selectSizeText.isChecked = optionText.isSelected == true
                binding.selectSizeText.text=optionText.styleValueSelected?.uppercase()
            }
            else
            {
                binding.selectSizeText.background = defaultBackground
                binding.selectSizeText.isChecked = false
                binding.selectSizeText.text=optionText.styleValueUnSelected?.uppercase()

            }
           }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val selectSizeBinding = SelectSizeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = SisterStyleViewHolder(selectSizeBinding)
        holder.setItemClickListener { layoutPosition, _ ->
            selectSisterStyle(layoutPosition)
        }
        return holder
    }

    private fun selectSisterStyle(layoutPosition: Int) {
        // absoluteAdapterPosition is NO_POSITION (-1) when the row is no longer bound, which
        // passes the size test, so the second test is what skips it; the size test guards a
        // position past the end of the current list.
        if (layoutPosition < listOptions.size) {
            if (layoutPosition != RecyclerView.NO_POSITION) {
                val option = listOptions[layoutPosition]
                // Entries with a null or empty unselected value are ignored, so the listener only
                // ever receives non-empty text.
                if(option.styleValueUnSelected !=null &&  option.styleValueUnSelected!!.isNotEmpty()) {
                    listener.selectedSisterStyle(
                        option.extendedItemId,
                        option.styleValueUnSelected!!
                    )
                }
            }
        }
    }

    private fun RecyclerView.ViewHolder.setItemClickListener(event: (Int, Int) -> Unit): RecyclerView.ViewHolder {
        itemView.setOnClickListener { event.invoke(absoluteAdapterPosition, itemViewType) }
        return this
    }

}
