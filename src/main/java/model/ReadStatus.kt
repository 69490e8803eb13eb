package model

/**
 * A queued request to mark inbox messages read or unread for a contact key; id is its row in
 * updateinboxmessagereadstatus once stored.
 */
class ReadStatus(
    private val key: String,
    private val token: String,
    private val readIds: List<String>?,
    private val unreadIds: List<String>?,
) {
    private var id = 0

    fun key(): String = key
    fun readIds(): List<String>? = readIds
    fun unreadIds(): List<String>? = unreadIds
    fun getId(): Int = id
    fun setId(id: Int) {
        this.id = id
    }
}
