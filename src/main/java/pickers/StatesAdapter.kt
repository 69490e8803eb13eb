package pickers

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SuggestionItemBinding
import com.elvatix.torrid.model.CountriesModel
import com.elvatix.torrid.model.StateUS

/**
 * A drop-down list of either states (cityObserve) or plain labels (countryName: countries, search
 * radii). A tap on a state row reports the [StateUS]; a tap on a label row reports its text. With
 * showSelection the selected row is shown in bold.
 */
class StatesAdapter(
    private var cityObserve: List<StateUS>?,
    private val countryName: Array<CountriesModel>?,
    private val type: String? = null,
    private val showSelection: Boolean = false,
    private var selectedPosition: Int = -1,
    private val onClickListener: (Any) -> Unit
) : RecyclerView.Adapter<StatesAdapter.RowViewHolder>() {

    class RowViewHolder(val binding: SuggestionItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun submitStates(states: List<StateUS>?) {
        cityObserve = states
        notifyDataSetChanged()
    }

    fun setSelected(position: Int) {
        selectedPosition = position
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyAdapter(position: Int) {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowViewHolder(SuggestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val state = cityObserve?.getOrNull(position)
        val label = state?.label ?: countryName?.get(position)?.country
        holder.binding.tvSuggestion.text = label
        holder.binding.tvSuggestion.setTypeface(
            null, if (showSelection && position == selectedPosition) Typeface.BOLD else Typeface.NORMAL
        )
        holder.itemView.setOnClickListener {
            selectedPosition = holder.bindingAdapterPosition
            onClickListener(state ?: label.orEmpty())
        }
    }

    override fun getItemCount() = cityObserve?.size ?: countryName?.size ?: 0
}
