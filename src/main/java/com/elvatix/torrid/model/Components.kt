/*
 * Wraps one list of strings called unspecified; the list may be null and can be replaced.
 */
package com.elvatix.torrid.model

import java.util.ArrayList

data class Components(
    var unspecified : ArrayList<String>?
)
