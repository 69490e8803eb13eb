package com.selviren.mobile.sdk.core.osm.assets

import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController

/**
 * Interface for OSM assets controller operations.
 */
internal interface OSMAssetsController : CoreAssetsController
