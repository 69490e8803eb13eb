/*
 * Builds each group row in code as a title over a nested value list, and fills the nested list
 * only while the group is open. A title tap flips the group's isExpanded, records the new state in
 * filterState.viewMoreItems under its attribute id and rebinds that row. The nested adapter is
 * chosen on each bind: a ConcatAdapter of one RefinementFilterAdapter per size grouping, a
 * RefinementValuesAdapter for colour, or a single RefinementFilterAdapter otherwise.
 * clearSelections resets the flags on the model values themselves, so the nested adapters see the
 * change when the rows redraw.
 */
package adapters

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.hide
import app.ui.show
import app.ui2.RefinementFilterAdapter
import app.ui2.RefinementValuesAdapter
import checkout.HomeActionsViewModel
import checkout.ProductListViewModel2
import com.elvatix.torrid.model.RefinementsModel

/**
 * The refine sheet: one row per refinement group, its title with an arrow that opens or closes the
 * group's values. Sort takes one value, the others any number. The size group shows the size
 * groupings it was given, one list each, when there are any; the colour group shows swatches. The
 * open state is kept per attribute id in the filter state.
 */
class RefinementAdapter(
    val items: List<RefinementsModel>,
    private val plpViewModel: ProductListViewModel2,
    private val sizeRefinements: List<RefinementsModel>,
    private val arrows: Pair<Int, Int>,
    private val filterState: HomeActionsViewModel
) : RecyclerView.Adapter<RefinementAdapter.GroupViewHolder>() {

    class GroupViewHolder(root: LinearLayout, val title: TextView, val values: RecyclerView) : RecyclerView.ViewHolder(root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val context = parent.context
        // 16 dp of padding is 48 px at density 3.0.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val title = TextView(context).apply { setPadding(padding, padding, padding, padding) }
        val values = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // With nested scrolling off, the value list scrolls with the sheet instead of on its
            // own.
            isNestedScrollingEnabled = false
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(values, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val holder = GroupViewHolder(root, title, values)
        title.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val group = items[position]
            group.isExpanded = !group.isExpanded
            // A group without an attribute id is stored under the empty key, so all such groups
            // share one entry.
            filterState.viewMoreItems[group.attributeId ?: ""] = group.isExpanded
            notifyItemChanged(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = items[position]
        holder.title.text = group.label
        // arrows.second is drawn at the end of an open group's title, arrows.first at the end of a
        // closed one's.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (group.isExpanded) arrows.second else arrows.first, 0)
        if (!group.isExpanded) {
            holder.values.hide()
            return
        }
        holder.values.show()
        // Both spellings of the size and colour attribute ids are accepted.
        val isSize = group.attributeId == "c_size" || group.attributeId == "size"
        val isColor = group.attributeId == "c_color" || group.attributeId == "color"
        // A size group with no size groupings given is not colour, so it falls through to the
        // plain filter list.
        holder.values.adapter = if (isSize && sizeRefinements.isNotEmpty()) {
            ConcatAdapter(sizeRefinements.map { RefinementFilterAdapter(it, false, true, plpViewModel, filterState) })
        } else if (isColor) {
            RefinementValuesAdapter(group, plpViewModel)
        } else {
            // Single selection applies only to the group whose label is exactly "Sort by:".
            RefinementFilterAdapter(group, group.label == "Sort by:", true, plpViewModel, filterState)
        }
    }

    /** Every value of every group (sizes included) is unselected again. */
    fun clearSelections() {
        (items + sizeRefinements).forEach { group -> group.values?.forEach { it.isSelected = false } }
        // Every row is redrawn because any group may have had values cleared.
        notifyDataSetChanged()
    }
}
