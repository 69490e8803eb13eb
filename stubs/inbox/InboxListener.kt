// Stand-in for the push/inbox SDK's inbox listener (Cordial Android SDK), which no registry here
// serves: told the id of each newly delivered inbox message.
package inbox

fun interface InboxListener {
    fun newInboxMessageDelivered(mcID: String)
}
