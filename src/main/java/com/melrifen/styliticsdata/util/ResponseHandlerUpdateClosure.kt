/*
 * Predicate that is true when an outfit bundle's items are null or empty.
 */
package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.model.OutfitBundle

internal object ResponseHandlerUpdateClosure : (OutfitBundle) -> Boolean {
    override fun invoke(update: OutfitBundle): Boolean =
        update.items.isNullOrEmpty()
}
