/*
 * Sets up a generic asset manager for the message bridge precondition asset, giving it the asset
 * name, one parser that both the writer and the reader share, and the analytics event and failure
 * name used when a persisted copy is loaded. Each new manager loads its asset as soon as it is
 * built, and the companion keeps the first manager it creates as the shared instance.
 */
package com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.preconditions

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.base.AssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.parser.PreconditionParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader
import com.selviren.mobile.sdk.core.io.assets.reader.PreconditionReader
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter
import com.selviren.mobile.sdk.core.io.assets.writer.PreconditionWriter

internal class MessageBridgePreconditionsManager private constructor(container: DependencyContainer) :
    AssetManagerImpl<Precondition>(container) {
    override var assetName: KlarnaAssetName = KlarnaAssetName.MessageBridgePrecondition
    override var assetParser: AssetParser<Precondition> = PreconditionParser()
    /**
     * The writer and reader are built from assetParser and assetName, so these two lines must stay
     * below them; property initializers run in declaration order.
     */
    override var assetWriter: AssetWriter<Precondition> = PreconditionWriter(assetParser, assetName)
    override var assetReader: AssetReader<Precondition> = PreconditionReader(assetParser, assetName)

    override val loadPersistedSuccessEvent = Analytics.Event.LOADED_PERSISTED_MESSAGE_BRIDGE_PRECONDITION_SUCCESS
    override val loadPersistedFailureEventName = "failedToLoadPersistedMessageBridgePrecondition"

    /**
     * This block sits after the overridden properties, so they are already set when loadAsset()
     * runs.
     */
    init {
        loadAsset()
    }

    companion object {

        private var instance: MessageBridgePreconditionsManager? = null

        // Always returns a new manager; only the first one is kept as the shared instance.
        @Synchronized
        internal fun createInstance(container: DependencyContainer): MessageBridgePreconditionsManager {
            val messageBridgePreconditionsManager = MessageBridgePreconditionsManager(container)
            if (instance == null) {
                instance = messageBridgePreconditionsManager
            }

            return messageBridgePreconditionsManager
        }

        /**
         * Once cleared, the next createInstance call stores its new manager as the shared
         * instance.
         */
        fun clearInstance() {
            instance = null
        }
    }
}
