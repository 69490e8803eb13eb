/*
 * Shows one row per review form field and records the user's answer for each one. selections runs
 * parallel to fields, and a null entry means that field is still unanswered. Each holder writes
 * radio choices straight into that shared list at its own position. isComplete then checks the
 * list against the fields marked required.
 */
package app.reviews

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemProductReviewBinding
import com.bazaarvoice.bvandroidsdk.FormField
import com.bazaarvoice.bvandroidsdk.FormFieldOption
import com.torrid.android.R

class ReviewFieldAdapter(val fields: List<FormField>) :
    RecyclerView.Adapter<ReviewFieldAdapter.ReviewFieldViewHolder>() {

    /**
     * Filled with one null per field in init, so indexes line up with fields for the adapter's
     * lifetime.
     */
    val selections = mutableListOf<FormFieldOption?>()

    init {
        repeat(fields.size) {
            selections.add(null)
        }
    }

    /**
     * Returns true when there are no fields, or when every required field has a non-null
     * selection.
     */
    fun isComplete(): Boolean {
        fields.forEachIndexed { index, field ->
            if (field.isRequired && selections[index] == null) {
                return false
            }
        }

        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewFieldViewHolder {
        val binding = DataBindingUtil.inflate<ItemProductReviewBinding>(
            LayoutInflater.from(parent.context), R.layout.item_product_review, parent, false
        )
        return ReviewFieldViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return fields.size
    }

    override fun onBindViewHolder(holder: ReviewFieldViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ReviewFieldViewHolder, position: Int) {
        val field = fields[position]

        holder.bind(field, selections, position)
    }

    class ReviewFieldViewHolder(private val binding: ItemProductReviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: FormField, selectedOptionList: MutableList<FormFieldOption?>, i: Int) {
            val context = binding.root.context

            // A field with no id is titled with the fit-size string. A required field gets a
            // trailing asterisk on its label.
            binding.title.text = if (model.id.isNullOrEmpty()) {
                context.getString(R.string.fit_size)
            } else {
                if (model.isRequired) {
                    "${model.label}*"
                } else {
                    model.label
                }
            }

            val optionList = model.formFieldOptions
            if (!optionList.isNullOrEmpty()) {
                binding.title.typeface = context.resources.getFont(R.font.sofia_pro_regular)
                // The listener is removed before clearing, because clearCheck would otherwise fire
                // it with id -1, and the write would land on the previous field this recycled
                // holder showed.
                binding.radioGroup.setOnCheckedChangeListener(null)
                binding.radioGroup.clearCheck()
                binding.radioGroup.removeAllViews()

                model.formFieldOptions.forEachIndexed { index, formFieldOption ->
                    val radioButton = LayoutInflater.from(context)
                        .inflate(R.layout.layout_radio_button, null) as AppCompatRadioButton
                    // The option index doubles as the button id
                    radioButton.id = index
                    radioButton.text = formFieldOption.label

                    radioButton.layoutParams = RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f
                    ).apply {
                        // The right margin converts 16 dp to pixels, for example 32 px at density
                        // 2.0.
                        setMargins(0, 0, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt(), 0
                        )
                    }

                    binding.radioGroup.addView(radioButton)
                }

                // indexOf returns -1 for an unanswered (null) field, so nothing is checked.
                val selectedIndex = model.formFieldOptions.indexOf(selectedOptionList[i])
                if (selectedIndex >= 0) {
                    binding.radioGroup.check(selectedIndex)
                }

                // Attached only after the saved choice is restored, so restoring does not re-fire
                // it.
                binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                    selectedOptionList[i] = model.formFieldOptions[checkedId]
                }
            } else {
                binding.title.typeface = context.resources.getFont(R.font.sofia_pro_medium)
            }
        }
    }
}
