package com.selviren.mobile.sdk.core.osm.di

import com.selviren.mobile.sdk.core.di.DependencyContainer

/**
 * This container should store all dependencies scoped to OSM view.
 */
internal interface OSMDependencyContainer : DependencyContainer
