// Stand-in for the push/inbox SDK's contact API (com.cordial.api.CordialApi), which no registry
// here serves: only the members the app calls. It keeps the contact it is given.
package com.cordial.api

import com.cordial.feature.upsertcontact.model.attributes.StringValue

class CordialApi {
    fun setContact(primaryKey: String?) {
        contact = primaryKey
    }

    // The contact's attributes, kept as given.
    fun upsertContact(attributes: Map<String, StringValue>?) {
        contactAttributes = attributes
    }

    companion object {
        var contact: String? = null
            private set
        var contactAttributes: Map<String, StringValue>? = null
            private set
    }
}
