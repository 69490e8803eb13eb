/*
 * Runs a camera screen that reads barcodes and opens the matching product page. CameraX is bound
 * in bindCameraUseCases. processImageProxy turns each frame into a Bitmap and passes it to the ML
 * Kit scanner. The first decoded value goes to handleResult, which asks BarcodeScanViewModel for
 * the product, refreshing the token first when the session has expired. String events arriving in
 * update and onObjectReady then hide the loader and pick the next screen: the product page, an
 * error dialog, search or back. The scanner client is opened in onResume and closed in
 * onDestroyView, and isScanningPaused drops frames from the first hit until the view is created
 * again.
 */
package com.elvatix.torrid.view.fragments

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import app.api3.DataSelectionListener
import app.network.ResponseListener
import app.binding.CameraBinding
import app.util.AnalyticsEvents
import app.util.AppSession
import app.util.EmbraceLogger
import checkout.BarcodeScanViewModel
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import kotlinx.coroutines.launch

class BarcodeScanningFragment : BaseFragment(), DataSelectionListener, ResponseListener {
    /**
     * Set to null in onDestroyView, so every use goes through safe calls and late callbacks do
     * nothing.
     */
    private var binding: CameraBinding? = null
    /**
     * Built directly rather than through a provider, so it lives only as long as this fragment
     * instance; its uiState is collected in init.
     */
    val viewModel = BarcodeScanViewModel()
    private var cameraProvider: ProcessCameraProvider? = null
    private var scanner: BarcodeScanner? = null
    private var productDetailFragment: ProductDetailFragment? = null
    /**
     * Holds the last scanned raw value, so the "token_refreshed"/"login" branch of update can
     * retry the fetch after a refresh.
     */
    var productID = ""
    /**
     * Stops a repeated "success" event from pushing a second product page; cleared in onResume and
     * before opening search from onObjectReady.
     */
    private var isNavigatedToPDP = false
    private var analysisUseCase: ImageAnalysis? = null
    /**
     * Set on the first decoded barcode; processImageProxy then closes frames without analysing
     * them until onViewCreated clears it.
     */
    private var isScanningPaused = false
    /**
     * Set when an error dialog is shown; together with the tag lookup in showErrorDialog it keeps
     * dialogs from stacking.
     */
    var isErrorDialogVisible = false

    companion object {
        /**
         * The flag is read by the search-event branches: true pops back to the caller instead of
         * pushing a new SearchFragment.
         */
        fun getInstance(isFromSearch: Boolean): BarcodeScanningFragment {
            val fragmentInstance = BarcodeScanningFragment()
            val bundle = Bundle()
            bundle.putBoolean("isFromSearch", isFromSearch)
            fragmentInstance.arguments = bundle
            return fragmentInstance
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_barcode, container, false)
        binding?.viewModel = viewModel
        init()
        return binding?.root
    }

    fun init() {
        // lifecycleScope is cancelled when the view is destroyed, and flowWithLifecycle collects
        // only while the view is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(BarcodeScanningFragmentInitClosure1x1(this@BarcodeScanningFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A recreated view, such as one from restartScanner, starts scanning again.
        isScanningPaused = false

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle runs the block each time the fragment reaches STARTED and cancels
            // it at STOPPED.
            this@BarcodeScanningFragment.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                BarcodeScanningFragmentOnViewCreatedClosure1x1(this@BarcodeScanningFragment)
            )
        }

        // The callback is disabled during handleBackPress, so its fallback onBackPressed() reaches
        // the next callback instead of re-entering this one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            isEnabled = false
            handleBackPress()
            isEnabled = true
        }
    }

    fun bindCameraUseCases() {
        val context = requireContext()
        // The listener runs on the main thread once the provider future completes, so get() here
        // returns without blocking.
        ProcessCameraProvider.getInstance(context).addListener({
            cameraProvider = ProcessCameraProvider.getInstance(context).get()

            val previewUseCase = Preview.Builder().build().apply {
                setSurfaceProvider(binding?.previewView?.surfaceProvider)
            }

            // KEEP_ONLY_LATEST drops frames that arrive while one is still being analysed. The
            // main executor keeps processImageProxy and the pause flag on one thread.
            analysisUseCase = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build().apply {
                setAnalyzer(ContextCompat.getMainExecutor(context)) { imageProxy -> processImageProxy(imageProxy) }
            }

            // Clears earlier bindings so binding the same use cases again does not conflict.
            cameraProvider?.unbindAll()

            // The provider may become ready after the view is gone, and viewLifecycleOwner throws
            // without a view, hence the post and the guard.
            view?.post {
                if (isAdded && view != null) {
                    cameraProvider?.bindToLifecycle(
                        viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, previewUseCase, analysisUseCase
                    )
                }
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Pops the scanner's own back-stack entry and everything above it when present; otherwise the
     * activity's dispatcher handles back.
     */
    private fun handleBackPress() {
        val fm = requireActivity().supportFragmentManager
        for (i in 0 until fm.backStackEntryCount) {
            if (fm.getBackStackEntryAt(i).name == activity?.getString(R.string.fragment_id_barcode)) {
                // 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry itself is
                // popped too.
                fm.popBackStack(activity?.getString(R.string.fragment_id_barcode), 1)
                return
            }
        }
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Each frame must be closed or CameraX stops delivering new ones: the paused path closes it at
     * once, and the complete listener closes it after ML Kit finishes.
     */
    private fun processImageProxy(imageProxy: ImageProxy) {
        if (isScanningPaused) {
            imageProxy.close()
            return
        }
        val image = imageProxy.planes

        val yBuffer: ByteBuffer = image[0].buffer
        val uBuffer: ByteBuffer = image[1].buffer
        val vBuffer: ByteBuffer = image[2].buffer
        // For a 640x480 frame the Y plane holds 307,200 bytes; the chroma sizes depend on the
        // planes' strides.
        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()

        // NV21 layout: Y plane, then V, then U
        val bytes = ByteArray(ySize + uSize + vSize)
        yBuffer.get(bytes, 0, ySize)
        vBuffer.get(bytes, ySize, vSize)
        uBuffer.get(bytes, ySize + vSize, uSize)
        // A null strides argument tells YuvImage that rows are exactly width bytes long.
        val yuvImage = YuvImage(bytes, ImageFormat.NV21, imageProxy.width, imageProxy.height, null)
        val stream = ByteArrayOutputStream()
        // The whole frame is compressed to JPEG at quality 100 and decoded back into a Bitmap for
        // InputImage.
        yuvImage.compressToJpeg(Rect(0, 0, imageProxy.width, imageProxy.height), 100, stream)
        val bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size())

        // The rotation is passed so ML Kit analyses the frame upright.
        val inputImage = InputImage.fromBitmap(bmp, imageProxy.imageInfo.rotationDegrees)
        scanner?.process(inputImage)?.addOnSuccessListener { barcodes ->
            if (barcodes.isNotEmpty()) {
                // Only the first barcode is used; a null rawValue leaves scanning running.
                barcodes.firstOrNull()?.rawValue?.let { barcode ->
                    isScanningPaused = true
                    handleResult(barcode)
                }
            }
        }?.addOnFailureListener {
            it.printStackTrace()
        }?.addOnCompleteListener {
            imageProxy.close()
        }
    }

    /**
     * When the session has expired, only the token is refreshed; the "token_refreshed" event later
     * fetches the stored productID. Otherwise the fetch runs only while the view is at least
     * STARTED.
     */
    private fun handleResult(productID: String) {
        this.productID = productID
        showLoader()
        if (AppSession.isSessionExpired())
            viewModel.refreshTokenWithDefaults()
        else if (isAdded && view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.fetchProduct(this@BarcodeScanningFragment.productID)
            }
        }
    }

    private fun showLoader() {
        binding?.loader?.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        binding?.loader?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        GlobalFunctions.isScannerOpen = false
    }

    override fun onResume() {
        super.onResume()
        // onDestroyView closes the client, so a fresh one is obtained on every resume.
        scanner?.close()
        scanner = BarcodeScanning.getClient()
        isNavigatedToPDP = false
        GlobalFunctions.isScannerOpen = true
    }

    /**
     * The analyzer is cleared and the camera unbound before the scanner is closed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        analysisUseCase?.clearAnalyzer()
        cameraProvider?.unbindAll()
        scanner?.close()
        binding = null
        (activity as? BaseActivity)?.isLocationCalled = false
    }

    fun update(objectEvent: Any?) {
        // Events are matched on their toString(), so both strings and objects whose text equals a
        // case work.
        when (objectEvent.toString()) {
            "api_error" -> {
                hideLoader()
                context?.let {
                    GlobalFunctions.showErrorDialog(it, viewModel.title)
                }
            }

            "error" -> {
                hideLoader()
                // Frame analysis stops while the dialog is up. Dismissal restarts the scanner only
                // if the view is still STARTED.
                val errorDialog = BarcodeErrorFragment(this)
                errorDialog.isCancelable = false
                analysisUseCase?.clearAnalyzer()
                errorDialog.setOnDismissCallback {
                    if (isAdded && context != null && view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(
                            Lifecycle.State.STARTED
                        )
                    ) {
                        restartScanner()
                    }
                }
                showErrorDialog(errorDialog)
            }

            "success" -> {
                // Walks from the top of the stack down, popping each entry until the scanner's
                // entry is reached. For example, with stack [home, barcode, search, x], i=3 pops
                // x, i=2 pops search, and i=1 breaks, so the product page lands directly above the
                // scanner.
                if (!isNavigatedToPDP) {
                    isNavigatedToPDP = true
                    hideLoader()
                    val fm = requireActivity().supportFragmentManager
                    val targetName = getString(R.string.fragment_id_barcode)
                    var i = fm.backStackEntryCount - 1
                    while (i >= 0) {
                        val entry = fm.getBackStackEntryAt(i)
                        if (entry.name == targetName) {
                            break
                        } else {
                            fm.popBackStackImmediate(entry.name, 1)
                        }
                        i--
                    }
                    productDetailFragment = ProductDetailFragment()
                    val bundle = Bundle()
                    // item_id stays empty; the scanned barcode is passed as product_id.
                    bundle.putString("item_id", "")
                    bundle.putString("product_id", viewModel.barcode)
                    bundle.putString("master_product_id", viewModel.masterId)
                    bundle.putString("selected_color", viewModel.colorCode)
                    bundle.putString("c_category_id", viewModel.primaryCategoryId)
                    productDetailFragment?.arguments = bundle
                    // Added to the back stack under the product-detail tag, so back returns to the
                    // scanner.
                    parentFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
                        )
                        .replace(
                            R.id.rlHomeWithNavBar,
                            productDetailFragment!!,
                            activity?.getString(R.string.fragment_id_product_detail)
                        )
                        .addToBackStack(activity?.getString(R.string.fragment_id_product_detail))
                        .commit()
                }
            }

            AnalyticsEvents.getSearchEvent() -> {
                // Opened from search: popping returns there rather than stacking a second search
                // screen.
                if (arguments?.getBoolean("isFromSearch") == true) {
                    activity?.supportFragmentManager?.popBackStack()
                } else {
                    val navFrag = SearchFragment()
                    parentFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.no_anim, R.anim.no_anim)
                        .replace(
                            R.id.rlHomeWithNavBar,
                            navFrag,
                            activity?.getString(R.string.fragment_id_search)
                        )
                        .addToBackStack(activity?.getString(R.string.fragment_id_search))
                        .commit()
                }
            }

            "back_clicked" -> {
                handleBackPress()
            }

            "token_refreshed", "login" -> {
                // Retries the fetch for the stored productID once the token or login is ready.
                if (isAdded && view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(
                        Lifecycle.State.STARTED
                    )
                ) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.fetchProduct(productID)
                    }
                }
            }
        }
    }

    /**
     * try_again_clicked and cross_clicked are deliberately ignored here.
     */
    override fun onObjectReady(title: String?) {
        when (title) {
            "try_again_clicked", "cross_clicked" -> {
            }

            AnalyticsEvents.getSearchEvent() -> {
                if (arguments?.getBoolean("isFromSearch") == true) {
                    activity?.supportFragmentManager?.popBackStack()
                } else {
                    // Clearing the flag lets a later "success" open the product page again.
                    isNavigatedToPDP = false
                    val navFrag = SearchFragment()
                    parentFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.no_anim, R.anim.no_anim)
                        .replace(
                            R.id.rlHomeWithNavBar,
                            navFrag,
                            activity?.getString(R.string.fragment_id_search)
                        )
                        .addToBackStack(activity?.getString(R.string.fragment_id_search))
                        .commit()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Releases the camera whenever the fragment is no longer visible.
        cameraProvider?.unbindAll()
    }

    /**
     * Replaces this fragment with a fresh instance under the same tag, which clears every pause
     * flag. It is skipped after state is saved, and failures are logged instead of thrown.
     */
    private fun restartScanner() {
        val fragmentManager: FragmentManager = parentFragmentManager
        if (!fragmentManager.isStateSaved && activity != null && activity?.isDestroyed == false) {
            try {
                val existingFragment = fragmentManager.findFragmentByTag(getString(R.string.fragment_id_barcode))
                if (existingFragment != null) {
                    // Removal commits immediately, so the add below cannot find the old instance.
                    fragmentManager.beginTransaction().setTransition(0).remove(existingFragment)
                        .commitNowAllowingStateLoss()
                }
                fragmentManager.beginTransaction().setTransition(0)
                    .add(
                        R.id.rlHomeWithNavBar,
                        BarcodeScanningFragment(),
                        getString(R.string.fragment_id_barcode)
                    )
                    .addToBackStack(getString(R.string.fragment_id_barcode))
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
                EmbraceLogger.logInfoWithProps("Barcode Scanning Restart Error", mapOf("reason" to "${e.message}"))
            }
        }
    }

    override fun onDataSelected(addresses: Addresses?) {
    }

    /**
     * "login_failed" logs the user out when the screen is visible.
     */
    override fun onResponse(response: String?) {
        when {
            response == "login_failed" -> {
                hideLoader()
                if (isVisible) {
                    context?.let {
                        GlobalFunctions.logoutUser(it, true)
                    }
                }
            }

            // A null response throws here, since the login_failed check above does not catch null.
            // Titles containing "Internet" or "Success" (case-insensitive) are ignored. Every
            // other response triggers a sign-in.
            response!!.contains("Internet") || response.contains("Success", true) -> {

            }

            else -> {
                // Signs in again with stored credentials when logged in, or with the default
                // sign-in otherwise.
                if (AppSession.isLoggedIn) {
                    val email = AppSession.userEmail
                    val password = AppSession.userPassword
                    if (email != null && password != null) {
                        viewModel.signInWithCredentials(email, password)
                    }
                } else {
                    viewModel.signInDefault()
                }
            }
        }
    }

    /**
     * Shows nothing if a dialog tagged "error_fragment" is already attached.
     */
    private fun showErrorDialog(errorDialog: BarcodeErrorFragment) {
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.let { fm ->
            val existingFragment = fm.findFragmentByTag("error_fragment")
            if (existingFragment != null) return
            if (isErrorDialogVisible == false) {
                isErrorDialogVisible = true
                errorDialog.show(fm, "error_fragment")

                // false registers the callbacks for this manager only, not for nested child
                // managers.
                fm.registerFragmentLifecycleCallbacks(
                    BarcodeScanningFragmentShowErrorDialogClosure("error_fragment", this), false
                )
            }
        }
    }
}
