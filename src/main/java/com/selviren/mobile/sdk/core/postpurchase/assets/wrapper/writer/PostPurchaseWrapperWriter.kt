/*
 * Writes String post-purchase wrapper content through the shared asset writer base, adding only
 * the event name used when updating the file fails.
 */
package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.writer

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter

internal class PostPurchaseWrapperWriter(parser: AssetParser<String>, assetName: KlarnaAssetName) :
    AssetWriter<String>(parser, assetName) {
    override val updateFileFailedEventName: String
        get() = "failedToUpdatePostPurchaseWrapper"
}
