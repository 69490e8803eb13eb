/*
 * Counts the outfits the UI shows for a template. GRID counts only outfits whose item list has
 * four to six entries and skips null lists, so sizes 3, 4, 6 and 7 count 2. Other templates count
 * all outfits.
 */
package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.model.Outfits

internal class OutfitsDataManager {

    companion object {
        // Grid widget displays only outfit with 4 ~ 6 items
        private fun gridOutfitsCount(outfits: Outfits) = outfits.list.filter { it.items?.size in 4..6 }.size

        fun outfitsCountDisplayedByUxSdk(outfits: Outfits, outfitTemplate: OutfitTemplate): Int {
            return when (outfitTemplate) {
                OutfitTemplate.GRID -> {
                    gridOutfitsCount(outfits)
                }
                else -> outfits.list.size
            }
        }
    }

}
