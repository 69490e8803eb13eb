/*
 * Manages the stored post-purchase wrapper precondition asset. It gives an asset-manager base
 * class the asset name, a precondition parser, and a reader and writer built from that same parser
 * and name. Building a manager loads the asset at once, and the companion's create keeps the first
 * manager built as a shared instance until clear resets it.
 */
package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.preconditions

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.base.AssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.parser.PreconditionParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter
import com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.reader.PostPurchaseWrapperPreconditionReader
import com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.writer.PostPurchaseWrapperPreconditionWriter

internal class PostPurchaseWrapperPreconditionsManager(container: DependencyContainer) : AssetManagerImpl<Precondition>(container) {

    override var assetName: KlarnaAssetName = KlarnaAssetName.PostPurchaseWrapperPreconditions

    override var assetParser: AssetParser<Precondition> = PreconditionParser()

    /**
     * Declared after assetName and assetParser because Kotlin runs property initializers in order;
     * placed above them, the writer would be handed null.
     */
    override var assetWriter: AssetWriter<Precondition> = PostPurchaseWrapperPreconditionWriter(assetParser, assetName)

    override var assetReader: AssetReader<Precondition> = PostPurchaseWrapperPreconditionReader(assetParser, assetName)

    override val loadPersistedSuccessEvent: Analytics.Event = Analytics.Event.LOADED_PERSISTED_POSTPURCHASE_WRAPPER_PRECONDITION_SUCCESS

    override val loadPersistedFailureEventName: String = "failedToLoadPersistedPostPurchaseWrapperPrecondition"

    /**
     * Placed after every override so they are all assigned when loadAsset runs during
     * construction.
     */
    init {
        loadAsset()
    }

    companion object {
        /**
         * Holds the first manager made by create since the last clear; later managers don't
         * replace it.
         */
        private var instance: PostPurchaseWrapperPreconditionsManager? = null

        /**
         * A static utility method to create a new instance of [PostPurchaseWrapperPreconditionsManager] class.
         * The first created manager is kept as the shared instance.
         * @param container the DI container to be used
         * @return the created [PostPurchaseWrapperPreconditionsManager]
         */
        @Synchronized
        internal fun create(container: DependencyContainer): PostPurchaseWrapperPreconditionsManager {
            // A new manager, and with it a new load, is built on every call; the returned manager
            // is this new object even when a shared instance already exists.
            val manager = PostPurchaseWrapperPreconditionsManager(container)
            if (instance == null) {
                instance = manager
            }
            return manager
        }

        /** Clears the shared instance */
        internal fun clear() {
            instance = null
        }
    }
}
