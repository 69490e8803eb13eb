/*
 * Lists one outfit's items, each with its title, picture, price and a horizontal strip of
 * replacements read from viewModel.replacementsByIndex by row position. The shop and options links
 * report the tapped position to onItemAction, and options also shows the row's spinner, which
 * stays until the row is next bound. Picking a replacement calls replaceOutfitItem on the view
 * model with the row's position and rebinds that row.
 */
package adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LookBookItemBinding
import app.ui.hide
import app.ui.loadImage
import app.ui.show
import checkout.OutfitReplacementViewModel
import com.melrifen.styliticsdata.model.OutfitItem
import com.melrifen.styliticsdata.model.ReplacementItem

/**
 * The items of one outfit. "Shop" hands (position, true) on; "options" hands (position, false) on
 * so the replacements are loaded, and the row then shows them from the view model. Picking a
 * replacement swaps it into the outfit in place.
 */
class OutfitItemAdapter(
    private val items: MutableList<OutfitItem>,
    private val viewModel: OutfitReplacementViewModel,
    private val onItemAction: (position: Int, isShopNow: Boolean) -> Unit
) : RecyclerView.Adapter<OutfitItemAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: LookBookItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder = ItemViewHolder(LookBookItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // Listeners are set once per holder and read the holder's position at tap time, so a
        // recycled holder reports the row it currently shows.
        holder.binding.tVShop.setOnClickListener {
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemAction(it, true) }
        }
        holder.binding.tVOptions.setOnClickListener {
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                holder.binding.progressBar.show()
                onItemAction(it, false)
            }
        }
        // The layout manager is set once per holder; each bind only swaps the strip's adapter.
        holder.binding.recReplacementItems.layoutManager =
            LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.tVProductTitle.text = item.name.orEmpty()
        binding.imgViewProduct.loadImage(item.imageUrl)
        // A sale price below the price strikes the price through and shows the sale price beside it.
        val onSale = item.salePrice != null && item.price != null && item.salePrice < item.price
        binding.tVPrice.text = item.priceLocalized.orEmpty()
        // The strike flag is added or removed rather than left alone because holders are reused;
        // otherwise a row struck once would stay struck for a later item.
        binding.tVPrice.paintFlags = if (onSale) binding.tVPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else binding.tVPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        if (onSale) {
            binding.tVDiscountPrice.text = item.salePriceLocalized.orEmpty()
            binding.tVDiscountPrice.show()
        } else {
            binding.tVDiscountPrice.hide()
        }

        // Each bind ends any loading shown by an options tap.
        binding.progressBar.hide()
        // No entry means replacements were never loaded, so nothing shows; an empty list means
        // they were loaded and none exist, so the no-items text shows.
        val replacements = viewModel.replacementsByIndex[position]
        when {
            replacements == null -> {
                binding.recReplacementItems.hide()
                binding.tVOptionsNoItems.hide()
            }
            replacements.isEmpty() -> {
                binding.recReplacementItems.hide()
                binding.tVOptionsNoItems.show()
            }
            else -> {
                binding.tVOptionsNoItems.hide()
                binding.recReplacementItems.show()
                // A new strip adapter is made on each bind, and its pick handler keeps this bind's
                // position.
                binding.recReplacementItems.adapter = ReplacementAdapter(replacements) { replacement ->
                    viewModel.replaceOutfitItem(replacement, position)
                    // Rebinding shows the swapped-in item and reads the replacement strip again
                    // for this position.
                    notifyItemChanged(position)
                }
            }
        }
    }

    /** The replacements offered for one item, as pictures; a tap picks one. */
    private class ReplacementAdapter(
        private val replacements: List<ReplacementItem>,
        private val onPick: (ReplacementItem) -> Unit
    ) : RecyclerView.Adapter<ReplacementAdapter.ImageHolder>() {

        class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun getItemCount(): Int = replacements.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
            // The pictures are 96 dp squares; at density 2.0 that is 192 px a side.
            val size = (parent.resources.displayMetrics.density * 96).toInt()
            val holder = ImageHolder(ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size, size) })
            holder.imageView.setOnClickListener {
                holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onPick(replacements[it]) }
            }
            return holder
        }

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            holder.imageView.loadImage(replacements[position].imageUrl)
        }
    }
}
