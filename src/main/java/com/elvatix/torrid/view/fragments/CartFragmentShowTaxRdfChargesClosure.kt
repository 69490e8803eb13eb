/*
 * Fills the tax rows of the cart's order summary from an add-item response. It reads the price
 * model on the IO dispatcher. It then either splits the tax into a separate RDF line plus the
 * remaining tax, shows the whole tax, or shows TBD when no tax total is present. A final country
 * check runs last, so it can override everything set before it.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.AppSession
import app.ui.hide
import app.ui.show

internal class CartFragmentShowTaxRdfChargesClosure(
    private val response: AddItemResponse?,
    private val fragment: CartFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            // The price model is read off the main thread; when it is null, the price texts below
            // are set to null instead of a formatted value.
            val ge = withContext(Dispatchers.IO) { AppSession.gePriceModel }
            val crdfCalculatedTax = (response?.cRDFCalculatedTax ?: 0.0f)

            binding.layoutOrderSummary.run {
                // RDF layout hide
                rlRdfTax.hide()

                // Show Info if Ship Feature is ON
                if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
                    imgViewTaxInfo.show()
                    imgViewTaxInfo.setOnClickListener {
                        CustomInfoFragment.newInstance(getString(R.string.estimated_tax_is_based))
                            .show(
                                requireActivity().supportFragmentManager,
                                requireContext().getString(R.string.bottom_sheet_id)
                            )
                    }
                }

                // Tax Amount (From API)
                response?.taxTotal?.let {
                    // The split happens only when the RDF part is positive and below the total.
                    // For example, a total of 10.50 with RDF 0.75 shows 0.75 on the RDF line and
                    // 9.75 as tax. An RDF of 0, or one not below the total, shows the whole total.
                    if (it > crdfCalculatedTax && crdfCalculatedTax > 0.0f) {
                        tvRdfTaxCharges.text = ge?.let { gePriceModel ->
                            GlobalFunctions.formatPrice(
                                crdfCalculatedTax,
                                gePriceModel
                            )
                        }

                        // RDF Amount Title
                        tvRdfTax.text = (response.cRDFCalculatedTaxLabel ?: "")

                        // Show RDF Layout
                        rlRdfTax.show()

                        // Tax excluding RDF
                        tvTaxCharges.text =
                            ge?.let { gePriceModel -> GlobalFunctions.formatPrice((it - crdfCalculatedTax), gePriceModel) }
                    } else {
                        // Tax Only
                        tvTaxCharges.text = ge?.let { gePriceModel -> GlobalFunctions.formatPrice(it, gePriceModel) }
                    }
                } ?: run {
                    // Tax ==> TBD
                    tvTaxCharges.text = getString(R.string.tbd)
                }

                // Show Tax=TBD & RDF=Hide for Non-US
                if (AppSession.countryCode != "US" &&
                    MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true
                ) {
                    // Non-US sessions with this flag on always end with tax TBD and no RDF row or
                    // info icon, whatever was set above.
                    tvTaxCharges.text = getString(R.string.tbd)
                    rlRdfTax.hide()
                    imgViewTaxInfo.hide()
                }
            }
        }
    }
}
