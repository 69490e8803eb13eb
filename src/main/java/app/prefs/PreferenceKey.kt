package app.prefs

/** The entries the push/inbox SDK keeps in [CordialPrefs]; [key] is the name in the store. */
enum class PreferenceKey(val key: String) {
    DEVICE_ID("device_id"),
    PRIMARY_KEY("primary_key"),
    JWT_TOKEN("jwt_token"),
    IS_LOGGED_IN("is_logged_in"),
    IS_CACHED_EVENTS_EMPTY("is_cached_events_empty"),
    INBOX_MESSAGES_UNREAD_COUNT("inbox_messages_unread_count"),
    LAST_IN_APP_TIMESTAMP("last_in_app_timestamp")
}
