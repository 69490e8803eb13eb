/*
 * Predicate that is true when a styled-for-you context item's bundles are null or empty.
 */
package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.model.styledforyou.StyledForYouContextItem

internal object ResponseHandlerUpdateClosure2 : (StyledForYouContextItem) -> Boolean {
    override fun invoke(update: StyledForYouContextItem): Boolean =
        update.bundles.isNullOrEmpty()
}
