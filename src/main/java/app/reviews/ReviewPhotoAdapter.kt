/*
 * Shows review photos full width, each in a zoomable PhotoView. Every cell's height is set to 1.35
 * times the screen width before Glide loads the photo's normal-size URL into it. setPhotos
 * replaces the list with a copy and redraws, and a null list shows no cells.
 */
package app.reviews

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReviewImageBinding2
import com.bazaarvoice.bvandroidsdk.Photo
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

class ReviewPhotoAdapter(private val context: Context, var photos: ArrayList<Photo>?) :
    RecyclerView.Adapter<ReviewPhotoAdapter.ReviewPhotoViewHolder>() {

    private val aspectRatio = 1.350

    fun setPhotos(photos: List<Photo>) {
        // Copying into a new ArrayList means later changes to the caller's list do not reach the
        // adapter.
        val photoList = ArrayList<Photo>()
        photoList.addAll(photos)
        this.photos = photoList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return photos?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewPhotoViewHolder {
        val binding: ReviewImageBinding2 = ReviewImageBinding2.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
        return ReviewPhotoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReviewPhotoViewHolder, position: Int) {
        val displayMetrics = DisplayMetrics()

        // From API 30 the display comes from the context. Before that, the context must be an
        // Activity or the cast throws. If no display is found, the metrics stay zero and so does
        // the height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display?.getRealMetrics(displayMetrics)
        } else {
            val windowManager = (context as Activity).windowManager
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        }

        // For example, a 1080 px wide screen gives cells 1458 px tall.
        holder.photoView.layoutParams.height = (displayMetrics.widthPixels * aspectRatio).toInt()

        val photo = photos?.get(position)

        photo?.let {
            holder.photoView.scaleType = ImageView.ScaleType.FIT_CENTER
            // A photo with no content passes a null URL to Glide.
            Glide.with(context).load(it.content?.normalUrl).into(holder.photoView)
        }

    }

    class ReviewPhotoViewHolder(view: ReviewImageBinding2) :
        RecyclerView.ViewHolder(view.root) {
        val photoView: PhotoView = view.reviewImage
    }

}
