/*
 * Shows each MediaContent as a preview image with an editable caption and a remove button, and
 * reports both edits and removals through the one onCaptionChanged callback. Binding uses an
 * in-memory bitmap when one is present and otherwise loads imgUrl. It then fills the caption and
 * swaps in a fresh TextWatcher, which is kept on the holder so the next bind can detach it first.
 */
package obrazo

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.elvatix.torrid.model.MediaContent
import com.elvatix.torrid.utils.GlobalFunctions
import app.binding.UgcEditContentBinding

class MediaCaptionAdapter(
    private val context: Context?,
    private var mediaList: ArrayList<MediaContent>?,
    private val onCaptionChanged: ((String, Int, String) -> Unit)? // Called with the item id on remove, or with the new caption text
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: ArrayList<MediaContent>?) {
        // A new list is filled from newItems, so null input gives an empty list and a count of 0.
        mediaList = ArrayList()
        newItems?.let { mediaList!!.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mediaList?.size ?: 0

    override fun getItemId(position: Int): Long {
        return position.toLong() // Use position as a unique ID for each item
    }

    override fun getItemViewType(position: Int): Int {
        // Because the view type equals the position, a holder made for position 3 is only reused
        // for position 3.
        return position // Use position for unique view types
    }

    class CaptionViewHolder(view: UgcEditContentBinding) : RecyclerView.ViewHolder(view.root) {
        val preview: ShapeableImageView = view.ivMediaPreview
        val captionField: EditText = view.edtCaption
        val removeButton: TextView = view.tvRemove
        var captionWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = UgcEditContentBinding.inflate(layoutInflater, parent, false)
        return CaptionViewHolder(binding)
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
       val viewHolder = holder as CaptionViewHolder
       val content = mediaList?.get(position) ?: return

        if(content.bitmap!=null)
        {
            viewHolder.preview.setImageBitmap(content.bitmap)
        }
        else
        {
            // Without a context nothing loads and the preview keeps its old image; otherwise Glide
            // waits up to 60000 ms and shows the error placeholder on failure.
            context?.let {
                Glide.with(it)
                    .load(content.imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .timeout(60000)
                    .dontAnimate()
                    .error(GlobalFunctions.getGlideErrorPlaceholder(it))
                    .dontTransform()
                    .into(viewHolder.preview)
            }
        }

        // Detaching the old watcher before setText stops the stored caption from being reported as
        // an edit.
        viewHolder.captionWatcher?.let { viewHolder.captionField.removeTextChangedListener(it) }
        viewHolder.captionField.setText( if (content.caption?.isNotEmpty() == true) content.caption.toString() else "")

        viewHolder.removeButton.setOnClickListener {
            // Removal sends the uniqueId and an empty caption, using the position captured at bind
            // time.
            onCaptionChanged?.invoke(content.uniqueId.toString(), position, "")
        }

        // Update caption when text changes
        viewHolder.captionWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Edits send an empty id and the whole field text, e.g. typing "a" after "Hi"
                // reports ("", position, "Hia").
                onCaptionChanged?.invoke("", position, viewHolder.captionField.text.toString())
            }
        }
        // Added after setText, so only later typing reaches the callback.
        viewHolder.captionField.addTextChangedListener(viewHolder.captionWatcher)
    }
}
