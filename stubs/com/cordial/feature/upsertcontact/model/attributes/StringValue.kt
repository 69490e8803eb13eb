// Stand-in for the push/inbox SDK's string contact attribute
// (com.cordial.feature.upsertcontact.model.attributes.StringValue), which no registry here serves:
// it holds the value it is given.
package com.cordial.feature.upsertcontact.model.attributes

class StringValue(val value: String?)
