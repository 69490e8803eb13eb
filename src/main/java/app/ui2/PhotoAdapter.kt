/*
 * Shows review photos in a RecyclerView, one image cell per photo, loading each photo's
 * normal-size URL with Glide and center-cropping it into the cell. A tap on any cell passes the
 * whole photo list, not just the tapped photo, to the optional click callback; when that callback
 * is null, taps do nothing.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bazaarvoice.bvandroidsdk.Photo
import com.bumptech.glide.Glide
import app.binding.ReviewImageBaseBinding

class PhotoAdapter(private val context: Context, private val photos: List<Photo>, private val onItemClick: ((List<Photo>) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PhotoViewHolder(view: ReviewImageBaseBinding) : RecyclerView.ViewHolder(view.root) {
        val imageView = view.imgViewReview
    }

    private fun notifyPhotoClicked(view: View) {
        onItemClick?.invoke(photos)
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = ReviewImageBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PhotoViewHolder).let {
            // The Glide request uses the context passed to the adapter, not the cell's own
            // context.
            Glide.with(context).load(photos[position].content.normalUrl)
                    .centerCrop()
                    .into(it.imageView)
            // The listener is set again on every bind, so a recycled cell never keeps an earlier
            // handler.
            it.imageView.setOnClickListener { view ->
                notifyPhotoClicked(view)
            }
        }
    }
}
