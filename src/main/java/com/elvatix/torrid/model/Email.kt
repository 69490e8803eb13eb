/*
 * Wraps one nullable, reassignable email string in a data class.
 */
package com.elvatix.torrid.model

data class Email(
    var email : String?) {
}
