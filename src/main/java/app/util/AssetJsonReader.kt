package app.util

import android.content.Context
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads a whole asset as text; a missing or unreadable asset returns null.
 */
fun readAssetText(context: Context, fileName: String): String? {
    return try {
        context.assets.open(fileName)
            .bufferedReader()
            .use { it.readText() }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

/**
 * Returns the non-empty JSONArray under [member], or null if absent, not an array or empty.
 */
fun JSONObject.getNonEmptyArray(member: String): JSONArray? {
    // get is only called after has confirms the key, so it cannot throw for a missing member.
    if (!has(member) || get(member) !is JSONArray) return null
    return (get(member) as JSONArray).takeIf { it.length() > 0 }
}
