/*
 * Shows product cards in a RecyclerView: each holder wraps the card's image, title and two price
 * views, binding marks the regular price as struck through, and tapping any card starts an Intent
 * toward ProductDetailFragment using the context given to the constructor.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductCardBinding
import com.elvatix.torrid.model.HomeComponentsModel
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment

class HomeComponentsAdapter(
    private val context:Context,
    private val homeComponentsModel: HomeComponentsModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ProductPriceViewHolder(view: ProductCardBinding) : RecyclerView.ViewHolder(view.root) {
        val imageView: ImageView = view.imgViewProduct
        val titleText: TextView = view.tVProductTitle
        val priceText: TextView = view.tVPrice
        val discountPriceText: TextView = view.tVDiscountPrice
    }

    override fun getItemCount(): Int {
        // Reports ten rows whatever the model holds, and each bind only adds the strike-through,
        // so every card keeps the text and image its layout was inflated with.
        return 10
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductPriceViewHolder).apply {
            // Adds strike-through to the existing paint flags, so flags from the layout, such as
            // anti-aliasing, are kept.
            priceText.paintFlags = priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val promoCodeBinding = ProductCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = ProductPriceViewHolder(promoCodeBinding)
        // The handler ignores the position, so every card leads to the same screen.
        holder.setItemClickListener { layoutPosition, _ ->
            openProductDetail()
        }
        return holder
    }

    private fun openProductDetail() {
        val productDetailScreen = Intent(context, ProductDetailFragment::class.java)
        context.startActivity(productDetailScreen)
    }

    /**
     * Wraps the item view's click so the handler gets the adapter position and view type as they
     * are at tap time.
     */
    private fun RecyclerView.ViewHolder.setItemClickListener(event: (Int, Int) -> Unit): RecyclerView.ViewHolder {
        itemView.setOnClickListener { event.invoke(adapterPosition, itemViewType) }
        return this
    }

}
