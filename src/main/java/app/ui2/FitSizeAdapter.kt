/*
 * Shows a row of selectable size labels in a RecyclerView, drawing the row at selectedIndex in
 * black with white text and the rest in gray. Each tap goes through the click listener attached in
 * onCreateViewHolder: it reports the tapped position to the ProductDetailSizeListener, moves the
 * highlight there, redraws every row and then sends an analytics event naming the tapped size.
 * setSizes replaces the list and redraws, while setSelectedIndex only stores the index and leaves
 * the redraw to the caller.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.api3.ProductDetailSizeListener
import app.binding.SizeHeightBinding
import com.torrid.android.R

class FitSizeAdapter(
    private val context: Context,
    private var sizes: ArrayList<String>,
    private val listener: ProductDetailSizeListener
) : RecyclerView.Adapter<FitSizeAdapter.SizeHolder>() {
    /**
     * -1 matches no row, so no size is highlighted until a tap or setSelectedIndex changes it.
     */
    private var selectedIndex = -1


    fun setSizes(list: List<String>) {
        // Copies the given list, so later edits to the caller's list do not reach the adapter
        // until setSizes is called again.
        sizes = ArrayList(list)
        notifyDataSetChanged()
    }

    /**
     * Stores the index without notifying, so the highlight only moves once the rows are next
     * bound.
     */
    fun setSelectedIndex(index: Int) { selectedIndex = index }

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeHolder {
        val binding = SizeHeightBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SizeHolder(binding).attachClickListener { pos, _ ->
        listener.changingFitSize(pos)
        selectedIndex = pos
        // A full refresh is used so the previously highlighted row is redrawn gray wherever it
        // sits, not just the tapped one.
        notifyDataSetChanged()
    }
    }

    override fun getItemCount(): Int = sizes.size

    override fun onBindViewHolder(holder: SizeHolder, position: Int) {
        // A "|" in a size label becomes a line break, so a label "A|B" is shown as "A" above "B".
        val value = sizes[position].replace("|", "\n")
        holder.sizeText.text = value
        if (position == selectedIndex) {
            holder.sizeText.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.baseLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        } else {
            holder.sizeText.setTextColor(ContextCompat.getColor(context, R.color.torrid_signup_gray))
            holder.baseLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.torrid_light_gray_bg))
        }
    }

    class SizeHolder(view: SizeHeightBinding) : RecyclerView.ViewHolder(view.root) {
        val baseLayout: RelativeLayout = view.rlBase
        val sizeText: TextView = view.tVSizeHeight
    }

    private fun <T : RecyclerView.ViewHolder> T.attachClickListener(
        event: (position: Int, type: Int) -> Unit
    ): T {
        itemView.setOnClickListener {
            // The adapter position is read at click time, so it reflects the row's current place
            // in the list; a row with no position (-1) ignores the click.
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            event.invoke(adapterPosition, itemViewType)
            // The label is read after the listener and highlight update have run, and is sent as
            // the analytics element for this tap.
            val size = sizes[position]
            trackSizeSelection(size)
        }
        return this
    }
    /**
     * Sends the fit-by-size event with the tapped label wrapped in a one-element array under
     * element_id and fixed strings for the category, event and page fields.
     */
    private fun trackSizeSelection(size: String) {
        val properties = mapOf(
            "element_id" to arrayOf(size),
            "element_category" to "FitBySize",
            "event_type" to "FitBySize",
            "page_category" to "FitBySize",
            "page_type" to " Product variations"
        )
        TealiumTracker.trackEvent(AnalyticsEvent2.FIT_BY_SIZE.value, properties)
    }
}
