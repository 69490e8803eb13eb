/*
 * Lists contact subjects as plain platform text rows and reports a tap with the subject's text,
 * its email and the row's position.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api3.SubjectSelectionListener
import com.elvatix.torrid.model.SubjectModelList

/**
 * The contact-us subjects, one text row each; a tap hands the subject, its mailbox and the row to
 * [listener].
 */
class SubjectAdapter(
    private val context: Context,
    private val subjects: List<SubjectModelList>,
    private val listener: SubjectSelectionListener
) : RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder>() {

    class SubjectViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun getItemCount(): Int = subjects.size

    /**
     * The platform layout simple_list_item_1 has a TextView as its root, which lets the cast hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder =
        SubjectViewHolder(
            LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
        val subject = subjects[position]
        holder.titleView.text = subject.subject
        // The subject is taken at bind time, while the position is read only when the row is
        // tapped.
        holder.titleView.setOnClickListener {
            listener.selectedSubject(subject.subject, subject.email, holder.bindingAdapterPosition)
        }
    }
}
