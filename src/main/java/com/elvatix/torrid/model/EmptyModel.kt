/*
 * Carries one optional string; equality and hashing depend only on that value.
 */
package com.elvatix.torrid.model

data class EmptyModel(val emptyStr: String?)
