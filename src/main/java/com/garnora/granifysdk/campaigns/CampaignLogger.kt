package com.garnora.granifysdk.campaigns

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import kotlinx.serialization.json.JsonElement

/**
 * A simple logger wrapper for the widget facing sdk methods
 */
internal object CampaignLogger {

    /**
     * Keyed by offer id, then level, holding the messages already written once; a message is
     * suppressed only under the same offer id and level.
     */
    private val sentOnceMessages: MutableMap<String, MutableMap<Level, MutableList<String>>> = mutableMapOf()

    private fun registerSentOnce(offerId: String, message: String, level: Level) {
        if (sentOnceMessages[offerId] == null) sentOnceMessages[offerId] = mutableMapOf()
        if (sentOnceMessages[offerId]?.get(level) == null) sentOnceMessages[offerId]?.put(
            level, mutableListOf()
        )
        sentOnceMessages[offerId]?.get(level)?.add(message)
    }

    /**
     * Clears messages from memory and can post new ones.
     */
    fun clearSavedMessages() {
        sentOnceMessages.clear()
    }

    /**
    * Writes logger messages with the given params. Also checks if the widget has already registered this message as sentOnce.
    * @param message - String object which show in logs
    * @param levelString - Name of the log level, such as Error or Info
    * @param sentOnce - If set it true the log will be sent once under the offerId until the saved messages are cleared
    * @param keys - Optional map of keys passed on to the logger
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmSynthetic
    fun write(
        offerId: String, message: String, levelString: String, sentOnce: Boolean = false, keys: Map<String, JsonElement>? = null
    ) {
        val level: Level
        try {
            // Matching ignores case, so "error" and "Error" both map to ERROR.
            level = Level.valueOf(levelString.uppercase())
        } catch (e: IllegalArgumentException) {
            Logger.write(
                "Invalid log level string was provided. $levelString is not a valid log level.",
                Level.ERROR)
            // An unknown level drops the message entirely and logs an ERROR instead.
            return
        }

        if (sentOnce) {
            // Only sent-once calls consult the registry; ordinary calls are always written, even
            // when the same text was registered earlier.
            if (sentOnceMessages[offerId]?.get(level)?.contains(message) == true) {
                return
            }
        }

        Logger.write(message, level, keys)
        // Registration happens after writing, so the first sent-once call is always logged.
        if (sentOnce) {
            registerSentOnce(offerId, message, level)
        }
    }
}
