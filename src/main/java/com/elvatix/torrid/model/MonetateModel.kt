/*
 * Immutable holder for one nullable channel id string.
 */
package com.elvatix.torrid.model

data class MonetateModel(val monetateChannelId: String?)
