/*
 * Reads the stored post-purchase wrapper preconditions through the shared asset reader base,
 * adding only the event names for a failed file or asset read.
 */
package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.reader

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader

internal class PostPurchaseWrapperPreconditionReader(assetParser: AssetParser<Precondition>, assetName: KlarnaAssetName) :
    AssetReader<Precondition>(assetParser, assetName) {
    /**
     * Keeps the constructor's asset name reachable from outside, since a plain constructor
     * parameter is not a property.
     */
    val readerAssetName: KlarnaAssetName = assetName
    override val readFileFailedEventName: String
        get() = "failedToReadPostPurchaseWrapperPreconditionsFile"
    override val readAssetFailedEventName: String
        get() = "failedToReadPostPurchaseWrapperPreconditionsAsset"
}
