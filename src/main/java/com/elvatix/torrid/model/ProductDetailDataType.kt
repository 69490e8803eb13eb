/*
 * Holds a nullable type tag and master flag for product data.
 */
package com.elvatix.torrid.model

data class ProductDetailDataType(val _type:String?,
                                 val master:Boolean?)
