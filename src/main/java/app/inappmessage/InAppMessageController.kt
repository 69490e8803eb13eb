/*
 * Puts each InAppMessageApi call on a background job through BaseRepository's launchInBackground.
 * Every method returns at once, and results reach callers only through the optional callbacks.
 */
package app.inappmessage

import base.BaseRepository
import inappdata.InAppMessageData

class InAppMessageController : BaseRepository(), InAppMessageApi {

    override fun showInAppMessage(inAppMessageData: InAppMessageData) {
        launchInBackground { insertInAppMessage(inAppMessageData) }
    }

    override fun clearMessages(onCleared: (() -> Unit)?) {
        launchInBackground { clearInAppMessages(onCleared) }
    }

    override fun fetchMessages(callback: ((InAppMessage?) -> Unit)?) {
        launchInBackground { getInAppMessage(callback) }
    }

    override fun markDelivered(mcID: String) {
        launchInBackground { markInAppMessageDelivered(mcID) }
    }

    override fun setMessageRead(mcID: String, isRead: Boolean) {
        // setInAppMessageRead takes the flag before the id, the reverse of this method's parameter
        // order.
        launchInBackground { setInAppMessageRead(isRead, mcID) }
    }
}
