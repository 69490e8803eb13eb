/*
 * A bottom sheet that lets the user gift the reward passed in as rewardsOrCash to another person,
 * found by email. Typing an email drives the find-recipient button's enabled state through a text
 * watcher. Tapping that button launches coroutine work through CoroutineLauncher, and
 * verifyGiftRecipientEmail then swaps the input views for the recipient's name, email and a gift
 * button. That gift button launches more work, and giftTCToRecipient shows either a success
 * message or an error. The isTCGifted flag is shared between the success path and the close and
 * cancel paths, which report "tc_gifted" to the listener. The fragment is also the
 * ResponseListener for its repository calls, so login failures and re-authentication are handled
 * in onResponse.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.GiftTCResponseModel
import com.elvatix.torrid.model.GiftingTCModel
import com.elvatix.torrid.model.VerifyGiftRecipientResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.loginWithCredentials
import com.elvatix.torrid.utils.refreshToken
import com.torrid.android.R
import app.network.ResponseListener
import app.binding.GiftTcBinding
import app.ui.setVisible
import app.auth.ProfileRepository
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker

@StabilityInferred(parameters = 0)
class GiftingTCTRFragment(internal val rewardsOrCash: EpRewards?) :
    BaseBottomSheetFragment(),
    ResponseListener {

    /**
     * Assigned in onCreateView. Every listener and suspend method below reads it, so none of them
     * may run before the view exists.
     */
    lateinit var binding : GiftTcBinding
    /**
     * Stays null unless setOnTcSuccessListener is called. Notifications are then skipped.
     */
    private var onTcSuccessListener : OnTcSuccessListener? = null
    /**
     * Only showSuccessInfo sets this to true. The close button and onCancel read it to decide
     * whether to notify the listener.
     */
    private var isTCGifted = false
    /**
     * Fetched on first use, which is the first verify or gift request.
     */
    private val profileRepository by lazy {
        ProfileRepository.getInstance()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The cast assumes the base class builds a BottomSheetDialog. The show listener forces the
        // sheet to fully expanded, and the !! below throws if the design_bottom_sheet view cannot
        // be found.
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from<View>(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Outside taps are ignored. The close icon, the back key and a swipe down report a
        // completed gift to the listener.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Runs for the back key and swipe-down cancels. It does not run for the close button's
     * dismissAllowingStateLoss, so that button notifies the listener itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if(isTCGifted){
            onTcSuccessListener?.onTCSuccess("tc_gifted")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {

        binding = GiftTcBinding.inflate(inflater)

        val epReward = rewardsOrCash
        // The label is the prefix string, a space and the reward name.
        val epRewardName = "${getString(R.string.you_re_gift)} ${epReward?.rewardName}"
        val giftingTcNameLabel = SpannableString(epRewardName)
        val startLength = getString(R.string.you_re_gift).toString().length
        // The colour span starts at the prefix length and runs to the end. It therefore covers
        // only the space and the reward name. For example, a 10-character prefix with a
        // 5-character name gives a 16-character label, and indices 10 to 16 are red.
        giftingTcNameLabel.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.torrid_red)),
            startLength,
            giftingTcNameLabel.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.youreGiftText.text = giftingTcNameLabel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API 30 and later, the root is padded by hand so the form stays above the navigation
        // bar or the keyboard. Older versions rely on the adjust-resize soft input mode instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            val window = requireDialog().window
            ViewCompat.setOnApplyWindowInsetsListener(window?.decorView!!) { v, insets ->
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // Bottom padding is the larger of the two insets
                binding.root.setPadding(0, 0, 0, maxOf(navigationBars, imeBottom))
                // The insets are returned unchanged rather than consumed.
                insets
            }
        }else {
            val window = requireDialog().window
            @Suppress("DEPRECATION")
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        binding.giftEmailInput.addTextChangedListener(emailTextWatcher)

        // The listener is notified only after a successful gift. dismissAllowingStateLoss lets the
        // sheet close even after the host's state has been saved.
        binding.tcCloseButton.setOnClickListener{
            if(isTCGifted){
                onTcSuccessListener?.onTCSuccess("tc_gifted")
            }
            val view = binding.root
            GlobalFunctions.hideKeyboard(view, requireActivity())
            dismissAllowingStateLoss()
        }

        // Returns from the confirm step to the email step. The typed email is kept, so the find
        // button keeps the state the watcher last gave it.
        binding.giftBackArrow.setOnClickListener {
            hideRecipientInfo()
            showRecipientInputs()
            binding.invalidEmailText.visibility = View.GONE
        }

        // The keyboard is hidden before the request is launched, so the results are not hidden
        // under it.
        binding.applyGiftTcButton.setOnClickListener {
            val view = binding.root
            GlobalFunctions.hideKeyboard(view, requireActivity())
            CoroutineLauncher.launch(
                this,
                GiftingTCTRFragmentOnViewCreatedClosure4x1(this)
            )
        }


    }

     private var emailTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Every edit resets the field to its normal border and hides the error message before
        // afterTextChanged decides the button state.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.giftEmailLayout.background = context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text) }
            binding.invalidEmailText.setVisible(false)
        }

        // The button is disabled for blank or invalid input, as judged by
        // GlobalFunctions.isValidEmail. It is enabled only for input that passes that check.
        override fun afterTextChanged(s: Editable?) {
            val email = s ?: ""
            // Blank input sets the message text and disables the button. It does not make the
            // message visible.
            if (email.isBlank()) {
                binding.invalidEmailText.text = "Please provide a valid Email."
                disableFindRecipientBtn()
            } else if (!GlobalFunctions.isValidEmail(binding.giftEmailInput.text.toString())) {
                disableFindRecipientBtn()
                if(binding.invalidEmailText.visibility == View.VISIBLE){
                    binding.giftEmailLayout.background = ContextCompat.getDrawable(binding.giftEmailLayout.context, R.drawable.border_curved_edit_text_error)
                    binding.invalidEmailText.text = "Please provide a valid Email."
                }
            } else if(GlobalFunctions.isValidEmail(binding.giftEmailInput.text.toString())) {
               enableFindRecipientBtn()
            }
        }
    }


    /**
     * Enabled state and background are always changed together, so the button's look matches
     * whether it can be tapped.
     */
    private fun enableFindRecipientBtn(){
        binding.applyGiftTcButton.isEnabled = true
        binding.applyGiftTcButton.background = context?.let { ContextCompat.getDrawable(it, R.drawable.btn_background_rounded) }
    }


    private fun disableFindRecipientBtn(){
        binding.applyGiftTcButton.isEnabled = false
        binding.applyGiftTcButton.background = context?.let { ContextCompat.getDrawable(it, R.drawable.btn_disable_new) }
    }

    /**
     * Used before a gift request starts and after a gift fails. The gift button is enabled again
     * only by showRecipientInfo.
     */
    private fun disableGiftBtn(){
        binding.giftItButton.isEnabled = false
        binding.giftItButton.background = context?.let { ContextCompat.getDrawable(it, R.drawable.btn_disable_new) }
    }

    /**
     * A failed call is logged and shows the generic error. A successful call with no apiResponse
     * changes nothing. Among the listed cases, only isProfileAvailable true moves on to the
     * confirm step, and any other combination leaves the screen unchanged.
     */
    internal suspend fun verifyGiftRecipientEmail(email: String) {
         val result = profileRepository.verifyGiftRecipient(email, this)
        if(result.isSuccess){
            val responseModel = result.getOrNull()
            if(responseModel?.apiResponse != null){
                // This cast throws if apiResponse holds some other model type.
                val apiResponse = responseModel.apiResponse as VerifyGiftRecipientResponseModel?
                if(apiResponse?.status == false && apiResponse.isProfileAvailable == false){
                    binding.invalidEmailText.visibility = View.VISIBLE
                    binding.invalidEmailText.text = context?.resources?.getString(R.string.invalid_tc_gift_email)
                    binding.giftEmailLayout.background = context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text_error) }
                    disableFindRecipientBtn()
                } else if (apiResponse?.status == false && apiResponse.isServiceError == true){
                    disableFindRecipientBtn()
                    binding.giftEmailLayout.background = context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text_error) }
                    // A case-sensitive substring match. Only this message is swapped for the
                    // service-down string; any other server message is shown as sent.
                    binding.invalidEmailText.text = if (apiResponse.errorMessage?.contains("The service is not enabled") == true) {
                        context?.resources?.getString(R.string.error_service_down)
                    } else {
                        apiResponse.errorMessage
                    }
                    binding.invalidEmailText.visibility = View.VISIBLE
                } else if (apiResponse?.isProfileAvailable == true){
                    hideRecipientInputs()
                    showRecipientInfo(apiResponse)
                }
            }
        } else {
            val error = result.exceptionOrNull()
            error?.let {
                EmbraceLogger.logInfoWithProps("Error in verifyGiftRecipientEmail", mapOf("details" to "${it.message}"))
            }
            binding.invalidEmailText.text = context?.resources?.getString(R.string.we_encountered_unexpected_error_please_try_again)
            binding.invalidEmailText.visibility = View.VISIBLE
        }
    }


    /**
     * Fills in the recipient's details and re-anchors the disclaimer under the gift button. The
     * layout params are assigned back so the new constraint takes effect. Each call replaces the
     * gift button's click listener.
     */
    private fun showRecipientInfo(apiResponse: VerifyGiftRecipientResponseModel) {
        binding.enterEmailForGiftText.text = resources.getText(R.string.confirm_tc_recipient)
        binding.giftBackArrow.visibility = View.VISIBLE
        binding.recipientNameText.visibility = View.VISIBLE
        binding.recipientNameText.text = "${apiResponse.fullName}"
        binding.recipientEmailText.text = "${apiResponse.emailAddress}"
        binding.recipientEmailText.visibility = View.VISIBLE
        binding.giftItButton.visibility = View.VISIBLE
        binding.giftItButton.isEnabled = true
        binding.giftItButton.background = context?.let { ContextCompat.getDrawable(it, R.drawable.btn_background_rounded) }
       val titleTop = binding.disclaimerText.layoutParams as ConstraintLayout.LayoutParams
        titleTop.topToBottom = binding.giftItButton.id
        binding.disclaimerText.layoutParams = titleTop
        binding.giftItButton.setOnClickListener {
            // The button is disabled before launching, so repeated taps cannot start a second gift
            // while one is pending.
            disableGiftBtn()
            CoroutineLauncher.launch(
                this,
                GiftingTCTRFragmentShowRecipientInfoClosure3x1(this, apiResponse)
            )
        }
    }

    /**
     * The heading text is hidden by hideRecipientInfo instead, and showRecipientInputs brings it
     * back.
     */
    private fun hideRecipientInputs() {
        binding.giftEmailLayout.visibility = View.GONE
        binding.invalidEmailText.visibility = View.GONE
        binding.applyGiftTcButton.visibility = View.GONE
    }

    private fun showRecipientInputs() {
        binding.enterEmailForGiftText.visibility = View.VISIBLE
        binding.enterEmailForGiftText.text =  resources.getText(R.string.enter_email_tc_gift)
        binding.giftEmailLayout.visibility = View.VISIBLE
        binding.applyGiftTcButton.visibility = View.VISIBLE
        // This reverses the anchor change made in showRecipientInfo, putting the disclaimer back
        // under the find button.
        val titleTop = binding.disclaimerText.layoutParams as ConstraintLayout.LayoutParams
        titleTop.topToBottom = binding.applyGiftTcButton.id
        binding.disclaimerText.layoutParams = titleTop
    }

    private fun hideRecipientInfo() {
        binding.giftBackArrow.visibility = View.GONE
        binding.giftItButton.visibility = View.GONE
        binding.recipientNameText.visibility = View.GONE
        binding.recipientEmailText.visibility = View.GONE
        binding.enterEmailForGiftText.visibility = View.GONE
        // Clears any earlier gift error so it does not reappear if the confirm step is shown
        // again.
        binding.invalidGiftingText.text = ""
        binding.invalidGiftingText.visibility = View.GONE
    }

    /**
     * A success flag of true moves to the success state. A server failure with GiftRewardInBasket
     * true shows the server's message word for word, and other server failures go through
     * getGiftTCErrorMessage. A failed call shows the generic error.
     */
    internal suspend fun giftTCToRecipient(giftingTCModel: GiftingTCModel) {
        binding.invalidGiftingText.visibility = View.GONE
        val result = profileRepository.giftTc(giftingTCModel, this)
        if(result.isSuccess){
            val responseModel = result.getOrNull()
            if((responseModel?.apiResponse as GiftTCResponseModel?)?.success == true){
                hideRecipientInputs()
                hideRecipientInfo()
                showSuccessInfo()
            } else {
                disableGiftBtn()
                binding.invalidGiftingText.visibility = View.VISIBLE
                binding.invalidGiftingText.text =  if((responseModel?.apiResponse as GiftTCResponseModel?)?.GiftRewardInBasket == true){
                    "${(responseModel?.apiResponse as GiftTCResponseModel?)?.errorMessage}"
                } else{
                    getGiftTCErrorMessage( (responseModel?.apiResponse as GiftTCResponseModel?)?.errorMessage)
                }
            }
        } else {
            binding.invalidGiftingText.visibility = View.VISIBLE
            binding.invalidGiftingText.text = getGiftTCErrorMessage(null)
        }
    }

    /**
     * A null or blank message maps to the generic error. A message containing either of the two
     * matched phrases maps to the already-gifted string. For example, "Reward does not exists"
     * gives error_tc_already_gifted. Everything else gets the generic error. The result is null
     * when the fragment has no context.
     */
    private fun getGiftTCErrorMessage(errorMessage: String?): String? {
            if(errorMessage.isNullOrBlank()) return context?.resources?.getString(R.string.we_encountered_unexpected_error_please_try_again)
        // After the isNullOrBlank check returns, errorMessage is smart-cast to non-null here.
        return if(errorMessage.contains("FromRewardCode is not giftable")){
            context?.resources?.getString(R.string.error_tc_already_gifted)
        } else if (errorMessage.contains("does not exists")){
           context?.resources?.getString(R.string.error_tc_already_gifted)
        } else {
            context?.resources?.getString(R.string.we_encountered_unexpected_error_please_try_again)
        }
    }

    private fun showSuccessInfo() {
        // The flag is set first, so a close or cancel after this point notifies the listener.
        // Hiding the back arrow keeps the user from returning to the confirm step.
        isTCGifted = true
        trackGiftTcSuccess()
        binding.giftBackArrow.visibility = View.GONE
        binding.giftSuccessText.visibility = View.VISIBLE
    }


    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning to this sheet from the background reports the page
        // again.
        trackGranifyPageView(
            PageType.OTHER,
            "page_gifting_tc_tr"
        )
    }


    private fun trackGiftTcSuccess() {
        val params = mutableMapOf<String, String>()
        // One "confirmed" event is sent for each successful gift.
        params["event_action"] = "confirmed"
        TealiumTracker.trackEvent(AnalyticsEvent2.GIFTING_TORRID_CASH.value, params)
    }

    fun setOnTcSuccessListener(listener: OnTcSuccessListener?) {
        onTcSuccessListener = listener
    }

    interface OnTcSuccessListener {
        /**
         * The only value this class passes is "tc_gifted".
         */
        fun onTCSuccess(tcStatus: String)
    }

    /**
     * A "login_failed" status logs the user out only while the sheet is visible and attached.
     * Statuses containing "Internet" (case-sensitive) or "success" (any case) are ignored. Any
     * other status tries to log in again with the stored email and password when logged in, and
     * skips the retry if either is missing. When not logged in, it refreshes the token instead. In
     * both cases results come back to this method.
     */
    override fun onResponse(status: String?) {
       if(status.equals("login_failed")){
           if(isVisible && context != null) {
               GlobalFunctions.logoutUser(requireContext(), true)
           }
       } else if(status!!.contains("Internet") || status.contains("Success", true)){
           // Connectivity and success messages need no dialog
       }else if (AppSession.isLoggedIn) {
           val sessionToken = AppSession.userEmail
           if (sessionToken != null) {
               val sessionTitle = AppSession.userPassword
               if (sessionTitle != null) {
                   loginWithCredentials(sessionToken, sessionTitle, null, this)
               }
           }
       }else{
           refreshToken(listener = this)
       }

    }
}
