/*
 * Lets the user look up a gift card by its code and shows the card's balance. The view model's
 * uiState flow is collected while the view is active, and each emitted value is matched in update
 * by its string form. A click on the primary button starts the lookup, either directly or after a
 * token refresh whose "token_refreshed" state then triggers the fetch. onResponse handles failed
 * responses by logging the user out or signing in again.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.LottieScreenBinding
import app.network.ResponseListener
import app.ui.hide
import app.ui.show
import app.util.AppSession
import checkout.GiftCardViewModel
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.launch

class GiftCardFragment : BaseFragment(), ResponseListener {
    var viewModel:GiftCardViewModel = GiftCardViewModel()

    /**
     * Assigned in onCreateView, so the loader helpers and update throw if they are called before
     * the view exists.
     */
    lateinit var binding: LottieScreenBinding

    private fun hideLoader() {
        binding.loadingAnimation.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_gift_card,
            container,
            false
        )
        binding.viewModel = viewModel

        // flowWithLifecycle pauses collection whenever the view lifecycle drops below STARTED and
        // resumes it afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    update(it)
                }
        }

        return binding.root
    }

    override fun onResponse(response: String?) {
        if(response.equals("login_failed")){
            hideLoader()
            // Logout runs only while the fragment is visible.
            if(isVisible){
                context?.let { ctx -> GlobalFunctions.logoutUser(ctx, true) }
            }
        }
         else if(response!!.contains("Internet") || response.contains(
                "Success", ignoreCase = true
            )){
            // Responses containing "Internet" (case-sensitive) or "success" in any case need no
            // action.
            return
        }else {
             // Sign in again with the stored credentials, or with the default account
             if (AppSession.hasSavedCredentials()) {
                 // Sign-in is skipped when either stored value is null.
                 AppSession.userEmail?.let { email ->
                     AppSession.userPassword?.let { password ->
                         viewModel.signInWithCredentials(email, password)
                     }
                 }
             } else {
                 viewModel.signInDefault()
             }
        }
    }

    override fun onResume() {
        super.onResume()
        trackGranifyPageView(PageType.OTHER,"page_gift_card")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryButton.setOnClickListener {
            // A code of 6 or more characters starts the lookup, while 5 or fewer does nothing and
            // shows no loader.
            if ((binding.codeInput.text?.length ?: 0) > 5) {
                showLoader()
                if(AppSession.isLoggedIn){
                    // The fetch is deferred until the "token_refreshed" state reaches update.
                    viewModel.refreshTokenWithDefaults()
                }else{
                    CoroutineLauncher.launch(this) { viewModel.fetchCardDetail(binding.codeInput.text.toString()) }
                }
            }
        }

        binding.secondaryButton.setOnClickListener {

        }
        binding.tertiaryButton.setOnClickListener {

        }
    }

    private fun showLoader() {
        binding.loadingAnimation.show()
    }

    fun update(action: Any?) {
        // Values whose string form matches none of these cases are ignored, and a null action
        // becomes "null".
        when(action.toString()){
            "card_detail_fetched" -> {
                hideLoader()
                binding.contentLayout.show()
                binding.captionText.text = viewModel.giftCardResponse?.currentBalance
                binding.headingText.text = viewModel.cardId
            }
            "token_refreshed" -> {
                // The input text is read when this state arrives, so edits made after the click
                // change the code that is fetched.
                CoroutineLauncher.launch(this) { viewModel.fetchCardDetail(binding.codeInput.text.toString()) }
            }
            "card_detail_failed" -> {
                // Hides and clears any earlier result so that a stale balance is not shown.
                binding.contentLayout.hide()
                binding.captionText.text =""
                binding.headingText.text =""
                hideLoader()
            }
            "back_button_clicked" -> {
                activity?.supportFragmentManager?.popBackStack()
            }
            "login" ->{
                CoroutineLauncher.launch(this) { viewModel.fetchCardDetail(binding.codeInput.text.toString()) }
            }
        }
    }
}
