/*
 * Binds a grid cell that shows five product images and a top label. bind takes the
 * GridCellViewModel at the holder's adapter position, runs loadImages over the five image views in
 * fixed order, then sets up the top label from the same model.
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

internal class GridFiveProductsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val imgFirstItem = view.findViewById<ImageView>(R.id.imgItemFirst)
    private val imgSecondItem = view.findViewById<ImageView>(R.id.imgItemSecond)
    private val imgThirdItem = view.findViewById<ImageView>(R.id.imgItemThird)
    private val imgFourthItem = view.findViewById<ImageView>(R.id.imgItemFourth)
    private val imgFifthItem = view.findViewById<ImageView>(R.id.imgItemFifth)

    private val topLabelView = view.findViewById<TopLabelView>(R.id.topLabelView)

    /**
     * Passes the model's top label and label configs to the shared configureTopLabel extension on
     * TopLabelView.
     */
    private fun configureTopLabel(model: GridCellViewModel) = topLabelView.configureTopLabel(
        topLabel = model.topLabel,
        labelConfigs = model.topLabelConfig()
    )

    private fun loadImages(model: GridCellViewModel) {
        val imageViews: List<ImageView> = listOf(
            imgFirstItem, imgSecondItem, imgThirdItem, imgFourthItem, imgFifthItem
        )
        // Inside with, this is the slot count, here 5. Each slot gets addSpace with that count and
        // its slot index 0 to 4, then configureImageView, where index receives the adapter
        // position and rowIndex the slot index.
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
        // Indexing by adapterPosition throws if the position is outside gridCellViewModel.
        gridViewModel.gridCellViewModel[adapterPosition].let {
            loadImages(model = it)
            configureTopLabel(model = it)
        }
    }
}
