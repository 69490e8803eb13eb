/*
 * Pairs a success flag with the NgaSubBrands payload it carries.
 */
package com.elvatix.torrid.model

data class NgaSubBrandsModel(
    val success: Boolean,
    val ngaSubBrands: NgaSubBrands
)
