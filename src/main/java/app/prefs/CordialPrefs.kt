/*
 * Wraps one private SharedPreferences file, named by a fixed tag, behind typed getters and writers
 * that take a PreferenceKey and use its key string. Reads come straight from the file, while
 * putValue and removeValue each open their own editor and commit it with apply.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class CordialPrefs(context: Context) {

    private val CORDIAL_PREF_TAG = "com.cordialsdk.api"
    val prefs: SharedPreferences = context.getSharedPreferences(CORDIAL_PREF_TAG,
        Context.MODE_PRIVATE
    )

    fun hasKey(key: PreferenceKey): Boolean = prefs.contains(key.key)

    fun getBoolean(key: PreferenceKey, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key.key, defaultValue)

    fun getFloat(key: PreferenceKey, defaultValue: Float = -1f): Float = prefs.getFloat(key.key, defaultValue)

    fun getInt(key: PreferenceKey, defaultValue: Int): Int = prefs.getInt(key.key, defaultValue)

    fun getLong(key: PreferenceKey, defaultValue: Long = -1L): Long = prefs.getLong(key.key, defaultValue)

    fun getString(key: PreferenceKey, defaultObject: String = ""): String = prefs.getString(key.key, defaultObject).toString()

    /**
     * Picks the editor call from the value's runtime type, so a Double or any other type is stored
     * as its toString text, and a later typed getter for that key only works through getString.
     */
    fun putValue(key: PreferenceKey, obj: Any) {
        val editor = prefs.edit()
        when (obj) {
            is String -> editor.putString(key.key, obj)
            is Int -> editor.putInt(key.key, obj)
            is Boolean -> editor.putBoolean(key.key, obj)
            is Float -> editor.putFloat(key.key, obj)
            is Long -> editor.putLong(key.key, obj)
            else -> editor.putString(key.key, obj.toString())
        }

        editor.apply()
    }

    fun removeValue(key: PreferenceKey) {
        val editor = prefs.edit()
        editor.remove(key.key)
        // apply writes to memory at once and to disk in the background, so reads right after this
        // call already see the removal.
        editor.apply()
    }
}
