/*
 * Lists search suggestions with the query text highlighted, followed by one horizontal row of
 * products when the response has any. setSearchResults and setQuery both trigger a full rebind.
 * getItemCount and getItemViewType decide whether the last row is the product row.
 * onBindViewHolder highlights the match and sends clicks to onSuggestionClick through
 * handleSuggestionClick.
 */
package app.ui2

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductListBinding5
import app.binding.SuggestionItemBinding
import app.ui.show
import com.elvatix.torrid.model.SearchSuggestionsModel
import com.torrid.android.R

class SearchSuggestionsAdapter(
    private val onSuggestionClick: ((String) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var suggestions: ArrayList<SearchSuggestionsModel.Suggestions>? = null
    /**
     * Star-projected because here it is only handed on to ProductsAdapter and checked for its
     * size.
     */
    private var products: ArrayList<*>? = null

    private var query: String = ""
    private val suggestionViewType = 0
    private val productViewType = 1

    /**
     * Captured in onCreateViewHolder, which always runs for a holder before that holder is bound,
     * so binding sees a non-null value.
     */
    private var context: Context? = null

    /**
     * Rebinds every row so the highlight follows the new query.
     */
    fun setQuery(query: String) {
        this.query = query
        notifyDataSetChanged()
    }

    fun setSearchResults(searchSuggestionsResponse: SearchSuggestionsModel.Response) {
        suggestions = searchSuggestionsResponse.suggestions
        products = searchSuggestionsResponse.products
        notifyDataSetChanged()
    }

    /**
     * One extra row is reserved unless products is known to be empty. With 3 suggestions, an empty
     * list gives 3 rows, and a non-empty or null one gives 4.
     */
    override fun getItemCount(): Int {
        if (products != null && products!!.size == 0)
            return suggestions?.size ?: 0
        return (suggestions?.size ?: 0) + 1
    }

    /**
     * The product type needs a non-empty list. With 3 suggestions and 5 products, position 3 is
     * the product row, but with products null, position 3 becomes a suggestion row with no text.
     */
    override fun getItemViewType(position: Int): Int {
        return if ((products?.size
                ?: 0) > 0 && position >= (suggestions?.size ?: 0)
        ) productViewType else suggestionViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SuggestionViewHolder) {
            // Null when suggestions is null or has no entry at this position, which can happen for
            // the trailing row while products is still null.
            val suggestionText = suggestions?.getOrNull(position)?.q

            if (suggestionText?.contains(query, ignoreCase = true) == true) {
                // The search ignores case, so query dre in Red Dress gives index 4 and the span
                // covers 4 to 7, keeping the suggestion's own casing.
                val matchIdx = suggestionText.indexOf(query, ignoreCase = true)
                if (matchIdx != -1) {
                    context?.let {
                        val typeface = ResourcesCompat.getFont(
                            it,
                            R.font.sofia_pro_bold
                        )
                        val boldSpannable = SpannableStringBuilder(suggestionText)
                        // The span takes only the loaded font's style flags, not the font itself.
                        // Inclusive edges extend it over text inserted at either end.
                        boldSpannable.setSpan(
                            typeface?.style?.let { style -> StyleSpan(style) },
                            matchIdx,
                            matchIdx + query.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        holder.binding.tvSuggestion.text = boldSpannable
                    }
                }
            } else {
                holder.binding.tvSuggestion.text = suggestionText
            }

            // Set on every bind so a recycled holder sends its current text rather than a previous
            // row's.
            holder.itemView.setOnClickListener { view ->
                handleSuggestionClick(suggestionText, this, view)
            }
        } else if (holder is ProductRowViewHolder) {
            val binding = holder.binding
            binding.root.show()
            val recyclerView = binding.productRecyclerView
            // A new adapter and a horizontal layout manager are set on each bind of the product
            // row.
            recyclerView.adapter = ProductsAdapter(products)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return if (viewType == suggestionViewType) {
            val binding =
                SuggestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SuggestionViewHolder(binding)
        } else {
            val binding =
                ProductListBinding5.inflate(LayoutInflater.from(parent.context), parent, false)
            ProductRowViewHolder(binding)
        }
    }

    class SuggestionViewHolder(val binding: SuggestionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ProductRowViewHolder(val binding: ProductListBinding5) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private fun handleSuggestionClick(
            suggestionText: String?,
            adapter: SearchSuggestionsAdapter,
            view: View
        ) {
            // Null text, as on the trailing row while products is null, produces no callback.
            if (suggestionText != null) {
                adapter.onSuggestionClick?.invoke(suggestionText)
            }
        }
    }

}
