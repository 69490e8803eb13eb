/*
 * Shows one help topic in a bottom sheet WebView, chosen by the string passed to the constructor.
 * init starts collecting status strings from the view model's priceFlow into update, shows the
 * loader, and either refreshes the session token or fetches the help HTML directly. update moves
 * things along: after a refresh or login it fetches the HTML, and on success it loads either a
 * fixed phone-format snippet or a single table row cut from the fetched page. onResponse handles
 * listener messages, logging out on a login failure and otherwise signing in again. onResume and
 * onDestroyView keep the shared GlobalFunctions.isSheetVisible flag in step with the sheet.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.WebViewBaseBinding
import app.network.ResponseListener
import app.util.AppSession
import app.util.CoroutineLauncher
import checkout.HtmlPageViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

/**
 * infoType selects the topic. It is compared by exact string in update, so a value that matches no
 * branch leaves the WebView empty with the loader hidden.
 */
class InformationFragment(private val infoType: String) : BaseBottomSheetFragment(),
    ResponseListener {
    /**
     * Assigned in onCreateView before init runs. The loader helpers and update all read it, so
     * touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WebViewBaseBinding
    /**
     * Built together with the fragment, so each new instance of this fragment starts with a new
     * view model and a new fetch.
     */
    val viewModel: HtmlPageViewModel = HtmlPageViewModel()

    private fun hideLoader() {
        binding.loader.visibility = View.GONE
    }

    private fun showLoader() {
        binding.loader.visibility = View.VISIBLE
    }

    /**
     * The collector is launched before any request starts. flowWithLifecycle only passes statuses
     * to update while the fragment is at least STARTED, which is its default state.
     */
    fun init() {
        lifecycleScope.launch {
            viewModel.priceFlow.flowWithLifecycle(lifecycle).collect { update(it) }
        }
        showLoader()
        // When logged in, the token is refreshed first, and the "token_refreshed" status in update
        // then triggers fetchHtml. Guests fetch straight away.
        if (AppSession.isLoggedIn) {
            viewModel.refreshTokenWithDefaults()
        } else
            CoroutineLauncher.launch(this) {
                viewModel.fetchHtml()
            }
    }

    /**
     * Forces the sheet to open fully expanded instead of at its collapsed peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)
            // The !! throws if the dialog layout has no view with that id.
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog fragment adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_information, parent, false)
        binding.viewModel = viewModel
        // init uses binding, so it must run after the inflate and assignment above.
        init()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the flag that onResume sets, so GlobalFunctions sees the sheet as gone once its
        // view is destroyed.
        GlobalFunctions.isSheetVisible = false
    }

    override fun onResponse(response: String?) {
        // equals is called on a nullable value, so a null response skips this branch and then
        // reaches response!! on the next check, which throws.
        if (response.equals("login_failed")) {
            hideLoader()
            // Logout only happens while the sheet is visible, so a sheet that is not being shown
            // does not force the user out.
            if (isVisible) {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }
        } else if (response!!.contains("Internet") || response.contains("Success", true)) {
        } else {
            // Any other message triggers a new sign-in. A logged-in user needs both a stored email
            // and a stored password, and if either is missing nothing happens. Guests use the
            // default sign-in.
            if (AppSession.isLoggedIn) {
                val email: String? = AppSession.userEmail
                if (email != null) {
                    val pass: String? = AppSession.userPassword
                    if (pass != null) {
                        viewModel.signInWithCredentials(email, pass)
                    }
                }
            } else {
                viewModel.signInDefault()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.isSheetVisible = true
    }

    /**
     * The argument is matched through toString, so a null value becomes "null" and falls through
     * to the empty else branch.
     */
    fun update(o: Any?) {
        when (o.toString()) {
            "token_refreshed", "login" -> {
                CoroutineLauncher.launch(this) {
                    viewModel.fetchHtml()
                }
            }
            "cross_clicked" -> {
                // Using the state-loss variant lets dismissal go ahead even after the fragment's
                // state has been saved, where a plain dismiss would throw.
                dismissAllowingStateLoss()
            }
            "success" -> {
                hideLoader()
                // JavaScript is switched on before either branch below loads content, so it
                // applies to the fixed snippet and to the extracted row alike.
                binding.webView.settings.javaScriptEnabled = true
                var infoResponse: String
                // The phone help topic uses built-in markup and never reads the fetched HTML.
                if (infoType.equals("phone_help_icon")) {
                    binding.webView.loadData(
                        "<div style=\"font-weight: bold; text-transform: capitalize; text-align: center;\">Phone Number</div>\n<p><span style=\"text-transform: capitalize;\">Available</span> for <span style=\"text-transform: uppercase;\">US</span> and <span style=\"text-transform: capitalize;\">Canada</span> phone numbers only.</p>\n<p><span style=\"text-transform: uppercase;\">US/CA:</span> 1xxxxxxxxx</p>",
                        "text/html; charset=utf-8",
                        "UTF-8"
                    )
                } else {
                    // htmlResponse is the page that fetchHtml stored before "success" was emitted.
                    // Only the first table in it is searched below.
                    val doc = Jsoup.parse(viewModel.htmlResponse)
                    var row: Element
                    if (doc.select("table") != null && doc.select("table").size > 0) {
                        val rows: Elements = doc.select("table")[0].select("tr")
                        // Show only the table row that holds the requested help topic
                        for (i in 0 until rows.size) {
                            row = rows[i]
                            // Each branch pairs one infoType with a marker substring. The marker
                            // is searched in the row's outer HTML, which includes its attributes.
                            // For example, "tax_info" matches a row such as <tr class="help-tax">.
                            // The row's inner cells are then wrapped in a new bordered table. Only
                            // the first matching row is shown because of the break, and if no row
                            // matches, nothing is loaded.
                            if (infoType.equals("shipping_info") && row.toString()
                                    .contains("help-shipping")
                            ) {
                                infoResponse =
                                    ("<table style=\"border-collapse: collapse; width: 100%;\" border=\"1\"><tbody><tr>" + row.html() + "</tr></tdbody></table>")
                                binding.webView.loadData(
                                    infoResponse, "text/html; charset=utf-8",
                                    "UTF-8"
                                )
                                break
                            } else if (infoType.equals("tax_info") && row.toString()
                                    .contains("help-tax")
                            ) {
                                infoResponse =
                                    ("<table style=\"border-collapse: collapse; width: 100%;\" border=\"1\"><tbody><tr>" + row.html() + "</tr></tdbody></table>")
                                binding.webView.loadData(
                                    infoResponse, "text/html; charset=utf-8",
                                    "UTF-8"
                                )
                                break
                            } else if (infoType.equals("apo_info") && row.toString()
                                    .contains("apo-fpo")
                            ) {
                                infoResponse =
                                    ("<table style=\"border-collapse: collapse; width: 100%;\" border=\"1\"><tbody><tr>" + row.html() + "</tr></tdbody></table>")
                                binding.webView.loadData(
                                    infoResponse, "text/html; charset=utf-8",
                                    "UTF-8"
                                )
                                break
                            } else if (infoType.equals("phone_info") && row.toString()
                                    .contains("help-telephone")
                            ) {
                                infoResponse =
                                    ("<table style=\"border-collapse: collapse; width: 100%;\" border=\"1\"><tbody><tr>" + row.html() + "</tr></tdbody></table>")
                                binding.webView.loadData(
                                    infoResponse, "text/html; charset=utf-8",
                                    "UTF-8"
                                )
                                break
                            } else if (infoType.equals("ship_to_store_info") && row.toString()
                                    .contains("shipment-type-details-bopis")
                            ) {
                                infoResponse =
                                    ("<table style=\"border-collapse: collapse; width: 100%;\" border=\"1\"><tbody><tr>" + row.html() + "</tr></tdbody></table>")
                                binding.webView.loadData(
                                    infoResponse, "text/html; charset=utf-8",
                                    "UTF-8"
                                )
                                break
                            } else if (infoType.equals("email_info") && row.toString()
                                    .contains("email-why-required")
                            ) {
                                infoResponse =
                                    ("<table style=\"border-collapse: collapse; width: 100%;\" border=\"1\"><tbody><tr>" + row.html() + "</tr></tdbody></table>")
                                binding.webView.loadData(
                                    infoResponse, "text/html; charset=utf-8",
                                    "UTF-8"
                                )
                                break
                            } else if (infoType.equals("round_up_info") && row.toString()
                                    .contains("roundup-tooltip")
                            ) {
                                infoResponse =
                                    ("<table style=\"border-collapse: collapse; width: 100%;\" border=\"1\"><tbody><tr>" + row.html() + "</tr></tdbody></table>")
                                binding.webView.loadData(
                                    infoResponse, "text/html; charset=utf-8",
                                    "UTF-8"
                                )
                                break
                            } else if (infoType.equals("view_reward_details") && row.toString()
                                    .contains("my-torridcash-summary")
                            ) {
                                infoResponse =
                                    ("<table style=\"border-collapse: collapse; width: 100%;\" border=\"1\"><tbody><tr>" + row.html() + "</tr></tdbody></table>")
                                binding.webView.loadData(
                                    infoResponse, "text/html; charset=utf-8",
                                    "UTF-8"
                                )
                                break
                            } else if (infoType.equals("cvv") && row.toString()
                                    .contains("checkout-security-code")
                            ) {
                                infoResponse =
                                    ("<table style=\"border-collapse: collapse; width: 100%;\" border=\"1\"><tbody><tr>" + row.html() + "</tr></tdbody></table>")
                                binding.webView.loadData(
                                    infoResponse, "text/html; charset=utf-8",
                                    "UTF-8"
                                )
                                break
                            } else if (infoType.equals("birthday_info") && row.toString()
                                    .contains("birthday_tooltip")
                            ) {
                                infoResponse =
                                    ("<table style=\"border-collapse: collapse; width: 100%;\" border=\"1\"><tbody><tr>" + row.html() + "</tr></tdbody></table>")
                                binding.webView.loadData(
                                    infoResponse, "text/html; charset=utf-8",
                                    "UTF-8"
                                )
                                break
                            }
                        }
                    }
                }
            }
            "error" -> {
                // Any failure reported by the view model ends the same way: the loader is hidden
                // and a general error toast is shown, with no retry.
                hideLoader()
                Toast.makeText(
                    context,
                    getString(R.string.error_general),
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {}
        }
    }
}
