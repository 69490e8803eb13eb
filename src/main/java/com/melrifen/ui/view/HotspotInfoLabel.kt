/*
 * Builds a label card showing one item of an outfit and places it inside a container. load styles
 * the label through infoLabelConfigs, then asks the outfit's cell view model for a frame from the
 * container size and the measured card size. The pair's first and second values become the view's
 * x and y, set at once if layout is current, otherwise after the next layout pass.
 */
package com.melrifen.ui.view

import android.content.Context
import android.util.Size
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.melrifen.ui.R
import com.melrifen.ui.viewmodel.HotspotViewModel

class HotspotInfoLabel(
        context: Context
) : RelativeLayout(context) {

    /**
     * Inflates into this view itself, so the tvInfoLabel and cardView lookups below find its own
     * children.
     */
    init {
        inflate(context, R.layout.hotspot_info_label, this)
    }


    /**
     * Styles the label from the config object passed to the lambda of model.infoLabelConfigs:
     * title and colours from the outfit's cell view model, then font, card background and corner
     * radius.
     */
    private fun infoLabelConfigs(model: HotspotViewModel, outfitIndex: Int, itemIndex: Int) {

        val hotspotCellViewModel = model.hotspotCellViewModelList[outfitIndex]
        model.infoLabelConfigs {

            val labelView = findViewById<AppCompatTextView>(R.id.tvInfoLabel)

            labelView.text = hotspotCellViewModel.infoLabelTitle(
                    itemIndex,
                    labelView.resources.getString(R.string.currency_symbol),
                    ContextCompat.getColor(labelView.context, it.priceFontColor),
                    ContextCompat.getColor(labelView.context, it.productNameFontColor)
            )

            labelView.typeface = ResourcesCompat.getFont(labelView.context, it.fontFamily)

            val cardView = findViewById<CardView>(R.id.cardView)
            cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.context, it.backgroundColor))

            // The configured radius is in dp and is scaled by screen density; 8 at density 2.0
            // gives a 16 px radius.
            cardView.radius = it.cornerRadius * cardView.resources.displayMetrics.density

        }
    }

    fun load(
            outfitAndItemIndex: Pair<Int, Int>,
            hotspotViewModel: HotspotViewModel,
            containerSize: Size
    ) {

        val (outfitIndex, itemIndex) = outfitAndItemIndex
        val viewModel = hotspotViewModel.hotspotCellViewModelList[outfitIndex]

        // Set info label title and configs
        infoLabelConfigs(hotspotViewModel, outfitIndex, itemIndex)

        // Card width and height are only reliable once this view is laid out with no pending
        // layout request; before that they can be 0 and give a wrong frame.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            val frame =
                    viewModel.getInfoLabelFrame(
                            itemIndex,
                            Pair(containerSize, Size(
                                    findViewById<CardView>(R.id.cardView).width,
                                    findViewById<CardView>(R.id.cardView).height
                            )
                            )
                    )
            x = frame.first
            y = frame.second

        } else {
            // Position the label once its card has been measured
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                ) {

                    // Removing itself first makes the listener run once, so later layout changes
                    // do not move the label again.
                    v.removeOnLayoutChangeListener(this)
                    val frame = viewModel.getInfoLabelFrame(itemIndex, Pair(containerSize, Size(findViewById<CardView>(R.id.cardView).width, findViewById<CardView>(R.id.cardView).height)))
                    x = frame.first
                    y = frame.second
                }
            })
        }
    }
}
