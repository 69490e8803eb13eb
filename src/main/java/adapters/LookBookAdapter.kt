package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melrifen.styliticsdata.model.Outfit
import com.torrid.android.R

/** The look book: one outfit picture a row; a tap hands the row's position on. */
class LookBookAdapter(
    private val outfits: List<Outfit>,
    private val onOutfitClick: (position: Int) -> Unit
) : RecyclerView.Adapter<LookBookAdapter.OutfitViewHolder>() {

    class OutfitViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int = outfits.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutfitViewHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adjustViewBounds = true
            // A row keeps its room, its placeholder and its word while its picture loads (or if it can't be had).
            minimumHeight = (parent.resources.displayMetrics.density * 240).toInt()
            setBackgroundResource(R.drawable.ic_product_image)
            contentDescription = parent.context.getString(R.string.look_book_outfit)
        }
        val holder = OutfitViewHolder(imageView)
        imageView.setOnClickListener {
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onOutfitClick)
        }
        return holder
    }

    override fun onBindViewHolder(holder: OutfitViewHolder, position: Int) {
        val outfit = outfits[position]
        Glide.with(holder.imageView).load(outfit.largeImageUrl ?: outfit.imageUrl).into(holder.imageView)
    }
}
