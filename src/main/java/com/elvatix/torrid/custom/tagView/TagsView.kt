package com.elvatix.torrid.custom.tagView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.elvatix.torrid.model.RefinementValuesModel
import com.melrifen.ui.R.id as ViewIds
import com.torrid.android.R

/**
 * A wrapping row of tags, one per data item, each a text view (id `text`) showing the transformer's
 * text for its item. A tap selects the tag and tells every listener.
 */
open class TagsView(context: Context?, attrs: AttributeSet?) : FlexboxLayout(context!!, attrs) {

    /** Marker for a source of tag views (TagFactory). */
    interface ContentSlot

    interface TextTransformer {
        fun transform(item: Any): CharSequence
    }

    interface OnItemSelectedListener {
        fun onItemSelected(data: Any?, selected: Boolean, viewMap: TagViewMap, item1: TagItem, tagsView: TagsView)
    }

    var transformer: TextTransformer = TagTextTransformer.create()
    var viewMap: TagViewMap? = TagViewMap()
    var selectListeners: MutableList<OnItemSelectedListener>? = null

    /** The data of the tags shown, in order. */
    val data: List<Any>
        get() = viewMap?.getMap()?.keys?.toList() ?: emptyList()

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        (selectListeners ?: ArrayList<OnItemSelectedListener>().also { selectListeners = it }).add(listener)
    }

    /** Takes over the tags (and their selection) of an earlier view; setSelectedTags then redraws them. */
    fun setViewFilteredMap(map: TagViewMap?) {
        viewMap = map ?: TagViewMap()
    }

    private fun dp(n: Int) = (n * resources.displayMetrics.density).toInt()

    fun setTags(tags: List<Any?>) = setSelectedTags(tags, false)

    /** Shows [tags]; with [keepSelection] a tag that was selected in the current map stays selected. */
    fun setSelectedTags(tags: List<Any?>, keepSelection: Boolean) {
        val previous = viewMap?.getMap()
        val map = TagViewMap()
        removeAllViews()
        tags.filterNotNull().forEach { tagData ->
            val item = TagItem(tagData, tagData)
            item.isSelected = keepSelection && previous?.get(tagData)?.isSelected == true
            val label = TextView(context).apply {
                id = ViewIds.text
                // A refinement value's chip shows its label ("Black"), not the model's toString.
                text = (tagData as? RefinementValuesModel)?.label ?: transformer.transform(tagData)
                setPadding(dp(12), dp(6), dp(12), dp(6))
            }
            // Each chip is its own: an outlined pill (tag_bg), with a gap to the next.
            item.view = FrameLayout(context).apply {
                addView(label)
                background = ContextCompat.getDrawable(context, R.drawable.tag_bg)
                isSelected = item.isSelected
                setOnClickListener { selectItem(item) }
            }
            map.getMap()[tagData] = item
            addView(item.view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { setMargins(0, dp(4), dp(8), dp(4)) })
        }
        viewMap = map
    }

    open fun selectItem(item: TagItem) {
        item.isSelected = !item.isSelected
        item.view?.isSelected = item.isSelected
        val map = viewMap ?: return
        selectListeners?.forEach { it.onItemSelected(item.data, item.isSelected, map, item, this) }
    }
}
