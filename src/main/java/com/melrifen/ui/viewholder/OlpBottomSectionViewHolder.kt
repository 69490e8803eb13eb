/*
 * Binds the bottom section of the OLP list: a header and subheader styled from
 * additionalItemsConfigs, followed by a vertical list of additional bundles. bind configures the
 * header first and then attaches a new AdditionalBundlesAdapter over the same OlpViewModel.
 * Spacing comes from widgetConfigs: horizontal spacing is applied to the list, and vertical
 * spacing becomes an item decoration.
 */
package com.melrifen.ui.viewholder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrifen.ui.R
import com.melrifen.ui.adaptor.AdditionalBundlesAdapter
import com.melrifen.ui.utils.Visibility
import com.melrifen.ui.utils.horizontalSpacing
import com.melrifen.ui.utils.removeItemDecoration
import com.melrifen.ui.utils.setPadding
import com.melrifen.ui.view.RecyclerViewItemDecoration
import com.melrifen.ui.viewmodel.OlpViewModel

/**
 * This is the Bottom View Holder for OLP UI.
 */
internal class OlpBottomSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val txtHeader = view.findViewById<AppCompatTextView>(R.id.txtHeader)
    private val txtSubHeader = view.findViewById<AppCompatTextView>(R.id.txtSubHeader)

    private val rvBundles = view.findViewById<RecyclerView>(R.id.rvBundles)
    private val lltHeaderDetails = view.findViewById<LinearLayoutCompat>(R.id.lltHeaderDetails)

    private fun displayAdditionalBundles(olpViewModel: OlpViewModel) {
        // A new adapter and layout manager are created on every bind; the adapter reads from the
        // same view model.
        val adapter = AdditionalBundlesAdapter(olpViewModel)

        rvBundles.apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter

            val widgetConfigs = olpViewModel.widgetConfigs()

            // verticalPadding is scaled by screen density to get pixels; for example, 8 at density
            // 2.75 gives 22.0, and toInt below truncates any fraction.
            val verticalSpacing =
                widgetConfigs.verticalPadding * resources.displayMetrics.density
            val horizontalSpacing = widgetConfigs.paddingHorizontal
            horizontalSpacing.horizontalSpacing(rvBundles)
            // removeItemDecoration runs before the new decoration is added on every bind.
            rvBundles.removeItemDecoration()
            addItemDecoration(RecyclerViewItemDecoration(verticalSpacing = verticalSpacing.toInt()))
        }
    }

    private fun headerConfigs(olpViewModel: OlpViewModel) {

        olpViewModel.additionalItemsConfigs().let { additionLabelInfo ->
            if (additionLabelInfo.headerText.isNotEmpty()) {
                Visibility.visible(txtHeader)
                lltHeaderDetails.setPadding(0f, 0f, 0f, 0f)

                txtHeader.apply {
                    text = additionLabelInfo.headerText
                    // The TextView textSize property is interpreted in sp.
                    textSize = additionLabelInfo.headerFontSize
                    typeface =
                        ResourcesCompat.getFont(
                            this.context,
                            additionLabelInfo.headerFontFamilyAndWeight
                        )
                    setTextColor(ContextCompat.getColor(context, additionLabelInfo.headerFontColor))
                    setPadding(0f, 0f, additionLabelInfo.verticalPadding, additionLabelInfo.headerVerticalPadding)
                }

                txtSubHeader.apply {
                    // The subheader is shown only when the header is present and its own text is
                    // not empty.
                    if (additionLabelInfo.subHeaderText.isNotEmpty()) {
                        text = additionLabelInfo.subHeaderText
                        textSize = additionLabelInfo.subHeaderFontSize
                        typeface =
                            ResourcesCompat.getFont(
                                this.context,
                                additionLabelInfo.subHeaderFontFamilyAndWeight
                            )
                        setTextColor(ContextCompat.getColor(context, additionLabelInfo.subHeaderFontColor))
                        Visibility.visible(this)
                    } else {
                        Visibility.gone(this)
                    }
                }
            } else {
                Visibility.gone(txtHeader)
                Visibility.gone(txtSubHeader)
                lltHeaderDetails.setPadding(0f, 0f, additionLabelInfo.verticalPadding, 0f)
            }
        }
    }

    /**
     * Binds the view model to the UI.
     *
     * @param olpViewModel the OlpViewModel instance
     */
    fun bind(olpViewModel: OlpViewModel) {
        headerConfigs(olpViewModel)
        displayAdditionalBundles(olpViewModel)
    }
}
