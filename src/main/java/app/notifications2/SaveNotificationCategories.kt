/*
 * Upserts each category into notificationcategory, then runs the optional callback on the main
 * dispatcher.
 */
package app.notifications2

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.NotificationCategory

/**
 * CONFLICT_REPLACE deletes a clashing row before inserting, so a null description, which is left
 * out of the values, does not keep the old one. A null helper returns without calling back.
 */
internal suspend fun saveNotificationCategories(repository: DatabaseProvider, categories: Iterable<NotificationCategory>, callback: (() -> Unit)?) { val helper = repository.getCartDatabaseHelper()?: return; categories.forEach { val metadata = ContentValues() ; metadata.put("_id", it.id) ; metadata.put("NAME", it.name) ; it.description?.let { description -> metadata.put("DESCRIPTION", description) } ; metadata.put("STATE", it.state); helper.writableDatabase.insertWithOnConflict("notificationcategory", null, metadata, SQLiteDatabase.CONFLICT_REPLACE) } ; return withContext(Dispatchers.Main) { completeCallback(callback) } }
