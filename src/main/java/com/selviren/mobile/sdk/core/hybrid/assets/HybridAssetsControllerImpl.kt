package com.selviren.mobile.sdk.core.hybrid.assets

import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.manager.config.ConfigManager
import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.MessageBridgeManager
import com.selviren.mobile.sdk.core.webview.assets.WebViewAssetsControllerImpl

/**
 * Implementation of [HybridAssetsController].
 */
internal class HybridAssetsControllerImpl(
    container: DependencyContainer,
    configManager: ConfigManager? = null,
    initScriptManager: InitScriptManager? = null,
    messageBridgeManager: MessageBridgeManager? = null
) : WebViewAssetsControllerImpl(
    container = container,
    configManager = configManager,
    initScriptManager = initScriptManager,
    messageBridgeManager = messageBridgeManager
), HybridAssetsController
