/*
 * Binds a grid cell with four product images and a top label. bind fetches the GridCellViewModel
 * at the adapter position, passes it to loadImages for the four image views in fixed order, then
 * to configureTopLabel.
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

internal class GridFourProductsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val imgFirstItem = view.findViewById<ImageView>(R.id.imgItemFirst)
    private val imgSecondItem = view.findViewById<ImageView>(R.id.imgItemSecond)
    private val imgThirdItem = view.findViewById<ImageView>(R.id.imgItemThird)
    private val imgFourthItem = view.findViewById<ImageView>(R.id.imgItemFourth)
    private val topLabelView = view.findViewById<TopLabelView>(R.id.topLabelView)

    /**
     * Hands the model's top label and its label configs to the configureTopLabel extension on
     * TopLabelView.
     */
    private fun configureTopLabel(model: GridCellViewModel) = topLabelView.configureTopLabel(
        topLabel = model.topLabel,
        labelConfigs = model.topLabelConfig()
    )

    private fun loadImages(model: GridCellViewModel) {
        val imageViews: List<ImageView> = listOf(
            imgFirstItem, imgSecondItem, imgThirdItem, imgFourthItem
        )
        // this is the slot count, 4 here, given to addSpace with each slot index 0 to 3.
        // configureImageView gets the adapter position as index and the slot index as rowIndex.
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
        // Throws if adapterPosition is not a valid index into gridCellViewModel.
        gridViewModel.gridCellViewModel[adapterPosition].let {
            loadImages(model = it)
            configureTopLabel(model = it)
        }
    }
}
