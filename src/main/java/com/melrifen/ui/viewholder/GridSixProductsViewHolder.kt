/*
 * Binds a grid cell with six product images and a top label. bind reads the GridCellViewModel at
 * the adapter position, runs loadImages over the six image views from first to sixth, and then
 * sets up the top label with the same model.
 */
package com.melrifen.ui.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.ui.R
import com.melrifen.ui.TopLabelView
import com.melrifen.ui.utils.addSpace
import com.melrifen.ui.utils.configureImageView
import com.melrifen.ui.utils.configureTopLabel
import com.melrifen.ui.viewmodel.GridCellViewModel
import com.melrifen.ui.viewmodel.GridViewModel

internal class GridSixProductsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val imgFirstItem = view.findViewById<ImageView>(R.id.imgItemFirst)
    private val imgSecondItem = view.findViewById<ImageView>(R.id.imgItemSecond)
    private val imgThirdItem = view.findViewById<ImageView>(R.id.imgItemThird)
    private val imgFourthItem = view.findViewById<ImageView>(R.id.imgItemFourth)
    private val imgFifthItem = view.findViewById<ImageView>(R.id.imgItemFifth)
    private val imgSixthItem = view.findViewById<ImageView>(R.id.imgItemSixth)
    private val topLabelView = view.findViewById<TopLabelView>(R.id.topLabelView)

    /**
     * Forwards the model's top label and label configs to the configureTopLabel extension on
     * TopLabelView.
     */
    private fun configureTopLabel(model: GridCellViewModel) = topLabelView.configureTopLabel(
        topLabel = model.topLabel,
        labelConfigs = model.topLabelConfig()
    )

    private fun loadImages(model: GridCellViewModel) {
        val imageViews: List<ImageView> = listOf(
            imgFirstItem, imgSecondItem, imgThirdItem, imgFourthItem, imgFifthItem, imgSixthItem
        )
        // Inside with, this is 6, the number of image slots, passed to addSpace along with each
        // slot index 0 to 5. configureImageView then receives the adapter position as index and
        // the slot index as rowIndex.
        imageViews.forEachIndexed { index, imageView ->
            with(imageViews.size) {
                imageView.addSpace(
                    imageCount = this,
                    index = index,
                    itemImage = model.itemImageConfigs()
                )
                imageView.configureImageView(
                    cellViewModel = model,
                    index = adapterPosition,
                    rowIndex = index
                )
            }
        }
    }

    fun bind(gridViewModel: GridViewModel) {
        // Indexing by adapterPosition throws if the position falls outside gridCellViewModel.
        gridViewModel.gridCellViewModel[adapterPosition].let {
            loadImages(model = it)
            configureTopLabel(model = it)
        }
    }
}
