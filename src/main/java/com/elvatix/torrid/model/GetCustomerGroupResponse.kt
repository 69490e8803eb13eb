/*
 * Holds two customer-group strings, both reassignable after construction, and a nullable customer
 * locale.
 */
package com.elvatix.torrid.model

data class GetCustomerGroupResponse(
    var customerGroups: String, var activeCustomerGroups: String, val customerLocale: String?
)
