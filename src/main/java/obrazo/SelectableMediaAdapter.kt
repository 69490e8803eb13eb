/*
 * Shows MediaContent thumbnails with a check mark that reflects each item's isItemSelected flag. A
 * tap only reports the position through onSelectionChanged. The flag changes only when
 * toggleSelection is called, which flips it, rebinds that one row and then runs its own callback.
 * setItems copies the incoming list into a new one and redraws every row.
 */
package obrazo

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.elvatix.torrid.model.MediaContent
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import app.binding.SelectableItemBinding

class SelectableMediaAdapter(
    private val context: Context?,
    private var items: ArrayList<MediaContent>?,
    private val onSelectionChanged: ((Int) -> Unit)? // Called with the clicked position
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    @SuppressLint("NotifyDataSetChanged")
    fun toggleSelection(position: Int,callback: ((position: Int) -> Unit)?) {
        // Null counts as unselected, so null and false both become true and true becomes false.
        // The position must be a valid index, since get throws otherwise; with a null list nothing
        // flips, but the row is still rebound.
        items?.get(position)?.let {it.isItemSelected = !(it.isItemSelected == true) }
        notifyItemChanged(position)
        // Runs after notifyItemChanged, with the same position.
        if (callback != null) {
            callback(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: ArrayList<MediaContent>?) {
        items = ArrayList()
        // Null input leaves an empty list, so getItemCount returns 0.
        newItems?.let { items!!.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong() // Use position as a unique ID for each item
    }

    override fun getItemViewType(position: Int): Int {
        // With the view type equal to the position, a holder is only reused for the position it
        // was created for.
        return position // Use position for unique view types
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelectableViewHolder

        // A null list leaves the row unbound.
        val mediaContentNullable = items?.get(position)

        if(mediaContentNullable!=null) {

            // A local bitmap wins over imgUrl, and the URL is loaded only when a context exists.
            if(mediaContentNullable.bitmap != null) {
                viewHolder.thumbnail.setImageBitmap(mediaContentNullable.bitmap)

            }
            else {
                context?.let {
                    Glide.with(it)
                        .load(mediaContentNullable.imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .timeout(60000)
                        .dontAnimate()
                        .error(GlobalFunctions.getGlideErrorPlaceholder(it))
                        .dontTransform()
                        .into(viewHolder.thumbnail)
                }
            }

            // Anything other than an explicit true shows the unmarked icon, matching
            // toggleSelection, which treats null as unselected.
            if (mediaContentNullable.isItemSelected!=true) {
                holder.checkMark.setImageDrawable(null)
                // With no context the drawable is null and the check mark shows nothing.
                holder.checkMark.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_check_unmarked) })
            }
            else {
                holder.checkMark.setImageDrawable(null)
                holder.checkMark.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_check_marked) })
            }
        }
    }

    private fun <T : RecyclerView.ViewHolder> attachClickListener(holder: T, listener: (Int, Int) -> Unit): T {
        // The position is read at tap time; the view type is passed, but onItemClick ignores it.
        holder.itemView.setOnClickListener { listener(holder.absoluteAdapterPosition, holder.itemViewType) }
        return holder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return SelectableItemBinding.inflate(layoutInflater, parent, false)
            .run { SelectableViewHolder(this) }
            .let { attachClickListener(it,::onItemClick) }
    }

    private fun onItemClick(position: Int,type: Int) {
        // NO_POSITION is dropped, so taps on a row being removed are not reported.
        if(position!=RecyclerView.NO_POSITION)onSelectionChanged?.invoke(position)
    }

    class SelectableViewHolder(selectableItemBinding: SelectableItemBinding) : RecyclerView.ViewHolder(selectableItemBinding.root){
        val thumbnail: ShapeableImageView = selectableItemBinding.imgThumbnail
        val checkMark: ImageView = selectableItemBinding.checkMark
    }

}
