/*
 * Wraps an optional Exceptions object, which is null unless one is supplied.
 */
package com.elvatix.torrid.model

data class ExceptionsModel(
    var exceptions: Exceptions? = null,)
