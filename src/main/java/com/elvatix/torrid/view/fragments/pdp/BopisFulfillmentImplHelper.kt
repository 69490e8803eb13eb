/*
 * Adds the in-store pickup fulfillment child fragment to a product detail page. initHelper stores
 * the binding, view model and fragment, and clearRefs drops all three. initBopisFragment does
 * nothing unless initHelper has run and clearRefs has not run since.
 */
package com.elvatix.torrid.view.fragments.pdp

import app.util.AppSession
import android.os.Bundle
import com.elvatix.torrid.model.BopisInventoryRequestParamModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.torrid.android.R
import app.binding.FragmentProductDetailBinding
import checkout.ProductDetailViewModel
import java.lang.ref.SoftReference

class BopisFulfillmentImplHelper {
    private var pdpBinding: FragmentProductDetailBinding? = null
    private var viewModel: ProductDetailViewModel? = null
    private var productDetailFragment: ProductDetailFragment? = null

    /**
     * After this call, initBopisFragment does nothing until initHelper runs again.
     */
    fun clearRefs(){
        pdpBinding = null
        viewModel = null
        productDetailFragment = null
    }

    /**
     * Returns the same instance so the call can be chained.
     */
    fun initHelper(
        binding: FragmentProductDetailBinding,
        viewModel: ProductDetailViewModel,
        productDetailFragment: ProductDetailFragment
    ): BopisFulfillmentImplHelper {
        this.pdpBinding = binding
        this.viewModel = viewModel
        this.productDetailFragment = productDetailFragment
        return this
    }

    fun initBopisFragment(){
        productDetailFragment?.let { prodDetails->
            // Hand the store locator a weak handle back to this product page
            StoreLocationActivity.setFragmentReference(SoftReference(prodDetails))
            // The child fragment is created and added only while isbopisFragmentInitialized is
            // false.
            if(!prodDetails.isbopisFragmentInitialized) {
                prodDetails.bopisFulfillmentFragment = BopisFulfillmentFragment()
                val bundle=Bundle()
                // Runs before AppSession.defaultStore is read on the next lines.
                prodDetails.setPickupStore()
                val productId = prodDetails.productID
                val pickupStoreId = AppSession.defaultStore?.id
                // Puts a one-item list under "requestparams". The store id may be null when no
                // default store is set.
                bundle.putParcelableArrayList(
                    "requestparams", arrayListOf(
                        BopisInventoryRequestParamModel(productId,"true",pickupStoreId))
                )
                prodDetails.bopisFulfillmentFragment.arguments=bundle
                // Adds the child into contentContainer. commit schedules the transaction rather
                // than running it at once.
                prodDetails.childFragmentManager.beginTransaction().apply {
                    add(R.id.contentContainer,prodDetails.bopisFulfillmentFragment)
                }.commit()
            }
        }
    }
}
