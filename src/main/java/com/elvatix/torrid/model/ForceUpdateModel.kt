/*
 * Wraps version data, which may be absent as null.
 */
package com.elvatix.torrid.model

data class ForceUpdateModel(val versions: Versions?)
