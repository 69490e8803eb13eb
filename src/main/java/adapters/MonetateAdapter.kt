/*
 * Binds recommendation items to rows by taking each position modulo the real item count, so a
 * doubled row count repeats the items. A row tap resolves its item the same way, reports the
 * item's token through onAction, then adds a product detail screen over the home container with a
 * back-stack entry. The context serves the pictures, the price format and the navigation; with no
 * context a row shows no picture and uses the fallback format, and a tap only reports.
 */
package adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecommendationListBinding
import com.bumptech.glide.Glide
import com.elvatix.torrid.model.monetate.Item
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R

/**
 * A Monetate recommendation carousel: the items are shown twice over (when there are more than
 * one) so the list can loop; pageSize is the number of real items. A tap sends the item's
 * recommendation token as "monetate_click" and opens the product.
 */
class MonetateAdapter(
    private val context: Context?,
    val items: ArrayList<Item>,
    private val onAction: (token: String, type: String) -> Unit
) : RecyclerView.Adapter<MonetateAdapter.ItemViewHolder>() {

    val pageSize: Int get() = items.size

    class ItemViewHolder(val binding: RecommendationListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * With 3 items the count is 6, and rows 3 to 5 show items 0 to 2 again; one item or none is
     * not doubled, so the modulo never runs on an empty list.
     */
    override fun getItemCount(): Int = if (pageSize > 1) pageSize * 2 else pageSize

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder = ItemViewHolder(RecommendationListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            // The modulo maps a position in the repeated half back onto its real item.
            if (position != RecyclerView.NO_POSITION) onItemClick(items[position % pageSize])
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position % pageSize]
        holder.binding.tVProductTitle.text = item.title.trim()
        context?.let { Glide.with(it).load(item.imageLink).into(holder.binding.imgViewProduct) }
        // The fallback format applies only when there is no context.
        val format = context?.getString(R.string._dollar_recom) ?: "$%.2f"
        // A sale price below the price is shown after it.
        if (item.salePrice != null && item.salePrice < item.price) {
            // With the fallback format, a price of 40 and a sale price of 30 read "$40.00
            // $30.00".
            holder.binding.tVPrice.text = String.format(format, item.price) + "  " + String.format(format, item.salePrice)
        } else {
            holder.binding.tVPrice.text = String.format(format, item.price)
        }
    }

    private fun onItemClick(item: Item) {
        onAction(item.recToken, "monetate_click")
        // The click is reported before this check, so it is reported even when the context is not
        // an activity.
        val activity = context as? AppCompatActivity ?: return
        val fragment = ProductDetailFragment()
        fragment.arguments = Bundle().apply {
            // The group id is opened when present; the item's own id is passed separately either
            // way.
            putString("product_id", item.itemGroupId ?: item.id)
            putString("monetate_product_id", item.id)
            putString("redirect_from", "monetate")
        }
        val tag = activity.getString(R.string.fragment_id_product_detail)
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.rlHomeWithNavBar, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }
}
