/*
 * Shows search suggestions as rows of capitalised names and passes the shown text to a click
 * callback. The list stays empty until setTrendingItems replaces it in full, which redraws every
 * row.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.model.InitialSearchList
import app.binding.SuggestionItemBinding

class SearchSuggestionAdapter(
    private val onSuggestionClick: ((String) -> Unit)?
) : RecyclerView.Adapter<SearchSuggestionAdapter.SearchSuggestionViewHolder>() {

    private var items: ArrayList<InitialSearchList>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSuggestionViewHolder {
        val binding = SuggestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchSuggestionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchSuggestionViewHolder, position: Int) {
        holder.bind(items?.get(position), onSuggestionClick)
    }

    /**
     * Reports zero rows until a list has been set.
     */
    override fun getItemCount() = items?.size ?: 0
    fun setTrendingItems(trending: ArrayList<InitialSearchList>) {
        items = trending
        notifyDataSetChanged()
    }
    class SearchSuggestionViewHolder(view: SuggestionItemBinding) : RecyclerView.ViewHolder(view.root) {
        private val binding: SuggestionItemBinding = view

        fun bind(suggestion: InitialSearchList?, onClick: ((String) -> Unit)?) {
            // Lowercases the name and capitalises only its first character, so "RED DRESS" shows
            // as "Red dress".
            val displayValue = suggestion?.name?.lowercase()?.replaceFirstChar { it.uppercase() }
            binding.tvSuggestion.text = displayValue
            // A row whose name is null ignores clicks. The callback receives the display text, not
            // the raw name.
            binding.root.setOnClickListener { onClick?.invoke(displayValue?: return@setOnClickListener) }
        }
    }
}
