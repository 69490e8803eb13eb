package com.selviren.mobile.sdk.core.hybrid.assets

import com.selviren.mobile.sdk.core.webview.assets.WebViewAssetsController

/**
 * This interface describes the hybrid assets controller, which manages the assets used by hybrid integrations.
 */
internal interface HybridAssetsController : WebViewAssetsController
