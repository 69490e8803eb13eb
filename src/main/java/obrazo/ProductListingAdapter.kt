/*
 * Shows tagged products in a grid, with each tile built in code as a vertical stack of image, name
 * and price. onBindViewHolder fills a tile from the product at that position and loads the first
 * image's original link through Glide. updateProducts replaces the whole list and redraws every
 * row.
 */
package obrazo

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elvatix.torrid.model.bvcuralate.Products

/**
 * The products tagged in a customer photo or video, as a grid of image, name and price. A tap
 * hands the product's id and name to the screen.
 */
class ProductListingAdapter(
    private val context: Context?,
    private var products: ArrayList<Products>,
    private val onProductClick: (productId: String?, productName: String?) -> Unit
) : RecyclerView.Adapter<ProductListingAdapter.ProductHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun updateProducts(list: List<Products>) {
        // Copies into a new ArrayList, so the adapter owns its list.
        products = ArrayList(list)
        notifyDataSetChanged()
    }

    /**
     * The views are made in code, and the holder keeps direct references so binding needn't search
     * the tile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        val tile = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        val image = ImageView(parent.context).apply { adjustViewBounds = true }
        val name = TextView(parent.context)
        val price = TextView(parent.context)
        tile.addView(image)
        tile.addView(name)
        tile.addView(price)
        return ProductHolder(tile, image, name, price)
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        val product = products[position]
        holder.name.text = product.name
        holder.price.text = product.price?.display
        // Skipped when context is null; an empty images list hands Glide a null link.
        context?.let { Glide.with(it).load(product.images.firstOrNull()?.original?.link).into(holder.image) }
        holder.itemView.setOnClickListener {
            // Prefers the id in the product's metadata and falls back to the product's own id:
            // with metadata null, or its productId null, product.id is sent.
            onProductClick(product.metadata?.productId ?: product.id, product.name)
        }
    }

    class ProductHolder(view: LinearLayout, val image: ImageView, val name: TextView, val price: TextView) :
        RecyclerView.ViewHolder(view)
}
