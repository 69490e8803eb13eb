/*
 * Holds a token with search and verify URLs; the token and both new URLs can be reassigned.
 */
package com.elvatix.torrid.model

data class QAS(
	var token: String?,
	val searchURL: String?,
	val verifyURL: String?,
	var searchNewURL: String? = null,
	var verifyNewURL: String? = null,
)
