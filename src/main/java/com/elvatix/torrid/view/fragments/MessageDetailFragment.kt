/*
 * Shows one inbox message in a WebView, or a fallback preview card when the fetched message has no
 * HTML. onCreateView inflates the binding and hands it the view model; init then starts collecting
 * the view model's uiState, sets the contact when logged in, parses the arguments and asks the
 * view model to fetch the message by id. update matches each emitted state by its string form and
 * either loads the HTML, logs an error, deletes the message and pops, opens the deep link or goes
 * back. The preview map is shared by the fallback layout and the deep-link launch.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.WebViewBinding2
import com.bumptech.glide.Glide
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.view.activities.SplashActivity
import com.torrid.android.R
import display.ScreenScaleHelper
import io.embrace.android.embracesdk.internal.instrumentation.bytecode.WebViewClientBytecodeEntrypoint
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.cordial.api.CordialApi
import inboxapi.CordialInboxMessageApi
import tracking.OrderPlacementTracker
import app.util.AppSession
import app.util.EmbraceLogger
import checkout.CordialMessageViewModel

class MessageDetailFragment : BaseFragment() {
    val viewModel = CordialMessageViewModel()
    private val cordialInboxMessageApi = CordialInboxMessageApi()
    /**
     * Parsed from the "preview_data" argument; stays null when that argument is absent, so
     * showPreviewLayout returns early and openDeepLink sends a null "branch" extra.
     */
    private var previewData: Map<String, String>? = null
    /**
     * Cleared in onDestroyView, so every view access in this class goes through safe calls and
     * does nothing once the view is gone.
     */
    var binding: WebViewBinding2? = null
        private set
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_message_details, container, false)
        binding?.viewModel = viewModel
        init()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        trackGranifyPageView(PageType.OTHER,"page_message_detail")
    }

    private fun getInboxContent(response: String): String {
        // optString returns an empty string when "html" is missing, which onFetchInboxContent
        // treats as "show the preview"; a response that is not a JSON object makes the constructor
        // throw.
        return JSONObject(response).optString("html")
    }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    private fun initWebView() {
        binding?.webView?.isHapticFeedbackEnabled = false
        binding?.webView?.settings?.loadWithOverviewMode = true
        binding?.webView?.settings?.useWideViewPort = false
        // Cached resources are used even when expired, and the network is used only when nothing
        // is cached.
        binding?.webView?.settings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding?.webView?.settings?.javaScriptEnabled = true
        // Client and scale are set here, before the fetch is launched, so they are in place when
        // the HTML arrives.
        overrideUrlLoading()
        setWebViewScale()
    }

    private fun loadHtmlIntoWebView(html: String) {
        // With a null base URL the page is loaded as about:blank, so relative links in the message
        // do not resolve to any site.
        binding?.webView?.loadDataWithBaseURL(
            null, html, "text/html; charset=utf-8", "UTF-8", null
        );
    }


    private fun onFetchInboxContent(response: String) {
        binding?.progressLoader?.visibility = View.GONE
        val inboxStringContent = getInboxContent(response)
        // Without HTML content the preview fields are shown instead
        if (inboxStringContent.isEmpty()) {
            showPreviewLayout()
            return
        }
        loadHtmlIntoWebView(inboxStringContent)
    }

    private fun onFetchInboxContentError(error: String) {
        binding?.progressLoader?.visibility = View.GONE
        EmbraceLogger.logInfoWithProps("GET INBOX MESSAGE DETAIL ERROR", mapOf("line" to "MessageDetailFragment 164 $error"))
    }

    private fun openDeepLink() {
        val branchLink = previewData?.get("deepLink")
        val intent = Intent(this.context, SplashActivity::class.java)
        // CLEAR_TOP removes activities above an existing SplashActivity in the task instead of
        // stacking a new copy on top.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("branch", branchLink)
        // Static flags are set before startActivity so they already hold when the splash screen
        // starts.
        SplashActivity.pendingDeepLink = true
        AppSession.branchData = AppSession.branchData
        MyApplication.isOpenedFromDeepLink = true
        this.context?.startActivity(intent)

    }

    private fun overrideUrlLoading() {
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favIcon: Bitmap?) {
                super.onPageStarted(view, url, favIcon)
                // Reports the page start to the Embrace instrumentation in addition to the default
                // handling.
                WebViewClientBytecodeEntrypoint.onPageStarted(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Every navigation, including taps on links inside the message, is loaded into
                // this same WebView; returning true cancels the WebView's own handling of the
                // request.
                binding?.webView?.loadUrl(request?.url.toString())
                return true
            }
        }
    }

    private fun setWebViewScale() {
        // Leaves the default scale when the fragment is no longer attached.
        val context = context ?: return
        binding?.webView?.setInitialScale(ScreenScaleHelper.getScreenWidth(context).let {
            ScreenScaleHelper.getInitialScale(context, it)
        })
    }

    private fun showPreviewLayout() {
        // Each part of the card is shown only when its key holds a non-empty value and hidden
        // otherwise, so missing keys collapse the layout.
        val previewData = previewData ?: return
        if (!previewData["title"].isNullOrEmpty()) {
            binding?.txtSubtitle?.visibility = View.VISIBLE
            binding?.txtSubtitle?.text = this.previewData?.get("title")
        } else binding?.txtSubtitle?.visibility = View.GONE
        if (!previewData["subtitle"].isNullOrEmpty()) {
            binding?.txtTitle?.visibility = View.VISIBLE
            binding?.txtTitle?.text = this.previewData?.get("subtitle")
        } else binding?.txtTitle?.visibility = View.GONE
        if (!previewData["imageUrl"].isNullOrEmpty()) {
            binding?.imgPlaceholder?.visibility = View.VISIBLE
            binding?.imgPlaceholder?.let {
                Glide.with((context as AppCompatActivity)).load(this.previewData?.get("imageUrl")).centerCrop()
                    .into(it)
            }
        } else binding?.imgPlaceholder?.visibility = View.GONE
        if (!previewData["deepLink"].isNullOrEmpty()) {
            binding?.btnRetry?.visibility = View.VISIBLE
            // A blank ctaTitle keeps the button's layout text.
            if (!previewData["ctaTitle"].isNullOrBlank()) {
                binding?.btnRetry?.text = this.previewData?.get("ctaTitle")
            }
        } else binding?.btnRetry?.visibility = View.GONE
    }

    fun init() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed, and it
        // starts before the fetch is requested below.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect {
                update(it)
            }
        }

        // The contact is set before openCordialMessage starts the fetch.
        if (AppSession.isLoggedIn) {
            CordialApi().setContact(AppSession.cordialContact)
        }
        openCordialMessage()
    }

    fun openCordialMessage() {
        arguments?.let {
            val previewData = it.getString("preview_data")
            if(previewData != null){
                this.previewData = OrderPlacementTracker.jsonToMap(previewData)
            }
        }

        initWebView()
        binding?.progressLoader?.visibility = View.VISIBLE
        // Without a "message_id" argument no fetch starts and the loader stays visible.
        arguments?.getString("message_id")?.let {
            CoroutineLauncher.launch(this@MessageDetailFragment) {
                viewModel.fetchCordialMessage(it)
            }
        }
    }

    fun update(state: Any?) {
        // States are compared by toString, so a state printing "delete_clicked" takes that branch;
        // any other string is ignored.
        when (state.toString()) {
            "success_fetch_cordial_message_content" -> {
                // A null content leaves the loader visible and the page empty.
                viewModel.content?.let {
                    onFetchInboxContent(it)
                }
            }
            "error_fetch_cordial_message_content" -> {
                viewModel.error?.let {
                    onFetchInboxContentError(it)
                }
            }

            "delete_clicked" -> {
                arguments?.getString("message_id")?.let {
                    // The back stack is popped right after this call, without waiting for the
                    // delete to finish.
                    cordialInboxMessageApi.deleteInboxMessage(it)
                }
                (this.activity)?.supportFragmentManager?.run {
                    popBackStack()
                }
            }

            "more_detail_click" -> {
                openDeepLink()
            }

            "back_clicked" -> {
                requireActivity().onBackPressed()
            }
        }
    }

}
