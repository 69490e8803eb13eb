/*
 * Collects a display name and an email for a media upload, requires a terms toggle, and submits
 * the request. The form state lives in the activity-scoped UgcMediaViewModel: its loading flag
 * acts as the terms toggle, selectedProductName holds the email text and selectedProductId holds
 * the name text, so typed values outlive this view and are restored in onViewCreated. Submitting
 * validates all three, shows a loader and launches the upload coroutine. Results arrive as uiState
 * messages routed to update, which hides the loader and shows an error or a success sheet.
 */
package com.elvatix.torrid.view.fragments.ugc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import binding.BvUgcMediaSubmitBinding
import checkout.UgcMediaViewModel
import com.elvatix.torrid.model.BvUgcMediaUploadRequestModel
import com.elvatix.torrid.model.MediaContent
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.LoadingDialogFragment
import com.elvatix.torrid.view.fragments.WebViewFragment
import com.torrid.android.R
import kotlinx.coroutines.launch
import app.network.ServiceUrls
import app.ui.hide
import app.ui.show
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import java.lang.ref.SoftReference

class BvUgcMediaSubmitFragment : BaseUgcBottomSheetFragment() {
    private var binding: BvUgcMediaSubmitBinding? = null
    /**
     * Scoped to the activity, so the saved field values and flags persist across recreations of
     * this sheet and are shared with other fragments of the same activity.
     */
    internal val viewModel: UgcMediaViewModel by activityViewModels()
    /**
     * A SoftReference can be cleared under memory pressure; get() then returns null, and
     * showLoader and hideLoader silently do nothing.
     */
    private var loadingDialogFragment: SoftReference<LoadingDialogFragment>? =
        SoftReference(LoadingDialogFragment())
    /**
     * If this reference is cleared, tapping the terms link does nothing.
     */
    private val webViewFragment: SoftReference<WebViewFragment> = SoftReference(WebViewFragment())

    companion object {
        @JvmStatic
        fun newInstance(): BvUgcMediaSubmitFragment {
            return BvUgcMediaSubmitFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BvUgcMediaSubmitBinding.inflate(inflater, container, false)

        // flowWithLifecycle pauses collection while the lifecycle is below STARTED and resumes it
        // afterwards; each emitted value is passed to update, which matches on its string form.
        lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle).collect {
                 update(it)
            }
        }

        return binding?.root
    }

    /**
     * Resets the form so the next opening starts blank with the terms unticked, and clears the
     * close flag so later ordinary dismissals save input again.
     */
    private fun clearGlobalFields() {
        viewModel.selectedProductName = ""
        viewModel.selectedProductId = ""
        viewModel.loading = false
        BvUgcImageUploadLanding.isCloseButtonClicked = false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (!BvUgcImageUploadLanding.isCloseButtonClicked) {
            viewModel.selectedProductName = binding?.emailInput?.text.toString()
            viewModel.selectedProductId = binding?.nameInput?.text.toString()
        } else {
            clearGlobalFields()
        }

        // After this, listeners and update calls reach a null binding, and their UI calls become
        // no-ops.
        binding = null
        setPdpActivityPageView()
    }

    /**
     * Handles the visibility of the error message associated with the input fields.
     *
     * Checks if the error message view is visible, and if so, hides it.
     */
    private fun errorMessageHide() {
        if (binding?.submitErrorText?.visibility == View.VISIBLE) {
            binding?.submitErrorText?.hide()
        }
    }

    /**
     * The cross drawable marks the terms as accepted (loading true); the unchecked box marks them
     * as not accepted.
     */
    private fun setCheckboxResource() {
        binding?.termsCheckbox?.setImageResource(
            if (viewModel.loading)
                R.drawable.ic_bv_ugc_cross
            else{
                R.drawable.ic_bv_ugc_checkbox_unchecked

            }
        )
    }

    /**
     * Restores the normal look; if the fragment is detached, context is null and the background is
     * set to null.
     */
    private fun initialFieldStateName() {
        binding?.nameErrorText?.hide()
        binding?.nameContainer?.background =
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_bv_ugc_edit_text_normal
                )
            }
    }

    private fun initialFieldStateEmail() {
        binding?.emailErrorText?.hide()
        binding?.emailContainer?.background =
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_bv_ugc_edit_text_normal
                )
            }
    }

    /**
     * Valid only when non-empty and accepted by isValidEmail; a failure shows the error but leaves
     * any previously stored selectedProductName in place.
     */
    private fun validateEmailField() {
        if (!binding?.emailInput?.text.isNullOrEmpty() && GlobalFunctions.isValidEmail(binding?.emailInput?.text.toString())) {
            viewModel.selectedProductName = binding?.emailInput?.text.toString()
            initialFieldStateEmail()
        } else {
            binding?.emailErrorText?.show()
            binding?.emailContainer?.background =
                context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_bv_ugc_edit_text_error
                    )
                }
        }
    }

    /**
     * Any non-empty text passes, whitespace included, since only emptiness is checked.
     */
    private fun validateNameField() {
        if (!binding?.nameInput?.text.isNullOrEmpty()) {
            viewModel.selectedProductId = binding?.nameInput?.text.toString()
            initialFieldStateName()
        } else {
            binding?.nameErrorText?.show()
            binding?.nameContainer?.background =
                context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_bv_ugc_edit_text_error
                    )
                }
        }
    }

    /**
     * Both field validators run first so both errors can show at once. The return value recomputes
     * the same checks instead of using their outcomes; e.g. valid email, empty name and terms on
     * shows the name error and returns false.
     */
    private fun validateFormFields(): Boolean {
        validateEmailField()
        validateNameField()

        if (!viewModel.loading) {
            binding?.termsErrorText?.show()
        }else{
            binding?.termsErrorText?.hide()
        }

        return (!binding?.emailInput?.text.isNullOrEmpty() && GlobalFunctions.isValidEmail(binding?.emailInput?.text.toString())
                && !binding?.nameInput?.text.isNullOrEmpty() && viewModel.loading)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Flips the terms flag, redraws the icon, and hides both the submit and the terms errors.
        binding?.termsCheckbox?.setOnClickListener {
            viewModel.loading = !viewModel.loading
            setCheckboxResource()
            errorMessageHide()
            binding?.termsErrorText?.hide()
        }

        binding?.submitButton?.setOnClickListener {
            // The loader is shown before the launch. The result is not handled here but arrives
            // through uiState in update. If mediaList is not an ArrayList, the as? cast yields
            // null media.
            if (validateFormFields()) {
                showLoader()
                val request = BvUgcMediaUploadRequestModel(
                    dataSourceID = BvUgcListingFragment.dataSourceMediaUploadId,
                    mediaContainerType = BvUgcListingFragment.mediaContainerType,
                    mediaContainerId = BvUgcListingFragment.mediaContainerId,
                    displayName = binding?.nameInput?.text.toString(),
                    emailAddress = binding?.emailInput?.text.toString(),
                    emailOptIn = false,
                    media = viewModel.mediaList as? ArrayList<MediaContent>
                )

                CoroutineLauncher.launch(this, BvUgcMediaSubmitFragmentOnViewCreatedClosure2x1(this, request))
            }
        }

        // Gaining focus clears error styling; losing it validates, so an error appears as the user
        // leaves the field.
        binding?.nameInput?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                errorMessageHide()
                initialFieldStateName()
            } else {
                validateNameField()
            }
        }

        binding?.emailInput?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                errorMessageHide()
                initialFieldStateEmail()
            } else {
                validateEmailField()
            }
        }

        // Dismissal here leaves the close flag false, so onDestroyView saves the typed text.
        binding?.backButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        /**
         * Closes all bottom sheets when the header close button is clicked (the header's close
         * button starts hidden: this sheet is the one that shows it)
         */
        binding?.header?.closeButton?.show()
        binding?.header?.closeButton?.setOnClickListener {
            // The flag must be set before dismissing so that this sheet's onDestroyView sees it
            // and clears the saved fields.
            BvUgcImageUploadLanding.isCloseButtonClicked = true
            dismissAllBottomSheets()
        }
        binding?.header?.titleText?.text = getString(R.string.txt_ugc_tell_us_about_yourself)

        binding?.termsLink?.setOnClickListener {
            webViewFragment.get()?.run {
                openTermsAndConditionsWebView(
                    this,
                    ServiceUrls.ambassadorUrl("prod")
                )
            }
        }

        // Applies the icon for the terms state restored from the activity-scoped viewModel.
        setCheckboxResource()

        // Refills the fields from saved values: the email input from selectedProductName and the
        // name input from selectedProductId.
        if (!viewModel.selectedProductName.isNullOrEmpty()) {
            binding?.emailInput?.setText(viewModel.selectedProductName.toString())
        }

        if (!viewModel.selectedProductId.isNullOrEmpty()) {
            binding?.nameInput?.setText(viewModel.selectedProductId.toString())
        }
    }

    private fun showLoader() {
        // Needs both an attached activity and a live soft reference; otherwise no dialog is shown.
        activity?.let {
            loadingDialogFragment?.get()?.let { dialog ->
                GlobalFunctions.showLoadingDialog(
                    dialog, it
                )
            }
        }
    }

    private fun hideLoader() {
       activity?.let {
            loadingDialogFragment?.get()?.let { dialog ->
                GlobalFunctions.dismissLoadingDialog(
                    dialog, it
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, including returns from the terms web view.
        GlobalFunctions.granifyRestriction = true
        setPdpActivityResult()
    }

    fun update(message: Any?) {
        // Matching is by string; a null message becomes "null" and, like any unknown value, is
        // ignored.
        when (message.toString()) {
            "ugc_error_submit" -> {
                // Only a visible sheet reacts; otherwise the loader stays up and no error is
                // shown.
                if (this.isVisible) {
                    hideLoader()
                    binding?.submitErrorText?.show()
                    EmbraceLogger.logInfoWithProps( "Error BV UGC API",
                        mapOf(Pair
                            ("line", "BvUgcMediaSubmitFragment 199: "+viewModel.errorMessage)))
                }
            }

            "success_bv_ugc_UPLOAD_MEDIA" -> {
                // Closes every bottom sheet but the first, then reuses BvUgcErrorFragment with
                // "SUCCESS" as the confirmation sheet.
                if (this.isVisible && this.isAdded) {
                    hideLoader()
                    dismissAllExceptFirstBottomSheet()
                    activity?.supportFragmentManager?.let {
                        BvUgcErrorFragment.newInstance("SUCCESS").show(
                            it, "bottom_sheet_submit_error"
                        )
                    }
                }
            }

            "ugc_api_error_submit" ->{
                // Unlike ugc_error_submit, this branch runs regardless of visibility.
                hideLoader()
                binding?.submitErrorText?.show()
                EmbraceLogger.logInfoWithProps( "Error BV UGC API",
                    mapOf(Pair
                        ("line", "BvUgcMediaSubmitFragment 179 "+viewModel.errorMessage)))
            }
        }
    }

}
