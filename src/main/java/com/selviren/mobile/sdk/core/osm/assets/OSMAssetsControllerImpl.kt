package com.selviren.mobile.sdk.core.osm.assets

import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsControllerImpl
import com.selviren.mobile.sdk.core.io.assets.manager.config.ConfigManager

/**
 * The implementation of [OSMAssetsController] interface.
 */
internal class OSMAssetsControllerImpl(
    container: DependencyContainer,
    configurationFileController: ConfigManager? = null
) : CoreAssetsControllerImpl(
    container,
    configurationFileController
),
    OSMAssetsController
