package suggestions

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SuggestionItemBinding
import com.elvatix.torrid.model.Suggestion

/**
 * The address search drop-down: one row per suggestion; a tap hands the suggestion's format URL
 * to the listener, which formats it and fills the address form.
 */
class AddressSuggestionAdapter(
    private val context: Context,
    private var suggestions: ArrayList<Suggestion>,
    private val listener: AddressSelectionListener
) : RecyclerView.Adapter<AddressSuggestionAdapter.SuggestionViewHolder>() {

    /** Told the format URL of the suggestion the user picked. */
    interface AddressSelectionListener {
        fun onAddressSelected(s: String?)
    }

    class SuggestionViewHolder(val binding: SuggestionItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: ArrayList<Suggestion>) {
        suggestions = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SuggestionViewHolder(SuggestionItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val suggestion = suggestions[position]
        holder.binding.tvSuggestion.text = suggestion.text
        holder.itemView.setOnClickListener { listener.onAddressSelected(suggestion.format) }
    }

    override fun getItemCount() = suggestions.size
}
