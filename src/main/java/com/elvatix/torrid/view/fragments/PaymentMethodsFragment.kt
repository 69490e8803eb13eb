/*
 * Shows the signed-in user's saved payment cards: one default card in its own layout and the rest
 * in a swipeable list whose rows can be deleted. The card list first comes from the fragment
 * arguments; a profile fetch on the view model then starts, and its results come back as status
 * strings to update. Those strings decide whether to refetch, refresh the token, sign in again,
 * log out or redraw. A redraw rebuilds cardList and the adapter contents together, so swipe
 * positions keep matching rows. One loading dialog, held through a soft reference, is shown before
 * each request and dismissed by the branch that handles the result.
 */
package com.elvatix.torrid.view.fragments

import app.ui2.PaymentMethodsAdapter
import app.ui2.SwipeButtonsCallback
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.FragmentPaymentMethodBinding
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.model.PaymentMethodsModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import kotlinx.coroutines.launch
import app.api3.DataSelectionListener
import app.network.ResponseListener
import checkout.AddPaymentMethodViewModel
import app.ui.hide
import app.ui.show
import java.lang.ref.SoftReference

class PaymentMethodsFragment : BaseFragment(), DataSelectionListener, ResponseListener {
    /**
     * Created with the fragment and bound to the layout in onCreateView; every fetch, sign-in and
     * token refresh here goes through this one instance.
     */
    val viewModel = AddPaymentMethodViewModel()
    /**
     * Assigned only when the add-card dialog is first opened; update checks isInitialized before
     * reading it.
     */
    lateinit var addPaymentMethodFragment: AddPaymentMethodFragment
    /**
     * Null until onCreateView inflates the layout, which is why every view access goes through a
     * safe call.
     */
    private var binding: FragmentPaymentMethodBinding? = null
    /**
     * Built once with the fragment. If the dialog is reclaimed, get() returns null and every show
     * or dismiss call is silently skipped.
     */
    private val loadingDialogFragment: SoftReference<LoadingDialogFragment> = SoftReference(
            LoadingDialogFragment()
        )

    /**
     * Adds a swipe action to rvOtherCards that reveals a Delete button on a card row. The callback
     * object is not stored, and each swipe builds the button again.
     */
    private fun deleteButton() {
        // Needs an attached fragment, because requireContext throws otherwise; init calls this
        // only after the adapter and layout manager are set.
        object : SwipeButtonsCallback(requireContext(), binding?.rvOtherCards) {
            override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, list: MutableList<UnderlayButton>) {
                // The button colours and icon come from the callback's context. If it is null,
                // they are null too.
                list?.add(UnderlayButton(
                        "Delete",
                        context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_trash_swipe_to_del) },
                        context?.getColor(R.color.swipe_to_delete),
                        context?.getColor(R.color.white),
                        { position ->
                            if(cardList.isNotEmpty()){
                                // The position comes from the swiped row, so it indexes cardList,
                                // which has to stay in step with what the adapter shows;
                                // refreshScreen gives both the same filtered list, so the
                                // positions match.
                                val model = cardList[position]
                                // The adapter shows the confirmation before anything is removed;
                                // the success_remove_card branch of update then reloads the
                                // profile.
                                adapter.showDeleteConfirmDialog(model, position)
                            }
                        }
                ))
            }
        }
    }

    /**
     * Runs from onCreateView after binding is assigned. The argument list must be read before the
     * adapter is created, because the adapter is built from cardList.
     */
    private fun init() {
        lifecycleScope.launch {
            // flowWithLifecycle only collects while the lifecycle is at least STARTED, so UI state
            // sent while the fragment is stopped is not handed to the collector.
            viewModel.uiState.flowWithLifecycle(lifecycle).collect(PaymentMethodsFragmentInitClosure1x1(this@PaymentMethodsFragment))
        }

        // Throws if the fragment was not created through getInstance, which is what puts this list
        // under the paymentMethods key.
        cardList =  arguments?.getParcelableArrayList("paymentMethods")!!
        // With no network, no request starts and no loader is shown; only a toast appears, and the
        // list still renders from the arguments.
        if (context != null && GlobalFunctions.isNetworkAvailable(context as Context)) {
            activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
            // An expired session first refreshs the token; its token_refreshed result in update
            // then starts the profile fetch.
            if (AppSession.isSessionExpired()) {
                viewModel.refreshTokenWithDefaults()
            } else {
                CoroutineLauncher.launch(this) {
                    viewModel.fetchCustomerProfile()
                }
            }
        } else context?.let { GlobalFunctions.showToastSafely(it, getString(R.string.internet_connection_issue)) }
        binding?.rvOtherCards?.layoutManager = LinearLayoutManager(requireContext())
        // Setting the move duration to zero makes rows jump into place, with no slide, when the
        // adapter reorders items.
        binding?.rvOtherCards?.itemAnimator?.moveDuration = 0
        adapter = PaymentMethodsAdapter(this, cardList)
        binding?.rvOtherCards?.adapter = adapter
        deleteButton()
        // Runs even when offline, because it does not depend on the network check above.
        viewModel.openWallet(requireActivity())
        binding?.back?.setOnClickListener {
            activity?.let {
                // Going back just pops the activity back stack; this fragment keeps no result to
                // hand back.
                it.supportFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * Set in init and used by the swipe callback to show the delete dialog, so the callback must
     * not fire before init.
     */
    lateinit var adapter: PaymentMethodsAdapter

    /**
     * Replaced on each refresh with a copy, while the adapter gets its own copy, so editing one
     * list never changes the other.
     */
    lateinit var cardList: ArrayList<PaymentMethodsModel>

    /**
     * Skips everything when the fragment is not visible. The visibility blocks run in order and
     * later ones override earlier ones. Example: all instruments non-empty, other instruments
     * empty, default present: the other-cards block hides the default layout, then the default
     * block shows it again.
     */
    private fun refreshScreen() {
        if(isVisible){
            cardList = ArrayList(viewModel.otherPaymentInstruments.orEmpty().filter {
                !it?.paymentCard?.numberLastDigits.isNullOrEmpty() })
            // Entries without last card digits are left out of both cardList and the visible
            // list, so their positions stay the same.
            adapter.updateItems(ArrayList(cardList))
        // ✅ No Payments Handling
        if(viewModel.paymentInstruments.isNullOrEmpty()){
            // An empty instrument list shows the empty state and hides the brand, default label
            // and default card layouts.
            binding?.noPaymentsLayout?.visibility = View.VISIBLE

            // Hide unrelated UI
            binding?.brandCardLayout?.visibility = View.GONE
            binding?.defaultCardLabel?.visibility = View.GONE
            binding?.defaultCardLayout?.visibility = View.GONE
        }else{
            binding?.noPaymentsLayout?.visibility = View.GONE
        }

        // ✅ Brand Card Handling
        val brandCards = viewModel.paymentInstruments.orEmpty().filter {
            it?.paymentCard?.cardType == "Brand"
        }

        // The brand card layout is shown only when no instrument has cardType Brand; once the user
        // has one, it is hidden.
        if (brandCards.isEmpty()) {
            binding?.brandCardLayout?.visibility = View.VISIBLE
        } else {
            binding?.brandCardLayout?.visibility = View.GONE
        }
        // Repeats the empty-list check after the brand block, so an empty list hides the brand
        // layout that the block above just showed.
        if (viewModel.paymentInstruments.isNullOrEmpty()) {
            binding?.noPaymentsLayout?.visibility = View.VISIBLE

            // Hide everything else
            binding?.brandCardLayout?.visibility = View.GONE
            binding?.defaultCardLabel?.visibility = View.GONE
            binding?.defaultCardLayout?.visibility = View.GONE
        } else {
            binding?.noPaymentsLayout?.visibility = View.GONE
        }

        // The other-cards header is made INVISIBLE rather than GONE, so it still takes up its
        // space in the layout.
        if(!viewModel.otherPaymentInstruments.isNullOrEmpty()){
            binding?.otherCardsHeader?.visibility = View.VISIBLE
            binding?.rvOtherCards?.visibility = View.VISIBLE
        }else{
            binding?.defaultCardLayout?.visibility = View.GONE
            binding?.defaultCardLabel?.visibility = View.GONE
            binding?.otherCardsHeader?.visibility = View.INVISIBLE
            binding?.rvOtherCards?.visibility = View.GONE
        }

        // Only the first default instrument is shown; any further default entries are ignored.
        if (!viewModel.defaultPaymentInstruments.isNullOrEmpty()) {
            binding?.defaultCardLabel?.visibility = View.VISIBLE
            binding?.defaultCardLayout?.visibility = View.VISIBLE
            binding?.defaultCard?.emptyPaymentLayout?.visibility = View.GONE

            // Display last 4 digits of card number
            binding?.defaultCard?.cardNumber?.let {
                // With no last digits, the string template writes the text null after the dots.
                it.text = "•••• •••• •••• " + viewModel.defaultPaymentInstruments?.firstOrNull()?.paymentCard?.numberLastDigits
            }

            val firstInstrument = viewModel.defaultPaymentInstruments!!.first()
            if (firstInstrument.paymentCard != null) {
                val month = firstInstrument.paymentCard?.expirationMonth
                if (month != null) {
                    // Pads one-digit months to two digits: month 7 gives 07, month 11 stays 11.
                    var exp_month = if (month < 10) {
                        "0$month"
                    } else {
                        "$month"
                    }

                    // Update expiration text
                    binding?.defaultCard?.cardExpiry?.let {
                        // rem(100) keeps the last two digits of the year. A null year prints as
                        // null, because toString is called on the nullable result.
                        it.text = "Expires " + exp_month + "/" + (firstInstrument.paymentCard?.expirationYear?.rem(100)).toString()
                    }
                    binding?.defaultCard?.cardExpiry?.let {
                        it.visibility = View.VISIBLE
                    }
                }
            }
            // setImages runs after the expiry text is made visible, so its brand and unknown-type
            // branches can hide the expiry again.
            setImages(firstInstrument)
            val isCardExpired = firstInstrument.paymentCard?.creditCardExpired
            // The expired flag is a string, compared ignoring case, so TRUE also counts; a null
            // flag is treated as not expired.
            if (isCardExpired.equals("true", true)) {
                showCardIsExpired(context?.getString(R.string.add_card_expired_validation))
            } else {
                binding?.defaultCard?.cardExpiredMessage?.hide()
            }

            // Brand card: hide expiry text
            if (firstInstrument.paymentCard?.cardType == context?.getString(R.string.brand)) {
                binding?.defaultCard?.cardExpiry?.let {
                    it.hide()
                }
            }
        } else {
            // No default payment instrument
            binding?.defaultCardLabel?.visibility = View.GONE
            binding?.defaultCardLayout?.visibility = View.GONE
        }
        }
    }

    /**
     * refreshScreen is handed to the UI thread, while the dismiss right after runs on the calling
     * thread. With no activity, neither one runs.
     */
    private fun renderPaymentsList() {
        activity?.runOnUiThread {
            refreshScreen()
        }
        activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
    }

    /**
     * Picks the default card's brand icon by comparing cardType with localized strings. Brand
     * cards and unknown types have their expiry made INVISIBLE; an unknown type keeps whatever
     * icon was set before.
     */
    private fun setImages(firstDefaultInstrument: PaymentMethodsModel) {
        val paymentCard = firstDefaultInstrument.paymentCard
            when (paymentCard?.cardType) {
                context?.getString(R.string.visa_caps)  -> {
                    binding?.defaultCard?.cardBrandIcon.let {
                        it?.setImageDrawable(context?.let { context ->
                            ContextCompat.getDrawable(context,
                                R.drawable.ic_visa_cc
                            )
                        })
                    }
                }
                context?.getString(R.string.master_card_caps) -> {
                    binding?.defaultCard?.cardBrandIcon.let {
                        it?.setImageDrawable(
                            context?.let { context ->
                                ContextCompat.getDrawable(context, R.drawable.ic_mastercard_cc)
                            }
                        )
                    }
                }
                context?.getString(R.string.discover_caps) -> {
                    binding?.defaultCard?.cardBrandIcon.let {
                        it?.setImageDrawable(context?.let { context ->
                            ContextCompat.getDrawable(context,
                                R.drawable.ic_discover_cc
                            )
                        })
                    }
                }
                context?.getString(R.string.amex) -> {
                    binding?.defaultCard?.cardBrandIcon.let {
                        it?.setImageDrawable(context?.let { context ->
                            ContextCompat.getDrawable(context,
                                R.drawable.ic_amex_cc
                            )
                        })
                    }
                }
                context?.getString(R.string.brand) -> {
                    binding?.defaultCard?.cardBrandIcon.let {
                        it?.setImageDrawable(context?.let { context ->
                            ContextCompat.getDrawable(context,
                                R.drawable.torrid_credit_card
                            )
                        })
                    }
                    binding?.defaultCard?.cardExpiry?.let {
                        it.visibility = View.INVISIBLE
                    }
                }
                else -> {
                   binding?.defaultCard?.cardExpiry?.let {
                        it.visibility = View.INVISIBLE
                    }
                }
            }
    }

    /**
     * Sets the message after making the view visible, so a null message shows an empty visible
     * view.
     */
    private fun showCardIsExpired(message: String?) {
        binding?.defaultCard?.cardExpiredMessage?.let {
            it.show()
            it.text = message
        }
    }

    /**
     * Inflates with attachToRoot false, because the fragment manager adds the returned root
     * itself.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_method, container, false)
        // Data binding expressions in the layout read from this view model, so it must be set
        // before init fills the views.
        binding?.viewModel = viewModel
        init()
        return binding?.root
    }

    override fun onDataSelected(addresses: Addresses?) {
    }

    /**
     * A non-null title is treated as the signal to reload; null does nothing.
     */
    override fun onObjectReady(title: String?) {
        if (title != null) {
            activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
            CoroutineLauncher.launch(this) {
                viewModel.fetchCustomerProfile()
            }
        }
    }

    override fun onResponse(response: String?) {
        // A failed login logs the user out only while the fragment is visible, but the loader is
        // dismissed in either case.
        if (response.equals("login_failed")) {
            activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
            if (isVisible) {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }
        } else {
            // A response containing Internet, or Success in any letter case, needs no further
            // step. Anything else signs in again with the saved email and password, or with the
            // default sign-in if none are saved; if either saved value is null, nothing is done.
            if (!(response!!.contains("Internet") || response.contains("Success", true))) {
                if (AppSession.hasSavedCredentials()) {
                    val email = AppSession.userEmail
                    if (email != null) {
                        val password = AppSession.userPassword
                        if (password != null) {
                            viewModel.signInWithCredentials(email, password)
                        }
                    }
                } else {
                    viewModel.signInDefault()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the global flag again on every resume, so a screen that clears it still finds it
        // set on return here.
        GlobalFunctions.granifyRestriction = true
    }

    /**
     * Shows the loader and starts the update coroutine. The default-update branches of update
     * dismiss the loader on failure, or refetch the profile on success.
     */
    fun setDefaultPaymentMethod(paymentInstrumentId: String?) {
        activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
        CoroutineLauncher.launch(this, PaymentMethodsFragmentSetDefaultPaymentMethodClosure2(
                paymentInstrumentId,
                this
        ))
    }

    fun update(data: Any?) {
        // Dispatches on the string form of data, so a null argument becomes null and matches no
        // branch.
        when (data.toString()) {
            "success_remove_card" -> {
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                CoroutineLauncher.launch(this) {
                    viewModel.fetchCustomerProfile()
                }
            }
            "error" -> {
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
            }
            "success" -> {
                // Saves the sign-in response before redrawing; renderPaymentsList then dismisses
                // the loader.
                accountSettingsProfileResponse = viewModel.signInResponse
                renderPaymentsList()
            }
            "error_auth" -> {
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                // The loader is dismissed before the refresh, and token_refreshed then starts a
                // new fetch.
                viewModel.refreshTokenWithDefaults()
            }
            "token_refreshed" -> {
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                CoroutineLauncher.launch(this) {
                    viewModel.fetchCustomerProfile()
                }
            }
            "login_failed" -> {
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }
            "banner" -> {
                // Opens the apply link only if static content and its URL are loaded, and only if
                // some installed app can handle the VIEW intent; otherwise the tap does nothing.
                if (MyApplication.staticContent != null && MyApplication.staticContent!!.applyTCCURL != null) {
                    val uriUrl = Uri.parse(MyApplication.staticContent!!.applyTCCURL)
                    val launchBrowser = Intent(Intent.ACTION_VIEW, uriUrl)
                    if ((context?.packageManager?.let { launchBrowser.resolveActivity(it) } != null)) {
                        context?.startActivity(launchBrowser)
                    }
                }
            }
            "payment_button_clicked" -> {
                // Returns early while an earlier add-card dialog is still added, so a double tap
                // cannot open two dialogs.
                if (::addPaymentMethodFragment.isInitialized && addPaymentMethodFragment.isAdded) {
                    return
                } else {
                    addPaymentMethodFragment = AddPaymentMethodFragment.getInstance(
                            "torrid_credit_clicked",
                            null,
                            ArrayList<PaymentInstruments>(),
                            showCVVField = false
                    )
                    // The dialog reports back to this fragment, so its results come into update
                    // too.
                    addPaymentMethodFragment.setListener(this)
                    addPaymentMethodFragment.show(requireActivity().supportFragmentManager, "pick_up")
                }
            }
            "success default payment update" -> {
                // Refetches without showing the loader again; the loader from
                // setDefaultPaymentMethod stays up until a later branch dismisses it.
                CoroutineLauncher.launch(this) {
                    viewModel.fetchCustomerProfile()
                }
            }
            "back_button_clicked", "cross_clicked" -> {
                activity?.supportFragmentManager?.popBackStack()
            }
            "api_error" -> {
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
            }
            "login" -> {
                // Ignored while the fragment is hidden, so a background login does not start a
                // fetch.
                if (!isVisible) return
                if (context != null && GlobalFunctions.isNetworkAvailable(context as Context)) {
                    CoroutineLauncher.launch(this) {
                        viewModel.fetchCustomerProfile()
                    }
                } else context?.let {
                    GlobalFunctions.showToastSafely(it, getString(R.string.internet_connection_issue))
                }
            }
            "show_loader" -> {
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
            }
            "error default payment update", "failed default payment update" -> {
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                EmbraceLogger.logInfoWithProps("updateDefaultPaymentSFCCApi", mapOf("line" to "PaymentMethodsFragment 484"))
                Toast.makeText(activity, "Something went wrong! Please try again!!", Toast.LENGTH_SHORT).show()
            }
            "error_remove_card" -> {}
        }
    }

    companion object {
        /**
         * Stores the list under the paymentMethods key, which init reads back with a non-null
         * assertion.
         */
        fun getInstance(paymentMethods: ArrayList<PaymentMethodsModel>): PaymentMethodsFragment {
            val fragment = PaymentMethodsFragment()
            Bundle().apply {
                putParcelableArrayList("paymentMethods", paymentMethods)
                fragment.arguments = this
            }
            return fragment
        }
    }
}
