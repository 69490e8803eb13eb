/*
 * Renders six text chips from a fixed list of rating strings and tracks one selected index; a tap
 * moves the selection, redraws only the two affected chips, then tells the listener.
 */
package app.ui2

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api3.ReviewFilterListener
import com.torrid.android.R

/**
 * The star-rating filter row above a product's reviews: all reviews first, then 5 down to 1 stars.
 * A tap on another chip marks it and hands its rating to the listener ("" for all reviews).
 */
class ReviewFilterAdapter(
    private val context: Context,
    private val listener: ReviewFilterListener
) : RecyclerView.Adapter<ReviewFilterAdapter.FilterHolder>() {

    private val ratings = listOf("", "5", "4", "3", "2", "1")
    /**
     * Starts at 0, so the all-reviews chip is marked until a tap.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder {
        // 12dp horizontally and half that vertically: at density 3.0, 36 px and 18 px.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        return FilterHolder(TextView(context).apply { setPadding(padding, padding / 2, padding, padding / 2) })
    }

    override fun getItemCount(): Int = ratings.size

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        val rating = ratings[position]
        holder.text.text = if (rating.isEmpty()) context.getString(R.string.review_filter_all)
            else context.getString(R.string.review_filter_stars, rating)
        holder.text.isSelected = position == selectedPosition
        holder.text.setTypeface(null, if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // A tap on the marked chip does nothing, so the listener never hears the same rating
            // twice in a row.
            if (pos == RecyclerView.NO_POSITION || pos == selectedPosition) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = pos
            // Both the old and the new chip rebind, so the bold style and the selected state move
            // together.
            notifyItemChanged(previous)
            notifyItemChanged(pos)
            listener.showFilteredReviews(ratings[pos])
        }
    }

    class FilterHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
