package com.selviren.mobile.sdk.core.hybrid.di

import com.selviren.mobile.sdk.core.di.DependencyContainer

/**
 * Specialized [DependencyContainer] for hybrid integration flows.
 *
 * Inherits all standard dependency access methods from [DependencyContainer].
 *
 * To construct a [HybridDependencyContainer] instance, use [HybridDependencyContainerFactory.createContainer].
 */
internal interface HybridDependencyContainer : DependencyContainer
