package app.cart

import app.contacts.ContactOrderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears the cart order and items tables from the cart database of [dbProvider],
 * runs [onDone] on the Main dispatcher when finished.
 *
 * No-op when the cart database is `null`.
 */
suspend fun clearCartTables(dbProvider: ContactOrderRepository, onDone: (() -> Unit)?) {
    // Both tables are emptied in full because a null where clause deletes every row; onDone is
    // never called when there is no cart database.
    dbProvider.cartDatabase?.let {
        it.writableDatabase.delete("contactcartorder", null, null)
        it.writableDatabase.delete("contactordercartitems", null, null)

        // The callback is switched to Main so callers can touch UI state; the deletes themselves
        // run on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            onDone?.invoke()
        }
    }

}
