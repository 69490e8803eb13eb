/*
 * Shows a bottom sheet during sign-up for resolving an address in one of three ways: picking a
 * suggested address, keeping the entered one, or adding a house number. onCreateView binds the
 * layout and calls init, which starts passing the view model's action flow to update. update turns
 * each click event into a SignUpInputModel built from the argument string lists, shows the loader
 * and calls hitSignUp. The hitSignUp callback either records the new account in AppSession and
 * signs in, or stores errorMsg and emits an error event that update turns into a dialog. onResume
 * and onDestroyView keep a global flag marking the sheet open.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.utils.storeCustomerNo
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.SignUp
import com.elvatix.torrid.model.SignUp.SignUpInputModel
import com.elvatix.torrid.model.SignUpResponse
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.SignUpActivity
import com.elvatix.torrid.view.fragments.signUp.CreateNewAccountConfirmationFragment
import com.torrid.android.R
import app.binding.FragmentVerifyAddressBinding
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import checkout.VerifyAddressViewModel

/**
 * context is used only as the owner of the error dialog, and suggestedAddress picks which of the
 * two layouts init shows.
 */
class VerifyAddressFragment(private val context: SignUpActivity?, private val suggestedAddress: Boolean) : BaseBottomSheetFragment(),
    ResponseListener {

    // The system recreates the sheet through this; the activity and layout choice are gone then, so it
    // closes (onCreateDialog).
    constructor() : this(null, false)

    /**
     * Created directly with the fragment, so each instance, including one the system recreates,
     * starts with a fresh view model; the layout binds to it in onCreateView.
     */
    val viewModel: VerifyAddressViewModel = VerifyAddressViewModel()
    lateinit var binding:FragmentVerifyAddressBinding
    /**
     * Must be assigned by the accept, original-address or submit branch of update before hitSignUp
     * runs, since both the request body and the success callback read it.
     */
    lateinit var inputModel: SignUpInputModel
    /**
     * One loader instance is reused across requests; showLoader and hideLoader check its state so
     * repeated calls neither add it twice nor dismiss it when it is absent.
     */
    private var loadingDialogFragment: LoadingDialogFragment = LoadingDialogFragment()
    /**
     * Written by the failure branch of hitSignUp just before the error event is emitted, and read
     * by update when that event arrives.
     */
    private var errorMsg = ""

    private fun hideLoader(){
        if (loadingDialogFragment.isAdded){
            // Allowing state loss lets the network callback hide the loader even after the
            // activity has saved its state.
            loadingDialogFragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Posts the current inputModel as JSON to the anonymous sign-up URL and handles the outcome in
     * the trailing callback, where t is the parsed SignUpResponse on success and u the ErrorModel
     * otherwise.
     */
    private fun hitSignUp() {
        val headers = GlobalFunctions.getRequestHeaders()
        val obj = Gson().toJson(SignUp(inputModel))
        // When AppSession.environment is null or empty the URL is built for "prod"; the
        // subscription flag comes from the hosting SignUpActivity and must not be null.
        RetrofitApiClient(VolleyApiClient(SignUpResponse::class.java))
                .post(
                        ServiceUrls.accountsAnonymousSignUpUrl(
                            if (!AppSession.environment.isNullOrEmpty()) AppSession.environment.toString() else "prod",(activity as SignUpActivity).isSubscribed()!!
                        ),
                        obj,
                        SignUpResponse::class.java,
                        ErrorModel::class.java,
                        headers, this
                ) { t, u ->

                    hideLoader()
                    // The loader is hidden first in both outcomes. On success each session field
                    // is overwritten only when the response carries it, and the account is then
                    // signed in with the same inputModel.
                    if (t != null) {
                        AppSession.isLoggedIn = true
                        t.customerId?.let {
                            AppSession.customerId = it
                        }
                        t.customerNo?.let { storeCustomerNo(it) }
                        t.email?.let { AppSession.userEmail = it }
                        AppSession.isAccountCreated = true
                        inputModel.profile?.email?.let{
                            AppSession.saveCredentials(it,inputModel.password)
                        }
                        MyApplication.getInstance().refreshBasketState()
                        viewModel.signIn(inputModel)
                    } else {

                        // Only the first error detail's message is shown. With no details,
                        // a general message is shown instead.
                        if (!u?.errorDetails.isNullOrEmpty()){
                            errorMsg = u?.errorDetails?.get(0)?.message.toString()
                            // The event is emitted from a coroutine because emit suspends;
                            // errorMsg is already set by then.
                            lifecycleScope.launch {
                                viewModel.priceEvents.emit("api_error")
                            }
                        }else {
                            errorMsg = "Something went wrong. Please try again."
                            lifecycleScope.launch {
                                viewModel.priceEvents.emit("api_error")
                            }
                        }
                    }
                }
    }

    private fun showLoader(){
        // Returns early while the loader's dialog is already visible, so a second tap does not
        // stack another loader.
        if (loadingDialogFragment.dialog != null && loadingDialogFragment.dialog!!.isShowing) {
            return
        }
        if (!loadingDialogFragment.isAdded) {
            activity?.let { ac ->
                ac.supportFragmentManager.beginTransaction().remove(loadingDialogFragment).commit()
                loadingDialogFragment.show(ac.supportFragmentManager, "loader")
            }
        }
    }

    fun init(){

        // flowWithLifecycle stops collecting when the fragment drops below STARTED and restarts
        // when it returns, so update only runs while the sheet is started.
        lifecycleScope.launch {
            viewModel.actionFlow.flowWithLifecycle(lifecycle).collect { update(it) }
        }

        val spannableString = SpannableString(getString(R.string.street_number))
        // Colors only the last character red: for a hint of length 14 the span covers index 13 to
        // 14. The string resource must be non-empty.
        spannableString.setSpan(ForegroundColorSpan(Color.RED), spannableString.length - 1, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.houseNumberInputLayout.hint = spannableString

        // The suggestion case only fills in texts; the other case hides the suggestion views and
        // shows the house-number field and its options.
        if (suggestedAddress){
            val str = arguments?.getString("suggested_address")
            binding.suggestedAddressText.text = str
            binding.messageText.text = "Sorry, we could not find a match for your address.\nTo proceed, please choose one of the options below."
        }else{
            binding.suggestedAddressText.visibility = View.GONE
            binding.houseNumberInputLayout.visibility = View.VISIBLE
            binding.suggestionOptions.visibility = View.GONE
            binding.houseNumberOptions.visibility = View.VISIBLE
            binding.messageText.text = "Sorry, we don\u2019t recognize your house or building number. To proceed, please check and choose from one of the options below."
            binding.titleText.text = "Confirm your house or building number"
        }
        // Both layouts show the address as entered, read from the "entered_address" argument.
        binding.enteredAddressText.text = arguments?.getString("entered_address")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        if (savedInstanceState != null) dismissAllowingStateLoss()
        // Once shown, the sheet is forced to the expanded state so the whole form is visible at
        // once.
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * Does nothing; the outcome of the sign-up call is acted on in the lambda passed in hitSignUp.
     */
    override fun onResponse(response: String?) {
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {

        // binding must be assigned before init, which reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_address,container,false)
        binding.setViewModel(viewModel)
        init()
        return binding.root
    }

    // Handles the UI events emitted by the view model.
    fun update(k:Any?) {
        // Events are matched by string equality; any other value is ignored.
        if (k == "cross_clicked") {
            dismissAllowingStateLoss()
        }else if (k == "api_error"){
            hideLoader()
            GlobalFunctions.showErrorDialog(context,errorMsg)
        }else if (k == "next_clicked") {
            // Only when a sign-up email is stored is the session's current user email copied to
            // the login email.
            AppSession.let {
                if (!it.getSignUpEmail().isNullOrEmpty()) {
                    AppSession.userEmail?.let { email ->
                        it.setLoginEmail(email)
                    }
                }
            }
            // The confirmation screen replaces the content of signUpParent in the activity before
            // this sheet dismisses itself.
            requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in,R.anim.exit)
                .replace(R.id.signUpParent,CreateNewAccountConfirmationFragment(),getString(R.string.fragment_id_new_account))
                .commitAllowingStateLoss()
            dismissAllowingStateLoss()
        }else if (k == "accpet_clicked")  {
            // Builds the request from the suggested address. profile_array needs at least six
            // entries and suggested_array at least seven, or get throws; if either list is
            // missing, every field taken from it becomes the text "null" through the string
            // template. The country is fixed to "US".
            val suggestedArray = arguments?.getStringArrayList("suggested_array")
            val profileArray = arguments?.getStringArrayList("profile_array")
            inputModel = SignUpInputModel(
                SignUpInputModel.Profile(
                    "${profileArray?.get(0)}",
                    "${profileArray?.get(1)}",
                    "${profileArray?.get(2)}", arrayListOf(
                            SignUpInputModel.Profile.Address(
                                "${profileArray?.get(1)}",
                                "${profileArray?.get(2)}",
                                "${profileArray?.get(3)}",
                                "${suggestedArray?.get(2)}",
                                "US",
                                "${suggestedArray?.get(4)}",
                                "${suggestedArray?.get(0)}",
                                "${suggestedArray?.get(1)}",
                                "${suggestedArray?.get(6)}",
                                "${suggestedArray?.get(3)}"
                            )
                    ), "${profileArray?.get(3)}",
                    "${profileArray?.get(4)}", "${profileArray?.get(4)}"
                ),
                "${profileArray?.get(5)}"
            )
            viewModel.inputModel = inputModel
            showLoader()
            hitSignUp()
        }else if (k == "original_address_clicked"){
            // Same shape as the suggested branch, but the address comes from entered_array and its
            // country from index 5 instead of a fixed "US".
            val enteredArray = arguments?.getStringArrayList("entered_array")
            val profileArray = arguments?.getStringArrayList("profile_array")
            inputModel = SignUpInputModel(
                SignUpInputModel.Profile(
                    "${profileArray?.get(0)}",
                    "${profileArray?.get(1)}",
                    "${profileArray?.get(2)}", arrayListOf(
                            SignUpInputModel.Profile.Address(
                                "${profileArray?.get(1)}",
                                "${profileArray?.get(2)}",
                                "${profileArray?.get(3)}",
                                "${enteredArray?.get(2)}",
                                "${enteredArray?.get(5)}",
                                "${enteredArray?.get(4)}",
                                "${enteredArray?.get(0)}",
                                "${enteredArray?.get(1)}",
                                "${enteredArray?.get(6)}",
                                "${enteredArray?.get(3)}"
                            )
                    ), "${profileArray?.get(3)}",
                    "${profileArray?.get(4)}", "${profileArray?.get(4)}"
                ),
                "${profileArray?.get(5)}"
            )
            showLoader()
            hitSignUp()
        }else if (k == "submit_clicked"){
            val enteredArray = arguments?.getStringArrayList("entered_array")
            val profileArray = arguments?.getStringArrayList("profile_array")

            // Like the original-address branch with the country fixed to "US", except that the
            // seventh address field prefixes the typed house number: input 12 with
            // entered_array[0] "Oak St" gives "12 Oak St".
            inputModel = SignUpInputModel(
                SignUpInputModel.Profile(
                    "${profileArray?.get(0)}",
                    "${profileArray?.get(1)}",
                    "${profileArray?.get(2)}", arrayListOf(
                            SignUpInputModel.Profile.Address(
                                "${profileArray?.get(1)}",
                                "${profileArray?.get(2)}",
                                "${profileArray?.get(3)}",
                                "${enteredArray?.get(2)}",
                                "US",
                                "${enteredArray?.get(4)}",
                                "${binding.houseNumberInput.text} ${enteredArray?.get(0)}",
                                "${enteredArray?.get(1)}",
                                "${enteredArray?.get(6)}",
                                "${enteredArray?.get(3)}"
                            )
                    ), "${profileArray?.get(3)}",
                    "${profileArray?.get(4)}", "${profileArray?.get(4)}"
                ),
                "${profileArray?.get(5)}"
            )
            showLoader()
            hitSignUp()
        } else if (k == "edit_clicked"){
            // Only dismisses the sheet; no request is sent.
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set while the sheet is resumed and cleared when its view is destroyed, so other code can
        // read GlobalFunctions.isBottomSheetOpen.
        GlobalFunctions.isBottomSheetOpen = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        GlobalFunctions.isBottomSheetOpen = false
    }

}
