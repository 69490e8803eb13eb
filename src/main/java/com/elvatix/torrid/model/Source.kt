/*
 * Pairs a source type string with its Card, both non-null.
 */
package com.elvatix.torrid.model

data class Source (
    val sourceType : String,
    val card : Card
)
