/*
 * Shows each deal banner as a full-width text row built in code, with the promo header title and
 * the sub header title on separate lines.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.model.DealBanner

/** The deals as plain rows of their header text. */
class SaleItemAdapter(
    private val context: Context,
    private val deals: ArrayList<DealBanner>
) : RecyclerView.Adapter<SaleItemAdapter.DealViewHolder>() {

    class DealViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = deals.size

    /**
     * Rows are built with the adapter's context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealViewHolder =
        DealViewHolder(TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
        val deal = deals[position]
        // Missing titles are dropped, so neither a blank line nor "null" appears: a deal with only
        // a sub header shows one line, and a deal with neither shows an empty row.
        holder.textView.text = listOfNotNull(deal.promoHeaderText?.title, deal.subHeader?.title).joinToString("\n")
    }
}
