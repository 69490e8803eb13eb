/*
 * Converts a placement config response into PlacementContent by looking up six named nodes and
 * copying selected fields into text, action and image models.
 */
package com.selviren.mobile.sdk.core.osm.io

import com.selviren.mobile.sdk.core.osm.io.model.PlacementConfigContent
import com.selviren.mobile.sdk.core.osm.io.model.PlacementConfigNode
import com.selviren.mobile.sdk.core.osm.io.model.PlacementConfigNodeName
import com.selviren.mobile.sdk.core.osm.io.model.PlacementConfigResponseDto
import com.selviren.mobile.sdk.core.osm.placement.PlacementContent
import com.selviren.mobile.sdk.core.osm.placement.PlacementContentAction
import com.selviren.mobile.sdk.core.osm.placement.PlacementContentImage
import com.selviren.mobile.sdk.core.osm.placement.PlacementContentText

internal fun PlacementConfigResponseDto.toPlacementContent(): PlacementContent {
    // If content is null, or a named node is absent, the matching field is null.
    return PlacementContent(
        textMain = content?.toTextContent(PlacementConfigNodeName.TEXT_MAIN),
        textLegal = content?.toTextContent(PlacementConfigNodeName.TEXT_LEGAL),
        actionLearnMore = content?.toActionContent(PlacementConfigNodeName.ACTION_LEARN_MORE),
        actionPrequalify = content?.toActionContent(PlacementConfigNodeName.ACTION_PREQUALIFY),
        imageKlarnaBadge = content?.toImageContent(PlacementConfigNodeName.KLARNA_BADGE),
        imageKlarnaLogo = content?.toImageContent(PlacementConfigNodeName.KLARNA_LOGO)
    )
}

/**
 * An action keeps only the node's url and token.
 */
internal fun PlacementConfigContent.toActionContent(name: PlacementConfigNodeName): PlacementContentAction? {
    return this.findNode(name)?.let { node ->
        PlacementContentAction(url = node.url, token = node.token)
    }
}

internal fun PlacementConfigContent.toTextContent(name: PlacementConfigNodeName): PlacementContentText? {
    // Only text is copied, so a found node with null text still gives a non-null
    // PlacementContentText.
    return this.findNode(name)?.let { node ->
        PlacementContentText(text = node.text)
    }
}

internal fun PlacementConfigContent.toImageContent(name: PlacementConfigNodeName): PlacementContentImage? {
    // An image keeps imageUrl and token.
    return this.findNode(name)?.let { node ->
        PlacementContentImage(imageUrl = node.imageUrl, token = node.token)
    }
}

/**
 * Matches node.name against the enum's value string; with duplicate names the first node in list
 * order wins, and a null nodes list returns null.
 */
internal fun PlacementConfigContent.findNode(name: PlacementConfigNodeName): PlacementConfigNode? {
    return this.nodes?.find { node -> node.name == name.value }
}
