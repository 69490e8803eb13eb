/*
 * Lists three outfit layouts; only GRID changes the displayed-outfit count in OutfitsDataManager.
 */
package com.melrifen.styliticsdata.util

enum class OutfitTemplate{ CLASSIC, HOTSPOT, GRID }
