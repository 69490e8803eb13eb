/*
 * Shows a full-height bottom sheet where a shopper writes a product review and sends it through
 * the Bazaarvoice conversations client. On view creation, init reads the product from the
 * arguments and dismisses if its id is empty. Otherwise it builds the UI and fetches the review
 * form with a Form action, whose rating fields fill the ReviewFieldAdapter. The public update
 * method takes an Int to refresh the characters-needed label, or event strings to advance the
 * MotionLayout, validate and submit, or dismiss. Submission gathers text fields, rating selections
 * and photos, and maps server field errors back onto the matching inputs.
 */
package com.elvatix.torrid.view.fragments.bazzarvoice

import com.elvatix.torrid.utils.getDisplayMetrics2
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bazaarvoice.bvandroidsdk.Action
import com.bazaarvoice.bvandroidsdk.BVHostedAuthenticationProvider
import com.bazaarvoice.bvandroidsdk.ConversationsSubmissionCallback
import com.bazaarvoice.bvandroidsdk.ConversationsSubmissionException
import com.bazaarvoice.bvandroidsdk.FieldError
import com.bazaarvoice.bvandroidsdk.FormField
import com.bazaarvoice.bvandroidsdk.ReviewSubmissionRequest
import com.bazaarvoice.bvandroidsdk.ReviewSubmissionResponse
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.bazzarvoice.BasicProductDetailModel
import com.elvatix.torrid.model.bazzarvoice.ProductReviewType
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.BaseBottomSheetFragment
import com.elvatix.torrid.view.fragments.LoadingDialogFragment
import com.elvatix.torrid.view.fragments.WebViewFragment
import com.melrifen.ui.R as MelrifenR
import com.torrid.android.R
import app.binding.BasePhotoDialogBinding
import app.binding.RatingBinding2
import app.reviews.AddPhotoAdapter
import app.reviews.AddPhotoListener
import app.reviews.ReviewFieldAdapter
import app.ui.hide
import app.ui.show
import app.util.CoroutineLauncher
import app.util.AppSession
import checkout.ProductDetailViewModel2
import kotlinx.coroutines.launch
import java.io.File

/**
 * Deprecation is suppressed for the whole class; the Bundle.getParcelable(String) reads below are
 * one such call.
 */
@Suppress("DEPRECATION")
class WriteAReviewFragment : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView. Every UI method assumes it is initialized, so none of them may run
     * before that.
     */
    private lateinit var binding: RatingBinding2
    /**
     * Created directly rather than through a provider, so each fragment instance gets its own view
     * model and product detail.
     */
    private val viewModel = ProductDetailViewModel2()
    /**
     * Assigned in setRvAddPhoto from setUi. The gallery result and submission both read it, so
     * they rely on setUi having run.
     */
    private lateinit var addPhotoAdapter: AddPhotoAdapter
    /**
     * Assigned only when the Form call succeeds. isValidForm checks isInitialized before using it,
     * so a submit before the form loads fails validation instead of crashing.
     */
    private lateinit var productReviewAdapter: ReviewFieldAdapter
    /**
     * Lazy so show and dismiss in update's submit branch act on the same single dialog instance.
     */
    private val loadingDialogFragment by lazy { LoadingDialogFragment() }

    /**
     * Activity-result launchers are registered as property initializers so registration happens
     * before the fragment is created, as the result API requires.
     */
    private val cameraPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Reached from selectImageDialog's camera button when the permission was missing
                // and the user then granted it.
                openCamera()
            } else {
                showToast("Please grant all required permissions!")
            }
        }
    /**
     * Holds the file handed to the camera between openCamera and the TakePicture callback, which
     * has no other way to learn the path.
     */
    private var photoFile: File? = null
    /**
     * The picture contract reports only success, so the image location comes from photoFile.
     */
    private val takeImageResult = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess: Boolean ->
        if (isSuccess) {
            // On success the plain filesystem path is added; submission later treats a string
            // without a scheme as a direct file path.
            photoFile?.let {
                addPhotoAdapter.addPhoto(it.path)
                // Cleared so a later result cannot add the same file twice.
                photoFile = null
            }
        }
    }

    /**
     * Gallery picks are all-or-nothing: either every chosen URI is added or none is and a warning
     * dialog appears.
     */
    private val selectImageFromGalleryResult =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uriList ->
            val maxAllowed = 6
            // One list entry is not a photo; submission filters out an "ADD_PHOTO" entry. Example:
            // marker plus 2 photos gives size 3, count 2, remaining 4.
            val currentPhotoCount = addPhotoAdapter.photos.size - 1
            val remainingSlot = maxAllowed - currentPhotoCount

            // With 4 slots left, picking 4 images adds all of them, while picking 5 adds none and
            // shows the dialog. An empty pick (size 0) adds an empty list.
            if (uriList.size <= remainingSlot) {
                addPhotoAdapter.addPhotos(uriList.map { it.toString() })
            } else {
                // Without a context the over-limit pick is dropped silently.
                context?.let {
                    val alertDialog = AlertDialog.Builder(it).create()
                    alertDialog.setTitle(R.string.attention)
                    alertDialog.setMessage(getString(R.string.no_more_than_6))
                    alertDialog.setButton(
                        AlertDialog.BUTTON_POSITIVE, getString(R.string.ok)
                    ) { dialog, _ -> dialog.dismiss() }
                    alertDialog.show()
                }
            }
        }

    /**
     * Asks Bazaarvoice for the review form (Action.Form) of this product, authenticated with the
     * current session's UAS, and builds the rating-question list from the returned form fields.
     */
    private fun getCategoryFieldUI(productId: String) {
        val builder = ReviewSubmissionRequest.Builder(Action.Form, productId)
            .authenticationProvider(BVHostedAuthenticationProvider(getUAS()))

        // The client comes from the application instance; the context check only skips the call
        // when the fragment is detached. In that case submission is null and nothing is loaded.
        val bvConversationsClient = context?.let {
            MyApplication.getInstance().bvConversationsClient
        }

        val submission = bvConversationsClient?.prepareCall(builder.build())

        submission?.loadAsync(object : ConversationsSubmissionCallback<ReviewSubmissionResponse> {
            override fun onSuccess(response: ReviewSubmissionResponse) {
                setRvProductReview(response.formFields)
            }

            override fun onFailure(exception: ConversationsSubmissionException) {
                // A failed form load closes the sheet, since the form cannot be validated or
                // submitted without productReviewAdapter.
                showToast("Something went wrong. Please try again later..")
                dismiss()
            }
        })
    }

    /**
     * Pixels kept between the top of the window and the expanded sheet; also subtracted from the
     * sheet height in setupFullHeight.
     */
    private val BOTTOM_SHEET_EXPAND_OFFSET = 100

    /**
     * Minimum review length. setCharacterNeededLabel, update, isValidForm and the review text
     * watcher all measure against it.
     */
    internal val myReviewMinCharLimit = 100

    /**
     * Loads the product passed by newInstance into the view model, or reports an error and
     * dismisses when the id is null or empty.
     */
    private fun getProductDetail() {
        // The key must match the one written in newInstance and reread in init.
        val productDetail = arguments?.getParcelable<BasicProductDetailModel>("intent_args_product_detail")
        if (productDetail?.productId.isNullOrEmpty()) {
            showToast("Something went wrong. Please try again later..")
            dismiss()
        } else {
            // Safe to assert only because the empty-id branch above already handled a null model;
            // init skips setUi on that path, since dismiss() does not stop it by itself.
            viewModel.setProductDetail(productDetail!!)
        }
    }

    /**
     * Picks the logged-in user's token when AppSession says so, otherwise the guest token. Both
     * the form load and the submission authenticate with it.
     */
    private fun getUAS(): String {
        return if (AppSession.isLoggedIn) AppSession.loggedInUas else AppSession.guestUas
    }

    /**
     * Returns the display height in pixels, or 0 after a toast and dismiss when no activity is
     * attached.
     */
    private fun getWindowHeight(): Int {
        // Calculate window height for fullscreen use
        val displayMetrics =
            if (activity != null) requireActivity().getDisplayMetrics2() else {
                showToast("Something went wrong. Please try again later..")
                dismiss()
                return 0
            }
        return displayMetrics.heightPixels
    }

    /**
     * Order matters: the product must be in the view model before setUi reads its image, name and
     * id.
     */
    private fun init() {
        getProductDetail()
        // dismiss() inside getProductDetail does not stop this method, so the same argument check
        // is repeated here to skip setUi on the error path.
        if (arguments?.getParcelable<BasicProductDetailModel>("intent_args_product_detail")?.productId.isNullOrEmpty()) return
        setUi()
        // flowWithLifecycle collects only while the lifecycle is at least STARTED, so events
        // emitted while the sheet is in the background are not delivered during that time.
        lifecycleScope.launch {
            viewModel.queryLengthEvents.flowWithLifecycle(lifecycle).collect(WriteAReviewFragmentInitClosure1x1(this@WriteAReviewFragment))
        }
    }

    /**
     * Checks every field without stopping at the first failure, so all error messages appear at
     * once. Returns true only when every check passes.
     */
    private fun isValidForm(): Boolean {
        var isValidForm = true
        val reviewTitle = binding.includedHeader.edtReviewTitle
        if (reviewTitle.text.isNullOrBlank() == true) {

            binding.includedHeader.tilReviewTitle.error = "Review Title is required"
            binding.includedHeader.tilReviewTitle.isErrorEnabled = true
            isValidForm = false
        } else {
            binding.includedHeader.tilReviewTitle.isErrorEnabled = false
        }
        // An empty review passes; only non-blank text shorter than the limit fails. For example,
        // 40 characters fails and 0 passes.
        val myReview = binding.includedHeader.edtMyReview.text.toString()
        // Any non-blank text shorter than 100 characters fails this check.
        if (!myReview.isBlank() && myReview.length < myReviewMinCharLimit) {
            // The error text reuses whatever the characters-needed label currently shows.
            binding.includedHeader.tilMyReview.error =
                binding.includedHeader.tvCharacterNeeded.text
            binding.includedHeader.tilMyReview.isErrorEnabled = false
            binding.includedHeader.tvCharacterNeeded.setTextColor(
                binding.includedHeader.tvCharacterNeeded.context.getColor(
                    R.color.new_red
                )
            )
            isValidForm = false
        } else {
            binding.includedHeader.tvCharacterNeeded.show()
            binding.includedHeader.tilMyReview.isErrorEnabled = false
        }
        // Display name must be non-blank and at least 4 characters, so "Ann" fails with the length
        // message.
        if (binding.includedHeader.edtDisplayName.text.isNullOrBlank() == true) {
            binding.includedHeader.tilDisplayName.error = "Display Name is required"
            binding.includedHeader.tilDisplayName.isErrorEnabled = true
            isValidForm = false
        } else if (binding.includedHeader.edtDisplayName.text.toString().length < 4) {
            binding.includedHeader.tilDisplayName.error =
                "Display Name needs to be at least 4 characters long"
            binding.includedHeader.tilDisplayName.isErrorEnabled = true
            isValidForm = false
        } else {
            binding.includedHeader.tilDisplayName.isErrorEnabled = false
        }
        if (binding.includedHeader.edtFirstName.text.isNullOrBlank() == true) {
            binding.includedHeader.tilFirstName.error = "First Name is required"
            binding.includedHeader.tilFirstName.isErrorEnabled = true
            isValidForm = false
        } else {
            binding.includedHeader.tilFirstName.isErrorEnabled = false
        }
        if (binding.includedHeader.edtLastName.text.isNullOrBlank() == true) {
            binding.includedHeader.tilLastName.error = "Last Name is required"
            binding.includedHeader.tilLastName.isErrorEnabled = true
            isValidForm = false
        } else {
            binding.includedHeader.tilLastName.isErrorEnabled = false
        }
        // Email must be non-blank and pass GlobalFunctions.isValidEmail.
        if (binding.includedHeader.edtEmail.text.isNullOrBlank() == true) {
            binding.includedHeader.tilEmail.error = "To receive points please enter your Northwind Club e-mail"
            binding.includedHeader.tilEmail.isErrorEnabled = true
            isValidForm = false
        } else if (!GlobalFunctions.isValidEmail(binding.includedHeader.edtEmail.text.toString()
            )) {
            binding.includedHeader.tilEmail.error = "Please provide a valid Email."
            binding.includedHeader.tilEmail.isErrorEnabled = true
            isValidForm = false
        } else {
            binding.includedHeader.tilEmail.isErrorEnabled = false
        }
        // checkedRadioButtonId is -1 when no button in the group is checked. The submit branch of
        // update relies on this check to find a checked button by id.
        if (binding.includedHeader.rgMember.checkedRadioButtonId == -1) {
            binding.includedHeader.tvMemberError.text =
                getString(R.string.please_select_above_option)
            binding.includedHeader.tvMemberError.show()
            isValidForm = false
        } else {
            binding.includedHeader.tvMemberError.hide()
        }
        // The rating questions count only once the form has loaded and the adapter reports every
        // field answered.
        val isComplete = ::productReviewAdapter.isInitialized && productReviewAdapter.isComplete()
        if (!isComplete) {
            binding.includedHeader.tvProductReviewError.text =
                getString(R.string.please_enter_all_fields)
            binding.includedHeader.tvProductReviewError.show()
            isValidForm = false
        } else {
            binding.includedHeader.tvProductReviewError.hide()
        }
        return isValidForm
    }

    /**
     * Creates the target image file and passes its FileProvider URI to the camera. The path is
     * kept in photoFile for the result callback.
     */
    private fun openCamera() {
        CoroutineLauncher.launch(this) {
            context?.let {
                photoFile = GlobalFunctions.createImageFile(it)
                // The authority string must match a provider declared for the app, or
                // getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    it,
                    "com.torrid.android.provider",
                    photoFile!!
                )
                takeImageResult.launch(uri)
            }
        }
    }

    private fun openGallery() {
        selectImageFromGalleryResult.launch("image/*")
    }

    /**
     * Null or empty URLs are ignored, so a link whose static content is not loaded does nothing.
     */
    private fun openWebView(url: String?) {
        if(url.isNullOrEmpty()) return
        val webViewFragment = WebViewFragment()
        val bundle = Bundle()
        bundle.putString("url", url)
        webViewFragment.arguments = bundle
        // Shown with childFragmentManager, so the web view is tied to this sheet.
        webViewFragment.show(childFragmentManager, "web_view_fragment")
    }

    private fun requestCameraPermission() {
        cameraPermissionResult.launch("android.permission.CAMERA")
    }

    /**
     * Shows a centered, title-less chooser with camera, gallery and cancel buttons; the
     * remove-photo button is hidden here.
     */
    private fun selectImageDialog() {
        context?.let { context ->
            DataBindingUtil.inflate<BasePhotoDialogBinding>(
                LayoutInflater.from(context), R.layout.dialog_chose_image, null, false
            ).run {
                val dialog = Dialog(context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)
                dialog.setContentView(root)
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.window?.setGravity(Gravity.CENTER)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                btnCamera.setOnClickListener {
                    // Opens the camera at once when the permission is held. Otherwise it asks
                    // first, and cameraPermissionResult opens the camera after a grant.
                    if (GlobalFunctions.hasPermission(context, "android.permission.CAMERA")) {
                        openCamera()
                    } else {
                        requestCameraPermission()
                    }
                    dialog.dismiss()
                }
                btnGallery.setOnClickListener {
                    openGallery()
                    dialog.dismiss()
                }
                btnRemovePic.hide()
                btnCancel.setOnClickListener { dialog.dismiss() }
                dialog.show()
            }
        }
    }

    /**
     * Shows the characters-needed label in black when n is between 1 and the limit, and hides it
     * otherwise. Example: n = 30 shows 30, while n = 0 or n = 105 hides the label.
     */
    internal fun setCharacterNeededLabel(n: Int) {
        if (n in 1..myReviewMinCharLimit) {
            binding.includedHeader.tvCharacterNeeded.text =
                getString(R.string.character_needed, n)
            binding.includedHeader.tilMyReview.isErrorEnabled = false
            binding.includedHeader.tvCharacterNeeded.show()
            binding.includedHeader.tvCharacterNeeded.setTextColor(
                binding.includedHeader.tvCharacterNeeded.context.getColor(
                    R.color.black
                )
            )
        } else {
            binding.includedHeader.tvCharacterNeeded.hide()
        }
    }

    /**
     * The adapter calls back for both adding and removing. Adding opens the chooser dialog, and
     * removing is handled by the adapter itself.
     */
    private fun setRvAddPhoto() {
        addPhotoAdapter = AddPhotoAdapter(object : AddPhotoListener {
            override fun onClickedAddPhoto() {
                selectImageDialog()
            }

            override fun onClickedRemovePhoto(position: Int) {
                addPhotoAdapter.removePhoto(position)
            }
        })
        binding.includedHeader.rvAddPhoto.adapter = addPhotoAdapter
    }

    /**
     * Keeps only rating select fields and puts the overall-fit field first. It adds a blank
     * FormField after it, or at the start when there is no overall-fit field. It also drops
     * options valued "2" and "4".
     */
    private fun setRvProductReview(fields: List<FormField>) {
        val filteredFields = mutableListOf<FormField>()
        // A field qualifies only with a non-empty id containing the RATING_ value and a
        // "SelectInput" input type.
        val ratingFields = fields.filter { field ->
            !field.id.isNullOrEmpty() && field.id.contains(ProductReviewType.RATING_.value) &&
                    field.formInputType.value == "SelectInput"
        }

        filteredFields.addAll(ratingFields)

        // Overall fit is found only if it already passed the rating filter above.
        val overallFitField = filteredFields.find { it.id == ProductReviewType.OVERALL_FIT.value }

        if (overallFitField != null) {
            filteredFields.remove(overallFitField)
            filteredFields.add(
                0, overallFitField
            )
        }

        // Examples: [fit, a, b] becomes [fit, blank, a, b]; [fit] stays [fit]; [a, b] becomes
        // [blank, a, b]; an empty list stays empty.
        if (overallFitField != null && filteredFields.size > 1) {
            filteredFields.add(1, FormField())
        } else if (overallFitField == null && filteredFields.isNotEmpty()) {
            filteredFields.add(0, FormField())
        }

        // The blank placeholder's options list is reached through a safe call, so a null list is
        // skipped.
        filteredFields.forEach { formField ->
            formField.formFieldOptions?.removeAll { option ->
                option.value == "2" || option.value == "4"
            }
        }
        // The submit branch of update indexes selections against this same fields list, so the
        // order set here decides which question each answer belongs to.
        productReviewAdapter = ReviewFieldAdapter(filteredFields)
        binding.includedHeader.rvProductReview.adapter = productReviewAdapter
    }

    @SuppressLint("SetTextI18n")
    private fun setTermsLabel() {
        val termsText = getString(R.string.terms_conditions)
        val reviewGuidelines = getString(R.string.review_guidelines)
        val template = getString(R.string.review_terms, termsText, reviewGuidelines)

        val clickableTerms = SpannableString(termsText)
        val clickableGuidelines = SpannableString(reviewGuidelines)

        val termsClick = object : ClickableSpan() {
            override fun onClick(view: View) {
                openWebView(MyApplication.staticContent?.terms)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Falls back when the span draws without an attached context.
                ds.color = context?.getColor(R.color.link_color) ?: R.color.blue
                ds.isUnderlineText = true
            }
        }

        val guidelineClick = object : ClickableSpan() {
            override fun onClick(view: View) {
                openWebView(MyApplication.staticContent?.reviewFaqs)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context?.getColor(R.color.link_color) ?: R.color.blue
                ds.isUnderlineText = true
            }
        }

        // Each span covers the whole phrase, from 0 to its length.
        clickableTerms.setSpan(
            termsClick,
            0,
            clickableTerms.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        clickableGuidelines.setSpan(
            guidelineClick,
            0,
            clickableGuidelines.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Swaps each phrase for a ^1 or ^2 placeholder so expandTemplate can insert the spanned
        // copies. If the template lacks a phrase, that link simply does not appear.
        val finalText = template
            .replace(termsText, "^1")
            .replace(reviewGuidelines, "^2")

        binding.includedHeader.tvReviewTerms.text = TextUtils.expandTemplate(
            finalText, clickableTerms, clickableGuidelines
        )
        // LinkMovementMethod is needed for taps on ClickableSpans to reach onClick.
        binding.includedHeader.tvReviewTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Live checks as the user types. They mirror the isValidForm rules so errors update before
     * submit.
     */
    private fun setTextListeners() {
        binding.includedHeader.edtReviewTitle.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The message is always set, but it is shown only while the field is empty.
                binding.includedHeader.tilReviewTitle.error = "Review Title is required"
                binding.includedHeader.tilReviewTitle.isErrorEnabled = s?.isEmpty() == true
            }
        })
        binding.includedHeader.edtMyReview.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val view = binding.includedHeader.tilMyReview
                // Text shorter than the limit turns the counter red and copies its text into the
                // field error.
                if (s.isNullOrBlank() || binding.includedHeader.edtMyReview.text.toString().length < myReviewMinCharLimit
                ) {
                    binding.includedHeader.tvCharacterNeeded.setTextColor(
                        binding.includedHeader.tvCharacterNeeded.context.getColor(
                            R.color.new_red
                        )
                    )
                    view.error = binding.includedHeader.tvCharacterNeeded.text
                    view.isErrorEnabled = true
                } else if (s.length < 4) {
                    view.error = "Display Name needs to be at least 4 characters long"
                    view.isErrorEnabled = true
                } else {
                    binding.includedHeader.tvCharacterNeeded.show()
                    binding.includedHeader.tilMyReview.isErrorEnabled = false
                }
                // Each edit is passed to the view model. Empty text is sent as "".
                viewModel.emitQueryLength(s ?: "")
            }
        })
        binding.includedHeader.edtFirstName.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val view = binding.includedHeader.tilFirstName
                view.error = "First Name is required"
                view.isErrorEnabled = s?.isEmpty() == true
            }
        })

        binding.includedHeader.edtLastName.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val view = binding.includedHeader.tilLastName
                view.error = "Last Name is required"
                view.isErrorEnabled = s?.isEmpty() == true
            }
        })
        binding.includedHeader.edtDisplayName.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val view = binding.includedHeader.tilDisplayName
                // The early return is the same as falling off the end here, as nothing follows the
                // if chain.
                if (s.isNullOrBlank()) {
                    view.error = "Display Name is required"
                    view.isErrorEnabled = true
                    return
                } else if (s.length < 4) {
                    view.error = "Display Name needs to be at least 4 characters long"
                    view.isErrorEnabled = true
                } else {
                    view.error = null
                    view.isErrorEnabled = false
                }
            }
        })
        binding.includedHeader.edtEmail.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val view = binding.includedHeader.tilEmail
                if (s.isNullOrBlank()) {
                    view.error = "To receive points please enter your Northwind Club e-mail"
                    view.isErrorEnabled = true
                } else if (!GlobalFunctions.isValidEmail(
                        binding.includedHeader.edtEmail.text.toString()
                    )
                ) {
                    view.error = "Please provide a valid Email."
                    view.isErrorEnabled = true
                } else {
                    view.error = null
                    view.isErrorEnabled = false
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun setUi() {
        // Returns quietly when detached, which also skips the form load.
        val context = context ?: return
        Glide.with(context)
            .load("${viewModel.getProductDetail().image}?\$pdp_hero_standard\$")
            .placeholder(R.drawable.progress_bar).centerCrop().into(binding.imgLogo)

        Glide.with(context)
            .load(MyApplication.staticContent?.bvThankyouScreenImage)
            .placeholder(R.drawable.progress_bar).centerCrop().into(binding.includedFooter.imgThankYou)

        binding.txtRatingLabel.text = viewModel.getProductDetail().name ?: ""

        // Focusing the review field scrolls the form to the characters-needed label.
        binding.includedHeader.edtMyReview.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.scrollView.scrollY = binding.includedHeader.tvCharacterNeeded.y.toInt()
            }
        }
        // Starts with the full count of 100 visible, since nothing has been typed yet.
        setCharacterNeededLabel(myReviewMinCharLimit)
        setRvAddPhoto()
        setTermsLabel()
        setTextListeners()
        // The non-null assertion holds because init returns before setUi when the id is null or
        // empty.
        getCategoryFieldUI(viewModel.getProductDetail().productId!!)
    }

    /**
     * Sizes the sheet to the window below BOTTOM_SHEET_EXPAND_OFFSET (100 px), where it is pinned
     * expanded with dragging off (so its foot is on the screen, and scrolling inside the form never
     * drags the sheet closed).
     */
    private fun setupFullHeight(dialog: BottomSheetDialog) {
        // The view can be found only once the dialog is shown, which is why onCreateDialog calls
        // this from the show listener.
        val bottomSheet = dialog.findViewById<FrameLayout>(MelrifenR.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParams = bottomSheet.layoutParams
        // Example: a 2000 px window gives a 1900 px sheet expanded 100 px below the top.
        val windowHeight = getWindowHeight()

        layoutParams?.height = windowHeight - BOTTOM_SHEET_EXPAND_OFFSET
        bottomSheet.layoutParams = layoutParams

        // Disable dragging and keep the sheet expanded at a fixed offset
        behavior.isDraggable = false
        // isFitToContents must be false for expandedOffset to take effect.
        behavior.isFitToContents = false
        behavior.expandedOffset = BOTTOM_SHEET_EXPAND_OFFSET
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    /**
     * Routes each Bazaarvoice field error to its input. Rating, review text and recommendation
     * errors become toasts. Nickname errors get a fixed message, and unmatched fields fill the
     * product-review error label.
     */
    private fun showFieldErrorFromBV(fieldName: List<FieldError>) {
        for (error in fieldName) {
            when (error.field) {
                ProductReviewType.RATING.value -> {
                    showToast(error.message)
                }

                ProductReviewType.TITLE.value -> {
                    // Only the word case in the message is changed; the rest is shown as returned.
                    binding.includedHeader.tilReviewTitle.error = error.message.replace(
                        "title", "Title"
                    )
                    binding.includedHeader.tilReviewTitle.isErrorEnabled = true
                }

                ProductReviewType.REVIEW_TEXT.value -> {
                    showToast(error.message)
                }

                ProductReviewType.IS_RECOMMENDED.value -> {
                    showToast(error.message)
                }

                ProductReviewType.USER_NICKNAME.value -> {
                    binding.includedHeader.tilDisplayName.error =
                        "Your Display Name has already been taken, please choose a different one"
                    binding.includedHeader.tilDisplayName.isErrorEnabled = true
                }

                ProductReviewType.FIRST_NAME.value -> {
                    binding.includedHeader.tilFirstName.error =
                        error.message.replace("first name", "First Name")
                    binding.includedHeader.tilFirstName.isErrorEnabled = true
                }

                ProductReviewType.LAST_NAME.value -> {
                    binding.includedHeader.tilLastName.error =
                        error.message.replace("last name", "Last Name")
                    binding.includedHeader.tilLastName.isErrorEnabled = true
                }

                ProductReviewType.USER_EMAIL.value -> {
                    binding.includedHeader.tilEmail.error = error.message
                    binding.includedHeader.tilEmail.isErrorEnabled = true
                }

                ProductReviewType.LOYALTY_STATUS.value -> {
                    binding.includedHeader.tvMemberError.text = error.message
                    binding.includedHeader.tvMemberError.show()
                }

                else -> {
                    binding.includedHeader.tvProductReviewError.text = error.message
                    binding.includedHeader.tvProductReviewError.show()
                }
            }
        }
    }

    /**
     * Does nothing once the fragment is detached.
     */
    private fun showToast(msg: String) {
        context?.let { GlobalFunctions.showToastSafely(it, msg) }
    }

    /**
     * Full-height setup waits for the show event because the bottom-sheet container is created
     * only when the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            setupFullHeight(bottomSheetDialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_write_a_review, container, false
        )
        // The uiState collector is started here and the events collector in init; both collect
        // only while the lifecycle is at least STARTED.
        lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle).collect(WriteAReviewFragmentOnCreateViewClosure1x1(this@WriteAReviewFragment))
        }
        // Gives the layout's data-binding expressions access to the view model.
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * The restriction flag set true in onResume is cleared once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        GlobalFunctions.granifyRestriction = false
        setPdpActivityPageView()
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.granifyRestriction = true
        setPdpActivityResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * An Int is subtracted from the 100-character limit to drive the label. For example, 30 gives
     * 70 shown, and 100 gives 0, hiding it. Any other value is matched by its toString() against
     * the event names; unmatched values do nothing.
     */
    fun update(eventInfo: Any?) {
        if (eventInfo is Int) {
            setCharacterNeededLabel(
                myReviewMinCharLimit - eventInfo
            )
            return
        }
        when (eventInfo.toString()) {
            "done_changed" -> {
                dismiss()
                return
            }

            "rating_changed" -> {
                // The MotionLayout moves from start to end only the first time. Later rating
                // changes, when it is no longer at start, do nothing.
                val motionLayout = binding.motionLayout
                if (motionLayout.currentState == MelrifenR.id.start) {
                    motionLayout.setTransition(MelrifenR.id.start, MelrifenR.id.end)
                    motionLayout.transitionToEnd()
                    return
                }
            }

            "submit_clicked" -> {
                // Nothing is sent and no loading dialog appears while any check fails; the errors
                // are already on screen.
                if (!isValidForm()) return

                activity?.let {
                    GlobalFunctions.showLoadingDialog(loadingDialogFragment, it)
                }

                val root = binding.includedHeader.root
                val rgCheckedId = binding.includedHeader.rgMember.checkedRadioButtonId
                // Relies on validation having ensured a radio button is checked. The button's
                // visible text is sent as the loyalty status.
                val rbMemberStatus = root.findViewById<RadioButton>(rgCheckedId).text.toString()
                val productId = viewModel.getProductDetail().productId!!
                val builder = ReviewSubmissionRequest.Builder(Action.Submit, productId)
                    .authenticationProvider(BVHostedAuthenticationProvider(getUAS()))
                    .rating(binding.ratingBar.rating.toInt())
                    .title(binding.includedHeader.edtReviewTitle.text.toString())
                    .reviewText(binding.includedHeader.edtMyReview.text.toString())
                    .isRecommended(binding.includedHeader.rbRecommended.isChecked)
                    .addAdditionalField(
                        ProductReviewType.FIRST_NAME.value,
                        binding.includedHeader.edtFirstName.text.toString()
                    ).addAdditionalField(
                        ProductReviewType.LAST_NAME.value,
                        binding.includedHeader.edtLastName.text.toString()
                    ).userEmail(binding.includedHeader.edtEmail.text.toString())
                    .userNickname(binding.includedHeader.edtDisplayName.text.toString())
                    .addAdditionalField(
                        ProductReviewType.USER_NICKNAME.value,
                        binding.includedHeader.edtDisplayName.text.toString()
                    ).addContextDataValueString(
                        ProductReviewType.LOYALTY_STATUS.value,
                        rbMemberStatus
                    )

                val adp = productReviewAdapter
                // selections line up by index with the fields list from setRvProductReview.
                // Unanswered slots, such as the blank placeholder, are null and skipped.
                adp.selections.forEachIndexed { index, formFieldOption ->
                    formFieldOption?.let {
                        // The question code is the field id without the RATING_ prefix. The option
                        // value must parse as an integer.
                        val code = adp.fields[index].id
                            .removePrefix(ProductReviewType.RATING_.value)
                        builder.addRatingQuestion(code, formFieldOption.value.toInt())
                    }
                }

                // Track temporary files to clean up
                val tempFilesToCleanup = mutableListOf<File>()

                // Add photos with proper URI handling
                val photos = addPhotoAdapter.photos.filter { it != "ADD_PHOTO" }
                // Camera photos arrive as plain paths, gallery photos as content URIs. Only the
                // content ones are copied to temp files, which are deleted after the call
                // finishes.
                photos.forEachIndexed { i, photoUriString ->
                    // Handle both file URIs and content URIs
                    val photoFile = try {
                        when {
                            photoUriString.startsWith("content://") -> {
                                // Copy the content URI into a temporary file
                                context?.let { ctx ->
                                    GlobalFunctions.copyUriToFile(
                                        ctx, Uri.parse(photoUriString),
                                    )?.also { tempFile -> tempFilesToCleanup.add(tempFile) }
                                }
                            }

                            photoUriString.startsWith("file://") -> {
                                // Handle file URI
                                File(Uri.parse(photoUriString).path ?: photoUriString)
                            }

                            else -> {
                                // Handle direct file path
                                File(photoUriString)
                            }
                        }
                    } catch (e: Exception) {
                        // A photo that cannot be read is left out, and the rest of the submission
                        // goes ahead.
                        e.printStackTrace()
                        null
                    }

                    // Captions use the index in the filtered list. If the second of three photos
                    // fails, the others go as "Photo 1" and "Photo 3".
                    photoFile?.let { file ->
                        builder.addPhoto(file, "Photo ${i + 1}")
                    }
                }
                val bvConversationsClient = context?.let {
                    MyApplication.getInstance().bvConversationsClient
                }
                val submission = bvConversationsClient?.prepareCall(builder.build())
                submission?.loadAsync(object :
                    ConversationsSubmissionCallback<ReviewSubmissionResponse> {
                    // On success the loading dialog closes, the MotionLayout moves from end to the
                    // done state, and the temp copies are deleted.
                    override fun onSuccess(response: ReviewSubmissionResponse) {
                        activity?.let {
                            GlobalFunctions.dismissLoadingDialog(loadingDialogFragment, it)
                        }

                        val motionLayout = binding.motionLayout
                        motionLayout.setTransition(MelrifenR.id.end, R.id.done)
                        motionLayout.transitionToEnd()

                        // Clean up temporary files on success
                        tempFilesToCleanup.forEach { tempFile ->
                            if (tempFile.exists()) {
                                tempFile.delete()
                            }
                        }
                        tempFilesToCleanup.clear()
                    }

                    // On failure, field-level errors are shown on their inputs when present,
                    // otherwise a general toast. The form stays open for another try.
                    override fun onFailure(exception: ConversationsSubmissionException) {
                        activity?.let {
                            GlobalFunctions.dismissLoadingDialog(loadingDialogFragment, it)
                        }
                        if (!exception.fieldErrors.isNullOrEmpty()) {
                            showFieldErrorFromBV(exception.fieldErrors)
                        } else {
                            showToast("Something went wrong. Please try again later..")
                        }

                        // Clean up temporary files on failure
                        tempFilesToCleanup.forEach { tempFile ->
                            if (tempFile.exists()) {
                                tempFile.delete()
                            }
                        }
                        tempFilesToCleanup.clear()
                    }
                })
            }

            "close_clicked" -> {
                dismiss()
                return
            }
        }
    }

    companion object {
        /**
         * Stores the product under the argument key that getProductDetail and init read.
         */
        fun newInstance(productDetail: BasicProductDetailModel): WriteAReviewFragment {
            val fragment = WriteAReviewFragment()
            val args = Bundle()
            args.putParcelable("intent_args_product_detail", productDetail)
            fragment.arguments = args
            return fragment
        }
    }
}
