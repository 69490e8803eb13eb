package app.push

import app.util.SoundUtils
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Parsing helpers for [RemoteMessage] payloads.
 *
 * Extracts IAM payloads, body, carousels, sound, subtitle,
 * and type checks from FCM message maps.
 */
object RemoteMessageParser {

    /**
     * Extracts the IAM payload from the FCM message.
     * If a `system` field is present, returns its `iam` object (or null if absent).
     * Otherwise builds a JSON object from the top-level `type`, `expirationTime`
     * and `inactiveSessionDisplay` fields.
     */
    @Throws(JSONException::class)
    fun parseIamPayload(remoteMessage: RemoteMessage): JSONObject? {
        val systemJsonStr = remoteMessage.data["system"]
        if (systemJsonStr != null) {
            // When `system` is present the top-level fields are ignored; a `system` value that is
            // not valid JSON throws JSONException.
            return JSONObject(systemJsonStr).optJSONObject("iam")
        }
        val iam = JSONObject().apply {

            // JSONObject.put with a null value removes the key, so absent fields are left out, not
            // written as null.
            put("type", remoteMessage.data["type"])
            put("expirationTime", remoteMessage.data["expirationTime"])
            put("inactiveSessionDisplay", remoteMessage.data["inactiveSessionDisplay"])
        }
        return iam
    }

    /**
     * Extracts the notification body from the FCM message.
     */
    fun getBody(remoteMessage: RemoteMessage): String? = remoteMessage.data["body"]



    /**
     * Parses the raw carousel JSON string into a [JSONArray].
     */
    fun parseCarousel(remoteMessage: RemoteMessage): JSONArray {
        // An absent carousel becomes an empty string, which JSONArray rejects with JSONException;
        // check hasCarousel first.
        val raw = remoteMessage.data["carousel"] ?: ""
        return JSONArray(raw)
    }

    /**
     * Extracts the notification sound from the FCM message.
     * Returns the sound name resolved from the `sound` field, or from an empty string if not present.
     */
    fun getSound(remoteMessage: RemoteMessage): String = SoundUtils.resolveSoundName(remoteMessage.data["sound"] ?: "")

    /**
     * Extracts the notification subtitle.
     */
    fun getSubtitle(remoteMessage: RemoteMessage): String? = remoteMessage.data["subtitle"]

    /**
     * Extracts the notification title.
     */
    fun getTitle(remoteMessage: RemoteMessage): String? = remoteMessage.data["title"]

    /**
     * Returns true if the message has a carousel payload.
     */
    fun hasCarousel(remoteMessage: RemoteMessage): Boolean = remoteMessage.data["carousel"] != null

    /**
     * Returns true if the message has an IAM payload in `system`.
     */
    fun isIamMessage(remoteMessage: RemoteMessage): Boolean {
        // Throws JSONException if `system` is not valid JSON, so it gives no false result for bad
        // input.
        val systemJsonStr = remoteMessage.data["system"] ?: return false
        return JSONObject(systemJsonStr).optJSONObject("iam") != null
    }

    /**
     * Returns true if the message has an Inbox payload in `system`.
     */
    fun isInboxMessage(remoteMessage: RemoteMessage): Boolean {
        // Same parsing as isIamMessage; one message can count as both IAM and Inbox.
        val systemJsonStr = remoteMessage.data["system"] ?: return false
        return JSONObject(systemJsonStr).optJSONObject("inbox") != null
    }

    /**
     * Returns true if the message has any displayable content (title, body, or subtitle).
     */
    fun hasDisplayableContent(remoteMessage: RemoteMessage): Boolean {
        // Checks only for key presence, so an empty title string still counts as displayable.
        return remoteMessage.data["title"] != null
                || remoteMessage.data["subtitle"] != null
                || remoteMessage.data["body"] != null
    }

}
