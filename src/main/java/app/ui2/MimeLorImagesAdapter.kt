/*
 * Shows one centre-cropped image per look, each cell as wide as the list; setItems replaces the
 * whole list and redraws every row.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elvatix.torrid.model.MimeLorModel

/**
 * The product page's how-to-wear strip: one image per look, the lookbook image when there is one.
 */
class MimeLorImagesAdapter(private val context: Context) :
    RecyclerView.Adapter<MimeLorImagesAdapter.ImageHolder>() {

    private var items: List<MimeLorModel> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<MimeLorModel>) {
        // Copies the list so later changes to the caller's list don't reach the adapter
        // unannounced.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(ImageView(context).apply {
            // Takes the parent's width at creation, so each image fills the list's width, one per
            // page.
            layoutParams = ViewGroup.LayoutParams(parent.width, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = items[position]
        // Falls back to imageUrl when the look has no lookbook image.
        Glide.with(context).load(item.lookbookImageUrl ?: item.imageUrl).into(holder.image)
    }

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
