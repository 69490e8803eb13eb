/*
 * A bottom-sheet screen that collects photos and videos for upload from three sources: the system
 * picker, the camera, or video capture. Each source runs the same steps: a null or failed result
 * is ignored, a file over 25 MB shows the error panel, and otherwise the loader is shown and the
 * uri goes to a closure launched in lifecycleScope. Video uris first get an icon bitmap in
 * bitmapObj. Selection state and media live in the activity-scoped UgcMediaViewModel. Its flows
 * drive the view through closure collectors, and grid taps write back through addMediaContent.
 * photoUri and pendingVideoCapture carry state from the dialog and launcher calls to their result
 * callbacks.
 */
package com.elvatix.torrid.view.fragments.ugc

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ButtonBarBinding
import app.binding.UgcImageUploadLandingBinding
import app.ui.disableButton
import app.ui.enableButton
import app.ui.hide
import app.ui.show
import app.util.EmbraceLogger
import app.util.GridSpacingItemDecoration
import checkout.UgcMediaViewModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.LoadingDialogFragment
import java.lang.ref.SoftReference
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import obrazo.SelectableMediaAdapter

class BvUgcImageUploadLanding : BaseUgcBottomSheetFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every access uses safe calls, so handlers
     * that fire after the view is gone do nothing.
     */
    var binding: UgcImageUploadLandingBinding? = null
        private set

    companion object {
        /**
         * Stores the id on the new instance's field; an instance built without this factory keeps
         * an empty id.
         */
        fun get(dataSourceId: String) =
            BvUgcImageUploadLanding().apply {
                this.dataSourceId = dataSourceId
            }

        /**
         * Shared by every instance of this class, and reset to false each time a view is created.
         */
        var isCloseButtonClicked = false
    }

    /**
     * Activity-scoped, so its state outlives this sheet's view; onDestroyView therefore calls
     * reset and clearGlobalFields itself.
     */
    internal val viewModel: UgcMediaViewModel by activityViewModels()

    /**
     * 25 * 1024 * 1024 = 26,214,400 bytes; every source checks against this same limit through
     * isWithinSizeLimit.
     */
    private val maxFileSize = 25 * 1024 * 1024 // 25MB

    /**
     * Lazy, so resources are read only once the fragment is attached; reusing one instance lets
     * removeItemDecoration find it before re-adding, so spacing is not doubled when the view is
     * recreated.
     */
    private val gridSpacingItemDecoration by lazy {
        GridSpacingItemDecoration(
            2,
            resources.getDimensionPixelSize(com.torrid.android.R.dimen.value_16),
            true,
            0
        )
    }

    internal var dataSourceId: String = ""
    /**
     * Created once with the fragment; if the soft reference is cleared, showLoader and hideLoader
     * silently do nothing.
     */
    private var loadingDialogFragment: SoftReference<LoadingDialogFragment>? =
        SoftReference(LoadingDialogFragment())

    internal var bvUgcMediaUploadAdapter: SoftReference<SelectableMediaAdapter>? = null
    /**
     * The capture target: set just before the camera or video launcher starts and read in its
     * result callback, since those contracts return only a success flag.
     */
    private var photoUri: Uri? = null
    private var pendingVideoCapture = false
    /**
     * Written only when a selected uri's MIME type contains "video"; image selections leave it
     * unchanged.
     */
    internal var bitmapObj: Bitmap? = null

    /**
     * Called from onDestroyView after viewModel.reset, so the next session starts with no product
     * selected and no loading flag.
     */
    private fun clearGlobalFields() {
        viewModel.selectedProductName = ""
        viewModel.selectedProductId = ""
        viewModel.loading = false
    }

    /**
     * Uses a fixed video icon rather than a frame from the file. For example, "video/mp4" produces
     * the icon bitmap, "image/jpeg" leaves bitmapObj untouched, and a missing drawable returns
     * early.
     */
    private fun generateThumbnail(uri: Uri) {
        val mimeType = requireContext().contentResolver.getType(uri)
        if (mimeType != null && mimeType.contains("video")) {
            val drawable: Drawable? =
                ContextCompat.getDrawable(requireContext(), com.torrid.android.R.drawable.ic_video_thumbnail)
            bitmapObj = GlobalFunctions.drawableToBitmap(drawable ?: return)
        }
    }

    /**
     * A null uri means the picker was closed without a choice. The thumbnail is built before the
     * closure is launched, so bitmapObj is already set when the closure starts.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                if (GlobalFunctions.isWithinSizeLimit(it, context, maxFileSize)) {
                    showLoader()
                    generateThumbnail(uri)
                    lifecycleScope.launch(
                        block = BvUgcImageUploadLandingPickMediaClosure1x1x1(this@BvUgcImageUploadLanding, uri)
                    )
                } else {
                    showUploadLimitError()
                }
            }
        }

    private val getContent =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                val mimeType = requireContext().contentResolver.getType(it)
                if (mimeType == null || !(mimeType.startsWith("image/") || mimeType.startsWith("video/"))) {
                    context?.let { ctx -> GlobalFunctions.showToastSafely(ctx, "Please select an image or video") }
                    return@let
                }
                if (GlobalFunctions.isWithinSizeLimit(it, context, maxFileSize)) {
                    showLoader()
                    generateThumbnail(uri)
                    lifecycleScope.launch(
                        block = BvUgcImageUploadLandingGetContentClosure1x1x1(this@BvUgcImageUploadLanding, uri)
                    )
                } else {
                    showUploadLimitError()
                }
            }
        }

    /**
     * Resumes the capture the user picked before the permission prompt, using pendingVideoCapture;
     * a denial only shows a toast.
     */
    private val cameraPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                if (pendingVideoCapture) openVideo() else openCamera()
            } else context?.let {
                GlobalFunctions.showToastSafely(
                    it,
                    "Please grant all required permissions!"
                )
            }
        }

    /**
     * Photos skip generateThumbnail. photoUri is cleared after a successful result whether or not
     * the size check passed.
     */
    private val takeImageResult =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                photoUri?.let {
                    if (GlobalFunctions.isWithinSizeLimit(it, context, maxFileSize)) {
                        showLoader()
                        lifecycleScope.launch(
                            block = BvUgcImageUploadLandingTakeImageResultClosure1x1x1(this@BvUgcImageUploadLanding, it)
                        )
                    } else {
                        showUploadLimitError()
                    }
                    photoUri = null
                }
            }
        }

    /**
     * Same flow as the photo callback, plus the video icon thumbnail before the closure is
     * launched.
     */
    private val takeVideoResult =
        registerForActivityResult(ActivityResultContracts.CaptureVideo()) { isSuccess ->
            if (isSuccess) {
                photoUri?.let {
                    if (GlobalFunctions.isWithinSizeLimit(it, context, maxFileSize)) {
                        showLoader()
                        generateThumbnail(it)
                        lifecycleScope.launch(
                            block = BvUgcImageUploadLandingTakeVideoResultClosure1x1x1(this@BvUgcImageUploadLanding, it)
                        )
                    } else {
                        showUploadLimitError()
                    }
                    photoUri = null
                }
            }
        }

    // -- Recycler View Setup
    private fun init() {
        // The flag is reset here so a close from an earlier session does not carry over into this
        // view.
        initProductsRecyclerView()
        isCloseButtonClicked = false
    }

    private fun initProductsRecyclerView() {
        // Two columns, matching the span count given to gridSpacingItemDecoration.
        val mLayoutManager = GridLayoutManager(context, 2)
        binding?.recyclerViewMedia?.layoutManager = mLayoutManager
        binding?.recyclerViewMedia?.setHasFixedSize(true)

        // Apply the custom item decoration
        //Remove if there is any other instance
        binding?.recyclerViewMedia?.removeItemDecoration(gridSpacingItemDecoration)
        binding?.recyclerViewMedia?.addItemDecoration(gridSpacingItemDecoration)
        binding?.recyclerViewMedia?.isNestedScrollingEnabled = false

        // Create adapter with selection handling
        val adapter = SelectableMediaAdapter(
            context,
            arrayListOf()
        ) { position ->
            bvUgcMediaUploadAdapter?.get()?.toggleSelection(position) { itemPosition ->
                val item = viewModel.productList.getOrNull(itemPosition) ?: return@toggleSelection
                if (item.isItemSelected == true) {
                    viewModel.addMediaContent(
                        item.bitmap,
                        item.curalateMediaId,
                        false,
                        item.type,
                        item.imgUrl,
                        item.uniqueId
                    )
                } else {
                    viewModel.addMediaContent(
                        item.bitmap,
                        item.curalateMediaId,
                        true,
                        item.type,
                        item.imgUrl,
                        item.uniqueId
                    )
                }
            }
        }
        // While the RecyclerView holds the adapter, the soft reference stays reachable, so the
        // click lambda above can read it.
        bvUgcMediaUploadAdapter = SoftReference(adapter)
        binding?.recyclerViewMedia?.adapter = bvUgcMediaUploadAdapter?.get()
    }

    /**
     * The authority string must match a FileProvider declared in the app manifest, or
     * getUriForFile throws. photoUri is stored before launch so takeImageResult knows which file
     * was written.
     */
    private fun openCamera() {
        app.util.CoroutineLauncher.launch(this@BvUgcImageUploadLanding) {
            context?.let {
                photoUri = FileProvider.getUriForFile(
                    it,
                    "com.torrid.android.provider",
                    GlobalFunctions.createImageFile(it)
                )
                takeImageResult.launch(photoUri)
            }
        }
    }

    /**
     * Mirrors openCamera, but with a video file and the CaptureVideo launcher, whose result is
     * read from the same photoUri field.
     */
    private fun openVideo() {
        app.util.CoroutineLauncher.launch(this@BvUgcImageUploadLanding) {
            context?.let {
                photoUri = FileProvider.getUriForFile(
                    it,
                    "com.torrid.android.provider",
                    GlobalFunctions.createVideoFile(it)
                )
                takeVideoResult.launch(photoUri)
            }
        }
    }

    private fun requestCameraPermission() {
        cameraPermissionResult.launch(android.Manifest.permission.CAMERA)
    }

    /**
     * A new dialog is built on each call. Each source button calls setPdpActivityResult first,
     * starts its action, and then dismisses the dialog.
     */
    private fun selectImageDialog() {
        context?.let { ctx ->
            val dialogBinding: ButtonBarBinding? =
                DataBindingUtil.inflate(
                    LayoutInflater.from(ctx),
                    com.torrid.android.R.layout.dialog_choose_image_ugc,
                    null, false
                )

            val dialog = Dialog(ctx)

            dialog.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCancelable(true)
                dialogBinding?.let { setContentView(it.root) }
                window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                window?.setGravity(Gravity.CENTER)
                // A transparent window background leaves only the inflated layout visible; the
                // window spans the full width and wraps its height.
                window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            }

            dialogBinding?.takePhotoButton?.setOnClickListener {
                setPdpActivityResult()
                // Check CAMERA permission before opening camera
                if (GlobalFunctions.hasPermission(ctx, android.Manifest.permission.CAMERA)) {
                    openCamera()
                } else {
                    // After a grant, the permission callback opens the photo camera.
                    pendingVideoCapture = false
                    requestCameraPermission()
                }
                dialog.dismiss()
            }

            dialogBinding?.chooseFromGalleryButton?.setOnClickListener {
                setPdpActivityResult()
                uploadImageAndVideos()
                dialog.dismiss()
            }

            dialogBinding?.recordVideoButton?.setOnClickListener {
                setPdpActivityResult()
                if (GlobalFunctions.hasPermission(ctx, android.Manifest.permission.CAMERA)) {
                    openVideo()
                } else {
                    // Makes the permission callback open video capture instead of the photo camera
                    // after a grant.
                    pendingVideoCapture = true
                    requestCameraPermission()
                }
                dialog.dismiss()
            }

            dialogBinding?.cancelButton?.setOnClickListener {
                // User canceled the dialog
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    /**
     * Does nothing when the fragment is detached or the soft reference has been cleared.
     */
    internal fun hideLoader() {
        activity?.let { fragmentActivity ->
            loadingDialogFragment?.get()?.let {
                GlobalFunctions.dismissLoadingDialog(it, fragmentActivity)
            }
        }
    }

    private fun showLoader() {
        activity?.let { fragmentActivity ->
            loadingDialogFragment?.get()?.let {
                GlobalFunctions.showLoadingDialog(it, fragmentActivity)
            }
        }
    }

    /**
     * Swaps the grid and upload button for the error panel and disables Next; the Try Again
     * handler in onViewCreated undoes this.
     */
    private fun showUploadLimitError() {
        binding?.layoutUgcUploadError?.root?.show()
        binding?.uploadMediaButton?.hide()
        binding?.recyclerViewMedia?.hide()
        binding?.nextButton?.let { it.disableButton() }
    }

    private fun uploadImageAndVideos() {
        // The photo picker contract is used only on API 33 and above; older versions use
        // GET_CONTENT with a wildcard MIME type, so any file type can be returned and the
        // callback rejects anything that is not an image or video.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
        } else {
            // Fallback to ACTION_GET_CONTENT for older versions
            getContent.launch("*/*")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The uiStateFlow collector starts before init builds the grid. flowWithLifecycle pauses
        // collection while the view is below STARTED.
        binding = UgcImageUploadLandingBinding.inflate(inflater, container, false)
        // The collector is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(BvUgcImageUploadLandingOnCreateViewClosure1x1(this@BvUgcImageUploadLanding))
        }
        init()
        return binding?.root
    }

    /**
     * Order matters: the shared view model is reset before the binding is dropped, so the next
     * opening of this sheet starts with no media. isUgcActive is set back to false, pairing with
     * onResume.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.reset()
        //Release binding
        binding = null
        clearGlobalFields()
        GlobalFunctions.isUgcActive = false
        setPdpActivityPageView()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume and cleared only in onDestroyView.
        GlobalFunctions.isUgcActive = true
        setPdpActivityResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Upload media button
        binding?.uploadMediaButton?.setOnClickListener {
            selectImageDialog() // Open the upload image dialog
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-running closure call when a newer value arrives, so
            // only the latest media state is applied.
            viewModel.mediaFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest(BvUgcImageUploadLandingOnViewCreatedClosure2x1(this@BvUgcImageUploadLanding))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.productFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest(BvUgcImageUploadLandingOnViewCreatedClosure3x1(this@BvUgcImageUploadLanding))
        }

        // Shown on the activity's fragment manager rather than childFragmentManager, so the edit
        // sheet is not a child of this one.
        binding?.nextButton?.setOnClickListener {
            activity?.supportFragmentManager?.let {
                BvUgcEditContentFragment
                    .newInstance()
                    .show(it, "bottom_sheet_edit_content")
            }
        }

        binding?.layoutUgcHeader?.closeButton?.setOnClickListener {
            dismissAllBottomSheets()
        }

        binding?.layoutUgcUploadError?.btnTryAgain?.setOnClickListener {
            binding?.layoutUgcUploadError?.root?.hide()
            binding?.uploadMediaButton?.show()
            binding?.recyclerViewMedia?.show()
            // Next is re-enabled only when media is already present; with an empty list it stays
            // disabled.
            if (viewModel.mediaList.isNotEmpty()) {
                binding?.nextButton?.let { it.enableButton() }
            }
        }

        // Clears all media in the shared view model; the link hides itself until something shows
        // it again.
        binding?.layoutUgcHeader?.removeAllText?.setOnClickListener {
            viewModel.reset()
            binding?.layoutUgcHeader?.removeAllText?.hide()
        }
    }

    /**
     * Matches on argument.toString(), so a null argument becomes "null" and, like any other
     * unmatched text, is ignored. "api_error" always shows the error sheet, while "error" shows it
     * only when this fragment is visible; both dismiss the loader first and log
     * viewModel.errorMessage.
     */
    fun update(argument: Any?) {
        val message = argument.toString()
        when {
            message == "api_error" -> {
                hideLoader()
                BvUgcErrorFragment.newInstance("ERROR")
                    .also { errorFragment ->
                        activity?.supportFragmentManager?.let {
                            errorFragment.show(it, "bottom_sheet_submit_error")
                        }
                    }
                EmbraceLogger.logInfoWithProps(
                    "Error BV UGC API",
                    mapOf("line" to "BvUgcImageUploadLanding 228 ${viewModel.errorMessage}")
                )
            }

            message == "error" && (isVisible) -> {
                hideLoader()
                BvUgcErrorFragment.newInstance("ERROR")
                    .also { errorFragment ->
                        activity?.supportFragmentManager?.let {
                            errorFragment.show(it, "bottom_sheet_submit_error")
                        }
                    }
                EmbraceLogger.logInfoWithProps(
                    "Error BV UGC API",
                    mapOf("line" to "BvUgcImageUploadLanding 238: ${viewModel.errorMessage}")
                )
            }
        }
    }
}
