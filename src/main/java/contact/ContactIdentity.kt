package contact

/** A contact's primary key, its token and an inbox message id, as queued for deletion. */
data class ContactIdentity(val primaryKey: String?, val token: String?, val mcId: String?)
