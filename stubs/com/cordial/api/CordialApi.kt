// Stand-in for the push/inbox SDK's contact API (com.cordial.api.CordialApi), which no registry
// here serves: only the members the app calls. It keeps the contact it is given.
package com.cordial.api

class CordialApi {
    fun setContact(primaryKey: String?) {
        contact = primaryKey
    }

    companion object {
        var contact: String? = null
            private set
    }
}
