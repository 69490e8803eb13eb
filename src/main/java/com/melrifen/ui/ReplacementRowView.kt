/*
 * Shows a horizontal row of replacement items for an outfit inside replacement_row_layout. The
 * first load builds the adapter and attaches it to the RecyclerView with a horizontal layout
 * manager. Later loads find the adapter already set and change nothing, so the outfit,
 * replacements and listener from the first call stay in use.
 */
package com.melrifen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.ui.adaptor.ReplacementItemAdapter
import com.melrifen.ui.model.DisplayedItem
import com.melrifen.ui.utils.ReplacementListener

class ReplacementRowView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private var replacementsRowAdapter: ReplacementItemAdapter? = null

    init {
        View.inflate(context, R.layout.replacement_row_layout, this)
    }

    fun load(
        outfit: Outfit,
        replacements: List<DisplayedItem>,
        listener: ReplacementListener? = null
    ) {
        if (replacementsRowAdapter == null) {
            replacementsRowAdapter = ReplacementItemAdapter(outfit, replacements, listener)
            findViewById<RecyclerView>(R.id.recyclerReplacement).apply {
                adapter = replacementsRowAdapter
                // Horizontal and not reversed, so the row scrolls sideways, starting from the
                // first replacement.
                layoutManager =
                    LinearLayoutManager(
                        this@ReplacementRowView.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
            }
        }
    }

}
