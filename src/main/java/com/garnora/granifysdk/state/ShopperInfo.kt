/*
 * Gives each install a persistent shopper id stored in private SharedPreferences, alongside a cart
 * that starts empty.
 */
package com.garnora.granifysdk.state

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.garnora.granifysdk.models.Cart
import java.util.Date
import java.util.UUID

class ShopperInfo(context: Context) {
    var cart: Cart
    val uuid: String

    init {
        this.cart = Cart.create(items = mapOf(), timestamp = Date())
        // Throws IllegalArgumentException if no id was stored and writing a new one failed.
        this.uuid = requireNotNull(this.getUUID(context))
    }

    @VisibleForTesting
    private fun generateUUID(editor: SharedPreferences.Editor): String? {
        val uuid = UUID.randomUUID().toString()
        editor.putString("uuid", uuid)
        // commit writes synchronously, so a returned id is known to be saved; on failure null is
        // returned.
        return if (editor.commit()) {
            uuid
        } else {
            null
        }
    }

    @VisibleForTesting
    private fun getUUID(context: Context): String? {
        val prefs = context.getSharedPreferences("Granify", Context.MODE_PRIVATE)
        val uuid = prefs.getString("uuid", null)

        return if (uuid == null) {
            return generateUUID(prefs.edit())
        } else {
            uuid
        }
    }
}
