package com.elvatix.torrid.catalog2

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.BarcodeErrorFragment
import com.elvatix.torrid.view.fragments.BarcodeScanningFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The search bar's barcode button opens the scanner; a scanned code opens its product, or the scanner's error. */
@RunWith(RobolectricTestRunner::class)
class BarcodeTest : WithShop() {

    /**
     * From the start to the scanner: a search, then the barcode button of the list's search bar, which
     * first asks for the camera; once it is allowed, the button's next tap opens the scanner.
     */
    private fun openScanner(): Pair<BaseActivity, BarcodeScanningFragment> {
        // What a phone has: ML Kit started by its start-up provider.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        val base = Shopper.startBrowsing()
        Shopper.search(base, "tee")
        Phone.pumpUntil("the product list") { Shopper.find(base, ProductListMasterFragment::class.java)?.binding?.searchBar != null }
        val plp = Shopper.find(base, ProductListMasterFragment::class.java)!!
        Phone.pumpUntil("the products") { (plp.requireView().findViewById<RecyclerView>(R.id.productRecycler).adapter?.itemCount ?: 0) > 0 }
        Phone.tapFound { Shopper.withWord(plp.binding!!.searchBar!!.root, "Scan barcode") }
        Phone.look(1)
        assertTrue(Manifest.permission.CAMERA in shadowOf(base).lastRequestedPermission!!.requestedPermissions)
        assertTrue(Shopper.find(base, BarcodeScanningFragment::class.java) == null)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        Phone.tapFound { Shopper.withWord(plp.binding!!.searchBar!!.root, "Scan barcode") }
        Phone.pumpUntil("the scanner") { Shopper.find(base, BarcodeScanningFragment::class.java)?.isResumed == true }
        return base to Shopper.find(base, BarcodeScanningFragment::class.java)!!
    }

    /** What the camera's analyser does with a barcode it read. */
    private fun scan(scanner: BarcodeScanningFragment, code: String) {
        BarcodeScanningFragment::class.java.getDeclaredMethod("handleResult", String::class.java)
            .apply { isAccessible = true }.invoke(scanner, code)
    }

    @Test
    fun aScannedCodeOpensItsProduct() {
        val (base, scanner) = openScanner()

        scan(scanner, "10010002")
        Phone.pumpUntil("the scanned product") {
            Shopper.find(base, ProductDetailFragment::class.java)?.binding?.reviewSection?.nameText?.text?.toString() == "Lace Trim Cami Tee"
        }
        assertEquals("10010002", Shopper.find(base, ProductDetailFragment::class.java)!!.arguments!!.getString("product_id"))
    }

    @Test
    fun anUnknownCodeShowsTheScannersError() {
        val (base, scanner) = openScanner()

        scan(scanner, "99999999")
        Phone.pumpUntil("the scanner's error") { Shopper.find(base, BarcodeErrorFragment::class.java)?.isAdded == true }
        assertTrue(Shopper.find(base, ProductDetailFragment::class.java) == null)
        // Its Try again closes it.
        val error = Shopper.find(base, BarcodeErrorFragment::class.java)!!
        Phone.tapFound { Shopper.withWord(error.requireView(), "Try again") }
        Phone.pumpUntil("the error closed") { !error.isAdded }
    }
}
