/*
 * Wraps the list of SubBrand entries, declared non-null in Kotlin.
 */
package com.elvatix.torrid.model

data class NgaSubBrands(
    val subBrands: List<SubBrand>
)
