/*
 * Writes the post-purchase wrapper preconditions through the shared asset writer base, which takes
 * the parser and asset name; this subclass adds only the event name for a failed file update.
 */
package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.writer

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter

internal class PostPurchaseWrapperPreconditionWriter(assetParser: AssetParser<Precondition>, assetName: KlarnaAssetName) :
    AssetWriter<Precondition>(assetParser, assetName) {
    override val updateFileFailedEventName: String
        get() = "failedToUpdatePostPurchaseWrapperPreconditions"
}
