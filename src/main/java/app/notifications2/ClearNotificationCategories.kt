/*
 * Deletes every notificationcategory row, then runs the optional callback on the main dispatcher;
 * a null database helper returns early and skips the callback.
 */
package app.notifications2

import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun clearNotificationCategories(repository: DatabaseProvider, callback: (() -> Unit)?) { val helper = repository.getCartDatabaseHelper()?: return; helper.writableDatabase.delete("notificationcategory", null, null) ; return withContext(Dispatchers.Main) { notifyCallback(callback) } }
