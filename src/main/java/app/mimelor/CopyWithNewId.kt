package app.mimelor

import com.elvatix.torrid.model.DealBanner
import com.elvatix.torrid.model.TextItem
import java.util.UUID

/** A copy of the deal banner under a new random id, so each banner shown keys apart. */
fun DealBanner.copyBannerWithNewId(): DealBanner = copy(id = UUID.randomUUID().toString())

/** A copy of the text item under a new random id, so no header is shared with the response. */
fun TextItem.copyItemWithNewId(): TextItem = copy(id = UUID.randomUUID().toString())
