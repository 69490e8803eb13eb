/*
 * Reads stored post-purchase wrapper content as a String through the shared asset reader base,
 * supplying only its two read-failure event names.
 */
package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.reader

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader

internal class PostPurchaseWrapperReader(parser: AssetParser<String>, assetName: KlarnaAssetName) :
    AssetReader<String>(parser, assetName) {
    /**
     * Exposes the asset name passed at construction, which the bare constructor parameter does
     * not.
     */
    val readerAssetName: KlarnaAssetName = assetName
    override val readFileFailedEventName: String
        get() = "failedToReadPostPurchaseWrapperFile"
    override val readAssetFailedEventName: String
        get() = "failedToReadPostPurchaseWrapperAsset"
}
