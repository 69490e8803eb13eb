/*
 * Reads every notificationcategory row into NotificationCategory objects and hands the list to a
 * callback on the main dispatcher.
 */
package app.notifications2

import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.NotificationCategory

/**
 * Column indexes are looked up only after moveToFirst succeeds, so an empty table delivers an
 * empty list. STATE above zero becomes true, for example 2 gives true and 0 gives false. The
 * cursor closes before the dispatcher switch, and a null helper means onLoaded is never called.
 */
internal suspend fun loadNotificationCategories(repository: DatabaseProvider, onLoaded: (List<NotificationCategory>) -> Unit) { val helper = repository.getCartDatabaseHelper()?: return; val queryCursor = helper.readableDatabase.query("notificationcategory", arrayOf("_id","NAME","DESCRIPTION","STATE"), null, null, null, null, null) ; val table = ArrayList<NotificationCategory>(); if (queryCursor.moveToFirst()) { val columnId = queryCursor.getColumnIndex("_id") ; val columnName = queryCursor.getColumnIndex("NAME") ; val columnDescription = queryCursor.getColumnIndex("DESCRIPTION") ; val columnState = queryCursor.getColumnIndex("STATE") ; do { table
            .add(NotificationCategory(queryCursor.getString(columnId), queryCursor.getString(columnName), queryCursor.getInt(columnState) > 0, queryCursor.getString(columnDescription))); } while (queryCursor.moveToNext()) } ; queryCursor.close(); return withContext(Dispatchers.Main) { deliverNotificationCategories(onLoaded, table) } }
