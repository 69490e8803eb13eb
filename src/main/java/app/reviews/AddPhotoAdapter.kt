/*
 * Drives a grid of picked review photos whose last cell is an add button. The list holds photo URI
 * strings plus one sentinel entry that the view holder draws as the add cell. addPhoto and
 * addPhotos insert before that sentinel and drop it once six photos are held. removePhoto restores
 * it before deleting. Each change calls notifyDataSetChanged, which rebinds every cell.
 */
package app.reviews

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAddPhotoBinding
import app.ui.hide
import app.ui.show
import com.torrid.android.R

class AddPhotoAdapter(var listener: AddPhotoListener) : RecyclerView.Adapter<AddPhotoAdapter.AddPhotoViewHolder>() {

    companion object {
        const val MAX_PHOTOS = 8
    }

    private val ADD_PHOTO_ITEM = "ADD_PHOTO"
    /**
     * Starts with just the sentinel, so an empty adapter still shows one add cell.
     */
    val photos: MutableList<String> = mutableListOf(ADD_PHOTO_ITEM)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPhotoViewHolder {
        val binding: ItemAddPhotoBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_add_photo, parent, false
        )
        return AddPhotoViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: AddPhotoViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    private fun bindItem(holder: AddPhotoViewHolder, position: Int) {
        val photo = photos[position]

        holder.bind(photo, position)
    }

    class AddPhotoViewHolder(
        private val binding: ItemAddPhotoBinding,
        private var listener: AddPhotoListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: String, position: Int) {
            val context = binding.root.context

            // The literal must match ADD_PHOTO_ITEM, since it is what tells the add cell apart
            // from a photo cell.
            if (model == "ADD_PHOTO") {
                binding.imgPhoto.scaleType = ImageView.ScaleType.CENTER
                binding.imgPhoto.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_add))
                binding.imgRemovePhoto.hide()
                binding.imgPhoto.setOnClickListener { listener.onClickedAddPhoto() }
                // Recycled holders can swap between the two roles, so each branch clears the click
                // listener it does not use.
                binding.imgRemovePhoto.setOnClickListener(null)
            } else {
                binding.imgPhoto.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.imgPhoto.setImageURI(Uri.parse(model))
                binding.imgRemovePhoto.show()
                binding.imgPhoto.setOnClickListener(null)
                // The position is captured when the cell is bound, and it stays current only
                // because every list change rebinds all cells.
                binding.imgRemovePhoto.setOnClickListener { listener.onClickedRemovePhoto(position) }
            }
        }
    }

    fun removePhoto(position: Int) {
        // Bring the add-photo slot back when the list was full
        if (photos.size == 6 && !photos.contains(ADD_PHOTO_ITEM)) {
            photos.add(ADD_PHOTO_ITEM)
        }
        photos.removeAt(position)

        notifyDataSetChanged()
    }

    fun addPhoto(item: String){
        // Inserting at size - 1 puts the photo just before the sentinel. Going from five photos to
        // six gives a size of seven, which drops the sentinel.
        photos.add(photos.size - 1, item)

        // Once full, the trailing add-photo slot is dropped
        if (photos.isNotEmpty() && photos.size == MAX_PHOTOS - 1) {
            photos.removeAt(photos.lastIndex)
        }

        notifyDataSetChanged()
    }

    fun addPhotos(items: List<String>){
        // Unlike addPhoto, a batch can jump past seven entries, so the sentinel and any photos
        // beyond the limit are dropped.
        photos.addAll(photos.size - 1, items)

        if (photos.isNotEmpty() && photos.size >= MAX_PHOTOS - 1) {
            // Keeps the first six entries. For example, four photos plus the sentinel with three
            // more added is eight entries, which are trimmed to six photos and no add cell.
            photos.subList(MAX_PHOTOS - 2, photos.size).clear()
        }

        notifyDataSetChanged()
    }
}
