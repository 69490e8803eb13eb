/*
 * Shows a bottom-sheet dialog listing the user's saved payment cards during checkout, limited
 * either to brand cards or to all other cards depending on the "creditClicked" argument.
 * getInstance packs the arguments, and onCreateView inflates the binding and then calls init. init
 * reads the arguments, shows the passed list, starts collecting the view model's uiState and
 * starts loading payment instruments, refreshing the token first when the session has expired.
 * Results come back as string events through update, which dismisses the shared loading dialog,
 * rebuilds the list through refreshScreen, retries, logs out or shows a toast. creditClicked,
 * cardList and adapter are the state that these steps share, and init must run before any of them
 * is read.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.api3.DataSelectionListener
import app.binding.EmptyStateBinding
import app.network.ResponseListener
import app.ui2.CardListAdapter
import app.util.AppSession
import app.util.CoroutineLauncher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.PaymentMethodsModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import checkout.PaymentViewModel
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference

/**
 * Gets callbacks in two ways: onResponse and onObjectReady as a ResponseListener, and string
 * events through update.
 */
class ChooseNewCreditCardFragment : BaseBottomSheetFragment(), ResponseListener, DataSelectionListener {
    lateinit var binding: EmptyStateBinding
    /**
     * Set in init, and empty when the argument is missing; any value containing "Torrid"
     * (case-insensitive) selects brand cards, the brand title and the brand add-card flag.
     */
    private lateinit var creditClicked: String
    /**
     * Readable from outside but assigned only through setCustomObjectListener.
     */
    var listener: DataSelectionListener? = null
        private set
    private var orderAmount = 0f
    /**
     * One LoadingDialogFragment is shared by every show and dismiss call; if the soft reference
     * has been cleared, get() returns null and those calls are skipped without error.
     */
    private var loadingDialogFragment: SoftReference<LoadingDialogFragment> =
        SoftReference(LoadingDialogFragment())

    /**
     * Starts as the list passed in the arguments; filteredCardList later replaces it with a new
     * list instead of changing it.
     */
    private lateinit var cardList: ArrayList<PaymentMethodsModel?>
    lateinit var adapter: CardListAdapter
    /**
     * Constructed directly, so it lives exactly as long as this fragment object.
     */
    val viewModel = PaymentViewModel()
    /**
     * Keeps only saved cards whose paymentCard _type equals "payment_card", splits them by whether
     * cardType contains "brand", puts the default card first, then appends a footer entry.
     */
    private fun filteredCardList() {
        // The list is rebuilt from the view model only while the sheet is visible; before that the
        // arguments' list is kept. Saved cards are added when they exist.
        if (!isVisible) return
        cardList = ArrayList()
        if (viewModel.savedCards.isNotEmpty()) {
            // ignoreCase is false here, so the match is case-sensitive; a null paymentCard yields
            // a null type, which never equals the text, so that entry drops out.
            val instrumentsList = viewModel.savedCards
                .filter { it.paymentCard?._type.equals("payment_card", false) }.toMutableList()
            val cardItems =
                if (creditClicked.contains("Torrid", true)) {
                    instrumentsList.filter {
                        it.paymentCard?.cardType?.contains(
                            "brand",
                            true
                        ) == true
                    }.toMutableList()
                } else {
                    instrumentsList.filter {
                        it.paymentCard?.cardType?.contains(
                            "brand",
                            true
                        ) != true
                    }.toMutableList()
                }

            // The default card goes first, the others only with a masked number
            val sortedCards = ArrayList<PaymentMethodsModel>()
            if (cardItems.isNotEmpty()) {
                // Only the first default card is moved, and it is removed from cardItems so the
                // loop below can't add it twice; it is kept even when its maskedNumber is empty.
                val instrument = cardItems.find { it.isDefault }
                if (instrument != null) {
                    cardItems.remove(instrument)
                    sortedCards.add(0, instrument)
                }
                // The rest keep their order and need a non-null, non-empty maskedNumber; for
                // example [A default, B "1234", C ""] becomes [A, B].
                cardItems.forEachIndexed { _, item ->
                    val cardLast4 = item.paymentCard?.maskedNumber
                    if (cardLast4 != null) {
                        if (cardLast4.isNotEmpty()) {
                            sortedCards.add(item)
                        }
                    }
                }
            }
            cardList.addAll(sortedCards)
        }
        // This entry, flagged isBottomReached = true, is appended after the cards, so a rebuilt
        // list holds at least one item even with no saved cards.
        cardList.add(
            PaymentMethodsModel(
                false, null, "", "", "", false, "", "", "", "", null, true,
                isBottomReached = true
            )
        )
    }

    /**
     * Called from onCreateView after init; each call registers one more layout listener on the
     * root.
     */
    fun adjustViewHeight() {
        val root = binding.root
        setKeyboardVisibilityListener(root)
    }

    /**
     * adapter must already exist, so this works only after init; when the sheet is hidden,
     * filteredCardList returns early and the old cardList is sent again.
     */
    private fun refreshScreen() {
        filteredCardList()
        adapter.setCards(cardList)
    }

    fun init() {
        // flowWithLifecycle collects only while the lifecycle is at least STARTED, and starts
        // again when it returns there.
        lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle)
                .collect(ChooseNewCreditCardFragmentInitClosure1x1(this@ChooseNewCreditCardFragment))
        }
        creditClicked = arguments?.getString("creditClicked", "") ?: ""
        if (creditClicked.isNotEmpty()) {
            // Only the brand case changes the title; otherwise the layout's text stays.
            if (creditClicked.contains("Torrid", true)) {
                binding.messageText.text = getString(R.string.title_choose_torrid_credit_card)
            }
        }
        orderAmount = arguments?.getFloat("orderAmount") ?: 0f
        // This passed list is what the sheet shows until a "success" event rebuilds it from the
        // view model.
        cardList = arguments?.getParcelableArrayList<PaymentMethodsModel>("instrumentList") as ArrayList<PaymentMethodsModel?>
        // Runs before the view is attached, when isVisible is false, so this keeps the passed
        // list.
        filteredCardList()
        // With no context nothing is loaded and no toast appears; the loading dialog shown here is
        // dismissed by update's result branches.
        context?.let {
            if (GlobalFunctions.isNetworkAvailable(it)) {
                activity?.let { activity ->
                    loadingDialogFragment.get()?.let { dialog ->
                        GlobalFunctions.showLoadingDialog(
                            dialog,
                            activity
                        )
                    }
                }
                if (AppSession.isSessionExpired()) {
                    viewModel.refreshTokenWithDefaults()
                } else {
                    CoroutineLauncher.launch(this@ChooseNewCreditCardFragment) {
                        viewModel.loadPaymentInstruments()
                    }
                }
            } else {
                context?.let { ctx ->
                    GlobalFunctions.showToastSafely(ctx, getString(R.string.internet_connection_issue))
                }

            }
        }
        binding.rvCards.layoutManager = LinearLayoutManager(context)
        // The adapter starts with the current cardList; later lists reach it only through setCards
        // in refreshScreen.
        adapter = CardListAdapter(this@ChooseNewCreditCardFragment,cardList,creditClicked)
        binding.rvCards.adapter?.setHasStableIds(true)
        binding.rvCards.setHasFixedSize(true)
        (binding.rvCards.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.rvCards.adapter = adapter

    }


    companion object {

        /**
         * The bundle keys here must match the ones init reads.
         */
        fun getInstance(
            creditClicked: String,
            orderAmount: Float,
            instrumentList: ArrayList<PaymentMethodsModel>,
        ): ChooseNewCreditCardFragment {

            val fragment = ChooseNewCreditCardFragment()
            val bundle = Bundle().apply {
                putString("creditClicked", creditClicked)
                putFloat("orderAmount", orderAmount)
                putParcelableArrayList("instrumentList", instrumentList)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class builds a BottomSheetDialog; once shown, the sheet is
        // forced fully expanded, and the !! throws if the sheet container is not found.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheetInternal =
                d.findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal!!)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.setBottomSheetCallback(
                ChooseNewCreditCardFragmentOnCreateDialogClosure1x1(bottomSheetBehavior)
            )
        }

        // Back and outside taps don't close the sheet; it closes only through the dismiss calls in
        // update.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be inflated, and its viewModel set, before init, because init writes
        // binding views and binding is lateinit.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_choose_card, container, false)
        binding.viewModel = viewModel
        val rvList: MutableList<RecyclerView> = ArrayList()
        rvList.add(binding.rvCards)
        init()
        adjustViewHeight()
        return binding.root
    }

    override fun onDataSelected(address: Addresses?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset here and set to true again in onResume, so the flag is true only while this sheet
        // is resumed with a view.
        GlobalFunctions.granifyRestriction = false
    }

    /**
     * Any non-null title restarts loading with the loading dialog; null does nothing. Unlike init,
     * this path does not check the network.
     */
    override fun onObjectReady(title: String?) {
        if (title != null) {
            activity?.let {
                loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.showLoadingDialog(
                        dialog,
                        it
                    )
                }
            }
            if (AppSession.isSessionExpired()) {
                viewModel.refreshTokenWithDefaults()
            } else {
                CoroutineLauncher.launch(this@ChooseNewCreditCardFragment) {
                    viewModel.loadPaymentInstruments()
                }
            }
        }
    }

    /**
     * "login_failed" dismisses the dialog and logs out only while the sheet is visible; text
     * containing "Internet" (case-sensitive) or "success" (any case) is ignored; anything else
     * signs in again.
     */
    override fun onResponse(response: String?) {
        if (response.equals("login_failed")) {
            activity?.let {
                loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(
                        dialog,
                        it
                    )
                }
            }
            if (isVisible) {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }
        } else if (response!!.contains("Internet", false) || response.contains("Success", true)) {
            //ignore
        } else {
            if (AppSession.hasSavedCredentials()) {
                val username = AppSession.userEmail
                val password = AppSession.userPassword
                // Saved credentials are used only when both email and password are present;
                // otherwise nothing is sent.
                if (username != null && password != null) {
                    viewModel.signInWithCredentials(username, password)
                }
            } else {
                viewModel.signInDefault()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.granifyRestriction = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On API 30 and above the keyboard inset is handled by hand; older versions let the window
        // resize itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For API 30+ (Android 11+)
            val decorView = requireDialog().window?.decorView
            ViewCompat.setOnApplyWindowInsetsListener(decorView!!) { _, insets ->
                val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val sysBarHeight =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                // Pads the content by the keyboard height less the bottom bar height, for example
                // a 900 px keyboard over a 130 px bar gives 770 px. With the keyboard hidden it
                // is zero, never negative.
                binding.root.setPadding(0, 0, 0, (imeHeight - sysBarHeight).coerceAtLeast(0))
                // The insets are returned without being consumed, so other views still receive
                // them.
                insets
            }
        } else {
            // Below API 30
            requireDialog().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

    }

    fun setCustomObjectListener(listener: DataSelectionListener) {
        this.listener = listener
    }


    /**
     * The listener is on the view tree observer, so it runs on every layout pass of that tree.
     */
    fun setKeyboardVisibilityListener(contentView: View) {
        val layoutListener = ChooseNewCreditCardFragmentSetKeyboardVisibilityListenerClosure(contentView, this@ChooseNewCreditCardFragment)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Acts on exact string values only; any other value is ignored.
     */
    fun update(arg: Any?) {
        if (arg == "cross_clicked") {
            dismissAllowingStateLoss()
        } else if (arg == "add_card_clicked") {
            // A Torrid value sends "torrid_credit_clicked", anything else "credit_clicked"; the
            // last argument below is true only for the latter.
            val creditClickedFlag =
                if (creditClicked.contains("Torrid", true)) {
                    "torrid_credit_clicked"
                } else {
                    "credit_clicked"
                }
            val frag: DialogFragment =
                AddCreditCardFragment.getInstance(
                    creditClickedFlag,
                    null, ArrayList(), true,
                    (creditClickedFlag == "credit_clicked"),
                )
            // The new sheet goes to the activity's fragment manager, so it is shown before this
            // sheet is dismissed and does not depend on it.
            activity?.supportFragmentManager?.let { frag.show(it, "add_card") }
            dismissAllowingStateLoss()
        } else if (arg == "proceed_to_review_clicked") {
            // Submitting the chosen card is left entirely to the adapter.
            adapter.submitSelectedCard()
        } else if (arg == "clicked") {
            dismissAllowingStateLoss()
        }
        else if (arg == "error_auth") {
            activity?.let {
                loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(
                        dialog,
                        it
                    )
                }
            }
            // The loading dialog is dismissed before the token refresh starts, and this branch
            // does not show it again.
            viewModel.refreshTokenWithDefaults()

        }
        else if (arg == "token_refreshed") {
            activity?.let {
                loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(
                        dialog,
                        it
                    )
                }
            }
            // The dialog was just dismissed, so this load runs without a loading indicator.
            CoroutineLauncher.launch(this@ChooseNewCreditCardFragment) {
                viewModel.loadPaymentInstruments()
            }
        }
        else if(arg == "login_failed") {
            activity?.let {
                loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(
                        dialog,
                        it
                    )
                }
            }
            context?.let { GlobalFunctions.logoutUser(it, true) }

        }
        else if (arg == "success") {
            // runOnUiThread makes the adapter update happen on the main thread; if the sheet is
            // hidden, refreshScreen sends the old list again.
            activity?.runOnUiThread {
                refreshScreen()
            }
            activity?.let {
                loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(
                        dialog,
                        it
                    )
                }
            }


        } else if (arg == "error") {
            activity?.let {
                loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(
                        dialog,
                        it
                    )
                }

            }
            context?.let { GlobalFunctions.showToastSafely(it, "Server error. Please try again later..") }
        } else if (arg == "api_error") {
            activity?.let {
                loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(
                        dialog,
                        it
                    )
                }
            }
            // The toast text comes from the view model's errorMessage.
            context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
        } else if (arg == "login") {
            // Reloads only while visible and online, without showing the loading dialog.
            if (isVisible) {
                context?.let {
                    if (GlobalFunctions.isNetworkAvailable(it)) {
                        CoroutineLauncher.launch(this@ChooseNewCreditCardFragment) {
                            viewModel.loadPaymentInstruments()
                        }
                    } else {
                        context?.let { ctx ->
                            GlobalFunctions.showToastSafely(ctx, getString(R.string.internet_connection_issue))
                        }
                    }
                }
            }
        }
    }
}
