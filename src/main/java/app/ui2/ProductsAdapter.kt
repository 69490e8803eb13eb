/*
 * Builds each suggestion cell in code as a 120dp-wide vertical column of a square image, a
 * two-line title and a price, and binds one search-suggestion product into it. Taps are wired once
 * per holder and find their product from the holder's position at tap time.
 */
package app.ui2

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.loadImage
import app.util.ProductDetailCache
import com.elvatix.torrid.model.SearchSuggestionsModel
import com.elvatix.torrid.utils.GlobalFunctions

/**
 * The products suggested for the typed query, in a row: picture, title and sale price. A tap
 * opens the product.
 */
class ProductsAdapter(products: List<*>?) : RecyclerView.Adapter<ProductsAdapter.ProductViewHolder>() {

    /**
     * Keeps only Products entries; a null list gives an empty one, and entries of any other type
     * are dropped.
     */
    private val products = products.orEmpty().filterIsInstance<SearchSuggestionsModel.Products>()

    class ProductViewHolder(root: LinearLayout, val image: ImageView, val title: TextView, val price: TextView) :
        RecyclerView.ViewHolder(root)

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val context = parent.context
        // 120dp in pixels: at density 2.0 that is 240 px, used for both the cell width and the
        // image's side.
        val width = (context.resources.displayMetrics.density * 120).toInt()
        val image = ImageView(context).apply { adjustViewBounds = true }
        val title = TextView(context).apply { maxLines = 2 }
        val price = TextView(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(image, LinearLayout.LayoutParams(width, width))
            addView(title)
            addView(price)
        }
        val holder = ProductViewHolder(root, image, title, price)
        // The listener is set once per holder, so it reads the position at tap time rather than
        // capturing a bound one; NO_POSITION means the holder has no item and the tap is dropped.
        root.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                ProductDetailCache.openProductDetail(products[position].pid, null, null, context)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = products[position]
        holder.image.loadImage(product.thumb_image)
        holder.title.text = product.title
        holder.price.text = GlobalFunctions.formatPrice(product.sale_price)
    }
}
